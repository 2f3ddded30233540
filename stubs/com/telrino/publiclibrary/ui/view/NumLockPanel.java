// Stand-in for the public library's number lock panel: only its password listener is used here.
package com.telrino.publiclibrary.ui.view;

public final class NumLockPanel {
    private NumLockPanel() {
    }

    public interface OnPasswordEnteredListener {
        void onPwdSet(String pwd);
    }
}
