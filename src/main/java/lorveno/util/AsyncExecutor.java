/*
 * Runs AsyncTask work on a shared pool held in RequestApplication and hands the result back to the
 * main thread. A task's doInBackground runs on a pool thread, then run posts a UiTaskRunnable
 * carrying the task and its result to CoopenHelper's main handler.
 */
package lorveno.util;

import com.by.telrino.adhelper.application.RequestApplication;

import ad.report.CoopenHelper;
import app.callback.UiTaskRunnable;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Module註解: 提交异步task
 * </p>
 */
public final class AsyncExecutor {

    public static abstract class AsyncTask<Result> implements Runnable {
        /**
         * <p>
         * 异步处理
         * </p>
         */
        public abstract Result doInBackground();

        /**
         * <p>
         * 异步回调
         * </p>
         */
        public void onPostExecute(Result result) {
        }

        // implements Runnable接口中的方法
        @Override
        public final void run() {
            Result result = doInBackground();
            CoopenHelper.getMainHandler().post(new UiTaskRunnable(8, this, result));
        }
    }

    public static <T> void execute(AsyncTask<T> task) {
        if (RequestApplication.threadPool == null) {
            // Created on first use; with no core threads and a SynchronousQueue, each task takes
            // an idle thread or starts a new one, and idle threads end after 60 seconds.
            RequestApplication.threadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
        }

        RequestApplication.threadPool.execute(task);
    }
}
