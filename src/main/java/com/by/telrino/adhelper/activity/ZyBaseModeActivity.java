/*
 * Inflates the basic-mode layout and wires its three views to listeners that are given this page.
 * The close and basic views share ModeCloseClickListener and differ only in the int passed. The
 * agree view goes to ActionClickListener with action 3.
 */
package com.by.telrino.adhelper.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.by.telrino.adhelper.R;

import app.callback.ActionClickListener;
import app.callback.ModeCloseClickListener;

/**
 * Basic-mode page, opened from the splash agreement for request 600. It answers with intent_mode
 * 0 (agree to the full agreement) or 1 (go on in basic mode); back or close answer nothing.
 */
public class ZyBaseModeActivity extends AppCompatActivity {

    /** Request code the splash opens this page with. */
    public static int intentMode = 600;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zy_activity_base_mode);
        // The page keeps no state of its own; what each tap returns to the splash is left to the
        // listener it is wired to.
        findViewById(R.id.base_mode_close).setOnClickListener(new ModeCloseClickListener(this, 0));
        findViewById(R.id.base_mode_agree).setOnClickListener(new ActionClickListener(3, this));
        findViewById(R.id.base_mode_basic).setOnClickListener(new ModeCloseClickListener(this, 1));
    }
}
