package com.lanrenia.medicine.bean;

/**
 * A company in the home grid: its logo, name, account, and LinkText as "product|advantage".
 */
public class CompanyBean {
    public String companylogo;
    public String companyname;
    public String LinkText;
    public String username;

    public String getCompanylogo() {
        return companylogo;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getLinkText() {
        return LinkText;
    }

    public String getUsername() {
        return username;
    }
}
