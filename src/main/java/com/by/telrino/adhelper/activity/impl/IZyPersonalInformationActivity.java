/*
 * collectItems builds a fixed table of three rows once, in onPostCreate. Each row shows its title
 * with 查看 as the state. A tap opens PersonalInformationInfoActivity with the row's title and an
 * HTML desc built from its purpose and device value, passing on this page's bean extra.
 */
package com.by.telrino.adhelper.activity.impl;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.telrino.adhelper.activity.PersonalInformationInfoActivity;

/**
 * Personal-information list page: what the app reads about this device, one row per kind; a tap
 * opens the detail page with the purpose and the value read on this device.
 */
public abstract class IZyPersonalInformationActivity extends AppCompatActivity {

    public abstract RecyclerView getRecyclerView();

    public abstract void setTitle(String title);

    /** Rows as {title, purpose, value on this device}. */
    public String[][] collectItems() {
        // Stays an empty string if the package lookup throws, so the row still shows.
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (Exception ignore) {
        }
        // Each row is {title, purpose, device value}; for example, the second row's value is
        // "Android " plus the release string, such as "Android 13".
        return new String[][]{
                {"设备信息", "用于适配屏幕和广告展示", Build.BRAND + " " + Build.MODEL},
                {"系统版本", "用于兼容不同的系统", "Android " + Build.VERSION.RELEASE},
                {"应用版本", "用于检查更新和问题排查", version},
        };
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle("个人信息收集清单");
        final String[][] items = collectItems();
        RecyclerView list = getRecyclerView();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RowAdapter() {
            @Override
            public void bind(Row row, int position) {
                row.title.setText(items[position][0]);
                row.state.setText("查看");
            }

            @Override
            public void onRowClick(int position) {
                String[] item = items[position];
                // Only the device value is HTML-escaped, since it comes from the system and may
                // hold characters such as < or &. The purpose text sits between fixed bold
                // headings, and the detail page turns it back into formatted text with fromHtml.
                Intent intent = new Intent(IZyPersonalInformationActivity.this, PersonalInformationInfoActivity.class)
                        .putExtra("bean", getIntent().getSerializableExtra("bean"))
                        .putExtra("title", item[0])
                        .putExtra("desc", "<b>使用目的</b><br/>" + item[1] + "<br/><br/><b>本机信息</b><br/>"
                                + android.text.TextUtils.htmlEncode(item[2]));
                startActivity(intent);
            }

            @Override
            public int getItemCount() {
                return items.length;
            }
        });
    }
}
