// Stand-in for the public library's number lock panel: a digit field with a prompt; a non-empty entry, finished
// with the keyboard's done key, goes to its listener and the field empties for the next one.
package com.telrino.publiclibrary.ui.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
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

    public interface OnPasswordEnteredListener {
        void onPwdSet(String pwd);
    }
}
