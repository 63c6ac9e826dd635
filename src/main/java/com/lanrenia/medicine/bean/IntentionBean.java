package com.lanrenia.medicine.bean;

import java.util.List;

/**
 * One page of intention messages; Msg holds the page count.
 */
public class IntentionBean {
    public String Msg;
    public List<JsonData> jsonData;

    /**
     * A message left for the user: who (realName, linkTel), what and when ("/Date(ms)/").
     */
    public static class JsonData {
        public int id;
        public String realName;
        public String linkTel;
        public String content;
        public String addTime;
        public boolean IsLook;
    }
}
