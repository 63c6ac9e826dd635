package com.lanrenia.medicine.bean;

import java.util.List;

/**
 * One page of groups; Msg holds the page count. Fields are public, so parsers fill them.
 */
public class GroupBean {
    public String Msg;
    public List<JsonData> jsonData;

    public String getMsg() {
        return Msg;
    }

    public List<JsonData> getJsonData() {
        return jsonData;
    }

    /**
     * One team; isJoin is 0 not joined, 1 joined, 2 full, and isExist/isFull are 1 when true.
     */
    public static class JsonData {
        public String tName;
        public String tId;
        public int isJoin;
        public int isExist;
        public int isFull;

        public String getTName() {
            return tName;
        }

        public String getTId() {
            return tId;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(int isJoin) {
            this.isJoin = isJoin;
        }

        public int getIsFull() {
            return isFull;
        }
    }
}
