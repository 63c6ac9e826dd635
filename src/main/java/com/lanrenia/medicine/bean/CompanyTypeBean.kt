/*
 * Pairs cid and typename with a ProductType list, which has no default and must be passed.
 */
package com.lanrenia.medicine.bean

data class CompanyTypeBean(
    var cid: String = "",
    var typename: String = "",
    var producttype: List<ProductType>
)
