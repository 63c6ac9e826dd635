/*
 * Pairs a route path with a title, both defaulting to empty strings.
 */
package com.lanrenia.medicine.bean

data class MedicalDataBean(
    var RoutePath: String = "",
    var Title: String = ""
)
