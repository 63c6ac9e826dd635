package com.lanrenia.medicine.bean

/**
 * One headline of the marquee: its article id, its tag (e.g. "头条"), its title and its place in
 * the list.
 */
data class UPMarqueeViewData(
    var id: Int,
    var type: String,
    var title: String?,
    var index: String
)
