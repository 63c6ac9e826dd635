package com.lanrenia.medicine.bean;

import java.util.List;

/**
 * The customer-service phone numbers.
 */
public class KefuBean {
    public List<String> jsonData;
}
