/*
 * Serializable settings for a dialog: title, message, two buttons, window size, custom layout view
 * ids and a bind action. Two factories build preset dialogs through a Builder. The Builder
 * constructor fills common defaults, such as a left-aligned title, button colours from resources
 * and a width of four fifths of the screen. Each factory then overwrites fields on builder.config
 * directly. createUpdateDialog builds a message with two clickable spans that open agreement
 * pages. createWithdrawDialog uses plain resource text instead. DialogBindAction lets a caller
 * take part in binding, showing and dismissing the dialog.
 */
package ad.report;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import ad.core.AdHelper;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.view.CustomDialog;

import java.io.Serializable;

import tools.ScreenWidth;

public final class DialogConfig implements Serializable {
    private static final long serialVersionUID = -5814771661000032420L;
    public int backgroundRes = 0;
    /**
     * Text and resource fields come in pairs. The factories set one and clear the other, for
     * example titleRes set with titleText null.
     */
    public String titleText = null;
    public int titleRes = 0;
    public int titleGravity = 0;
    public CharSequence messageText = null;
    public int messageRes = 0;
    public String positiveText = null;
    public int positiveTextRes = 0;
    public int positiveColor = 0;
    public int positiveBtnRes = 0;
    public String negativeText = null;
    public int negativeTextRes = 0;
    public int negativeColor = 0;
    public int negativeBtnRes = 0;
    public int customLayout = 0;
    public MovementMethod movementMethod;
    public int titleViewId = -1;
    public int messageViewId = -1;
    public int okViewId = -1;
    public int cancelViewId = -1;
    /**
     * The defaults are full width and content height. The Builder replaces the width with
     * ScreenWidth.fraction(4, 5).
     */
    public int windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public DialogBindAction bridgeAction;
    public CustomDialog.OnDialogEvent onDialogEvent;
    public boolean cancelable;
    public boolean swapButtons;
    public boolean cancelOnTouchOutside;

    /**
     * Clearing messageRes leaves the text as the only message source.
     */
    public final void setMessage(CharSequence message) {
        messageText = message;
        messageRes = 0;
    }

