/*
 * Confirmation screen shown after a send. It sets a fade transition and transparent system bars,
 * shows a titled bar whose back icon uses a shared click action, and lets the user return to the
 * main screen.
 */
package com.telrino.appcollection.ui.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrino.appcollection.databinding.ActivitySendSuccessBinding;

import app.callback.ActionClickListener;

import transition.TransitionHelper;

import wodezmbz.ng.cn.R;

public class SendSuccessActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    public ActivitySendSuccessBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transition and bar settings are applied before the content view is set.
        TransitionHelper.getInstance().setTransition(this, new Fade());
        TransitionHelper.getInstance().setStatusBarTransparent(this);
        TransitionHelper.getInstance().setNavigationBarTransparent(this);
        binding = ActivitySendSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle(getString(R.string.u2m));
        binding.titleBar.setLeftIconOnClickListener(new ActionClickListener(13, this));
        binding.ivGoMain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the view with id won are handled. CLEAR_TOP drops any activities above
        // an existing main screen in the task, and finish removes this one, so pressing back does
        // not return here.
        if (v.getId() == R.id.won) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            finish();
        }
    }

}
