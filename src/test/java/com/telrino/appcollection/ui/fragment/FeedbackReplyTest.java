/*
 * Sends feedback through the help form, has the API server post a reply for this install's id,
 * then shows the settings fragment and waits for a FeedbackDialog with the reply as title and the
 * original text as content. A second visibility change must start a fresh check that ends with no
 * new dialog, showing that a reply is handed out only once.
 */
package com.telrino.appcollection.ui.fragment;

import androidx.appcompat.app.AppCompatActivity;

import com.telrino.appcollection.ui.activity.IssueHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ad.report.AppConfig;
import apiserver.Answers;
import apiserver.ApiServer;
import dialog.FeedbackDialog;
import tracker.VisibilityTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackReplyTest {
    /** A reply written to the user's feedback shows once on the settings page when it becomes visible. */
    @Test
    public void replyShowsOnTheSettingsPage() {
        ApiServer server = Answers.server();
        IssueHelpActivity form = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        form.binding.etInputSuggestion.setText("能加夜景分类吗");
        form.binding.ivCommit.performClick();
        // The form finishes itself once it has submitted; the reply is posted only after that, so
        // the feedback already exists on the server.
        Answers.await(form::isFinishing);
        assertTrue(server.reply(AppConfig.getId(), "已加上，谢谢"));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingFragment fragment = new SettingFragment();
        // The fragment is added without a container, so the visible hint below, not a view, starts
        // the reply check.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "setting").commitNow();
        fragment.setUserVisibleHint(true);
        Answers.await(() -> ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
        FeedbackDialog shown = (FeedbackDialog) ShadowDialog.getLatestDialog();
        assertEquals("已加上，谢谢", shown.title);
        assertEquals("能加夜景分类吗", shown.content);

        // the reply was handed out: the next visit asks again and shows nothing new
        fragment.setUserVisibleHint(true);
        // The check holds VisibilityTracker's load lock; waiting for its release is how the test
        // knows the second check ended, since no dialog should appear.
        Answers.await(() -> !VisibilityTracker.loadLock.isLocked());
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
