/*
 * Downloads an image from a URL, saves it as a JPEG under DCIM/Camera and passes the saved path on
 * to a wallpaper step, with a progress dialog showing meanwhile. saveImageFromUrl stores the
 * application context and URL in static fields, shows a non-cancellable dialog if the activity is
 * still alive, and submits downloadTask to the IO pool. downloadTask follows redirects, decodes a
 * downsampled bitmap and calls saveBitmap, which writes the file, requests a media scan and
 * submits DispatchTask(14, path). Whatever the outcome, downloadTask then messages mainHandler,
 * which dismisses the dialog on the main thread. All state lives in static fields shared by every
 * call.
 */
package app.wallpaper.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.telrino.wallpaper.R;
import com.telrino.wallpaper.ui.activity.WallpaperActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import ad.core.BackgroundTask;
import ad.core.DispatchTask;
import tasks.ToastRunnable;

public final class WallpaperSaver {
    /**
     * Set by saveImageFromUrl. Toasts, the media-scan broadcast and the check before the wallpaper
     * handoff all read it.
     */
    public static Context appContext;
    public static String imageUrl;
    public static Bitmap bitmap;
    /**
     * downloadTask overwrites this on each outcome, and mainHandler logs it.
     */
    public static String statusMessage = "失败";
    /**
     * Created by saveImageFromUrl, then dismissed and cleared by mainHandler.
     */
    public static AlertDialog progressDialog;
    /**
     * Absolute path of the JPEG most recently written by saveBitmap.
     */
    public static String savedPath;
    /**
     * The screens the saved picture is set on (WallpaperManager FLAG_SYSTEM / FLAG_LOCK), as picked
     * in ChooseSetWallPaperTypeDialog.
     */
    public static int which = android.app.WallpaperManager.FLAG_SYSTEM | android.app.WallpaperManager.FLAG_LOCK;

