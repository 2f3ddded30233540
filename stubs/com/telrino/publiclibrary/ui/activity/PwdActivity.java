// Stand-in for the public library's PwdActivity (app lock password page): type 1 sets a password, type 2 changes
// it. The typed password goes to AdCallbackAdapter.onPwdSet; a confirmed set (request 888) closes the page, and so
// does a message to handler, and so does its 返回 (DispatchClickListener).
package com.telrino.publiclibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telrino.publiclibrary.ui.view.NumLockPanel;

import ad.core.AdCallbackAdapter;
import app.callback.DispatchClickListener;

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
        setContentView(new NumLockPanel(this, type == 1 ? "请设置密码" : "请输入新密码", new AdCallbackAdapter(0, this)));
        NumLockPanel.addBack(this, new DispatchClickListener(14, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
