package com.lanrenia.medicine.bean;

/**
 * The company centre's list, as CompanyCenterView shows it.
 */
public class CompanyCenterBean {
}