    /**
     * Bound to the main looper, so the dismissal runs on the UI thread. Any message triggers it.
     * Runnables posted here run on their own and never reach handleMessage.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (WallpaperSaver.progressDialog != null && WallpaperSaver.progressDialog.isShowing()) {
                WallpaperSaver.progressDialog.dismiss();
                // Clearing the field lets the next saveImageFromUrl build a fresh dialog.
                WallpaperSaver.progressDialog = null;
            }
            Log.d("DownloadAndSaveImg", WallpaperSaver.statusMessage);
        }
    };

    /**
     * Reads imageUrl when it runs, not when it is submitted, so it uses whatever URL the latest
     * saveImageFromUrl stored.
     */
    public static final Runnable downloadTask = new Runnable() {
        @Override
        public final void run() {
            HttpURLConnection connection = null;
            BufferedInputStream inputStream = null;
            try {
                // Thrown here so the IllegalArgumentException catch below sets the parameter-error
                // status and toast.
                if (TextUtils.isEmpty(WallpaperSaver.imageUrl)) {
                    throw new IllegalArgumentException("图片URL为空");
                }
                URL url = new URL(WallpaperSaver.imageUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ") AppleWebKit/537.36");
                connection.setDoInput(true);
                connection.connect();
                // Follow at most three redirects
                int redirectCount = 0;
                // Only 301, 302 and 307 count as redirects. After the third hop the loop stops,
                // and a fourth redirect status falls through to the non-200 branch as an
                // IOException.
                while ((connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP || connection.getResponseCode() == 307) && redirectCount < 3) {
                    String newUrl = connection.getHeaderField("Location");
                    // The old connection is released before each hop. Reassigning the variable
                    // means the finally block disconnects only the last one.
                    connection.disconnect();
                    url = new URL(newUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(15000);
                    connection.connect();
                    redirectCount++;
                }
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(connection.getInputStream());
                    // The whole body is buffered in memory because it is decoded twice, once for
                    // bounds and once for pixels.
                    byte[] imageData = WallpaperSaver.readStream(inputStream);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This bounds-only pass fills outWidth and outHeight without allocating
                    // pixels, which calculateSampleSize needs.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
                    options.inSampleSize = WallpaperSaver.calculateSampleSize(options);
                    options.inJustDecodeBounds = false;
                    // RGB_565 takes two bytes per pixel instead of four, which halves bitmap
                    // memory.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    WallpaperSaver.bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
                    if (WallpaperSaver.bitmap != null) {
                        // An IOException from saveBitmap reaches the IO catch below.
                        WallpaperSaver.saveBitmap(WallpaperSaver.bitmap);
                        WallpaperSaver.statusMessage = "图片保存成功！";
                    } else {
                        WallpaperSaver.statusMessage = "图片解码失败";
                        // Thrown deliberately so the NullPointerException catch reports a decode
                        // failure. That catch then replaces the statusMessage set just above.
                        throw new NullPointerException("Bitmap解码结果为空");
                    }
                } else {
                    throw new IOException("请求失败，响应码：" + connection.getResponseCode());
                }
            } catch (IllegalArgumentException e) {
                Log.e("DownloadAndSaveImg", "参数异常: " + e.getMessage(), e);
                WallpaperSaver.statusMessage = "保存失败（参数错误）";
                WallpaperSaver.showToast(WallpaperSaver.appContext, "图片地址无效，无法保存");
            } catch (IOException e) {
                Log.e("DownloadAndSaveImg", "IO异常: " + e.getMessage(), e);
                WallpaperSaver.statusMessage = "保存失败（网络/存储异常）";
                WallpaperSaver.showToast(WallpaperSaver.appContext, "图片保存失败，检查网络或存储");
            } catch (NullPointerException e) {
                Log.e("DownloadAndSaveImg", "解码异常: " + e.getMessage(), e);
                WallpaperSaver.statusMessage = "保存失败（图片解码失败）";
                WallpaperSaver.showToast(WallpaperSaver.appContext, "图片解码失败，无法保存");
            } catch (Exception e) {
                Log.e("DownloadAndSaveImg", "未知异常: " + e.getMessage(), e);
                WallpaperSaver.statusMessage = "保存失败（未知异常）";
                WallpaperSaver.showToast(WallpaperSaver.appContext, "图片保存失败，请稍后重试");
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Log.e("DownloadAndSaveImg", "关闭流失败: " + e.getMessage(), e);
                    }
                }
                WallpaperSaver.mainHandler.sendMessage(WallpaperSaver.mainHandler.obtainMessage());
                // saveBitmap ran inside the try and has already compressed the bitmap to disk, so
                // only the file at savedPath is used after this.
                if (WallpaperSaver.bitmap != null && !WallpaperSaver.bitmap.isRecycled()) {
                    WallpaperSaver.bitmap.recycle();
                    WallpaperSaver.bitmap = null;
                }
            }
        }
    };

    /**
     * Copies in 4 KB chunks until read returns -1. The stream stays open here, and the caller's
     * finally closes it.
     */
    public static byte[] readStream(BufferedInputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }
        byteArrayOutputStream.flush();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns a power of two that halves both sides while both halves still reach 1920x1080. The
     * decoded image can stay above 1080x1920, e.g. a 1200x2000 image gets 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options) {
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        int sampleSize = 1;
        int maxHeight = 1920;
        int maxWidth = 1080;
        if (originalHeight > maxHeight || originalWidth > maxWidth) {
            int halfHeight = originalHeight / 2;
            int halfWidth = originalWidth / 2;
            // Tracing 4000x6000 (width x height): the halves are 2000 and 3000. At size 1 both
            // reach the limits, so it becomes 2. Then 3000/2 = 1500 < 1920, so the result is 2 and
            // the decode is 2000x3000.
            while (halfHeight / sampleSize >= maxHeight && halfWidth / sampleSize >= maxWidth) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * A null context or empty URL only toasts and returns. Otherwise the download is submitted in
     * every branch below, with or without a dialog.
     */
    public static void saveImageFromUrl(WallpaperActivity context, String imgUrl) {
        if (context == null || TextUtils.isEmpty(imgUrl)) {
            Log.e("DownloadAndSaveImg", "上下文或图片地址为空，无法执行");
            // With a null context, showToast falls back to an appContext left by an earlier call,
            // or shows nothing.
            WallpaperSaver.showToast(context, "参数异常，保存失败");
            return;
        }
        // Stored statically because downloadTask and saveBitmap read it later on pool threads. The
        // application context outlives the activity.
        appContext = context.getApplicationContext();
        imageUrl = imgUrl;
        if (!context.isFinishing() && !context.isDestroyed()) {
            // A dialog already showing from an earlier call is kept instead of stacking a second
            // one.
            if (progressDialog == null || !progressDialog.isShowing()) {
                try {
                    if (!context.isFinishing() && !context.isDestroyed()) {
                        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_save_img, null);
                        progressDialog = new AlertDialog.Builder(context)
                                .setView(dialogView)
                                .setCancelable(false)
                                .create();
                        if (progressDialog.getWindow() != null) {
                            progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                        }
                        progressDialog.show();
                        // BackgroundTask(7) runs on the main thread after 6 seconds, whether or
                        // not the download has finished.
                        WallpaperSaver.mainHandler.postDelayed(new BackgroundTask(7), 6000L);
                    }
                } catch (Exception e) {
                    Log.e("DownloadAndSaveImg", "弹窗创建/显示失败：" + e.getMessage(), e);
                    progressDialog = null;
                    WallpaperSaver.showToast(appContext, "弹窗加载失败，正在后台保存图片");
                }
            }
        } else {
            WallpaperSaver.showToast(appContext, "页面已关闭，正在后台保存图片");
        }
        // downloadTask reads the imageUrl and appContext stored above, so both must be set before
        // this submit.
        ThreadUtils.getIoPool().submit(downloadTask);
    }

    /**
     * Callers on pool threads use this so UI work, such as toasts, always runs on the main looper.
     */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            WallpaperSaver.mainHandler.post(task);
        }
    }

    /**
     * Called from downloadTask on the IO pool. Any IOException skips the media scan and the
     * wallpaper handoff and goes to downloadTask's catch.
     */
    public static void saveBitmap(Bitmap bitmap) throws IOException {
        File storageDir;
        // Both branches name a Camera folder under the external DCIM directory. Android 10 and
        // later use the public-directory API.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        } else {
            storageDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        }
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("创建保存目录失败：" + storageDir.getAbsolutePath());
        }
        // A random UUID name keeps each save from overwriting an earlier file.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File imageFile = new File(storageDir, fileName);
        // Assigned before the write, so it changes even if compression then fails.
        savedPath = imageFile.getAbsolutePath();
        try (FileOutputStream fos = new FileOutputStream(imageFile);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            boolean compressSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            if (!compressSuccess) {
                throw new IOException("Bitmap压缩失败，无法保存");
            }
            bos.flush();
            // sync() forces the bytes to disk before the media scanner and the wallpaper step read
            // the file.
            fos.getFD().sync();
        }
        // Ask the media scanner to pick up the new file
        Context context = appContext;
        String filePath = savedPath;
        if (context != null && !TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                Uri contentUri = Uri.fromFile(file);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                context.sendBroadcast(mediaScanIntent);
            } catch (Exception e) {
                Log.e("DownloadAndSaveImg", "刷新媒体库异常: " + e.getMessage(), e);
            }
        }
        String path = WallpaperSaver.savedPath;
        if (appContext != null) {
            // The path goes to DispatchTask(14, ...) on the CPU pool, so this method returns
            // before that task runs.
            ThreadUtils.getCpuPool().submit(new DispatchTask(14, path));
        } else {
            Log.e("DownloadAndSaveImg", "设置壁纸失败：Context为空");
            WallpaperSaver.runOnMainThread(new BackgroundTask(6));
        }
    }

    /**
     * Drops empty messages and falls back to appContext when context is null. If both are null it
     * shows nothing. The toast is built on the main thread, so pool threads can call this.
     */
    public static void showToast(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (context == null) {
            context = appContext;
        }
        if (context == null) {
            return;
        }
        WallpaperSaver.runOnMainThread(new ToastRunnable(5, context, msg));
    }
}
