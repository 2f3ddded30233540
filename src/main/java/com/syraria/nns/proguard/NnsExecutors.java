/*
 * Keeps two lazily created shared executors, a small scheduled pool and a single-thread executor,
 * and one thread factory names the threads of both. Each public method gets its executor through a
 * double-checked getter, then submits the work and swallows any Throwable raised while submitting.
 * execute2, submitScheduled and submitSingle wrap the task in SafeRunnable, so exceptions the task
 * itself throws are swallowed too, while schedule2 passes the runnable as given. executeTask runs
 * an AsyncTask on the scheduled pool.
 */
package com.syraria.nns.proguard;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NnsExecutors {
   private static final String executorName = "UMExecutor";
   /**
    * Threads are named Nns-1, Nns-2 and so on, and both executors share one counter, so the
    * numbers keep rising across the two pools.
    */
   private static final ThreadFactory threadFactory = new ThreadFactory() {
      private final AtomicInteger counter = new AtomicInteger(0);

      @Override
      public Thread newThread(Runnable runnable) {
         return new Thread(runnable, "Nns-" + counter.incrementAndGet());
      }
   };
   /**
    * volatile lets the double-checked getters publish each executor without taking the lock on
    * every read.
    */
   private static volatile ScheduledThreadPoolExecutor scheduledExecutor;
   private static volatile ExecutorService singleExecutor;

   private static ScheduledThreadPoolExecutor getScheduledExecutor() {
      if(scheduledExecutor == null) {
         synchronized(NnsExecutors.class) {
            if(scheduledExecutor == null) {
               int processors = Runtime.getRuntime().availableProcessors();
               // The pool size is the processor count clamped to 2..4: 1 core gives 2, 3 cores
               // give 3, and 8 cores give 4.
               int poolSize = Math.max(2, Math.min(processors, 4));
               ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(poolSize, threadFactory);
               scheduledExecutor = executor;
               // allowCoreThreadTimeOut rejects a zero keep-alive, so the 3-second keep-alive is
               // set first; after that, idle core threads exit and the pool can shrink to no
               // threads.
               executor.setKeepAliveTime(3L, TimeUnit.SECONDS);
               scheduledExecutor.allowCoreThreadTimeOut(true);
            }
         }
      }

      return scheduledExecutor;
   }

   private static ExecutorService getSingleExecutor() {
      if(singleExecutor == null) {
         synchronized(NnsExecutors.class) {
            if(singleExecutor == null) {
               ExecutorService executor = Executors.newSingleThreadExecutor(threadFactory);
               singleExecutor = executor;
            }
         }
      }

      return singleExecutor;
   }

   public static void schedule2(Runnable runnable, long delay, TimeUnit unit) {
      try {
         getScheduledExecutor().schedule(runnable, delay, unit);
      } catch (Throwable ignored) {
      }
   }

   public static void execute2(Runnable runnable) {
      try {
         getScheduledExecutor().execute(wrap(runnable));
      } catch (Throwable ignored) {
      }
   }

   /**
    * Returns null if submission throws. Otherwise the Future completes normally even when the task
    * throws, because SafeRunnable swallows the exception.
    */
   public static Future<?> submitScheduled(Runnable runnable) {
      Future<?> future;
      try {
         future = getScheduledExecutor().submit(wrap(runnable));
      } catch (Throwable ignored) {
         future = null;
      }

      return future;
   }

   /**
    * The single executor runs tasks one at a time, in submission order. As with submitScheduled,
    * null comes back if submission throws.
    */
   public static Future<?> submitSingle(Runnable runnable) {
      Future<?> future;
      try {
         future = getSingleExecutor().submit(wrap(runnable));
      } catch (Throwable ignored) {
         future = null;
      }

      return future;
   }

   /**
    * A null task is ignored. executeOnExecutor throws if the task was already started, and that
    * exception is swallowed here.
    */
   @SafeVarargs
   public static <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> task, Params... params) {
      if(task != null) {
         try {
            task.executeOnExecutor(getScheduledExecutor(), params);
         } catch (Throwable ignored) {
         }
      }

   }

   private static Runnable wrap(Runnable runnable) {
      NnsExecutors.SafeRunnable safeRunnable = new NnsExecutors.SafeRunnable(runnable);
      return safeRunnable;
   }

   /** Runs the wrapped task and swallows anything it throws. */
   public static class SafeRunnable implements Runnable {
      private final Runnable task;

      public SafeRunnable(Runnable task) {
         this.task = task;
      }

      @Override
      public final void run() {
         try {
            Runnable current = this.task;
            if(current != null) {
               current.run();
            }
         } catch (Throwable ignored) {
         }

      }
   }
}
