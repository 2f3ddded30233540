/*
 * Runs a login screen with two paths: phone and password through submitLogin, or one-tap carrier
 * auth through startAuth and AuthCallback. Both paths build a LoginRequest with a UserCallback and
 * push it, plus an AppEventBus link, onto DtokenManager's stacks before draining them. Success
 * stores the user name under SP_LOGIN_PRE_UNAME, which the next onCreate uses to prefill the phone
 * field, and closes the page. Auth failures are kept in UMengHelper.authLog and requestCount, so
 * onResume can redraw the auth icon and the colored failure log from that shared state.
 */
package com.by.telrino.adhelper.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lorveno.util.CoreUtil;
import lorveno.util.PrefsStore;

import ad.core.AdHelper;
import ad.report.DialogConfig;

import tools.ScreenWidth;
import app.callback.DismissDialogListener;
import app.callback.DispatchClickListener;
import app.callback.LoginClickListener;
import app.callback.LoginLinkSpan;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.helper.DtokenManager;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;
import com.by.telrino.adhelper.helper.UMengHelper;
import com.by.telrino.adhelper.https.cb.UserCallback;
import com.by.telrino.adhelper.https.entity.UserBean;
import com.by.telrino.adhelper.view.CustomDialog;
import com.umeng.umverify.view.UMAuthUIConfig;

import event.AppEventBus;
import event.EventBusLink;

import api.ApiClient;
import api.LoginRequest;

public class LoginActivity extends AppCompatActivity {

    public FrameLayout holder;
    public ImageView backView, submitView, authView;
    public ImageView logoView;
    public EditText phoneInput, passwordInput;
    public RadioButton agreementCheck;
    public TextView agreementText, authHintView;

    /**
     * Counts password errors (code 103) across attempts on this instance; it is never reset, so
     * once it reaches 2 every further 103 shows the hint dialog.
     */
    public int failCount;
    /**
     * Mirrors the RadioButton's state; it is flipped in the click listener because a RadioButton
     * can't be unchecked by tapping it again.
     */
    public boolean agreementChecked;

    /**
     * Null until the first non-blank setColoredText call measures the symbols; indexes 0, 1 and 2
     * stand for ✔, ✘ and ↪ and say whether that symbol gets an extra tab.
     */
    public boolean[] highlightFlags = null;

