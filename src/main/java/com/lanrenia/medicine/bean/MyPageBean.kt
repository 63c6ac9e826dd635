/*
 * Groups seven Int counts, a Long code, a wallet string and a notice list.
 */
package com.lanrenia.medicine.bean

/**
 * Only Notice may be null, and it starts as null.
 */
data class MyPageBean (
        var ProductCount: Int = 0,
        var DailiCount: Int = 0,
        var JobCount: Int = 0,
        var GuanZhuCount: Int = 0,
        var ShouCangCount: Int = 0,
        var JifenCount: Int = 0,
        var LipinCount: Int = 0,
        var TjCode: Long = 0L,
        var WalletMoney: String = "",
        var Notice: MutableList<String>? = null
)
