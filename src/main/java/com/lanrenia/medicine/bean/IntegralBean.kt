package com.lanrenia.medicine.bean

/**
 * Every field has a default, so the class can be built with no arguments; unset values stay empty
 * or zero.
 */
data class IntegralBean(var Id: String = "",
                        var ProductName: String = "",
                        var ImageUrl: String = "",
                        var ProductPrice: Double = 0.toDouble(),//钱
                        var Jifen: Int = 0,//积分
                        var Leixin: Int = 0,
                        var ProductNum: Int = 0,
                        var ExchangeStartTime: String = "",
                        var ExchangeEndTime: String = "",
                        var CreateTime: String = "",
                        var IsOperate: Boolean = false)
