/*
 * Carries the flags and texts that control a red-packet activity area and its button.
 */
package com.lanrenia.medicine.bean

/**
 * Every flag starts false and every text empty, so an unfilled instance hides the whole area.
 */
data class ProdcutRedPackage(
        var show_button:Boolean=false,//是否显示按钮
        var button_isclick:Boolean=false,//是否可点击(活动未开始前为false)
        var show_redpacket:Boolean=false,//是否可领取红包按钮
        var show_certify:Boolean=false,//是否显示活动区域(若false则下方内容也不显示)
        var show_unableget:Boolean=false,//是否显示不可领取金额标识(未到时间)
        var button_info:String="",//按钮旁文字说明(活动未开始展示特殊内容)
        var certify_info:String="",//用户已申请认证用户的金额
        var unableget_info:String=""//不可领取红包说明或时间
)
