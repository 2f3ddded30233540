/*
 * Rows come from createConfig().getItems() and are rebuilt on every resume, so the list tracks the
 * sign-in state. Taps are dispatched on the row's manager code in onItemClick. onResume needs the
 * adapter that onPostCreate sets, which the activity lifecycle guarantees by running onPostCreate
 * before the first onResume. The subclass supplies the RecyclerView and showLogoutDialog.
 * showDialog and showPermissionDialog fall back to showLogoutDialog and can be overridden
 * separately.
 */
package com.by.telrino.adhelper.activity.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.telrino.adhelper.activity.LoginActivity;
import com.by.telrino.adhelper.activity.PersonalInformationActivity;

import account.AccountManager;
import ad.report.AgreementMigration;
import ad.report.AppConfig;
import ad.report.ManagerBean;
import lorveno.util.CoreUtil;
import lorveno.util.StorageRoot;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Personal-information management page: a list of ManagerBean rows from createConfig() that open
 * the agreements, the personal-information list, or the withdraw dialog. When a new agreement has
 * been downloaded, the update dialog shows once on resume; accepting it (proceed) makes it current.
 * <p>
 * Dialog hooks: showDialog() is the agreement-update dialog and showPermissionDialog() the
 * withdraw dialog; a page that builds only one of them under showLogoutDialog() gets both routed
 * there.
 */
public abstract class IZyPerManagerActivity extends AppCompatActivity {

    /**
     * Row codes held in ManagerBean.manager and matched in onItemClick; a code outside 1 to 5 does
     * nothing there.
     */
    public static final int MANAGE_USER_AGREEMENT = 1;
    public static final int MANAGE_PRIVACY_POLICY = 2;
    public static final int MANAGE_PERSONAL_INFO = 3;
    public static final int MANAGE_WITHDRAW = 4;
    public static final int MANAGE_LOGIN = 5;

    /** Source of the page's rows. */
    public interface Config {
        /**
         * Returns a fresh list on every call, in display order, with the sign-in row last.
         */
        default ArrayList<ManagerBean> getItems() {
            ArrayList<ManagerBean> items = new ArrayList<>();
            items.add(new ManagerBean("用户协议", MANAGE_USER_AGREEMENT));
            items.add(new ManagerBean("隐私政策", MANAGE_PRIVACY_POLICY));
            items.add(new ManagerBean("个人信息收集清单", MANAGE_PERSONAL_INFO));
            items.add(new ManagerBean("撤回同意", MANAGE_WITHDRAW));
            // A guest is offered the sign-in.
            if (!AccountManager.isLoggedIn()) items.add(new ManagerBean("登录", MANAGE_LOGIN));
            return items;
        }
    }

    /** The agreement the update dialog's "view" button opens (3 = updated user agreement). */
    public int agreementType = 3;

    public ArrayList<ManagerBean> items;
    /** The update dialog is offered once per page. */
    public boolean updateOffered;

    public abstract RecyclerView getRecyclerView();

    public abstract void showLogoutDialog();

    /**
     * Returns a config using the interface's default rows; a subclass overrides this to change the
     * rows.
     */
    public Config createConfig() {
        return new Config() {
        };
    }

    public void showDialog() {
        showLogoutDialog();
    }

    public void showPermissionDialog() {
        showLogoutDialog();
    }

    /** Accepts the downloaded agreement: it becomes the current one. */
    public void proceed() {
        // Only queues the migration on the store; updateOffered is left as it is.
        StorageRoot.SpStore.instance.addMigration(new AgreementMigration());
    }

    public void onItemClick(ManagerBean bean) {
        switch (bean.manager) {
            case MANAGE_USER_AGREEMENT:
                AppConfig.openAgreement(this, 0, null);
                break;
            case MANAGE_PRIVACY_POLICY:
                AppConfig.openAgreement(this, 1, null);
                break;
            case MANAGE_PERSONAL_INFO:
                // Passes on the bean extra this page was started with, unchanged.
                Serializable pageConfig = getIntent().getSerializableExtra("bean");
                startActivity(new Intent(this, PersonalInformationActivity.class).putExtra("bean", pageConfig));
                break;
            case MANAGE_WITHDRAW:
                showPermissionDialog();
                break;
            case MANAGE_LOGIN:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Must be filled before the adapter is bound, because the adapter reads this field on each
        // call.
        items = createConfig().getItems();
        RecyclerView list = getRecyclerView();
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the items field on each call rather than a copy, so the list that
        // onResume assigns is what later binds and clicks see.
        list.setAdapter(new RowAdapter() {
            @Override
            public void bind(Row row, int position) {
                row.title.setText(items.get(position).title);
                // Every row shows the same chevron as its state text.
                row.state.setText("›");
            }

            @Override
            public void onRowClick(int position) {
                // The position comes from RowAdapter's tap handler, already checked against
                // NO_POSITION.
                onItemClick(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows follow the sign-in state, e.g. on return from the login page.
        items = createConfig().getItems();
        // A full rebind is used because rows can be added or removed, for example when the sign-in
        // row disappears after login.
        getRecyclerView().getAdapter().notifyDataSetChanged();
        // Only SP_AGRT_NEW_USER is checked. updateOffered is set before showDialog, so the dialog
        // comes at most once per page instance even while the key stays filled.
        if (!updateOffered && CoreUtil.isNotBlank(StorageRoot.SpStore.instance.getString("SP_AGRT_NEW_USER"))) {
            updateOffered = true;
            showDialog();
        }
    }
}
