package app.storage;

import ad.report.AppConfig;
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
            if (!new File(recorder.getStateDir(), f.getName().replace(".log", ".upload")).exists()) {
                list.add(f);
            }
        }
        return list.toArray(new File[0]);
    }

    public void upload(byte[] body, int offset, UploadCallback callback) {
        throw new UnsupportedOperationException("gap: api");
    }

    public static String generateDeviceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The stored JSON of one log, or "null" when it is empty, so it always fits as a value. */
    public static String readLogContent(File file) {
        String text = LogRecorder.readFile(file.getAbsolutePath()).trim();
        return text.isEmpty() ? "null" : text;
    }

    /** The API protocol key the packed logs are encrypted with. */
    public static String getEncryptKey() {
        return AppConfig.getKey();
    }
}
