/*
 * Checks that NnsExecutors runs work on its own pool threads, named "Nns-" plus a number. This
 * holds for delayed scheduling, plain execution, the single-task path and AsyncTask execution. It
 * also checks that a task that throws yields a null result rather than a failed future. A shared
 * latch lets the first test wait for all three jobs before it reads the thread names they
 * recorded.
 */
package com.syraria.nns.proguard;

import android.os.AsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NnsExecutorsTest {

    /**
     * The job records the running thread's name before it counts down, so the name is set by the
     * time await returns.
     */
    private static Runnable recordThread(AtomicReference<String> name, CountDownLatch done) {
        return () -> {
            name.set(Thread.currentThread().getName());
            done.countDown();
        };
    }

    @Test
    public void tasksRunOnNnsThreadsAndFailuresAreSwallowed() throws Exception {
        AtomicReference<String> scheduled = new AtomicReference<>();
        AtomicReference<String> executed = new AtomicReference<>();
        AtomicReference<String> single = new AtomicReference<>();
        // One count per job. The 10 ms delayed job may finish last, so the name checks come only
        // after the await.
        CountDownLatch done = new CountDownLatch(3);
        NnsExecutors.schedule2(recordThread(scheduled, done), 10, TimeUnit.MILLISECONDS);
        NnsExecutors.execute2(recordThread(executed, done));
        NnsExecutors.submitSingle(recordThread(single, done)).get(5, TimeUnit.SECONDS);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The recorded name is the assertion message, so a failure shows which thread ran the job.
        assertTrue(scheduled.get(), scheduled.get().matches("Nns-\\d+"));
        assertTrue(executed.get(), executed.get().matches("Nns-\\d+"));
        assertTrue(single.get(), single.get().matches("Nns-\\d+"));

        // get returns null here instead of throwing ExecutionException, so submitScheduled must
        // catch the task's exception.
        assertNull(NnsExecutors.submitScheduled(() -> {
            throw new IllegalStateException("task failed");
        }).get(5, TimeUnit.SECONDS));
    }

    @Test
    public void asyncTaskRunsOnThePool() throws Exception {
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                return params[0] + " on " + Thread.currentThread().getName();
            }
        };
        NnsExecutors.executeTask(task, "job");
        String result = task.get(5, TimeUnit.SECONDS);
        // The result joins the parameter and the thread name, for example "job on Nns-3".
        assertTrue(result, result.matches("job on Nns-\\d+"));
    }
}
