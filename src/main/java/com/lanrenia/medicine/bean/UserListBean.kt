package com.lanrenia.medicine.bean

/**
 * Each listed user is a JsonData; no screen reads its members yet.
 */
class UserListBean {
    class JsonData
}