    public static DialogConfig.Builder createUpdateDialog() {
        Builder builder = new Builder();
        final String alldesc = AdHelper.getAppContext().getString(R.string.agrts_update_d_msg);
        // 用户协议
        final String user = AdHelper.getAppContext().getString(R.string.agrts_update_d_user);
        // The linked text must occur in alldesc. Otherwise indexOf returns -1 and setSpan rejects
        // the negative start. Only the first occurrence is linked. For example, with user "《A》"
        // found at index 9, the span covers 9 up to 12.
        final int user_start = alldesc.indexOf(user);
        int user_end = alldesc.indexOf(user) + user.length();
        // 隐私政策
        final String privt = AdHelper.getAppContext().getString(R.string.agrts_update_d_private);
        final int privt_start = alldesc.indexOf(privt);
        int privt_end = alldesc.indexOf(privt) + privt.length();

        SpannableString ss = new SpannableString(alldesc);
        // The colour span and the clickable span share one range. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge outside the span.
        ss.setSpan(new ForegroundColorSpan(AdHelper.getAppContext().getColor(R.color.agrts_update_dialog_light)), user_start, user_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The user-agreement span passes 3 and the private-agreement span below passes 4
                // to AppConfig.openAgreement.
                AppConfig.openAgreement(RequestApplication.instance, 3, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The underline is turned off, so the link shows only through the colour span set
                // before it.
                ds.setUnderlineText(false);
            }
        }, user_start, user_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(AdHelper.getAppContext().getColor(R.color.agrts_update_dialog_light)), privt_start, privt_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppConfig.openAgreement(RequestApplication.instance, 4, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, privt_start, privt_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 初始化Dialog
        builder.config.backgroundRes = R.drawable.per_withdraw_dialog_bg;
        // 颜色值未使用
        AdHelper.getAppContext().getColor(R.color.per_withdraw_dialog_title);
        builder.config.titleRes = R.string.agrts_update_d_title;
        builder.config.titleText = null;
        builder.config.titleGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        AdHelper.getAppContext().getColor(R.color.per_withdraw_dialog_msg);
        builder.config.setMessage(ss);
        // A TextView needs LinkMovementMethod for taps on ClickableSpan ranges to reach onClick.
        builder.config.movementMethod = LinkMovementMethod.getInstance();
        builder.config.positiveBtnRes = R.drawable.agrts_update_dialog_ok;
        builder.config.positiveText = null;
        builder.config.positiveTextRes = 0;
        builder.config.negativeBtnRes = R.drawable.agrts_update_dialog_cancel;
        builder.config.negativeText = null;
        builder.config.negativeTextRes = 0;
        // This repeats the Builder's width. The height stays WRAP_CONTENT.
        builder.config.windowWidth = ScreenWidth.fraction(4, 5);
        builder.config.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // cancelable is left false here, which is where this dialog differs from
        // createWithdrawDialog.
        builder.config.swapButtons = true;
        builder.config.cancelOnTouchOutside = true;
        return builder;
    }

    /**
     * Same styling as the update dialog, but the message comes from a resource and the dialog can
     * be cancelled with the back key.
     */
    public static Builder createWithdrawDialog() {
        Builder builder = new Builder();
        // 初始化Dialog
        builder.config.backgroundRes = R.drawable.per_withdraw_dialog_bg;
        // 颜色值未使用
        AdHelper.getAppContext().getColor(R.color.per_withdraw_dialog_title);
        builder.config.titleRes = R.string.per_withdraw_title;
        builder.config.titleText = null;
        builder.config.titleGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        AdHelper.getAppContext().getColor(R.color.per_withdraw_dialog_msg);
        // The resource message with messageText null gives plain text, with no spans and no
        // movement method.
        builder.config.messageRes = R.string.per_withdraw_desc;
        builder.config.messageText = null;
        builder.config.positiveBtnRes = R.drawable.per_withdraw_dialog_ok;
        builder.config.positiveText = null;
        builder.config.positiveTextRes = 0;
        builder.config.negativeBtnRes = R.drawable.per_withdraw_dialog_cancel;
        builder.config.negativeText = null;
        builder.config.negativeTextRes = 0;
        builder.config.windowWidth = ScreenWidth.fraction(4, 5);
        builder.config.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        builder.config.cancelable = true;
        builder.config.swapButtons = true;
        builder.config.cancelOnTouchOutside = true;
        return builder;
    }

    /**
     * The Builder has no build step. Callers read and change config directly after construction.
     */
    public static final class Builder {
        public Builder() {
            config = new DialogConfig();
            // 颜色值未使用
            AdHelper.getAppContext().getColor(R.color.permission_dialog_title);
            config.titleGravity = Gravity.LEFT;
            AdHelper.getAppContext().getColor(R.color.permission_dialog_msg);
            // Colours are resolved when the Builder is constructed, so AdHelper's application
            // context must already be available.
            config.positiveColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_ok);
            config.negativeColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_cancel);
            config.windowWidth = ScreenWidth.fraction(4, 5);
            config.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        public DialogConfig config;
    }

    /**
     * bind must be implemented, while the show and dismiss hooks are optional. Because it is
     * stored in a Serializable config, serializing that config also requires a subclass to be
     * serializable.
     */
    public static abstract class DialogBindAction implements Serializable {
        public abstract void bind(CustomDialog.DialogBridge dialog);

        /**
         * Called when the dialog shows; nothing to do unless a subclass needs it.
         */
        public void onDialogShow(CustomDialog.DialogBridge dialog) {
        }

        /**
         * Called when the dialog is dismissed; nothing to do unless a subclass needs it.
         */
        public void onDialogDismiss(CustomDialog.DialogBridge dialog) {
        }
    }
}
