package com.lanrenia.medicine.bean;

/**
 * One winning bid (中标) or medical-insurance entry (医保): the product, its company, the province
 * and a line of detail (price or category). Fields are public, so parsers fill them.
 */
public class BidBean {
    public String title;
    public String company;
    public String province;
    public String info;
    public String time;
}
