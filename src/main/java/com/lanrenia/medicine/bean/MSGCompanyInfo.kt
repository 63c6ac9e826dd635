package com.lanrenia.medicine.bean

import java.util.ArrayList

/**
 * 公司信息及产品信息
 */
data class MSGCompanyInfo(
    var company: String = "",
    var comp_logo: String = "",
    var PcUsername: String = "",
    var prolist : ArrayList<MsgPro>
)
