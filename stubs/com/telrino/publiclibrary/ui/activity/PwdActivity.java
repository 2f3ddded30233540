// Stand-in for the public library's PwdActivity (app lock password page): shows its name and the "type" extra;
// a message to handler closes it.
package com.telrino.publiclibrary.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class PwdActivity extends Activity {
    /** 1 sets a password, 2 changes it. */
    public int type;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        finish();
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("PwdActivity type=" + type);
        setContentView(text);
    }
}
