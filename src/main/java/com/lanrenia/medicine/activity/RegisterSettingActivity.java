package com.lanrenia.medicine.activity;

/**
 * The agent settings of a user who has just registered as an agent: the same screen as
 * ProxySettingActivity, started with "type" 1 so that saving leads on to MainActivity.
 */
public class RegisterSettingActivity extends ProxySettingActivity {
}
