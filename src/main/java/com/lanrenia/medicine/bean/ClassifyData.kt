package com.lanrenia.medicine.bean

import java.util.ArrayList

/**
 * nextClassList defaults to null rather than an empty list, so callers must null-check.
 */
data class ClassifyData(
    var className:String = "",
    var id:String = "",
    var selected:Boolean = false,
    var nextClassList:ArrayList<ClassifyBean>? = null
)
