/*
 * Opens ZyReaderActivity with a title, a content type and content, and checks what it shows: type
 * 1 JSON pretty-printed with two-space indents, type 2 XML broken into indented lines, and a type
 * 3 page-visit log line coloured with spans. It also checks that plain text copies to the
 * clipboard with a toast and that back closes the page. open() waits for the progress bar to hide,
 * since the formatted text only appears after posted work runs on the main looper.
 */
package com.by.telrino.adhelper.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.by.telrino.adhelper.helper.PageVisitLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZyReaderActivityTest {

    private static ZyReaderActivity open(int type, String content) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZyReaderActivity.class)
                .putExtra("title", "t").putExtra("type", type).putExtra("content", content);
        ZyReaderActivity a = Robolectric.buildActivity(ZyReaderActivity.class, intent).setup().get();
        // Polls up to 300 times at 10 ms, about 3 seconds, sleeping so other threads can progress
        // and idling the main looper so posted results are applied; the assertion below fails the
        // test if the bar never hides.
        for (int i = 0; i < 300 && a.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        return a;
    }

    @Test
    public void formatsJsonXmlAndLogThenHidesTheProgressBar() throws Exception {
        // {"a":[1]} comes back with every nesting level indented by two more spaces and each
        // element on its own line.
        assertEquals("{\n  \"a\": [\n    1\n  ]\n}", open(1, "{\"a\":[1]}").contentView.getText().toString());
        String xml = open(2, "<a><b>1</b></a>").contentView.getText().toString();
        assertTrue(xml, xml.contains("<a>\n") && xml.contains("<b>1</b>"));

        // A 23-character timestamp, a space, the label and a class name, so the label starts at
        // offset 24.
        String line = "2024-01-02 03:04:05.678 " + PageVisitLog.typeLabel3 + " a.b.Page";
        Spanned log = (Spanned) open(3, line).contentView.getText();
        // The timestamp range 0 to 23 carries a blue foreground span; the label carries a
        // background span that starts exactly at 24.
        ForegroundColorSpan time = log.getSpans(0, 23, ForegroundColorSpan.class)[0];
        assertEquals(Color.BLUE, time.getForegroundColor());
        BackgroundColorSpan label = log.getSpans(24, 28, BackgroundColorSpan.class)[0];
        assertEquals(24, log.getSpanStart(label));
        assertEquals(Color.parseColor("#A5D6A7"), label.getBackgroundColor());
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndBackCloses() throws Exception {
        ZyReaderActivity a = open(0, "plain text");
        a.copyView.performClick();
        // Idling lets the clipboard write and the toast posted by the click happen before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("plain text", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        // The back view finishes the activity.
        a.backView.performClick();
        assertTrue(a.isFinishing());
    }
}
