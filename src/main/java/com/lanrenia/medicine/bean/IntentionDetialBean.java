package com.lanrenia.medicine.bean;

/**
 * One intention message, marked read by the server when it is fetched.
 */
public class IntentionDetialBean {
    public IntentionBean.JsonData jsonData;
}
