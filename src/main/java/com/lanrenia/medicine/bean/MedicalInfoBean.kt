/*
 * Mutable article record; every property has a default, with empty strings and zero for both Ints.
 */
package com.lanrenia.medicine.bean

data class MedicalInfoBean(
    var Artcle_date:String="",
    var Assort_id:String="",
    var Artcle_id:String="",
    var Artcle_title:String="",
    var Artcle_key:String="",
    var vIndexpic:String="",
    var Artcle_hit:Int=0,
    var istop:Int=0,
    var DiDian: String = ""
)
