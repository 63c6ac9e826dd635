/*
 * Pairs an optional ProductHead with an optional ProDetailInfo list, both defaulting to null.
 */
package com.lanrenia.medicine.bean

import java.util.ArrayList

data class ProductInfoBean(
    var head: ProductHead? = null,
    var data: ArrayList<ProDetailInfo>? = null
)
