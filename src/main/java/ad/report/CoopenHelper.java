/*
 * Static helpers shared across the ad code. It lazily creates a Gson instance, a main-thread
 * Handler, a Random and a log timestamp format, keeps preset Exception instances, and uploads
 * gated log lines. Each getter uses double-checked locking on the class object over a volatile
 * field, so the first caller on any thread creates the instance once and later callers skip the
 * lock.
 */
package ad.report;

import android.os.Handler;
import android.os.Looper;

import lorveno.util.CoreUtil;
import lorveno.util.VoidCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.google.zxing.qrcode.QRCodeWriter;
import time.ServerClock;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Random;

public final class CoopenHelper {
    // 异常
    public static final Exception ERR_EMPTY_DATA_A = new Exception("返回数据为空。");
    /**
     * These exceptions are single shared instances, so their stack traces record class
     * initialization, not the place where they are later used.
     */
    public static final Exception ERR_EMPTY_DATA_B = new Exception("返回数据为空。");
    public static final Exception ERR_LOGIN_REQUIRED = new Exception("请先登录。");
    public static final Exception ERR_GSON_CONVERT_A = new Exception("GSON类型转换错误，请检查后再试。");
    public static final Exception ERR_GSON_CONVERT_B = new Exception("GSON类型转换错误，请检查后再试。");

    // 常用工具
    public static volatile Gson gson;
    public static volatile Random random;
    public static volatile Handler mainHandler;
    public static volatile SimpleDateFormat logDateFormat;
    /**
     * dateFormat is neither volatile nor created by a getter, so it is null until assigned.
     */
    public static SimpleDateFormat dateFormat;

    /**
     * This is a QRCodeWriter field with no initializer, so it is null until assigned.
     */
    public static QRCodeWriter bannerCallback;

    // 支持的log标签
    public static HashSet enabledLogTags;

    static {
        new Exception("url不能为空。");
        new Exception("icon文件不能为空。");
        new Exception("icon仅支持png/jpg/jpeg文件类型。");
        new Exception("icon文件压缩后仍过大。");
        new IllegalArgumentException(
                "请勿使用Lambda（如：()->{}或this::onUserEvent）或匿名内部类, Please don't use Lambda or Anonymous Classes.");
        // The set starts empty, so logAdError uploads nothing until "ad_tx_error" is added to it.
        enabledLogTags = new HashSet<>();
    }

    // 记录广告错误
    public static void logAdError(String tag, String message) {
        // The gate checks the fixed tag "ad_tx_error"; the tag argument only appears inside the
        // logged line.
        if (enabledLogTags.contains("ad_tx_error")) {
            // For example, tag "splash" and message "timeout" give "<timestamp> D splash timeout".
            // The timestamp comes from ServerClock.now() at millisecond precision.
            String logInfo = String.format("%s %s %s %s", getLogDateFormat().format(ServerClock.now()), "D", tag, message);
            CoreUtil.LogUploader.uploadLog("app.log", logInfo, new VoidCallback());
        }
    }

    // GSON单例
    public static Gson getGson() {
        if (gson == null) {
            synchronized (CoopenHelper.class) {
                if (gson == null) {
                    // serializeNulls makes Gson write null fields as explicit JSON nulls instead
                    // of omitting them.
                    gson = new GsonBuilder().serializeNulls().create();
                }
            }
        }
        return gson;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (CoopenHelper.class) {
                if (mainHandler == null) {
                    // A Handler bound to the main looper runs posted work on the UI thread,
                    // whichever thread posts it.
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Random getRandom() {
        if (random == null) {
            synchronized (CoopenHelper.class) {
                if (random == null) {
                    random = new Random();
                }
            }
        }
        return random;
    }

    public static SimpleDateFormat getLogDateFormat() {
        if (logDateFormat == null) {
            synchronized (CoopenHelper.class) {
                if (logDateFormat == null) {
                    logDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                }
            }
        }
        return logDateFormat;
    }
}
