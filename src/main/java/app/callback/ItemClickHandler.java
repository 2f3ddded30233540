/*
 * Row and banner click handler dispatching on kind. Kind 0 deletes a history log file together
 * with its state markers and reloads the adapter's list. Kind 1 shows a loading dialog and opens a
 * log file off the main thread. Kind 2 does nothing, and any other kind forwards the tap to a
 * banner item view.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lorveno.util.AsyncExecutor;

import logbase.LogRecorder;

import com.by.telrino.adhelper.activity.LogOpenTask;
import com.by.telrino.adhelper.activity.ZyDeveloperActivity;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;
import com.youth.banner.adapter.BannerAdapter;

import java.io.File;

public final class ItemClickHandler implements View.OnClickListener {

    /** 分发种类。 */
    public final int kind;

    /** 上下文字段：按分发种类为某个具体外层类实例。 */
    public final Object context;

    /** 业务载荷：event 参数打包后的不透明对象，由 handler 自行解包。 */
    public final Object item;

    public ItemClickHandler(int kind, Object context, Object item) {
        this.kind = kind;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ZyDeveloperActivity.HistoryAdapter.ViewHolder holder = (ZyDeveloperActivity.HistoryAdapter.ViewHolder) context;
                File file = (File) item;
                LogRecorder store = holder.outer.logStore;
                String name = file.getName();
                // 删除日志文件及其对应的 lock、upload 标记
                file.delete();
                // Markers share the log's base name in the state directory, so a.log maps to
                // a.lock and a.upload. Delete results are ignored, so a marker that does not exist
                // is simply skipped.
                new File(store.getStateDir(), name.replace(".log", ".lock")).delete();
                new File(store.getStateDir(), name.replace(".log", ".upload")).delete();
                // The file list is re-read from disk before notifyDataSetChanged so the removed
                // row disappears.
                holder.outer.files = holder.outer.logStore.getHistoryFiles();
                holder.outer.notifyDataSetChanged();
                break;
            }
            case 1: {
                ZyDeveloperActivity.LogListAdapter.ViewHolder holder = (ZyDeveloperActivity.LogListAdapter.ViewHolder) context;
                File file = (File) item;
                LoadingDialogHelper.SingletonHolder.INSTANCE.showLoading(holder.outer.activity, "正在加载...");
                // The clicked view is passed to the task rather than the holder.
                AsyncExecutor.execute(new LogOpenTask(view, file));
                break;
            }
            case 2: {
                // 该条目点击无操作
                break;
            }
            default: {
                BannerAdapter adapter = (BannerAdapter) context;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) item;
                viewHolder.itemView.performClick(); // the banner's own row listener reports the tap
                break;
            }
        }
    }
}
