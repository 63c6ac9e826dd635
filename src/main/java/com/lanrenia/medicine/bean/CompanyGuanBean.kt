package com.lanrenia.medicine.bean

/**
 * A company the user follows.
 */
class CompanyGuanBean : CompanyInfoBean()
