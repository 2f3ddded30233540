/*
 * Lists a recorder's log files that carry no .upload mark, and sends a byte range of packed log
 * data through the shared API service. upload sends whatever appTag and deviceId hold at call
 * time. Each result goes to an UploadCallback, which writes the marks on success. Static helpers
 * supply a random device id, the stored text of a log and the encryption key.
 */
package app.storage;

import ad.report.AppConfig;
import api.ApiClient;
import api.ApiResult;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import logbase.LogRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Uploads the log files of one recorder that carry no upload mark yet.
 */
public final class LogUploader {

    public final LogRecorder recorder;
    public String appTag;
    public String deviceId;

    public LogUploader(LogRecorder recorder) {
        this.recorder = recorder;
    }

    /** The recorder's logs without a &lt;name&gt;.upload mark in its state directory. */
    public File[] listLogFiles() {
        ArrayList<File> list = new ArrayList<>();
        for (File f : recorder.listLogFiles()) {
            // Example: "a.log" is left out when the state directory holds "a.upload". replace
            // changes every ".log" in the name, not only the ending.
            if (!new File(recorder.getStateDir(), f.getName().replace(".log", ".upload")).exists()) {
                list.add(f);
            }
        }
        return list.toArray(new File[0]);
    }

    /**
     * Sends body from offset on as the object appTag/deviceId, written at that position; the answer
     * goes to the callback on the main thread.
     */
    public void upload(byte[] body, int offset, final UploadCallback callback) {
        // The part covers body from offset to its end, so offset must lie between 0 and
        // body.length. The same offset is sent as the write position.
        RequestBody part = RequestBody.create(MediaType.parse("application/octet-stream"), body, offset, body.length - offset);
        ApiResult.deliver(ApiClient.service().uploadLog(appTag, deviceId, offset, part), new ApiResult.Sink<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(int code, Throwable e) {
                callback.onFailure(code, e);
            }
        });
    }

    public static String generateDeviceId() {
        // Yields a 32-character lowercase hex string: the 36-character UUID text with its four
        // hyphens removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The stored JSON of one log, or "null" when it is empty, so it always fits as a value. */
    public static String readLogContent(File file) {
        // trim runs first, so a file holding only whitespace also yields "null".
        String text = LogRecorder.readFile(file.getAbsolutePath()).trim();
        return text.isEmpty() ? "null" : text;
    }

    /** The API protocol key the packed logs are encrypted with. */
    public static String getEncryptKey() {
        return AppConfig.getKey();
    }
}
