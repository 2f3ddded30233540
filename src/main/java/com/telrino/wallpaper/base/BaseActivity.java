/*
 * Subclasses inherit an onCreate that stores the activity in a static field after the platform's
 * own onCreate has run. A subclass overriding onCreate must call super.onCreate for this field to
 * be set.
 */
package com.telrino.wallpaper.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the wallpaper module's screens. context holds the screen last created, for toasts from
 * module helpers that have no context of their own.
 */
public class BaseActivity extends AppCompatActivity {
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
