/*
 * Shows a modal dialog whose layout, texts, colours, size and button handling all come from one
 * DialogConfig, read when the dialog is first created. onCreate sizes the window, picks the
 * config's custom layout or the built-in one, then runs initView to look views up, refreshView to
 * fill texts, and initEvent to bind clicks, in that order. Each button click goes to an
 * OnDialogEvent with EVENT_OK or EVENT_CANCEL. A bridgeAction in the config, if present, gets a
 * DialogBridge for reaching views and is told when the dialog shows and is dismissed.
 */
package com.by.telrino.adhelper.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.application.RequestApplication;

import ad.report.DialogConfig;

import lorveno.util.CoreUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Dialog built from a DialogConfig. A nonzero customLayout is inflated as the content layout,
 * with view ids taken from config fields; zero uses the built-in permission layout and its fixed
 * ids.
 */
public class CustomDialog extends Dialog {
    private DialogConfig mDialogConfig;
    private WindowManager.LayoutParams mParams;
    private boolean mCustom;
    /**
     * When true, the ok and cancel fields are looked up at each other's ids, so the view at the
     * cancel id reports EVENT_OK; the event follows the button's position, not its id.
     */
    private boolean mBtnReverse;
    private View mContainer;
    /**
     * Plain Views, used only with a custom layout, so any clickable view type works as a button
     * there.
     */
    private View mCOk;
    private View mCCancel;
    private TextView mOk;
    private TextView mCancel;
    private TextView mTitle;
    private TextView mMsg;
    /**
     * Found by the fixed id R.id.edit in custom layouts only; its text rides along as the clicked
     * view's tag.
     */
    private EditText mOtherEdit;

    private LinearLayout mBtnLayout;
    /**
     * Image button row; it replaces the text row mBtnLayout when positiveBtnRes or negativeBtnRes
     * is nonzero.
     */
    private LinearLayout mBtn2Layout;
    private ImageView mOk2;
    private ImageView mCancel2;

    /**
     * Created only when the config has a bridgeAction; otherwise it stays null.
     */
    private DialogBridge mDialogBridge;
    /**
     * Replaced in onCreate by the config's listener when one is set there, so a listener passed to
     * setOnDialogEvent before the first show loses to the config's.
     */
    private OnDialogEvent mOnDialogEvent;

    public CustomDialog(DialogConfig dialogConfig) {
        this(RequestApplication.appContext, dialogConfig);
    }

