package com.lanrenia.medicine.bean;

import java.util.List;

/**
 * One page of friends; Msg holds the page count.
 */
public class MyFriend {
    public String Msg;
    public List<JsonData> jsonData;

    /**
     * A friend: fuserid is the friend's user id, remark the name given to the friend.
     */
    public static class JsonData {
        public String fuserid;
        public String RealName;
        public String AccountName;
        public String HeadImg;
        public String remark;
    }
}
