/*
 * Builds a developer page at runtime. onCreate binds the input and output views, then appends one
 * button per label into dev_buttons, each with a listener that gets the page and the label's
 * index. The views sit in public fields, so anything holding the page, such as those listeners,
 * can reach them. The three nested adapters list files for the log dialogs. Each binds a
 * FileHolder row and gives its taps to a handler made with that row's file.
 */
package com.by.telrino.adhelper.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.helper.AdStatHelper;
import com.by.telrino.adhelper.helper.DeviceInfo;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;

import ad.report.AppConfig;
import app.callback.CheckClickHandler;
import app.callback.DeveloperClickListener;
import app.callback.DeveloperMenuClickListener;
import app.callback.DispatchClickListener;
import app.callback.ItemClickHandler;
import app.callback.LockToggleListener;
import logbase.LogRecorder;
import lorveno.util.AsyncExecutor;

import java.io.File;

/**
 * Developer tools: switches for the debug flags, reading an asset into the reader, and the log
 * dialogs (ad-stat files, page-visit history, the log directory, the CNAME lookup).
 */
public class ZyDeveloperActivity extends AppCompatActivity {

    public static int defaultPos;

    /**
     * Text inputs, looked up in onCreate; they are null until then.
     */
    public EditText keyInput, nameInput, pathInput;
    /**
     * stateView shows the flag summary from refreshState; resultView and progressView are bound
     * here for code that holds the page.
     */
    public TextView stateView, resultView;
    public View progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zy_activity_developer);
        stateView = findViewById(R.id.dev_state);
        keyInput = findViewById(R.id.dev_key_input);
        nameInput = findViewById(R.id.dev_name_input);
        pathInput = findViewById(R.id.dev_path_input);
        resultView = findViewById(R.id.dev_result);
        progressView = findViewById(R.id.dev_progress);
        LinearLayout buttons = findViewById(R.id.dev_buttons);
        // A label's array index is what DeveloperClickListener receives. For example, the fifth
        // label gets 4, so reordering this array changes which tool a button runs.
        String[] tools = {"deal", "device_privacy", "读取 key", "读取 name", "广告日志", "日志目录", "fake_ad"};
        for (int i = 0; i < tools.length; i++) {
            addButton(buttons, tools[i], new DeveloperClickListener(this, i));
        }
        // These indexes start from 0 again but go to DeveloperMenuClickListener, so index 0 here
        // is a different action from index 0 above. Both sets share one button column, tools
        // first.
        String[] menu = {"CNAME", "show_ad_error", "读取 path", "导出日志", "页面记录"};
        for (int i = 0; i < menu.length; i++) {
            addButton(buttons, menu[i], new DeveloperMenuClickListener(this, i));
        }
        // stateView shows the flags as they are at creation; it changes later only when
        // refreshState is called again.
        refreshState();
    }

    /**
     * Each button keeps its label as written (all-caps off), spans the full width with wrap
     * height, and is appended at the end of parent, so buttons appear in the order they are added.
     */
    private void addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        parent.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the current debug flags. */
    public void refreshState() {
        // Rebuilt from the config getters on each call, one flag per line, for example deal=true
        // then device_privacy=false on the next line; nothing is cached.
        stateView.setText("deal=" + AppConfig.isDealEnabled()
                + "\ndevice_privacy=" + AppConfig.isDevicePrivacyEnabled()
                + "\nshow_ad_error=" + AppConfig.isShowAdErrorEnabled()
                + "\nfake_ad=" + DeviceInfo.isFakeAdsEnabled());
    }

    /** Row of the file lists: a name and one action word. */
    public static class FileHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView name, action;

        /**
         * Inflates zy_item_developer_file without attaching it to parent, as RecyclerView
         * requires. It keeps the name and action views so that binds skip repeated lookups.
         */
        public FileHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zy_item_developer_file, parent, false));
            root = itemView;
            name = itemView.findViewById(R.id.dev_item_name);
            action = itemView.findViewById(R.id.dev_item_action);
        }
    }

    /**
     * Page-visit history logs: tap opens one, the action deletes it, a long press locks it against
     * cleanup.
     */
    public static final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
        public final ZyDeveloperActivity activity;
        public final LogRecorder logStore;
        /**
         * Not final, unlike the log-list array, so the array can be swapped; getItemCount reads
         * its length on each call.
         */
        public File[] files;

        public HistoryAdapter(ZyDeveloperActivity activity, LogRecorder logStore, File[] files) {
            this.activity = activity;
            this.logStore = logStore;
            this.files = files;
        }

        public final class ViewHolder extends FileHolder {
            /**
             * Lets listeners that are given only the holder reach this adapter, with its activity,
             * logStore and files.
             */
            public final HistoryAdapter outer = HistoryAdapter.this;

            public ViewHolder(ViewGroup parent) {
                super(parent);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            File file = files[position];
            // A log counts as locked when a file named like it, with ".log" turned into ".lock",
            // exists in the store's state directory. For example, a.log is locked by
            // stateDir/a.lock. Every ".log" in the name is replaced. The check hits the disk on
            // every bind.
            boolean locked = new File(logStore.getStateDir(), file.getName().replace(".log", ".lock")).exists();
            // The background is set in both cases, so a recycled row never keeps the lock look of
            // another file.
            holder.root.setBackgroundResource(locked ? R.drawable.zy_history_item_lock_bg : R.drawable.zy_history_item_bg);
            holder.name.setText(file.getName());
            holder.action.setText("删除");
            // New listeners are made on every bind with this row's file, so a recycled row never
            // acts on the file it showed before.
            holder.root.setOnClickListener(new CheckClickHandler(holder, file, 0));
            holder.root.setOnLongClickListener(new LockToggleListener(holder, file));
            holder.action.setOnClickListener(new ItemClickHandler(0, holder, file));
        }

        @Override
        public int getItemCount() {
            return files.length;
        }
    }

    /** Entries of the log directory: tap opens one, the action shares it. */
    public static final class LogListAdapter extends RecyclerView.Adapter<LogListAdapter.ViewHolder> {
        public final ZyDeveloperActivity activity;
        public final File[] files;

        public LogListAdapter(ZyDeveloperActivity activity, File[] files) {
            this.activity = activity;
            this.files = files;
        }

        public final class ViewHolder extends FileHolder {
            public final LogListAdapter outer = LogListAdapter.this;

            public ViewHolder(ViewGroup parent) {
                super(parent);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            File file = files[position];
            holder.name.setText(file.getName());
            // Directories get an empty action text and a null action listener. Only files can be
            // shared, and the null also clears a listener a recycled row may still carry.
            holder.action.setText(file.isFile() ? "分享" : "");
            // Uses the same handler class as the history list's delete action, but with 1 instead
            // of 0, for files and directories alike.
            holder.root.setOnClickListener(new ItemClickHandler(1, holder, file));
            holder.action.setOnClickListener(file.isFile() ? new DispatchClickListener(6, file) : null);
        }

        @Override
        public int getItemCount() {
            return files.length;
        }
    }

    /** Ad-stat log files: tap opens one in the reader, as the helper formats it. */
    public final class LogFileAdapter extends RecyclerView.Adapter<FileHolder> {
        public final File[] files;
        public final AdStatHelper helper;

        /**
         * Being an inner class, it must be created through a page instance, for example
         * activity.new LogFileAdapter(files, helper). That page hosts the loading dialog shown on
         * a tap.
         */
        public LogFileAdapter(File[] files, AdStatHelper helper) {
            this.files = files;
            this.helper = helper;
        }

        @NonNull
        @Override
        public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull FileHolder holder, int position) {
            File file = files[position];
            holder.name.setText(file.getName());
            // Cleared because this list has no action and a recycled row may still hold text from
            // an earlier bind.
            holder.action.setText("");
            // The loading dialog goes up on the main thread first. Then LogOpenTask reads the file
            // through AsyncExecutor, given the tapped view, the file and the helper. Nothing in
            // this handler closes the dialog again.
            holder.root.setOnClickListener(v -> {
                LoadingDialogHelper.SingletonHolder.INSTANCE.showLoading(ZyDeveloperActivity.this, "正在加载...");
                AsyncExecutor.execute(new LogOpenTask(v, file, helper));
            });
        }

        @Override
        public int getItemCount() {
            return files.length;
        }
    }
}
