/*
 * Reads the title and desc extras in onPostCreate. It hands the title to the subclass as it is,
 * and the desc parsed by Html.fromHtml, so the caller builds the detail as simple HTML.
 */
package com.by.telrino.adhelper.activity.impl;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Personal-information detail page: shows the "title" extra and the "desc" extra (simple HTML)
 * through the subclass's views.
 */
public abstract class IZyPersonalInformationInfoActivity extends AppCompatActivity {

    public abstract void setDescription(Spanned description);

    public abstract void setTitle(String title);

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setDescription(Html.fromHtml(getIntent().getStringExtra("desc"), Html.FROM_HTML_MODE_LEGACY));
    }
}
