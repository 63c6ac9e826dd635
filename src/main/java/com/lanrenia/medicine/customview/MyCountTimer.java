package com.lanrenia.medicine.customview;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The wait before another SMS code may be asked for: the button counts down 60 seconds and can't
 * be tapped meanwhile.
 */
public class MyCountTimer extends CountDownTimer {

    private final TextView textView;

    public MyCountTimer(TextView textView) {
        super(60 * 1000, 1000);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取验证码");
    }
}
