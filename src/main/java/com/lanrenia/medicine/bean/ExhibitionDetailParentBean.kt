/*
 * Wraps one ExhibitionDetailBean in the zhanhui field, which is null by default.
 */
package com.lanrenia.medicine.bean

data class ExhibitionDetailParentBean(
    var zhanhui: ExhibitionDetailBean? = null
)
