// Stand-in for the public library's number lock panel: a digit field with a prompt; a non-empty entry, finished
// with the keyboard's done key, goes to its listener and the field empties for the next one. A page puts its worded
// back control (返回) over it.
package com.telrino.publiclibrary.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

public final class NumLockPanel extends EditText {
    public NumLockPanel(Context context, String prompt, OnPasswordEnteredListener listener) {
        super(context);
        setHint(prompt);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setOnEditorActionListener((view, actionId, event) -> {
            String pwd = getText().toString();
            setText("");
            if (!pwd.isEmpty()) {
                listener.onPwdSet(pwd);
            }
            return true;
        });
    }

    /** Puts a worded back control (返回) over the page; the given listener closes it. */
    public static void addBack(Activity page, View.OnClickListener listener) {
        Button back = new Button(page);
        back.setText("返回");
        back.setOnClickListener(listener);
        page.addContentView(back, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface OnPasswordEnteredListener {
        void onPwdSet(String pwd);
    }
}