    public CustomDialog(Context context, DialogConfig dialogConfig) {
        super(context, R.style.CustomDialog);
        this.mDialogConfig = dialogConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode is fixed once, when the dialog first shows; changing customLayout afterwards
        // does not switch layouts.
        mCustom = mDialogConfig.customLayout != 0;
        mBtnReverse = mDialogConfig.swapButtons;
        // 隐藏小白线
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 透明状态栏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 透明导航栏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 设置弹框样式
        mParams = getWindow().getAttributes();
        // Width and height are copied unchanged from the config, so it must hold pixel sizes or
        // the window LayoutParams size constants.
        mParams.width = mDialogConfig.windowWidth;
        mParams.height = mDialogConfig.windowHeight;
        mParams.dimAmount = 0.5f;
        mParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(mParams);
        setContentView(mCustom ? mDialogConfig.customLayout : R.layout.zy_permission_dialog);
        setCanceledOnTouchOutside(mDialogConfig.cancelOnTouchOutside);
        setCancelable(mDialogConfig.cancelable);
        // initView must run first because refreshView and initEvent only touch fields it fills;
        // views that are missing stay null and every helper below skips them.
        initView();
        refreshView();
        initEvent();

        if (CoreUtil.allNotNull(mDialogConfig.onDialogEvent)) {
            mOnDialogEvent = mDialogConfig.onDialogEvent;
        }
        if (CoreUtil.allNotNull(mDialogConfig.bridgeAction)) {
            mDialogBridge = new DialogBridge() {

                @Override
                public <T extends View> T findViewById(@IdRes int id) {
                    return CustomDialog.this.findViewById(id);
                }

                @Override
                public CustomDialog getDialog() {
                    return CustomDialog.this;
                }

                @Override
                public DialogConfig getDialogConfig() {
                    return mDialogConfig;
                }
            };
            mDialogConfig.bridgeAction.bind(mDialogBridge);
            // These replace any show or dismiss listener a caller set before the first show.
            // onCreate runs inside show() before the show event is sent, so onDialogShow is still
            // delivered for that first show.
            setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    mDialogConfig.bridgeAction.onDialogShow(mDialogBridge);
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialogConfig.bridgeAction.onDialogDismiss(mDialogBridge);
                }
            });
        }
    }

    private void initView() {
        if (mCustom) {
            // The views at these config ids must be TextViews, or the cast throws
            // ClassCastException. An id with no matching view leaves the field null.
            mTitle = (TextView) findViewById(mDialogConfig.titleViewId);
            mMsg = (TextView) findViewById(mDialogConfig.messageViewId);
            mCOk = findViewById(mBtnReverse ? mDialogConfig.cancelViewId : mDialogConfig.okViewId);
            mCCancel = findViewById(mBtnReverse ? mDialogConfig.okViewId : mDialogConfig.cancelViewId);
            mOtherEdit = (EditText) findViewById(R.id.edit);
        } else {
            mContainer = findViewById(R.id.container);
            mTitle = (TextView) findViewById(R.id.title);
            mMsg = (TextView) findViewById(R.id.msg);

            mBtnLayout = (LinearLayout) findViewById(R.id.btn_layout);
            mOk = (TextView) findViewById(mBtnReverse ? R.id.cancel : R.id.ok);
            mCancel = (TextView) findViewById(mBtnReverse ? R.id.ok : R.id.cancel);

            mBtn2Layout = (LinearLayout) findViewById(R.id.btn2_layout);
            mOk2 = (ImageView) findViewById(mBtnReverse ? R.id.cancel2 : R.id.ok2);
            mCancel2 = (ImageView) findViewById(mBtnReverse ? R.id.ok2 : R.id.cancel2);
            // A nonzero image resource on either side hides the text row and shows the image row.
            // A zero resource on the other side is still passed to setImageResource.
            if (mDialogConfig.positiveBtnRes != 0 ||
                    mDialogConfig.negativeBtnRes != 0) {
                setVisibility(mBtnLayout, View.GONE);
                setImageResource(mOk2,mDialogConfig.positiveBtnRes);
                setImageResource(mCancel2,mDialogConfig.negativeBtnRes);
                setVisibility(mBtn2Layout, View.VISIBLE);
            }
        }
        if (mTitle != null) {
            ViewGroup.LayoutParams lp = mTitle.getLayoutParams();
            // Title gravity is applied only when the title sits in a LinearLayout; other parents
            // keep their layout's gravity.
            if (lp != null && lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).gravity = mDialogConfig.titleGravity;
                mTitle.setLayoutParams(lp);
            }
        }
    }

    private void initEvent() {
        if (mCustom) {
            setOnClickListener(mCOk, this::onCustomOkClick);
            setOnClickListener(mCCancel, this::onCustomCancelClick);
        } else {
            // The same test as in initView, so clicks are bound to whichever row is visible.
            if (mDialogConfig.positiveBtnRes != 0 ||
                    mDialogConfig.negativeBtnRes != 0) {
                setOnClickListener(mOk2, this::onAltOkClick);
                setOnClickListener(mCancel2, this::onAltCancelClick);
            } else {
                setOnClickListener(mOk, this::onOkClick);
                setOnClickListener(mCancel, this::onCancelClick);
            }
        }
    }

    private void refreshView() {
        // Precedence is string resource, then non-empty text, then the built-in default title. The
        // default applies in custom mode too; the message has no default and keeps the layout's
        // text.
        if (mDialogConfig.titleRes != 0) {
            setText(mTitle, mDialogConfig.titleRes);
        } else if (!TextUtils.isEmpty(mDialogConfig.titleText)) {
            setText(mTitle, mDialogConfig.titleText);
        } else {
            setText(mTitle, R.string.permission_dialog_title);
        }
        if (mDialogConfig.messageRes != 0) {
            setText(mMsg, mDialogConfig.messageRes);
        } else if (!TextUtils.isEmpty(mDialogConfig.messageText)) {
            setText(mMsg, mDialogConfig.messageText);
        }
        // Background and button texts are set only in the built-in layout; custom layouts style
        // their own buttons.
        if (!mCustom) {
            if (mDialogConfig.backgroundRes != 0 && mContainer != null) {
                mContainer.setBackgroundResource(mDialogConfig.backgroundRes);
            }
            if (mDialogConfig.positiveTextRes != 0) {
                setText(mOk, mDialogConfig.positiveTextRes);
            } else if (!TextUtils.isEmpty(mDialogConfig.positiveText)) {
                setText(mOk, mDialogConfig.positiveText);
            } else {
                setText(mOk, R.string.permission_dialog_ok);
            }
            // The colour is applied unconditionally, so the config must hold a full ARGB value:
            // 0xFF000000 gives opaque black, while a value with zero alpha makes the text
            // invisible.
            setTextColor(mOk, mDialogConfig.positiveColor);
            if (mDialogConfig.negativeTextRes != 0) {
                setText(mCancel, mDialogConfig.negativeTextRes);
            } else if (!TextUtils.isEmpty(mDialogConfig.negativeText)) {
                setText(mCancel, mDialogConfig.negativeText);
            } else {
                setText(mCancel, R.string.permission_dialog_cancel);
            }
            setTextColor(mCancel, mDialogConfig.negativeColor);
        }
    }

    private void setVisibility(View view, @Visibility int visibility){
        if(view!=null) {
            view.setVisibility(visibility);
        }
    }

    private void setImageResource(ImageView imageView, @DrawableRes int resId){
        if(imageView!=null){
            imageView.setImageResource(resId);
        }
    }

    /**
     * Only this CharSequence overload applies the config's movementMethod, so texts given as
     * resources never get it.
     */
    private void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
            MovementMethod movementMethod = mDialogConfig.movementMethod;
            if (movementMethod != null) {
                textView.setMovementMethod(movementMethod);
            }
        }
    }

    private void setText(TextView textView, @StringRes int resId) {
        if (textView != null) {
            textView.setText(resId);
        }
    }

    private void setTextColor(TextView textView, @ColorInt int textColor) {
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }

    private void setOnClickListener(View view, View.OnClickListener clickListener) {
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * The edit text's content is put on the button's tag before the event, so the listener reads
     * it with view.getTag(). No handler here dismisses the dialog; the listener must do that.
     */
    private void onCustomOkClick(View v) {
        if (mOnDialogEvent != null) {
            if (mOtherEdit != null) {
                mCOk.setTag(mOtherEdit.getText().toString());
            }
            mOnDialogEvent.onEvent(mCOk, EVENT_OK);
        }
    }

    private void onCustomCancelClick(View v) {
        if (mOnDialogEvent != null) {
            if (mOtherEdit != null) {
                mCCancel.setTag(mOtherEdit.getText().toString());
            }
            mOnDialogEvent.onEvent(mCCancel, EVENT_CANCEL);
        }
    }

    /**
     * With no listener set, a click does nothing and the dialog stays open.
     */
    private void onOkClick(View v) {
        if (mOnDialogEvent != null) {
            mOnDialogEvent.onEvent(mOk, EVENT_OK);
        }
    }

    private void onCancelClick(View v) {
        if (mOnDialogEvent != null) {
            mOnDialogEvent.onEvent(mCancel, EVENT_CANCEL);
        }
    }

    private void onAltOkClick(View v) {
        if (mOnDialogEvent != null) {
            mOnDialogEvent.onEvent(mOk2, EVENT_OK);
        }
    }

    private void onAltCancelClick(View v) {
        if (mOnDialogEvent != null) {
            mOnDialogEvent.onEvent(mCancel2, EVENT_CANCEL);
        }
    }

    public void setOnDialogEvent(OnDialogEvent onDialogEvent) {
        this.mOnDialogEvent = onDialogEvent;
    }

    /**
     * Handed to bridgeAction.bind in onCreate. findViewById searches this dialog's content, so an
     * action can reach views of a custom layout.
     */
    public interface DialogBridge {
        <T extends View> T findViewById(@IdRes int id);

        CustomDialog getDialog();

        DialogConfig getDialogConfig();
    }

    public interface OnDialogEvent {
        /**
         * view is the clicked button as stored after any swap; event is EVENT_OK or EVENT_CANCEL.
         */
        void onEvent(View view, int event);
    }

    public static final int EVENT_OK = 1;
    public static final int EVENT_CANCEL = 0;

    /**
     * Restricts setVisibility's argument at compile time to the three View visibility constants.
     */
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }
}
