package com.lanrenia.medicine.bean

import java.io.Serializable

/**
 * The pictures a photo browser pages through, and the one to start at.
 */
class WebImgBean : Serializable {
    var index: String? = null
    var list: ArrayList<String>? = null
}
