/*
 * Long-pressing a history row toggles its lock by creating or deleting a .lock marker beside the
 * log in the recorder's state directory. It then repaints the row background to match the new
 * state.
 */
package app.callback;

import android.view.View;

import logbase.LogRecorder;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.activity.ZyDeveloperActivity;

import java.io.File;
import java.io.IOException;

public final class LockToggleListener implements View.OnLongClickListener {
    public final ZyDeveloperActivity.HistoryAdapter.ViewHolder row;
    public final File file;

    public LockToggleListener(ZyDeveloperActivity.HistoryAdapter.ViewHolder row, File file) {
        this.row = row;
        this.file = file;
    }

    @Override
    public final boolean onLongClick(View v) {
        ZyDeveloperActivity.HistoryAdapter.ViewHolder holder = this.row;
        File logFile = this.file;

        View itemView = holder.root;
        LogRecorder logManager = holder.outer.logStore;
        String logPath = logFile.getName();
        // Whether the marker exists is the lock state; for example, x.log checks for x.lock.
        boolean locked = new File(logManager.getStateDir(), logPath.replace(".log", ".lock")).exists();
        File lockFlag = new File(logManager.getStateDir(), logPath.replace(".log", ".lock"));
        if (locked) {
            //原来是lock状态，改为unlock
            lockFlag.delete();
            locked = !locked;
        } else {
            try {
                if (!lockFlag.getParentFile().exists()) {
                    lockFlag.getParentFile().mkdirs();
                }
                // If creation throws IOException, locked stays false and the row keeps the plain
                // background.
                lockFlag.createNewFile();//如果不存在，则新建
                locked = !locked;
            } catch (IOException ignore) {
            }
        }
        itemView.setBackgroundResource(locked ? R.drawable.zy_history_item_lock_bg : R.drawable.zy_history_item_bg);

        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
