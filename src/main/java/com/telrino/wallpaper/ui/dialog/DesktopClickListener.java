/*
 * Forwards a click on the desktop row to the dialog's onClick. DebouncingOnClickListener filters
 * rapid repeat clicks before doClick runs.
 */
package com.telrino.wallpaper.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DesktopClickListener extends DebouncingOnClickListener {
    public final ChooseSetWallPaperTypeDialog target;

    public DesktopClickListener(ChooseSetWallPaperTypeDialog target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.onClick(view);
    }

}
