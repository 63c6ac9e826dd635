/*
 * Holds three strings, title, desc2 and desc, each defaulting to empty.
 */
package com.lanrenia.medicine.bean

data class ProDetailInfo (var title: String= "",
                     var desc2: String= "",
                     var desc: String= "")
