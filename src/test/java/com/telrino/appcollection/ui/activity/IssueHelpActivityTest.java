/*
 * Exercises the feedback form IssueHelpActivity against the in-process test server from Answers. A
 * filled form is filed under AppConfig.getId(), an empty one is refused before any request, and a
 * request the server rejects leaves the form open. The network chain runs on an io thread and
 * reports on the main thread. The tests therefore use Answers.await on a condition before they
 * read toasts, started intents or filed entries.
 */
package com.telrino.appcollection.ui.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import ad.report.AppConfig;
import apiserver.Answers;
import apiserver.ApiServer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import listener.SubmitObserver;
import network.ApiRequester;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IssueHelpActivityTest {
    /** The signed feedback reaches the server, which files it under this install; the "sent" page opens. */
    @Test
    public void feedbackIsSent() {
        ApiServer server = Answers.server();
        IssueHelpActivity activity = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        activity.binding.etInputSuggestion.setText("图片加载太慢");
        activity.binding.etInputContact.setText("qq 12345");
        activity.binding.ivCommit.performClick();
        // The started intent and the filed entries are read only once the activity is finishing.
        Answers.await(activity::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendSuccessActivity.class.getName(), next.getComponent().getClassName());
        List<String[]> filed = server.feedbackOf(AppConfig.getId());
        // Entries are compared in the order contact, then suggestion. The newest entry is taken
        // because the same server may already hold entries from other tests.
        assertArrayEquals(new String[]{"qq 12345", "图片加载太慢"}, filed.get(filed.size() - 1));
    }

    /** An empty suggestion is not sent: a hint, and the button stays usable. */
    @Test
    public void emptySuggestionIsRefused() {
        IssueHelpActivity activity = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        // Nothing was typed, so the suggestion is empty when the button is clicked.
        activity.binding.ivCommit.performClick();
        assertEquals("请输入您的意见或建议！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.binding.ivCommit.isEnabled());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A feedback whose signature does not match is refused; the form stays open for another try. */
    @Test
    public void badSignatureIsRefused() {
        ApiServer server = Answers.server();
        IssueHelpActivity activity = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        // Disabled first, so the later wait on isEnabled ends only once SubmitObserver has handled
        // the reply and enabled the button again.
        activity.binding.ivCommit.setEnabled(false);
        int before = server.feedbackOf(AppConfig.getId()).size();
        // Sends the request straight through the API with hand-picked arguments instead of the
        // form's own. The reply is routed to the activity's SubmitObserver on the main thread.
        ApiRequester.getApi().submitFeedback(new HashMap<>(), AppConfig.APP_KEY, "zy-", "内容", null, 1, "",
                        "0123456789abcdef0123456789abcdef", "n1", ApiRequester.appVersion, "device", "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubmitObserver(activity));
        Answers.await(activity.binding.ivCommit::isEnabled);
        assertEquals("提交失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The entry count is unchanged, so the refused request filed nothing.
        assertEquals(before, server.feedbackOf(AppConfig.getId()).size());
    }
}
