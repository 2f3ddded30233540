/*
 * server() points ApiClient.baseUrl at the shared ApiServer and returns it, so it has to be called
 * before the app sends a request. await polls a condition while idling the main looper, which is
 * where the answers are handled.
 */
package apiserver;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: points the app at the API server stand-in, and runs the main looper until an answer
 * from it has come back into the app.
 */
public final class Answers {
    public static ApiServer server() {
        api.ApiClient.baseUrl = ApiServer.shared().url();
        return ApiServer.shared();
    }

    public static void await(BooleanSupplier done) {
        // The limit is 15 seconds, measured with nanoTime so that changes to the wall clock do not
        // affect it.
        long end = System.nanoTime() + 15_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) fail("no answer from the API server");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle after the condition holds runs any work queued in that same pass before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
