package com.lanrenia.medicine.bean;

/**
 * A link, as LinkView shows it.
 */
public class LinkBean {
}
