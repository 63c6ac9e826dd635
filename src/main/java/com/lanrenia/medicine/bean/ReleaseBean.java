package com.lanrenia.medicine.bean;

/**
 * One home information entry, as HomeInfoView shows it.
 */
public class ReleaseBean {
}
