/*
 * Opens PerManageActivity the way the settings screen does and follows its rows into the agreement
 * and personal-information pages. The agreement texts come from StorageRoot.SpStore:
 * SP_AGRT_CURRENT_USER holds the text that is shown, and SP_AGRT_NEW_USER holds a pending one,
 * which the page offers in a dialog when it shows. tap lays a list out before clicking, then
 * checks and builds the activity that the click started. clickPicture finds a dialog button by the
 * picture it shows.
 */
package com.by.telrino.adhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.view.CustomDialog;
import com.telrino.appcollection.ui.activity.PerManageActivity;
import com.telrino.appcollection.ui.fragment.SettingFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import lorveno.util.StorageRoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal-information management page the settings open, and the pages its rows open. */
@RunWith(RobolectricTestRunner.class)
public class PerManageActivityTest {
    private final StorageRoot store = StorageRoot.SpStore.instance;

    /**
     * Builds the page from the intent that the settings fragment's nqz entry starts, so that entry
     * is covered too.
     */
    private static PerManageActivity page() {
        return Robolectric.buildActivity(PerManageActivity.class, SettingFragmentTest.open(
                SettingFragmentTest.show(), wodezmbz.ng.cn.R.id.nqz, PerManageActivity.class)).setup().get();
    }

    /** Taps a row of a list page and builds the page it opens. */
    static <T extends Activity> T tap(RecyclerView list, int row, Class<T> opens) {
        // Measures and lays out at 1080x1920 first; an unlaid list has no view holders to click.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Takes the next intent from the application's queue of started activities and requires it
        // to name the expected class.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(opens.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(opens, next).setup().get();
    }

    /** Clicks the dialog button that shows the given picture (the dialog may swap its two buttons). */
    public static void clickPicture(CustomDialog dialog, int picture) {
        ImageView button = dialog.findViewById(R.id.ok2);
        // Compares the resource id the drawable was created from; if ok2 does not show the
        // picture, cancel2 is taken without a second check.
        if (shadowOf(button.getDrawable()).getCreatedFromResId() != picture) button = dialog.findViewById(R.id.cancel2);
        button.performClick();
    }

    /**
     * Counts the views in the page's window whose text contains the given text. 0 means the text
     * is not shown, and duplicates raise the count.
     */
    private static int shown(Activity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    /** The page shows its name; the rows open the user agreement (its stored text), the privacy policy and the personal information. */
    @Test
    public void rowsOpenAgreementsAndPersonalInformation() {
        // With no pending agreement stored, no update dialog shows, which the null dialog check
        // below relies on.
        store.editor.remove("SP_AGRT_NEW_USER").commit();
        // The stored text holds the placeholder ZYAPPNAME, and the agreement page shows it with
        // the app's label put in its place, so exactly one view shows 欢迎使用 followed by that label.
        store.putString("SP_AGRT_CURRENT_USER", "欢迎使用ZYAPPNAME");
        PerManageActivity page = page();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("个人信息管理", page.titleView.getText().toString());

        AgreementActivity user = tap(page.recyclerView, 0, AgreementActivity.class);
        assertEquals("用户协议", user.titleView.getText().toString());
        assertEquals(1, shown(user, "欢迎使用" + user.getApplicationInfo().loadLabel(user.getPackageManager())));
        assertEquals("隐私政策", tap(page.recyclerView, 1, AgreementActivity.class).titleView.getText().toString());

        PersonalInformationActivity list = tap(page.recyclerView, 2, PersonalInformationActivity.class);
        assertEquals("个人信息收集清单", list.titleView.getText().toString());
        PersonalInformationInfoActivity detail = tap(list.recyclerView, 0, PersonalInformationInfoActivity.class);
        assertEquals("设备信息", detail.titleView.getText().toString());
        // The device entry's detail must include the running device's Build.MODEL.
        assertTrue(detail.descView.getText().toString().contains(Build.MODEL));
    }

    /** A newly downloaded agreement is offered when the page shows; accepting it makes it the current one. */
    @Test
    public void updatedAgreementIsOfferedAndAccepted() {
        store.putString("SP_AGRT_NEW_USER", "新版用户协议");
        PerManageActivity page = page();
        // The update offer is held in the field named logoutDialog.
        assertTrue(page.logoutDialog.isShowing());
        clickPicture(page.logoutDialog, R.drawable.agrts_update_dialog_ok);
        assertEquals("新版用户协议", store.getString("SP_AGRT_CURRENT_USER"));
        // Accepting moves the text into SP_AGRT_CURRENT_USER and leaves the pending key reading
        // back as empty.
        assertEquals("", store.getString("SP_AGRT_NEW_USER"));
    }
}
