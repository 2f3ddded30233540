/*
 * Stores a freshly fetched GetK key in the GetKCache memory fields and in PrefsStore with an
 * expiry time, then notifies the caller's FetchCallback through its dispatcher. The expiry falls
 * on a daily refresh time from GetKCache.refreshTime, set so the key lasts expireDays days. A
 * failure while storing clears the memory fields and reports code -1 through onError.
 */
package com.by.telrino.adhelper.helper;

import com.by.telrino.adhelper.adutil.FetchErrorRunnable;
import com.by.telrino.adhelper.https.cb.GetKCallback;
import com.by.telrino.adhelper.https.entity.GetK;

import lorveno.util.PrefsStore;
import time.ServerClock;
import dispatch.ApiHeaders;
import tasks.ToastRunnable;

import java.util.Calendar;
import java.util.Locale;

public final class KeyFetchCallback extends GetKCallback {
    public final GetKCache cache;
    public final GetKCache.FetchCallback callback;
    public final ApiHeaders dispatcher;

    public KeyFetchCallback(GetKCache cache, GetKCache.FetchCallback callback, ApiHeaders dispatcher) {
        super();
        this.cache = cache;
        this.callback = callback;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onError(int i, Throwable th) {
        if (this.callback != null) {
            this.dispatcher.post(new FetchErrorRunnable(i, this.callback, th, 1));
        }
    }

    @Override
    public void onSuccess(GetK key) {
        try {
            this.cache.key = key;
            Calendar date = Calendar.getInstance(Locale.CHINA);
            date.setTimeInMillis(ServerClock.now());
            // An expireDays below 1 is treated as 1, and a refreshTime lacking an hour and a
            // minute falls back to hour 0, minute 1.
            int days = Math.max(GetKCache.expireDays, 1);
            int[] refreshTime = GetKCache.refreshTime;
            if (refreshTime == null || refreshTime.length < 2) {
                refreshTime = new int[]{0, 1};
            }
            int currentHour = date.get(11);
            int currentMinute = date.get(12);
            // 未到当天刷新时间时，当天也算作一天
            if (currentHour < refreshTime[0] || (currentHour == refreshTime[0] && currentMinute <= refreshTime[1])) {
                if (days > 1) {
                    date.add(5, days - 1);
                }
            } else {
                date.add(5, days);
            }
            date.set(11, refreshTime[0]);
            date.set(12, refreshTime[1]);
            date.set(13, 0);
            date.set(14, 0);
            PrefsStore.SingletonHolder.DEFAULT_INSTANCE.putString(String.format("SP_K_%s", this.cache.instanceId), this.cache.key.getO());
            this.cache.expiresAt = Long.valueOf(date.getTimeInMillis());
            PrefsStore.SingletonHolder.DEFAULT_INSTANCE.putLong(String.format("SP_K_%s_EXPIRES", this.cache.instanceId), this.cache.expiresAt.longValue());
        } catch (Exception e) {
            // Clearing both fields makes the next AdCacheTask run reread PrefsStore or fetch again
            // instead of using a half-stored key.
            this.cache.key = null;
            this.cache.expiresAt = null;
            onError(-1, e);
            return;
        }
        if (this.callback != null) {
            this.dispatcher.post(new ToastRunnable(3, this, this.callback));
        }
    }
}
