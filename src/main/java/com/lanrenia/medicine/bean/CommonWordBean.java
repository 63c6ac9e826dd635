package com.lanrenia.medicine.bean;

/**
 * A common phrase of the chat (CommonWordView); no screen reads its members yet.
 */
public class CommonWordBean {
}
