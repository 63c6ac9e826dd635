package com.lanrenia.medicine.bean;

/**
 * The company type and product type the user's certificates are for; empty before any upload.
 */
public class ZizhiInfoBean {
    public JsonData jsonData;

    public static class JsonData {
        public String cid;
        public String pid;
    }
}
