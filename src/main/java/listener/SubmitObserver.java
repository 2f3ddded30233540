/*
 * Receives the result of the feedback submission from an RxJava stream and moves the issue help
 * screen on: an emitted item leads to the success screen, and an error keeps the user on the form.
 */
package listener;

import android.content.Intent;
import android.widget.Toast;

import com.telrino.appcollection.ui.activity.IssueHelpActivity;
import com.telrino.appcollection.ui.activity.SendSuccessActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Answer of the feedback request: success opens the "sent" page, failure re-enables the button.
 */
public final class SubmitObserver implements Observer<Object> {
    public final IssueHelpActivity activity;

    public SubmitObserver(IssueHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object result) {
        // Any emitted item counts as success, whatever its value. Finishing afterwards removes the
        // form from the back stack, so Back does not return to it.
        activity.startActivity(new Intent(activity, SendSuccessActivity.class));
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        // Re-enabling the commit button lets the user submit again after the failure toast.
        Toast.makeText(activity, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
        activity.binding.ivCommit.setEnabled(true);
    }

    @Override
    public void onComplete() {
    }
}
