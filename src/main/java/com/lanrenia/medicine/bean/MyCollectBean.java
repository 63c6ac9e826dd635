package com.lanrenia.medicine.bean;

/**
 * One page of the user's collected products; Msg holds the page count.
 */
public class MyCollectBean extends MyProductBean {
}
