/*
 * Displays a titled block of text that start passes in through Intent extras. onCreate shows the
 * raw content at once and wires the back and copy buttons to shared click listeners. It then makes
 * the progress bar visible and hands the whole activity, whose public fields hold the text and
 * views, to FormatContentTask through AsyncExecutor.
 */
package com.by.telrino.adhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.by.telrino.adhelper.R;

import lorveno.util.AsyncExecutor;

import app.callback.ActionClickListener;
import app.callback.DispatchClickListener;
import app.callback.FormatContentTask;

/**
 * 文本阅读页。
 * <p>
 * 通过 {@link #start(ZyDeveloperActivity, String, String, int)} 静态方法启动。
 * </p>
 */
public class ZyReaderActivity extends AppCompatActivity {

    /**
     * Type used when the Intent has no type extra.
     */
    public static final int DEFAULT_TYPE = 0;

    public TextView copyView;
    public ProgressBar progressBar;
    public String title;
    public int type;
    /**
     * Starts as the plain String read from the Intent; the field type also admits styled text.
     */
    public CharSequence content;
    public ImageView backView;
    public TextView titleView;
    public TextView contentView;

    // ========== 公开启动 API ==========

    /**
     * 打开文本阅读页。
     *
     * @param context 来源 Activity（用于 startActivity）
     * @param title   标题
     * @param content 文本内容
     * @param type    文本类型
     */
    public static void start(ZyDeveloperActivity context, String title, String content, int type) {
        // These extra keys must match the ones read in onCreate; a null content leaves the text
        // view empty.
        context.startActivity(new Intent(context, ZyReaderActivity.class)
                .putExtra("title", title)
                .putExtra("type", type)
                .putExtra("content", content));
    }

    // ========== 生命周期 ==========

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(android.R.style.Theme_Light_NoTitleBar);
        setContentView(R.layout.zy_activity_reader);

        // 从 Intent 读取参数
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", DEFAULT_TYPE);
        content = intent.getStringExtra("content");

        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_container);
        copyView = findViewById(R.id.iv_copy);
        progressBar = findViewById(R.id.progress_bar);

        backView.setOnClickListener(new DispatchClickListener(7, this));
        titleView.setText(title);
        copyView.setOnClickListener(new ActionClickListener(5, this));

        contentView.setText(content);
        // Made visible before the task is queued, so it shows while the task runs.
        progressBar.setVisibility(View.VISIBLE);
        AsyncExecutor.execute(new FormatContentTask(this));
    }
}
