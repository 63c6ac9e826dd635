package com.lanrenia.medicine.bean;

import java.util.List;

/**
 * One of the lists a job's form picks from: each entry's key and its label (value).
 */
public class JobTypeBean {
    public List<JsonData> jsonData;

    public List<JsonData> getJsonData() {
        return jsonData;
    }

    public static class JsonData {
        public String key;
        public String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