    /**
     * Makes the one-tap auth button and its hint visible again, even if onCreate hid them for a
     * saved user, then shows a hint dialog with the given message resource. The dialog uses a
     * custom layout with title, message and OK views but no cancel view (NO_ID), and a
     * DismissDialogListener that holds the dialog.
     */
    public static void showHintDialog(LoginActivity self, int msgRes) {
        self.authView.setVisibility(View.VISIBLE);
        self.authHintView.setVisibility(View.VISIBLE);
        DialogConfig config = new DialogConfig();
        AdHelper.getAppContext().getColor(R.color.permission_dialog_title);
        config.titleGravity = 3;
        AdHelper.getAppContext().getColor(R.color.permission_dialog_msg);
        config.positiveColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_ok);
        config.negativeColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_cancel);
        config.windowWidth = ScreenWidth.fraction(4, 5);
        config.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        config.customLayout = R.layout.zy_pm_hint_dialog;

        config.titleViewId = R.id.title;
        config.messageViewId = R.id.msg;
        config.okViewId = R.id.ok;
        config.cancelViewId = ViewGroup.NO_ID;
        config.backgroundRes = R.drawable.per_withdraw_dialog_bg;
        config.windowWidth = ScreenWidth.fraction(4, 5);
        config.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        config.messageRes = msgRes;
        config.messageText = null;
        CustomDialog dialog = new CustomDialog(self, config);
        dialog.setOnDialogEvent(new DismissDialogListener(dialog));
        dialog.show();
    }
    //————————————————————————————————————————————————————————————————————————————————————

    @Override public final void onCreate(Bundle savedInstanceState) {
        // 注意 必须先调用父类的方法
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.zy_activity_login);
        CoreUtil.VisibilityUtil.setStatusBarColor(this, this.getColor(R.color.zy_login_statusbar_bg), true);

        holder = findViewById(R.id.holder);
        backView = findViewById(R.id.iv_zy_login_back);
        TextView titleView = findViewById(R.id.tv_zy_login_title);
        TextView phoneTitle = findViewById(R.id.tv_zy_login_phone);
        phoneInput = findViewById(R.id.et_zy_login_phone);
        TextView pwdTitle = findViewById(R.id.tv_zy_login_pwd);
        passwordInput = findViewById(R.id.et_zy_login_pwd);
        submitView = findViewById(R.id.iv_zy_login_submit);
        authView = findViewById(R.id.iv_zy_login_auth);
        agreementCheck = findViewById(R.id.rb_zy_login_agreement_check);
        agreementText = findViewById(R.id.tv_zy_login_agreement);
        logoView = findViewById(R.id.iv_zy_login_icon);
        authHintView = findViewById(R.id.tv_zy_login_auth_hint);

        // A saved user name from an earlier successful login hides the one-tap auth entry and
        // fills the phone field.
        String preUserName = PrefsStore.SingletonHolder.AD_INSTANCE.getString("SP_LOGIN_PRE_UNAME");
        if (CoreUtil.isNotBlank(preUserName)) {
            authView.setVisibility(View.INVISIBLE);
            authHintView.setVisibility(View.INVISIBLE);
            phoneInput.setText(preUserName);
        }

        // 用户协议 隐私政策
        logoView.setImageResource(getApplicationInfo().icon);
        // The agreement string must contain both description strings and a 《…》 pair; otherwise
        // indexOf returns -1 and setSpan throws IndexOutOfBoundsException.
        String agreement = getString(R.string.zy_login_agreement);
        String strText = getString(R.string.zy_login_desc_agreement);
        String strPrivate = getString(R.string.zy_login_desc_private);
        final SpannableString spannableString = new SpannableString(agreement);
        spannableString.setSpan(new ForegroundColorSpan(this.getColor(R.color.zy_login_agreement_light)),
                agreement.indexOf(strText), agreement.indexOf(strText) + strText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(this.getColor(R.color.zy_login_agreement_light)),
                agreement.lastIndexOf(strPrivate), agreement.lastIndexOf(strPrivate) + strPrivate.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        strText.substring(strText.indexOf("《") + 1, strText.indexOf("》"));
        // Link 0 runs from the first 《 to the first 》, with +1 so the closing bracket is inside
        // the range; link 1 covers the first occurrence of the privacy text, while its color span
        // above uses the last occurrence.
        spannableString.setSpan(new LoginLinkSpan(this, 0), agreement.indexOf("《"), agreement.indexOf("》") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        strPrivate.substring(strPrivate.lastIndexOf("《") + 1, strPrivate.lastIndexOf("》"));
        spannableString.setSpan(new LoginLinkSpan(this, 1), agreement.indexOf(strPrivate),
                agreement.indexOf(strPrivate) + strPrivate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the TextView to any clickable spans in its
        // text.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannableString);

        // Adds the status bar height to the layout's own top padding and keeps the other sides as
        // they are.
        holder.setPadding(
                holder.getPaddingLeft(),
                (int) (holder.getPaddingTop() + CoreUtil.ScreenUtil.getStatusBarHeight()),
                holder.getPaddingRight(),
                holder.getPaddingBottom()
        );


        // LoginClickListener gets 0 for the back icon and 1 for the auth icon.
        backView.setOnClickListener(new LoginClickListener(this, 0));
        agreementCheck.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The flag is the source of truth: each tap inverts it and pushes it to the
                // button, so tapping a checked button unchecks it.
                agreementChecked = !agreementChecked;
                agreementCheck.setChecked(agreementChecked);
            }
        });
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for the Done action consumes it after submitting; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitLogin();
                    return true;
                }
                return false;
            }
        });
        submitView.setOnClickListener(new DispatchClickListener(2, this));
        authView.setOnClickListener(new LoginClickListener(this, 1));

        UMengHelper.accelerateLoginPage();

    }

    /**
     * Validates in order and stops at the first failure with a toast: empty phone, phone under 11
     * characters (a 10-digit number fails, longer ones pass this check), empty password, unchecked
     * agreement. Only when all pass is the keyboard hidden, the loading dialog shown and the login
     * queued.
     */
    public final void submitLogin() {
        String phone = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (CoreUtil.isBlank(phone)) {
            CoreUtil.toastFormat(R.string.zy_login_hint_phone_empty);
        } else if (phone.length() < 11) {
            CoreUtil.toastFormat(R.string.zy_login_hint_phone_format);
        } else if (CoreUtil.isBlank(password)) {
            CoreUtil.toastFormat(R.string.zy_login_hint_psd_empty);
        } else if (!agreementCheck.isChecked()) {
            CoreUtil.toastFormat(R.string.zy_login_hint_agreement);
        } else {
            if (passwordInput != null) { // 隐藏软键盘
                InputMethodManager inputManager = (InputMethodManager)passwordInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) { inputManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); }
            }

            // The loading dialog shown here is dismissed in both callback paths, and again in
            // onResume.
            LoadingDialogHelper.SingletonHolder.INSTANCE.showLoadingById(R.string.zy_login_hint_waiting);
            ApiClient client = ApiClient.Holder.INSTANCE;
            UserCallback callback = new UserCallback() {
                @Override public final void onFailure(int failCode, Throwable e) {
                    LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
                    adtask.SdkTaskRunner.showError(failCode, null, null, e);
                    // Code 103 stays silent the first two times: failCount goes 0→1, then 1→2, and
                    // on the third 103 it is already 2, so the dialog shows and the count stays at
                    // 2.
                    if (failCode == 103) {
                        // 连续密码错误后才提示
                        if (failCount >= 2) {
                            showHintDialog(LoginActivity.this, R.string.pm_dialog_hint_psd_error_desc);
                            return;
                        }
                        failCount++;
                        return;
                    }
                    // 101 and 104 show the register hint at once; any other code only goes through
                    // showError.
                    if (failCode == 101 || failCode == 104) {
                        showHintDialog(LoginActivity.this, R.string.pm_dialog_hint_register_desc);
                    }
                }

                @Override public final void onSuccess(UserBean user) {
                    // The stored name comes from the server's UserBean, not from the typed phone.
                    PrefsStore.SingletonHolder.AD_INSTANCE.putString("SP_LOGIN_PRE_UNAME", user.getUname());
                    LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
                    LoginActivity.this.finish();
                }
            };
            LoginRequest request = new LoginRequest(client, callback, phone, password);
            EventBusLink link = AppEventBus.obtain();
            // The request and a fresh event link are both pushed before drainPendingTasks runs, so
            // the drain sees the pair; AuthCallback queues its token login the same way.
            DtokenManager.pageStack.add(request);
            DtokenManager.taskStack.add(link);
            DtokenManager.drainPendingTasks();
        }
    }

    @Override public final void onResume() {
        super.onResume();
        // Any loading dialog still open when the page comes back, for example after the auth
        // screen, is closed here.
        LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
        // Counts 0 to 2 restore the normal auth icon and clear the hint; -1 and -2 show the error
        // icon and the stored log; any other value leaves both as they are.
        switch (UMengHelper.requestCount.get()) {
            case 0: case 1: case 2: {
                authView.setImageResource(R.drawable.zy_login_auth);
                setColoredText(authHintView, null);
                break;
            }
            case -1: case -2: {
                authView.setImageResource(R.drawable.zy_login_auth_error);
                setColoredText(authHintView, UMengHelper.authLog);
                break;
            }
        }
    }

    /**
     * Resolved from resources on the first non-blank setColoredText call, then reused.
     */
    public Integer colorRight, colorError, colorWaiting;

    // 为状态符号着色 必要时在符号后补制表符以对齐
    public final void setColoredText(TextView v, String log) {
        // onResume passes null here to clear the hint.
        if (CoreUtil.isBlank(log)) {
            v.setText(null);
            return;
        }
        // Widths are measured once per activity: each symbol followed by a tab is compared with
        // the widest of the three, and a symbol gets an extra tab when it falls short by at least
        // half a tab. E.g. with ✔\t=20, ✘\t=14, ↪\t=22 and a tab of 8 (half is 4), the widest is
        // 22; ✔ is short by 2 (no), ✘ by 8 (yes), ↪ by 0 (no), so only ✘ gets padded.
        if (highlightFlags == null) {
            Paint paint = v.getPaint();
            float singleTabWidth = (paint.measureText("\t")) / 2;
            float rightWidth = v.getPaint().measureText("✔" + "\t");
            float errorWidth = v.getPaint().measureText("✘" + "\t");
            float authWidth = v.getPaint().measureText("↪" + "\t");
            float realWidth = (rightWidth > errorWidth) ? (rightWidth > authWidth ? rightWidth : authWidth) : (errorWidth > authWidth ? errorWidth : authWidth);
            highlightFlags = new boolean[] {
                realWidth - rightWidth >= singleTabWidth,
                realWidth - errorWidth >= singleTabWidth,
                realWidth - authWidth >= singleTabWidth,
            };
        }
        if (colorRight == null) {
            colorRight = this.getColor(R.color.zy_login_desc_right);
            colorError = this.getColor(R.color.zy_login_desc_error);
            colorWaiting = this.getColor(R.color.zy_login_desc_waiting);
        }
        // The tabs are inserted before the SpannableString is built, so the span indexes below
        // already count them.
        if (highlightFlags[0]) { log = log.replaceAll(String.valueOf('✔'), "✔\t"); }
        if (highlightFlags[1]) { log = log.replaceAll(String.valueOf('✘'), "✘\t"); }
        if (highlightFlags[2]) { log = log.replaceAll(String.valueOf('↪'), "↪\t"); }
        SpannableString styledText = new SpannableString(log);
        boolean first = true;

        for (int i = 0; i < log.length(); i++) {
            final char newlineFlag = '\n';
            final char rightFlag = '✔';
            final char errorFlag = '✘';
            final char waitingFlag = '↪';
            char c = log.charAt(i);
            // Only the first newline triggers styling; later newlines are ignored, and a log with
            // no newline gets no heading style.
            if (c == newlineFlag) {
                // 第一行整体加粗并标为错误色
                if (first) {
                    styledText.setSpan(new ForegroundColorSpan(colorError), 0, i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    first = !first;
                }
            } else if (c == errorFlag) {
                // Each symbol is styled as a single character at 1.2 times size: ✘ in the error
                // color, ✔ in the right color, ↪ in the waiting color and also bold; other
                // characters keep the view's style.
                ForegroundColorSpan errorColor = new ForegroundColorSpan(colorError);
                styledText.setSpan(errorColor, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new RelativeSizeSpan(1.2f), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (c == rightFlag) {
                ForegroundColorSpan rightColor = new ForegroundColorSpan(colorRight);
                styledText.setSpan(rightColor, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new RelativeSizeSpan(1.2f), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (c == waitingFlag) {
                ForegroundColorSpan waitingColor = new ForegroundColorSpan(colorWaiting);
                styledText.setSpan(waitingColor, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new RelativeSizeSpan(1.2f), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        v.setText(styledText);
    }



    @Override public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static entry point to the private startAuth for callers outside this class.
     */
    public static void triggerAuth(LoginActivity loginActivity) {
        loginActivity.startAuth();
    }

    private void startAuth() {
        // One-tap login needs the agreement checked too, with the same toast as submitLogin.
        if (!agreementCheck.isChecked()) {
            CoreUtil.toastFormat(R.string.zy_login_hint_agreement);
            return;
        }
        // When the verify SDK is missing, only a toast is shown and no loading dialog is opened.
        if (UMengHelper.isVerifySdkPresent()) {
            LoadingDialogHelper.SingletonHolder.INSTANCE.showLoadingById(R.string.zy_login_auth_waiting);
            UMAuthUIConfig uiConfig = new UMAuthUIConfig.Builder().setLightColor(true).create();
            UMengHelper.setAuthUIConfig(uiConfig);
            UMengHelper.startLogin(LoginActivity.this, new AuthCallback());
        } else {
            CoreUtil.toastFormat(R.string.zy_login_auth_na);
        }
    }

    /**
     * Result of the one-tap login (Umeng verify): a token to trade for a login, or the failure log
     * shown under the auth button.
     */
    public interface LoginCallback {
        void onTokenSuccess(String token);

        void onTokenFailed(String log);
    }

    /**
     * Inner class, so its callbacks reach this activity's views and can finish it; a server-side
     * failure after the token was obtained is turned into a log and handled by onTokenFailed like
     * a failed auth.
     */
    public final class AuthCallback implements LoginCallback {
        @Override
        public void onTokenSuccess(String token) {
            // The carrier token is traded with the server for a login, queued as submitLogin does.
            UserCallback callback = new UserCallback() {
                @Override public final void onFailure(int failCode, Throwable e) {
                    adtask.SdkTaskRunner.showError(failCode, null, null, e);
                    // The log's first line is the heading, then ✔ for the token that was obtained
                    // and ✘ for the server error; e.g. failCode 500 with message "timeout" ends in
                    // "✘timeout (500)", and a null exception leaves just " (500)".
                    onTokenFailed("一键登录失败\n✔取号成功\n✘" + (e != null ? e.getMessage() : "") + " (" + failCode + ")");
                }

                @Override public final void onSuccess(UserBean user) {
                    PrefsStore.SingletonHolder.AD_INSTANCE.putString("SP_LOGIN_PRE_UNAME", user.getUname());
                    LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
                    LoginActivity.this.finish();
                }
            };
            DtokenManager.pageStack.add(new LoginRequest(ApiClient.Holder.INSTANCE, callback, token));
            DtokenManager.taskStack.add(AppEventBus.obtain());
            DtokenManager.drainPendingTasks();
        }

        @Override
        public void onTokenFailed(String log) {
            LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
            // Storing the log and -1 in UMengHelper lets onResume redraw the same error state when
            // the page returns to the front.
            UMengHelper.authLog = log;
            UMengHelper.requestCount.set(-1);
            authView.setImageResource(R.drawable.zy_login_auth_error);
            setColoredText(authHintView, log);
        }
    }

}
