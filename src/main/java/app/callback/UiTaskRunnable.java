/*
 * A single Runnable type that carries many small jobs, each picked by kind. The fields target and
 * runnable hold the job's two inputs, and their types depend on the kind. run casts both fields to
 * the types its branch expects, so the creator must pair each kind with matching objects or a
 * ClassCastException follows. Branches that touch views need the main thread. Kind 1 opens a
 * network stream and kind 6 reads files and uploads, so those belong off the main thread.
 */
package app.callback;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;

import lorveno.util.AsyncExecutor;
import lorveno.util.CoreUtil;
import lorveno.util.CryptoUtil;
import app.analytics.AnalyticsHub;
import app.cache.CacheManager;
import app.storage.LogUploader;
import app.storage.UploadCallback;
import tasks.ToastRunnable;
import app.wallpaper.download.DownloadConfirmListener;
import app.wallpaper.download.ImageLoader;
import app.wallpaper.listeners.WallpaperBannerLoader;
import com.by.telrino.adhelper.activity.ZyDeveloperActivity;
import com.by.telrino.adhelper.easytest.entity.ClientMessage;
import com.by.telrino.adhelper.helper.DeviceInfo;
import com.by.telrino.adhelper.https.cb.PutObjectCallback;
import com.by.telrino.adhelper.https.entity.PayResultBean;
import com.telrino.wallpaper.ui.fragment.WallpaperFragment;
import com.zy.app.view.ZYGridLayout;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 简单的runnable
 */
public final class UiTaskRunnable implements Runnable {

    /**
     * Selects the branch. 11 and any value not listed fall to the default label branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Despite its name, this is the second input of whatever type the kind needs, such as a
     * String, a List, a Context or a Typeface.
     */
    public final Object runnable;

