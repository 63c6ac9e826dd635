package com.lanrenia.medicine.bean

/**
 * The home icon reply is read as JsonData; no screen reads its members yet.
 */
class HomeIconBean {
    class JsonData
}
