package com.lanrenia.medicine.bean;

/**
 * The home options, as HomeOptionView shows them.
 */
public class HomeOptionBean {
}
