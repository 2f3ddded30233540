/*
 * Walks the app from its launch intent. Each loop builds the activity named by the current intent,
 * runs its main looper, and shoots its tabs or its screen. It then answers a new dialog, handles
 * MainActivity and WallpaperActivity as a user would, and asks nextStarted for the next activity's
 * intent. idle counts the show records in AdStatHelper and shoots each new one, so adShows and
 * count are shared between the helpers. count numbers every file and also ends the walk.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.by.telrino.adhelper.helper.AdStatHelper;
import com.google.android.material.tabs.TabLayout;
import com.telrino.appcollection.ui.activity.MainActivity;
import com.telrino.wallpaper.ui.activity.ScanWallPaperActivityTest;
import com.telrino.wallpaper.ui.activity.WallpaperActivity;
import com.telrino.wallpaper.ui.fragment.WallpaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import apiserver.ApiServer;
import wodezmbz.ng.cn.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): opens the app as a user would, from its launcher activity, follows every activity the
 * app starts itself, ticks the consent box and agrees on the first-run dialog, shows each tab of the main screen,
 * opens a free wallpaper and saves and sets it on both screens,
 * and writes a PNG of each screen and dialog it reaches, and of each ad while it is up, to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    /**
     * Relative to the working directory the tests run in.
     */
    private final File dir = new File("target/screens");
    /**
     * Incremented once per PNG; the walk stops once 12 pictures exist, however many activities
     * that took.
     */
    private int count;
    /**
     * The number of show records already shot, so that each new show gets one picture.
     */
    private int adShows;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        // The app's API client must point at the shared test server before the first activity
        // starts.
        api.ApiClient.baseUrl = ApiServer.shared().url();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // getLatestDialog keeps returning the last dialog, so shown keeps that dialog from being
        // shot and clicked again on later activities.
        Dialog shown = null;
        while (intent != null && count < 12) {
            // The intent is passed on so that its extras reach the activity; asSubclass fails at
            // once if the component is not an Activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle(activity);
            String name = activity.getClass().getSimpleName();
            // Only a screen with R.id.tab has tabs, and the code below takes such a screen to be a
            // MainActivity.
            TabLayout tabs = activity.findViewById(R.id.tab);
            for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
                tabs.getTabAt(i).select();
                idle(activity);
                settle();
                // For tab 1 this gives MainActivity-tab1- followed by that fragment's class name.
                String page = name + "-tab" + i + "-" + ((MainActivity) activity).fragments.get(i).getClass().getSimpleName();
                shot(activity.getWindow().getDecorView(), page);
                View content = ((MainActivity) activity).fragments.get(i).getView();
                // canScrollVertically(1) is true when there is more content below, and scrolling
                // by one view height shows the next part.
                if (content != null && content.canScrollVertically(1)) {
                    content.scrollBy(0, content.getHeight());
                    settle();
                    shot(activity.getWindow().getDecorView(), page + "-scrolled");
                }
            }
            if (tabs == null) {
                settle();
                shot(activity.getWindow().getDecorView(), name);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog counts only when it is new and still showing.
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shot(dialog.getWindow().getDecorView(), name + "-dialog");
                shown = dialog;
                // Only a dialog with the x6k view gets that view clicked and then xkg, after which
                // the looper runs so that the app reacts.
                View box = dialog.findViewById(R.id.x6k);
                if (box != null) {
                    box.performClick();
                    dialog.findViewById(R.id.xkg).performClick();
                    System.out.println("ticked the box and agreed");
                    idle(activity);
                }
            }
            if (activity instanceof MainActivity) {
                // as a user would: the first free wallpaper of the wallpaper tab's grid opens
                WallpaperFragment home = (WallpaperFragment) ((MainActivity) activity).fragments.get(0);
                tabs.getTabAt(0).select();
                idle(activity);
                int free = 0;
                while (home.wallpapers.get(free).getLock()) free++;
                // The tap starts WallpaperActivity, which nextStarted picks up as the next step of
                // the walk.
                ScanWallPaperActivityTest.tap(home.recyclerView, free, false);
            } else if (activity instanceof WallpaperActivity) {
                // and is saved and set on both screens
                ShadowToast.reset();
                ((WallpaperActivity) activity).binding.ivSet.performClick();
                // A notice dialog may come before the set dialog, and its ok is pressed when
                // present.
                View notice = ShadowDialog.getLatestDialog().findViewById(com.telrino.wallpaper.R.id.ok);
                if (notice != null) notice.performClick();
                idle(activity);
                // The set dialog is now the latest, and it is kept in shown so that it is not
                // handled again.
                shown = ShadowDialog.getLatestDialog();
                shot(shown.getWindow().getDecorView(), name + "-set");
                shown.findViewById(com.telrino.wallpaper.R.id.ll_set_both).performClick();
                // Toasts were reset above, so this waits up to 30 settle calls, about 30 s of real
                // time, for the toast that setting the wallpaper shows.
                for (int i = 0; i < 30 && ShadowToast.getTextOfLatestToast() == null; i++) settle();
                WallpaperManager manager = WallpaperManager.getInstance(activity);
                System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"; lock screen set: "
                        + (shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null) + ", home screen set: "
                        + (shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null));
            }
            // Null, when nothing starts within the wait, ends the walk.
            intent = nextStarted(activity);
        }
    }

    /** The next activity the app starts; the main looper runs while replies from other threads come in. */
    private Intent nextStarted(Activity activity) throws Exception {
        Intent next = null;
        // Up to 50 rounds, each giving 3 s of looper time and 100 ms of real sleep for replies
        // from other threads.
        for (int i = 0; next == null && i < 50; i++) {
            idle(activity);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(100);
            }
        }
        return next;
    }

    /** Runs the main looper 3 s on; when the app shows an ad meanwhile, its screen is shot while the ad is up. */
    private void idle(Activity activity) throws Exception {
        // Ten steps of 300 ms make the 3 s. Ads are counted after each step, so an ad that is up
        // at the end of a step is caught.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            int shows = 0;
            // Index 1 of a record holds its kind.
            for (List<Object> entry : AdStatHelper.getInstance().records) {
                if ("show".equals(entry.get(1))) shows++;
            }
            if (shows > adShows) {
                adShows = shows;
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Shoots the showing dialog if there is one, since an ad may be up in it;
                // otherwise it shoots the activity's window.
                Window window = dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow();
                shot(window.getDecorView(), activity.getClass().getSimpleName() + "-ad");
            }
        }
    }

    /** Gives pictures loading on other threads a second of real time to come in and show. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 100 ms sleep, each followed by a looper drain, make the second.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Draws view at its window's size (a dialog keeps its own size), or full screen before layout. */
    private void shot(View view, String name) throws Exception {
        // Before layout the size falls back to 1080x1920, which is the 360x640 dp screen of the
        // class's qualifiers at xxhdpi's factor of 3.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        // A view that has not been laid out is measured and laid out at that size, so that draw
        // has something to paint.
        if (view.getWidth() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // ++count runs before formatting, so files are numbered from 01; for example, the third
        // shot, of MainActivity, is 03-MainActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + file + ": " + name + " (" + width + "x" + height + ")");
    }
}
