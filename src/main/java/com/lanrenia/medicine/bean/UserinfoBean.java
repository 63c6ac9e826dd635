package com.lanrenia.medicine.bean;

/**
 * The user's own details as the server now holds them, after a change.
 */
public class UserinfoBean {
    public UserDetialBean.UserJsonData jsonData;
}
