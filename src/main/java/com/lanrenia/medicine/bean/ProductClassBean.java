package com.lanrenia.medicine.bean;

/**
 * One first-level product class: its name (type1) and id. Fields are public, so parsers fill them.
 */
public class ProductClassBean {
    public String type1;
    public int id;

    public String getType1() {
        return type1;
    }

    public int getId() {
        return id;
    }
}
