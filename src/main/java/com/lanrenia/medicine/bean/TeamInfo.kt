/*
 * Pairs two unread counts with a list of team groups that stays null until set.
 */
package com.lanrenia.medicine.bean

import java.util.ArrayList

data class TeamInfo(

    var message_nolook_count: Int = 0,  //对话未查看
    var visit_nolook_count: Int = 0,    //访问未查看
    var team_group_info: ArrayList<TeamGroupBean>? = null
)
