/*
 * Receives the outcome of one LogUploader upload for the log names that upload carried.
 */
package app.storage;

import com.by.telrino.adhelper.https.cb.PutObjectCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Result of one log upload: on success each included log gets its &lt;name&gt;.upload mark; the
 * result then goes on to the caller's callback.
 */
public final class UploadCallback {

    public final LogUploader uploader;
    public final ArrayList<String> names;
    public final PutObjectCallback callback;

    public UploadCallback(LogUploader uploader, ArrayList<String> names, PutObjectCallback callback) {
        this.uploader = uploader;
        this.names = names;
        this.callback = callback;
    }

    public void onSuccess() {
        File dir = uploader.recorder.getStateDir();
        // Makes sure the state directory exists before any mark is created; it does nothing if the
        // directory already exists.
        dir.mkdirs();
        for (String name : names) {
            try {
                // A mark that cannot be created is skipped without a report, and the remaining
                // names are still marked.
                new File(dir, name + ".upload").createNewFile();
            } catch (IOException ignore) {
            }
        }
        // The caller's callback is optional. On success it gets a null argument, after all marks
        // are written.
        if (callback != null) callback.onSuccess(null);
    }

    public void onFailure(int code, Throwable e) {
        if (callback != null) callback.onFailure(code, e);
    }
}
