package com.lanrenia.medicine.bean

import java.util.ArrayList

/**
 * NextClassList defaults to null rather than an empty list, so callers must null-check.
 */
data class ClassifyData(
    var ClassName:String = "",
    var Id:String = "",
    var selected:Boolean = false,
    var NextClassList:ArrayList<ClassifyBean>? = null
)
