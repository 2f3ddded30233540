/*
 * Click handler that dispatches on kind. Kind 0 treats the owner as a history row holder and the
 * state as a log file, showing a loading dialog and then opening the file off the main thread.
 * Other kinds toggle a radio button against a shared AtomicBoolean.
 */
package app.callback;

import android.view.View;
import android.widget.RadioButton;

import lorveno.util.AsyncExecutor;

import com.by.telrino.adhelper.activity.HistoryOpenTask;
import com.by.telrino.adhelper.activity.ZyDeveloperActivity;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CheckClickHandler implements View.OnClickListener {

    /** 分发种类。 */
    public final int kind;

    /** 拥有者字段：按分发种类为某个具体外层类实例。 */
    public final Object owner;

    /** 状态字段：event 参数打包后的不透明对象，由 handler 自行解包。 */
    public final Serializable state;

    public CheckClickHandler(Object owner, Serializable state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ZyDeveloperActivity.HistoryAdapter.ViewHolder holder = (ZyDeveloperActivity.HistoryAdapter.ViewHolder) owner;
                File file = (File) state;
                // The loading dialog is shown before the background task starts, so it is already
                // up while HistoryOpenTask runs.
                LoadingDialogHelper.SingletonHolder.INSTANCE.showLoading(holder.outer.activity, "正在加载...");
                AsyncExecutor.execute(new HistoryOpenTask(holder, file));
                break;
            }
            default: {
                RadioButton button = (RadioButton) owner;
                AtomicBoolean checked = (AtomicBoolean) state;
                // 翻转状态并以新值设置选中
                button.setChecked(!checked.getAndSet(!checked.get()));
                break;
            }
        }
    }
}
