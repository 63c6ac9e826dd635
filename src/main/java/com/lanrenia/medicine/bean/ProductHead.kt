/*
 * Holds nullable name, time and hit strings plus an image list that must be passed.
 */
package com.lanrenia.medicine.bean

import java.util.ArrayList

data class ProductHead(
        var name: String? = null,
        var time: String? = null,
        var hit: String? = null,
        var image: ArrayList<String>
)
