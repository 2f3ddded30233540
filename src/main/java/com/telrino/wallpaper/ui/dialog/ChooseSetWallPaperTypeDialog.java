package com.telrino.wallpaper.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog whose three option rows are wired by its _ViewBinding class.
 */
public class ChooseSetWallPaperTypeDialog extends Dialog implements View.OnClickListener {

    protected ChooseSetWallPaperTypeDialog() {
        super(null);
    }

    @Override
    public void onClick(View view) {
    }
}
