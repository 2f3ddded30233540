// Stand-in for the public library's ConfirmPwdActivity (app lock password page): shows its name and the "type" extra
// (1 sets a password, 2 changes it).
package com.telrino.publiclibrary.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ConfirmPwdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 0);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("ConfirmPwdActivity type=" + type);
        setContentView(text);
    }
}
