/*
 * Robolectric tests of CustomDialog driven by DialogEventHandler: cancel only dismisses, while ok
 * dismisses and starts a chooser for a web page, and the event listener receives the very button
 * view that was tapped. showDialog wires a handler to a fresh dialog with a default DialogConfig,
 * shows it and drains the main looper so that its views are ready to click.
 */
package lorveno.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.view.CustomDialog;

import ad.report.DialogConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogEventHandlerTest {

    private static CustomDialog showDialog(Activity activity) {
        CustomDialog dialog = new CustomDialog(activity, new DialogConfig());
        dialog.setOnDialogEvent(new DialogEventHandler(dialog));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void okOpensTheFilingSiteAndCancelOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        CustomDialog cancelled = showDialog(activity);
        cancelled.findViewById(R.id.cancel).performClick();
        assertFalse(cancelled.isShowing());
        // No started activity means that cancel did nothing beyond closing the dialog.
        assertNull(app.getNextStartedActivity());

        CustomDialog confirmed = showDialog(activity);
        confirmed.findViewById(R.id.ok).performClick();
        assertFalse(confirmed.isShowing());
        Intent chooser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser must carry FLAG_ACTIVITY_NEW_TASK, and the target view intent is wrapped
        // inside it under EXTRA_INTENT.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://beian.miit.gov.cn/", target.getDataString());
    }

    /** The built-in layout's listener is handed the button that was tapped. */
    @Test
    public void theListenerGetsTheTappedButton() {
        CustomDialog dialog = new CustomDialog(Robolectric.buildActivity(Activity.class).setup().get(), new DialogConfig());
        // A one-slot array, because the lambda cannot assign a local variable.
        View[] tapped = new View[1];
        dialog.setOnDialogEvent((view, event) -> tapped[0] = view);
        dialog.show();
        dialog.findViewById(R.id.cancel).performClick();
        // assertSame checks identity, so the listener gets the cancel button itself.
        assertSame(dialog.findViewById(R.id.cancel), tapped[0]);
    }
}
