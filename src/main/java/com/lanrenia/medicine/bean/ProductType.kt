/*
 * Holds a product type's certificate, pid and name, plus a mutable checked flag.
 */
package com.lanrenia.medicine.bean

data class ProductType(
    var certificate: String = "",
    var pid: String = "",
    var typename: String = "",
    var isChecked: Boolean = false
)
