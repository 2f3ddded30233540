/*
 * One class implements four callbacks, and target and context mean something different in each.
 * For wallpaper clicks they are a WallpaperFragment and a type string. For confirm they are a
 * config holder and a Context. For the observer they are a View and a LiveData, and for dialog
 * events a WallpaperActivity and its dialog. Each method casts both fields to its own types, so an
 * instance must be built with the pair that matches the callback it is registered for.
 */
package app.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import ad.report.AppConfig;
import ad.report.ManagePageConfig;
import app.dialog.UnlockDialog;
import app.wallpaper.listeners.WallpaperUnlockClick;
import app.wallpaper.util.PrefsManager;
import com.by.telrino.adhelper.activity.PerManageActivity;
import com.by.telrino.adhelper.view.CustomDialog;
import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.ui.activity.WallpaperActivity;
import com.telrino.wallpaper.ui.fragment.WallpaperFragment;
import wallpaper.WallpaperAdapter;

public final class WallpaperActionHandler implements
        AppConfig.ConfirmCallback,
        Observer,
        CustomDialog.OnDialogEvent,
        WallpaperAdapter.WallpaperClickListener {

    public final Object target;
    public final Object context;

    public WallpaperActionHandler(Object target, Object context) {
        this.target = target;
        this.context = context;
    }

    @Override
    public void onWallpaperClick(int pos) {
        WallpaperFragment fragment = (WallpaperFragment) target;
        String type = (String) context;
        // pos indexes fragment.wallpapers directly, so it must be inside that list's range.
        WallPaper wallPaper = (WallPaper) fragment.wallpapers.get(pos);
        // selectedIcon is set before the branch so the unlock path and the intent both see this
        // wallpaper's icon.
        fragment.selectedIcon = wallPaper.getIcon();
        boolean isLock = wallPaper.getLock();
        // Locked wallpapers open the unlock dialog instead of the viewer. WallpaperUnlockClick
        // gets the same position, item and type.
        if (isLock) {
            UnlockDialog unlockDialog = new UnlockDialog(
                    (Activity) fragment.getContext(),
                    "video_wallpaper_main",
                    "main_unlock",
                    new WallpaperUnlockClick(fragment, pos, wallPaper, isLock, type));
            unlockDialog.show();
        } else {
            // The viewer gets the position and the whole wallpaper list as parcelables in a nested
            // Bundle. On this branch isLock is always false.
            Intent intent = new Intent(fragment.getContext(), WallpaperActivity.class);
            intent.putExtra("id", wallPaper.getId());
            intent.putExtra("icon", fragment.selectedIcon);
            intent.putExtra("flg", wallPaper.getType());
            intent.putExtra("lock", isLock);
            intent.putExtra("pos", pos);
            intent.putExtra("activityName", type);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("wallPaperList", fragment.wallpapers);
            intent.putExtra("bundle", bundle);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onConfirm() {
        PerManageActivity.ConfigHolder holder = (PerManageActivity.ConfigHolder) target;
        Context ctx = (Context) context;
        ManagePageConfig config = holder.config;
        // The launcher class comes from the AppConfig singleton, and the holder's config is passed
        // to launch together with it.
        Class cls = AppConfig.getInstance().getLauncherClass();
        Intent intent = new Intent(ctx, cls);
        AppConfig.launch(ctx, intent, config);
    }

    @Override
    public void onChanged(Object value) {
        Integer change = (Integer) value;
        View v = (View) target;
        LiveData liveData = (androidx.lifecycle.MutableLiveData) context;
        // The height is read from the LiveData at the moment of the call, and a null value gives
        // height 0.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        Object current = liveData.getValue();
        // the height comes from the LiveData's current value; NOT_SET counts as no value
        layoutParams.height = current == null ? 0 : (Integer) current;
        // Setting the same params object again makes the view request a new layout with the
        // changed height.
        v.setLayoutParams(layoutParams);
    }

    @Override
    public void onEvent(View v, int which) {
        WallpaperActivity a = (WallpaperActivity) target;
        Dialog dlg = (CustomDialog) context;
        switch (which) {
            case 1:
                // The dialog is dismissed first. Then the flag under "Wallpager" is committed, and
                // only after that is message 0 sent to the activity's handler.
                dlg.dismiss();
                PrefsManager prefsManager = PrefsManager.getInstance();
                prefsManager.editor.putBoolean(
                        "Wallpager", true);
                prefsManager.editor.commit();
                a.messageHandler.sendEmptyMessage(0);
                break;
            // Button 0 only dismisses the dialog; any other button value is ignored.
            case 0:
                dlg.dismiss();
                break;
        }
    }
}
