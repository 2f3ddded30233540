/*
 * Text watcher for the issue help form that keeps the commit button's selected state in step with
 * whether the suggestion field holds any non-whitespace text.
 */
package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.telrino.appcollection.ui.activity.IssueHelpActivity;

/**
 * Marks the submit button selected while the suggestion has text.
 */
public final class SuggestionWatcher implements TextWatcher {
    public final IssueHelpActivity activity;

    public SuggestionWatcher(IssueHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means input of only spaces, such as "   ", leaves the button unselected.
        // Only the selected state changes here, not the enabled state.
        activity.binding.ivCommit.setSelected(s.toString().trim().length() > 0);
    }
}
