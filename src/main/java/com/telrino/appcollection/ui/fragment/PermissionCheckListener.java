/*
 * Handles the manage page's logout request by scanning the visible tabs and choosing one of three
 * exits. If a shown schedule or memory-day tab has rows in its table, the confirmation dialog
 * opens, carrying whether a video tab is shown. Otherwise, a shown video tab leads straight to
 * encrypted-file recovery, which ends in ExitCallback. With none of these, the application caches
 * are cleared and the app is refreshed. SettingFragment installs this listener as
 * PerManageActivity.defaultCallback before it opens that page.
 */
package com.telrino.appcollection.ui.fragment;

import com.by.telrino.adhelper.activity.PerManageActivity;
import com.by.telrino.adhelper.activity.impl.IZyPerManagerActivity;
import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.helper.UIHelper;
import com.by.telrino.adhelper.https.entity.Tabs;
import com.telrino.temporalplanning.db.DbMemoryDayController;
import com.telrino.temporalplanning.db.DbScheduleController;

import listener.PermissionAction;
import exit.ExitCallback;

import java.util.Iterator;
import java.util.List;

public final class PermissionCheckListener implements PerManageActivity.ManageCallback {
        public final SettingFragment fragment;

        public PermissionCheckListener(SettingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean canLogout() {
            return false;
        }

        @Override
        public void logout(IZyPerManagerActivity activity) {
            boolean isShowSchedule = false;
            boolean isShowMemoryDay = false;
            boolean isShowVideo = false;
            Iterator<Tabs.TabsBean.ChildrenBean> iterator = UIHelper.getVisibleChildren().iterator();
            while (iterator.hasNext()) {
                Tabs.TabsBean.ChildrenBean next = iterator.next();
                // Only tabs whose show value is 1 count. A null tid reaching the String switch
                // throws NullPointerException. Each matching tab overwrites its own flag, so when
                // a tid repeats, the later entry sets the final value.
                if (next.getShow().getValue() == 1) {
                    String type = next.getTid();
                    switch (type) {
                        case "video":
                            isShowVideo = true;
                            break;
                        case "schedule":
                            // Only the row count decides here: a shown schedule tab whose query
                            // returns null or an empty list leaves the flag false.
                            List schedules = DbScheduleController.getInstance(fragment.getContext()).searchAll();
                            if (schedules != null && !schedules.isEmpty()) {
                                isShowSchedule = true;
                            } else {
                                isShowSchedule = false;
                            }
                            break;
                        case "memoryday":
                            List memoryDays = DbMemoryDayController.getInstance(fragment.getContext()).searchAll();
                            if (memoryDays != null && !memoryDays.isEmpty()) {
                                isShowMemoryDay = true;
                            } else {
                                isShowMemoryDay = false;
                            }
                            break;
                    }
                }
            }
            // Example: a schedule tab with 2 rows plus a shown video tab opens the dialog with
            // isShowVideo true. A schedule tab with no rows plus a video tab skips the dialog and
            // goes to recovery.
            if (isShowSchedule || isShowMemoryDay) {
                SettingFragment.showPermissionDialog(activity, new PermissionAction(activity, isShowVideo), isShowSchedule, isShowMemoryDay);
            } else if (isShowVideo) {
                SettingFragment.recoverEncryptedFiles(activity, new ExitCallback());
            } else {
                RequestApplication.getInstance().clearCaches();
                RequestApplication.refresh();
            }
        }
    }