    public UiTaskRunnable(int kind, Object target, Object runnable) {
        this.kind = kind;
        this.target = target;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ZyDeveloperActivity a = (ZyDeveloperActivity) target;
                final String result = (String) runnable;
                a.resultView.setText(result);
                // The progress view is hidden after the text is set. INVISIBLE keeps its space in
                // the layout.
                a.progressView.setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                ImageLoader imageLoader = (ImageLoader) target;
                DownloadConfirmListener.DownloadItem info = (DownloadConfirmListener.DownloadItem) runnable;
                Context context = ImageLoader.appContext;
                imageLoader.getClass();
                Bitmap bitmap = null;
                // Any failure in opening or decoding is printed and leaves bitmap null.
                // BitmapFactory also returns null for data it cannot decode, and then nothing is
                // posted.
                try {
                    URL url = new URL(info.url);
                    try (InputStream stream = url.openStream()) {
                        // try-with-resources closes the stream even when decoding throws.
                        bitmap = BitmapFactory.decodeStream(stream);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    // The bitmap goes through the main handler so the view work happens on the
                    // main thread.
                    imageLoader.mainHandler.post(new ToastRunnable(1, imageLoader, bitmap));
                }
                break;
            }
            case 2: {
                AnalyticsHub hub = (AnalyticsHub) target;
                ClientMessage message = (ClientMessage) runnable;
                hub.getClass();
                final String data = message.consume();
                final AnalyticsHub.EventQueue queue = hub.eventQueue;
                // A stopped queue drops the data without notice. consume has already been called
                // above, so the message is used up either way.
                if (!queue.stopped) {
                    queue.lock.lock();
                    try {
                        // Adding and signalling under the same lock wakes one thread waiting on
                        // notEmpty.
                        queue.queue.add(data);
                        queue.notEmpty.signal();
                    } finally {
                        queue.lock.unlock();
                    }
                }
                break;
            }
            case 3: {
                DeviceInfo.Listener listener = (DeviceInfo.Listener) target;
                final List result = (List) runnable;
                AtomicLong lastQueryTime = DeviceInfo.counter;
                listener.onResult(result);
                break;
            }
            case 4: {
                Dialog progressDialog = (ProgressDialog) target;
                Context context = (Context) runnable;
                // The dialog is dismissed only when it is still showing and its context is alive,
                // so a closing screen is not touched.
                if (progressDialog != null && progressDialog.isShowing()
                        && CoreUtil.AndroidContextUtil.isContextAlive(context)) {
                    progressDialog.dismiss();
                }
                break;
            }
            case 5: {
                CacheManager cache = (CacheManager) target;
                String path = (String) runnable;
                cache.registry.pending.remove(path);
                break;
            }
            case 6: {
                LogUploader logUploader = (LogUploader) target;
                PutObjectCallback putObjectCallback = (PutObjectCallback) runnable;
                File[] logFiles = logUploader.listLogFiles();
                // A null listing or an empty one ends the job with no upload and no callback.
                if (logFiles == null || logFiles.length <= 0) {
                    break;
                }
                if (logUploader.appTag == null) {
                    logUploader.appTag = "zyapp";
                }
                if (logUploader.deviceId == null) {
                    // The id is generated once and kept on the uploader, so later uploads reuse
                    // it.
                    logUploader.deviceId = LogUploader.generateDeviceId();
                }
                ArrayList<String> logNames = new ArrayList<>();
                // build a JSON object mapping each log name to its content
                StringBuilder sb = new StringBuilder();
                sb.append('{');
                // The first entry is written before the loop so that only later entries get a
                // leading comma. For example, a.log and b.log give {"a":A,"b":B}. The content is
                // inserted without quotes, so it must already be valid JSON.
                File first = logFiles[0];
                // String.replace removes every ".log" in the name, not only the suffix.
                String name = first.getName().replace(".log", "");
                sb.append('"').append(name).append("\":").append(LogUploader.readLogContent(first));
                logNames.add(name);
                for (int i = 1; i < logFiles.length; i++) {
                    File file = logFiles[i];
                    String fileName = file.getName().replace(".log", "");
                    sb.append(",\"").append(fileName).append("\":").append(LogUploader.readLogContent(file));
                    logNames.add(fileName);
                }
                sb.append('}');
                String body = sb.toString();
                // Line breaks are stripped from the encrypted text, so the uploaded body is a
                // single line.
                String encrypted = CryptoUtil.encrypt(LogUploader.getEncryptKey(), body).replaceAll("\r|\n", "");
                byte[] bytes = encrypted.getBytes(StandardCharsets.UTF_8);
                // logNames keeps the same file order as the keys in the body.
                UploadCallback callback = new UploadCallback(logUploader, logNames, putObjectCallback);
                logUploader.upload(bytes, 0, callback);
                break;
            }
            case 7: {
                PayResultBean result = (PayResultBean) target;
                PayResultBean.fillFrom(result, (String[]) runnable);
                break;
            }
            case 8: {
                AsyncExecutor.AsyncTask task = (AsyncExecutor.AsyncTask) target;
                // Delivers the background result, held in runnable, to the task's onPostExecute.
                task.onPostExecute(runnable);
                break;
            }
            case 9: {
                WallpaperBannerLoader loader = (WallpaperBannerLoader) target;
                List result = (List) runnable;
                int currentPos = loader.fragment.viewPager.getCurrentItem();
                // This wraps to the first page at the end. With 5 items, position 4 goes to 0 and
                // position 2 goes to 3.
                if (currentPos >= result.size() - 1) {
                    loader.fragment.viewPager.setCurrentItem(0);
                } else {
                    loader.fragment.viewPager.setCurrentItem(currentPos + 1);
                }
                WallpaperFragment wallpaperFragment = loader.fragment;
                // The pending runnable is posted again after 3000 ms, so the banner advances every
                // three seconds while this cycle repeats.
                wallpaperFragment.handler.postDelayed(wallpaperFragment.pendingRunnable, 3000);
                break;
            }
            case 10: {
                ZYGridLayout layout = (ZYGridLayout) target;
                Typeface typeface = (Typeface) runnable;
                layout.updatingCount.incrementAndGet();
                final boolean changed = layout.applyTypeface(layout.fontName, layout.fontStyle, typeface, layout.fontWeight);
                // Layout and redraw are requested only when applyTypeface reports a change.
                if (changed) {
                    layout.requestLayout();
                    layout.invalidate();
                }
                layout.updatingCount.decrementAndGet();
                break;
            }
            default: {
                ZYGridLayout layout = (ZYGridLayout) target;
                String text = (String) runnable;
                layout.updatingCount.incrementAndGet();
                // The check compares references, so an equal but separate String still counts as a
                // change and triggers a layout.
                if (layout.label != text) {
                    layout.label = text;
                    layout.requestLayout();
                    layout.invalidate();
                }
                layout.updatingCount.decrementAndGet();
                break;
            }
        }
    }
}
