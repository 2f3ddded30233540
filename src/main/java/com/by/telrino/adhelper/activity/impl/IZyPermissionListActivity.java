/*
 * getItems() is called again for every count, bind and tap, so the subclass owns the list. The
 * adapter made in onPostCreate is kept in a field for onResume. onResume redraws all rows, then
 * chooses between the list and the empty layout from the item count.
 */
package com.by.telrino.adhelper.activity.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.report.PermissionBean;
import lorveno.util.PermissionUtils;

import java.util.ArrayList;

/**
 * Permission list page: one row per PermissionBean of getItems() with its description and grant
 * state; a tap goes to handlePermission. The states are read again on every resume, so a change
 * made in the system settings shows on return. Without items the empty layout shows instead.
 */
public abstract class IZyPermissionListActivity extends AppCompatActivity {

    /**
     * The entries must be PermissionBean, since bind and tap cast each one. A null result counts
     * as empty.
     */
    public abstract ArrayList getItems();

    public abstract LinearLayout getEmptyLayout();

    public abstract RecyclerView getRecyclerView();

    public abstract void handlePermission(PermissionBean permission);

    public RowAdapter adapter;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        RecyclerView list = getRecyclerView();
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RowAdapter() {
            @Override
            public void bind(Row row, int position) {
                PermissionBean bean = (PermissionBean) getItems().get(position);
                row.title.setText(bean.title);
                // With a null desc the view stays hidden, because RowAdapter hides it before each
                // bind, so a recycled row never shows another permission's text.
                if (bean.desc != null) {
                    row.desc.setText(bean.desc);
                    row.desc.setVisibility(View.VISIBLE);
                }
                // Read from PermissionUtils on every bind, so a rebind is enough to show a changed
                // state.
                row.state.setText(PermissionUtils.isGranted(bean.permissionName) ? "已开启" : "去设置");
            }

            @Override
            public void onRowClick(int position) {
                handlePermission((PermissionBean) getItems().get(position));
                // Redraws the tapped row at once; a grant made in another screen shows on the next
                // resume instead.
                notifyItemChanged(position);
            }

            @Override
            public int getItemCount() {
                ArrayList items = getItems();
                // A null list gives 0, which onResume treats as empty.
                return items == null ? 0 : items.size();
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        boolean empty = adapter.getItemCount() == 0;
        getEmptyLayout().setVisibility(empty ? View.VISIBLE : View.GONE);
        getRecyclerView().setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
