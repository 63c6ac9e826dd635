package com.lanrenia.medicine.bean

import java.util.ArrayList

//专场商品
data class SpecialBannerDetailBean(
var Id: String? = "",
var SpecialName: String? = "",
var SpecialImg: String? = "",
var BackColor: String? = "",//背景色
var ProList: ArrayList<BannerChildBean>? = null
)
