/*
 * Feedback screen that applies fade transitions, inflates its view binding and shows an info-flow
 * ad in a container. When the commit button is tapped, it sends the suggestion text and the
 * contact to a feedback endpoint through an RxJava request. The button is disabled as submission
 * starts and re-enabled here only when the suggestion is empty. The SubmitObserver built with this
 * activity receives the result. Parameters and schedulers come from the shared ApiClient instance;
 * when its schedulers are unset, the request falls back to the io scheduler for the work and the
 * Android main thread for results.
 */
package com.telrino.appcollection.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ad.core.AdHelper;

import app.callback.ActionClickListener;

import com.telrino.appcollection.databinding.ActivityIssueHelpBinding;

import lorveno.util.CoreUtil;
import common.SignUtil;

import ad.report.AppConfig;

import listener.SubmitObserver;
import listener.SuggestionWatcher;

import network.ApiClient;
import network.ApiRequester;

import io.reactivex.Scheduler;

import transition.TransitionHelper;

import java.util.HashMap;
import java.util.Map;

import wodezmbz.ng.cn.R;

public class IssueHelpActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int UNSET = 0;
    public ActivityIssueHelpBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransitionHelper.getInstance().applyTransition(this, new Fade());
        TransitionHelper.getInstance().applyEnterAnimation(this);
        TransitionHelper.getInstance().applyExitAnimation(this);
        binding = ActivityIssueHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String adId = getIntent().getStringExtra("adId");// 从传参bundle中获取
        // A blank or missing adId falls back to the module id "setting_issue".
        AdHelper.InstanceHolder.instance.withModule("setting", CoreUtil.isBlank(adId) ? "setting_issue" : adId).showInfoFlow(this, binding.flAd, null);
        // This activity is the listener, so taps reach onClick, which filters by view id.
        binding.ivCommit.setOnClickListener(this);
        binding.titleBar.setTitle(getString(R.string.u2m));
        binding.titleBar.setLeftIconOnClickListener(new ActionClickListener(11, this));
        binding.etInputSuggestion.addTextChangedListener(new SuggestionWatcher(this));
    }

    @Override
    public void onClick(View v) {
        // Only the commit control is handled; any other id does nothing.
        if (v.getId() == R.id.pvj) {
            // The button is disabled first to block repeat taps. The empty-input branch below
            // turns it back on, while the submit path leaves it disabled here.
            binding.ivCommit.setEnabled(false);
            String suggest = binding.etInputSuggestion.getText().toString();
            String contact = binding.etInputContact.getText().toString();
            // Only the suggestion is required; an empty contact is still submitted.
            if (TextUtils.isEmpty(suggest)) {
                Toast.makeText(this, "请输入您的意见或建议！", Toast.LENGTH_SHORT).show();
                binding.ivCommit.setEnabled(true);
                return;
            }
            ApiClient client = ApiClient.Holder.INSTANCE;
            SubmitObserver observer = new SubmitObserver(this);
            // These params may be null; in that case an empty HashMap is sent instead.
            Map<String, Object> paramsMap = client.params;
            Scheduler subscribeScheduler = client.subscribeScheduler;
            Scheduler observeScheduler = client.observeScheduler;
            // A random nonce is generated for each submit and used both inside the signature and
            // as its own request field.
            String nonce = CoreUtil.HashUtil.randomId();
            int type = 1;
            int appVersion = ApiRequester.appVersion;
            // The hash covers type, uid, app key, app version and nonce in that order, the same
            // values sent alongside it.
            String signed = CoreUtil.HashUtil.hashOf(new Object[]{type, AppConfig.getUid(), AppConfig.APP_KEY,
                    appVersion, nonce});
            String info = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
            // The device string is capped at 100 characters; for example, a 120-character string
            // keeps characters 0 to 99.
            String appInfo = info.length() > 100 ? info.substring(0, 100) : info;
            // Runs before the request is built, with the same map and observer that the call below
            // uses.
            ApiRequester.prepare(paramsMap, observer);
            // The contact is signed, stripped of newline and carriage-return characters, and
            // prefixed with "zy-".
            ApiRequester.getApi().submitFeedback(paramsMap == null ? new HashMap<>() : paramsMap, AppConfig.APP_KEY,
                    "zy-" + SignUtil.sign(AppConfig.getSignKey(), contact).replaceAll("\n|\r", ""), suggest, null, type,
                    AppConfig.getUid(), signed, nonce, appVersion, appInfo, AppConfig.getAccessToken())
                    .subscribeOn(subscribeScheduler == null ? io.reactivex.schedulers.Schedulers.io() : subscribeScheduler)
                    .observeOn(observeScheduler == null ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : observeScheduler).subscribe(observer);
        }
    }
}
