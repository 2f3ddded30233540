/*
 * Keeps an in-memory list of ad events, each a four-element list, and calls LogRecorder's save
 * after every event; serialize gives the whole list as JSON. load must run before the first
 * record, since record adds to records without creating the list. parse turns file text into that
 * list and falls back to an empty one, and formatLog renders stored text as one line per event
 * using the shared log date format.
 */
package com.by.telrino.adhelper.helper;

import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import ad.core.AdConfig;
import ad.report.CoopenHelper;
import lorveno.util.CoreUtil;
import logbase.LogRecorder;

/**
 * The ad statistics log: every trigger, request, load, show, click, close, reward and error of an
 * ad slot is added as [time, event, slot, detail] to today's file, which the developer page lists.
 */
public final class AdStatHelper extends LogRecorder {

    /** Entries of today's file: [time, event, slot name, detail]. */
    public ArrayList<List<Object>> records;

    /**
     * The holder class is initialised once, on first access, and that is when the instance is
     * created.
     */
    public static AdStatHelper getInstance() {
        return AdStatHelperHolder.instance;
    }

    @Override
    public String getDirName() {
        return "ad";
    }

    @Override
    public String getFilePrefix() {
        return "ad";
    }

    @Override
    public int getLogType() {
        return 2;
    }

    @Override
    public void init() {
    }

    /** Continues today's file when there is one. */
    @Override
    public void load() {
        // Missing, blank or unreadable file text yields an empty list, so recording starts afresh
        // instead of failing.
        records = parse(LogRecorder.readFile(getLogPath()));
    }

    @Override
    public String serialize() {
        // The whole list is written each time, so the output grows with the number of events
        // recorded that day.
        return CoopenHelper.getGson().toJson(records);
    }

    /** One line per entry: time, event, slot and detail. */
    @Override
    public String formatLog(String text) {
        StringBuilder s = new StringBuilder();
        DateFormat format = CoopenHelper.getLogDateFormat();
        for (List<Object> entry : parse(text)) {
            // An entry shorter than four fields is skipped instead of failing the whole text.
            if (entry.size() < 4) {
                continue;
            }
            // The time is read through Number.longValue, so it works whatever numeric type the
            // JSON reader produced for it.
            s.append(format.format(new Date(((Number) entry.get(0)).longValue())))
                    .append(' ').append(entry.get(1))
                    .append(' ').append(entry.get(2))
                    .append(' ').append(entry.get(3)).append('\n');
        }
        return s.toString();
    }

    static ArrayList<List<Object>> parse(String text) {
        ArrayList<List<Object>> list = null;
        // Blank text skips Gson entirely; a JSON null or a parse error leaves list null, and both
        // cases end in a new empty list, so callers never get null.
        if (CoreUtil.isNotBlank(text)) {
            try {
                list = CoopenHelper.getGson().fromJson(text, new TypeToken<ArrayList<List<Object>>>() {
                }.getType());
            } catch (RuntimeException e) {
                CoreUtil.logError("AdStatHelper", "unreadable log " + e.getMessage());
            }
        }
        return list != null ? list : new ArrayList<List<Object>>();
    }

    void record(AdConfig config, String event, String detail) {
        List<Object> entry = new ArrayList<>(4);
        // The stored time is the current time shifted by LogRecorder.timeOffset.
        entry.add(System.currentTimeMillis() + LogRecorder.timeOffset);
        entry.add(event);
        // A null config or detail is stored as an empty string, so every entry keeps four fields
        // and formatLog never skips it.
        entry.add(config == null ? "" : config.getName());
        entry.add(detail == null ? "" : detail);
        // Only the add is under the lock; save runs after the unlock.
        lock.lock();
        try {
            records.add(entry);
        } finally {
            lock.unlock();
        }
        save();
    }

    /** The caller asked for an ad of the slot. */
    public void reportTrigger(AdConfig config) {
        record(config, "trigger", null);
    }

    public void reportRequest(AdConfig config, int count) {
        record(config, "request", String.valueOf(count));
    }

    public void reportLoad(AdConfig config, int count) {
        record(config, "load", String.valueOf(count));
    }

    public void reportLoadError(AdConfig config, int code, String message) {
        record(config, "load_error", code + " " + message);
    }

    public void reportShow(AdConfig config) {
        record(config, "show", null);
    }

    public void reportShowError(AdConfig config, int code, String message) {
        record(config, "show_error", code + " " + message);
    }

    /** A failure of the slot's ad, at load or while shown. */
    public void reportError(AdConfig config, int code, String message) {
        record(config, "error", code + " " + message);
    }

    /** showTime is when the ad appeared (0 if unknown); extra is the SDK's media info. */
    public void reportClick(AdConfig config, long showTime, Map<String, Object> extra) {
        // This is the time from show to click: shown at 1000 and clicked at 4500 gives "3500ms",
        // and an unknown show time gives "-1ms"; a non-empty extra is appended as the map's string
        // form.
        long shown = showTime > 0 ? System.currentTimeMillis() - showTime : -1L;
        record(config, "click", shown + "ms" + (extra == null || extra.isEmpty() ? "" : " " + extra));
    }

    public void reportClose(AdConfig config) {
        record(config, "close", null);
    }

    public void reportSkip(AdConfig config) {
        record(config, "skip", null);
    }

    public void reportReward(AdConfig config) {
        record(config, "reward", null);
    }

    public static final class AdStatHelperHolder {
        public static final AdStatHelper instance = new AdStatHelper();
    }
}
