/*
 * Groups record fields with an optional ArrayList of ExhibitionBean; every field defaults to null,
 * and only Isdel is numeric.
 */
package com.lanrenia.medicine.bean

import java.util.ArrayList

data class HQExhibitionBean(
    var id: String? = null,
    var expoName: String? = null,
    var ProClassId: String? = null,
    var allActivation: String? = null,
    var ProNum: String? = null,
    var CreateTime: String? = null,
    var Isdel: Int? = null,
    var prolist: ArrayList<ExhibitionBean>? = null
)
