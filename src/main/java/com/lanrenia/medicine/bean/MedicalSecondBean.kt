/*
 * Titled link entry whose FieldList of child pairs stays null unless set.
 */
package com.lanrenia.medicine.bean

data class MedicalSecondBean(var Title:String="",
                             var Linkurl:String="",
                             var FieldList:ArrayList<MedicalSecondChildBean>?=null)
