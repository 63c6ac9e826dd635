/*
 * Callback through which a picker dialog hands back the entry the user confirmed.
 */
package com.lanrenia.medicine.customview

interface DialogSelectListener{
    fun onSelectName(name : String)
}
