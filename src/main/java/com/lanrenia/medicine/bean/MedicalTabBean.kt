/*
 * Pairs a sortid with a sortname; both default to empty strings.
 */
package com.lanrenia.medicine.bean

data class MedicalTabBean(var sortid:String="",
                          var sortname:String="")
