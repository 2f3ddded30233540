/*
 * AppendObjectCallback for a Void result whose success and failure handlers both do nothing.
 */
package lorveno.util;

import com.by.telrino.adhelper.https.cb.AppendObjectCallback;

public final class VoidCallback extends AppendObjectCallback<Void> {
    @Override
    public void onSuccess(Void unused) {

    }

    @Override
    public void onFailure(int i, Throwable throwable) {

    }
}
