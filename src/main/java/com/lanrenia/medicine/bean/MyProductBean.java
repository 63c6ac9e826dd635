/*
 * Holds one page of products: Msg plus the jsonData rows, with plain getters over public fields.
 * MyCollectBean extends it, so a page of collected products has the same shape and is read with
 * the same getters.
 */
package com.lanrenia.medicine.bean;

import java.util.List;

/**
 * One page of products; Msg holds the page count. Fields are public, so parsers fill them.
 */
public class MyProductBean {
    /**
     * The page count is held as text, so a caller must parse it before using it as a number.
     */
    public String Msg;
    /**
     * Null until a parser fills it; getJsonData returns it unchanged, so callers null-check before
     * looping.
     */
    public List<JsonData> jsonData;

    public String getMsg() {
        return Msg;
    }

    public List<JsonData> getJsonData() {
        return jsonData;
    }

    /**
     * One product; image may join several URLs with '|', and flag 1 marks a VIP seller.
     */
    public static class JsonData {
        public int id;
        public String Subject;
        public String PcUsername;
        public String mode;
        public String yibaoTag;
        public String jbywTag;
        public int newhit;
        public String x_gg;
        public String danwei;
        public String maidian;
        public String image;
        public int flag;
        /**
         * showUpload, shenchainfo and the two red-packet flags have no getters, so code reads them
         * directly as fields.
         */
        public int showUpload;
        public String shenchainfo;
        public boolean isRedpacket;
        public boolean isRedpacketFinish;

        public int getId() {
            return id;
        }

        public String getSubject() {
            return Subject;
        }

        public String getPcUsername() {
            return PcUsername;
        }

        public String getMode() {
            return mode;
        }

        public String getYibaoTag() {
            return yibaoTag;
        }

        public String getJbywTag() {
            return jbywTag;
        }

        public int getNewhit() {
            return newhit;
        }

        public String getX_gg() {
            return x_gg;
        }

        public String getDanwei() {
            return danwei;
        }

        public String getMaidian() {
            return maidian;
        }

        public String getImage() {
            return image;
        }

        public int getFlag() {
            return flag;
        }
    }
}
