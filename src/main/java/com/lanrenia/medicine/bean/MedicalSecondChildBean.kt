/*
 * Title and value pair held in MedicalSecondBean.FieldList; both default to empty.
 */
package com.lanrenia.medicine.bean

data class MedicalSecondChildBean(var FieldValue:String="",
                                  var FieldTitle:String="")
