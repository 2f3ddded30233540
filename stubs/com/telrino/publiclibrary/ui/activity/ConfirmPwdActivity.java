// Stand-in for the public library's ConfirmPwdActivity (app lock password page). Type 1: the second entry must match
// the "PWD" extra; it is then stored under "PWD" and the page closes with RESULT_OK. Type 2: the stored password
// must be typed, then the change page (PwdActivity type 2) opens. A wrong entry says so. Its 返回 (ActionClickListener)
// closes it.
package com.telrino.publiclibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrino.publiclibrary.ui.view.NumLockPanel;

import app.callback.ActionClickListener;
import app.wallpaper.util.PrefsManager;
import tools.ToastHelper;

public class ConfirmPwdActivity extends Activity implements NumLockPanel.OnPasswordEnteredListener {
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        setContentView(new NumLockPanel(this, type == 1 ? "请再次输入密码" : "请输入原密码", this));
        NumLockPanel.addBack(this, new ActionClickListener(18, this));
    }

    @Override
    public void onPwdSet(String pwd) {
        PrefsManager prefsManager = PrefsManager.getInstance();
        if (!pwd.equals(type == 1 ? getIntent().getStringExtra("PWD") : prefsManager.getString("PWD"))) {
            ToastHelper.show(type == 1 ? "两次输入的密码不一致" : "密码错误");
            return;
        }
        if (type == 1) {
            prefsManager.putString("PWD", pwd);
            ToastHelper.show("密码设置成功！");
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, PwdActivity.class).putExtra("type", 2));
        }
        finish();
    }
}
