package com.lanrenia.medicine.bean;

/**
 * One news article of the news tabs. Fields are public, so parsers fill them.
 */
public class MedicalNewsBean {
    public String id;
    public String sortId;
    public String title;
    public String looknum;
    public String time;
    public String img;

    public String getId() {
        return id;
    }

    public String getSortId() {
        return sortId;
    }

    public String getTitle() {
        return title;
    }

    public String getLooknum() {
        return looknum;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }
}
