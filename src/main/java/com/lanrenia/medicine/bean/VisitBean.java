package com.lanrenia.medicine.bean;

/**
 * The visit list is read as JsonData rows.
 */
public class VisitBean {

    /**
     * One visit; addTime is "/Date(ms)/" and IsLook stays false until the visit is marked read.
     */
    public static class JsonData {
        public int id;
        public String userId;
        public String realName;
        public String headImg;
        public String linkTel;
        public String f_proname;
        public String addTime;
        public String money;
        public boolean isRedpacket;
        public boolean IsLook;

        public void setIsLook(boolean IsLook) {
            this.IsLook = IsLook;
        }
    }
}
