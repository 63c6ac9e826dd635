package com.lanrenia.medicine.bean

//热门展会列表
data class HotExhibitionBean(
    var id: String? = "",
    var mingchen: String? = "",
    var startime: String? = "",
    var endtime: String? = "",
    var province: String? = "",
    var city: String? = "",
    var indexpic: String? = ""
)
