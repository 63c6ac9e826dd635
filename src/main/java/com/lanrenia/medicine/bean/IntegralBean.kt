/*
 * Holds one product record with price, points, count and an exchange time window as mutable
 * fields, each with a default.
 */
package com.lanrenia.medicine.bean

/**
 * Times stay plain strings, and nothing parses them or checks that the start comes before the end.
 */
data class IntegralBean(var id: String = "",
                        var productName: String = "",
                        var imageUrl: String = "",
                        var productPrice: Double = 0.toDouble(),//钱
                        var jifen: Int = 0,//积分
                        var leixin: Int = 0,
                        var productNum: Int = 0,
                        var exchangeStartTime: String = "",
                        var exchangeEndTime: String = "",
                        var CreateTime: String = "",
                        var IsOperate: Boolean = false)
