package com.lanrenia.medicine.bean

import java.util.ArrayList

/**
 * All fields default to null, so prolist may be null, not empty.
 */
data class HQExhibitionBean(
    var Id: String? = null,
    var ExpoName: String? = null,
    var ProClassId: String? = null,
    var AllActivation: String? = null,
    var ProNum: String? = null,
    var CreateTime: String? = null,
    var Isdel: Int? = null,
    var prolist: ArrayList<ExhibitionBean>? = null
)
