/*
 * Records which activities are visited and when, as one JSON document in the "uis" log directory,
 * and turns stored documents into readable text. Key "m" maps a page index, as a string, to an
 * activity's canonical class name; key "f" maps a session start time to a list of [pageIndex,
 * type, time] records. load rebuilds both maps from the file and opens an empty list for the
 * current start time, recordPageVisit appends to it under the inherited lock and saves, and
 * serialize writes the whole report. load must run before recordPageVisit or parseJson, which use
 * the maps it creates.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ad.report.CoopenHelper;
import lorveno.util.CoreUtil;
import logbase.LogRecorder;

public final class PageVisitLog extends LogRecorder {

    /**
     * Appended after each session heading line in formatLog.
     */
    public static final String entryLabel = new String(new byte[]{-27, -70, -108, -25, -108, -88, -27, -112, -81, -27, -118, -88});

    /**
     * typeLabel1 to typeLabel6 are picked in formatLog by a record's type value 1 to 6.
     */
    public static final String typeLabel1 = new String(new byte[]{-23, -95, -75, -23, -99, -94, -27, -120, -101, -27, -69, -70});

    public static final String typeLabel2 = new String(new byte[]{-23, -95, -75, -23, -99, -94, -27, -112, -81, -27, -118, -88});

    public static final String typeLabel3 = new String(new byte[]{-23, -95, -75, -23, -99, -94, -27, -79, -107, -25, -92, -70});

    public static final String typeLabel4 = new String(new byte[]{-23, -95, -75, -23, -99, -94, -23, -128, -128, -27, -121, -70});

    public static final String typeLabel5 = new String(new byte[]{-23, -95, -75, -23, -99, -94, -27, -127, -100, -26, -83, -94});

    public static final String typeLabel6 = new String(new byte[]{-23, -95, -75, -23, -99, -94, -23, -108, -128, -26, -81, -127});

    /**
     * Used for any type value outside 1 to 6.
     */
    public static final String typeLabelDefault = new String(new byte[]{-26, -100, -86, -25, -97, -91, -25, -118, -74, -26, -128, -127});

    /**
     * Root written by serialize; its "m" and "f" entries are the same map objects that load sets
     * up and recordPageVisit changes, so new visits show up in the next save.
     */
    public HashMap report;

    /**
     * Reverse of pageNames, from class name to Integer index, rebuilt on each load so a page seen
     * before keeps its index.
     */
    public HashMap pageIndexes;

    /**
     * Index string to canonical class name; the same map object is stored under "m" in report.
     */
    public Map<String, String> pageNames;

    /**
     * Records of the current session only; the list is stored in the "f" map under the start time
     * key.
     */
    public ArrayList records;

    public PageVisitLog(int i) {
        super();
    }

    @Override
    public final String getDirName() {
        return "uis";
    }

    @Override
    public final File[] listLogFiles() {
        // Returns the nonempty .log files sorted with FileComparator(2), or an empty array when
        // the directory is missing, is not a directory, or holds no match.
        File file = getLogDir();
        if (file.exists() && file.isDirectory()) {
            File[] list = file.listFiles(new LogFileFilter());
            if (list != null && list.length > 0) {
                Arrays.sort(list, new com.by.telrino.adhelper.adutil.FileComparator(2));
                return list;
            }
        }

        return new File[0];
    }

    @Override
    public final String getFilePrefix() {
        return "uis";
    }

    @Override
    public final String formatLog(String text) {
        // Blank text and text that fails to parse both give ""; a parsed document lacking "m" or
        // "f" also gives "" through the early return below.
        if (CoreUtil.isNotBlank(text)) {
            Map<String, Object> map = parseJson(text);
            if (map != null) {
                Map nameMap = (Map) map.get("m");
                Map entryMap = (Map) map.get("f");
                StringBuilder s = new StringBuilder();
                if (nameMap == null || entryMap == null) {
                    return s.toString();
                }

                // One Date object is reused for every heading and record by resetting its time.
                Date date = new Date();
                DateFormat format = CoopenHelper.getLogDateFormat();
                Set<Map.Entry> entries = entryMap.entrySet();
                for (Map.Entry<String, List<List>> entry : entries) {
                    // Session keys are start times in milliseconds written as strings;
                    // Long.valueOf turns them back, and a non-numeric key throws
                    // NumberFormatException.
                    long time = Long.valueOf(entry.getKey());
                    date.setTime(time);
                    s.append(format.format(date))
                            .append(" " + entryLabel + "\n");
                    List<List> list = entry.getValue();
                    if (list != null) {
                        // Gson reads untyped numbers as Double, so each field is narrowed with
                        // intValue. Element 0 is the page index, element 1 the type, and element 2
                        // the time of the record, as recordPageVisit stores it.
                        for (List<Double> timeList : list) {
                            date.setTime(timeList.get(2).longValue());
                            s.append(format.format(date)).append(" ");
                            String typeLabel;
                            switch (timeList.get(1).intValue()) {
                                case 1:
                                    typeLabel = PageVisitLog.typeLabel1;
                                    break;
                                case 2:
                                    typeLabel = PageVisitLog.typeLabel2;
                                    break;
                                case 3:
                                    typeLabel = PageVisitLog.typeLabel3;
                                    break;
                                case 4:
                                    typeLabel = PageVisitLog.typeLabel4;
                                    break;
                                case 5:
                                    typeLabel = PageVisitLog.typeLabel5;
                                    break;
                                case 6:
                                    typeLabel = PageVisitLog.typeLabel6;
                                    break;
                                default:
                                    typeLabel = PageVisitLog.typeLabelDefault;
                            }

                            s.append(typeLabel).append(' ');
                            // Example: record [3, 2, t] with "m" = {"3": "a.b.MainActivity"}
                            // prints time t, typeLabel2 and a.b.MainActivity; an index absent from
                            // "m" appends the text "null".
                            s.append((String) nameMap.get(String.valueOf(timeList.get(0).intValue()))).append('\n');
                        }
                    }
                }

                // A blank line closes each formatted document.
                s.append("\n");
                return s.toString();
            }
        }

        return "";
    }

    @Override
    public final int getLogType() {
        return 3;
    }

    @Override
    public final String serialize() {
        // Numbers read back from the file are Doubles, which Gson writes as 3.0 and the like;
        // removing every ".0" turns 3.0 back into 3 in the saved text.
        String text = CoopenHelper.getGson().toJson(report);
        if (text != null) {
            text = text.replaceAll("\\.0", "");
        }

        return text;
    }

    @Override
    public final void init() {

    }

    @Override
    public final void load() {
        // Both maps are replaced on each load, so only what was saved to the file carries over.
        report = new HashMap();
        pageIndexes = new HashMap();
        // A blank file, or one that does not parse, leaves report empty and falls through to the
        // defaults below.
        String oldText = LogRecorder.readFile(getLogPath());
        if (CoreUtil.isNotBlank(oldText)) {
            Map<String, Object> map = parseJson(oldText);
            if (map != null) {
                Object value;
                if (map.containsKey("m")) {
                    value = map.get("m");
                    if (value != null && value instanceof Map) {
                        pageNames = (Map<String, String>) value;
                        if (!pageNames.isEmpty()) {
                            for (Map.Entry<String, String> entry : pageNames.entrySet()) {
                                // Rebuilds the reverse lookup; a non-numeric index key makes
                                // Integer.valueOf throw.
                                pageIndexes.put(entry.getValue(), Integer.valueOf(entry.getKey()));
                            }
                        }

                        report.put("m", pageNames);
                    }
                }

                if (map.containsKey("f")) {
                    value = map.get("f");
                    if (value != null && value instanceof Map) {
                        Map fileMap = (Map) value;
                        // An empty "f" is not copied, so the check below installs a new map in its
                        // place.
                        if (!fileMap.isEmpty()) {
                            report.put("f", fileMap);
                        }

                    }
                }
            }
        }

        // When pageNames has not been set, an empty map is installed under "m" so recordPageVisit
        // has somewhere to write.
        if (pageNames == null) {
            pageNames = new HashMap();
            report.put("m", pageNames);
        }

        Object dateEntryObj = report.get("f");
        Map dateEntryMap;
        if (dateEntryObj == null || !(dateEntryObj instanceof Map)) {
            dateEntryMap = new HashMap();
            report.put("f", dateEntryMap);
        } else {
            dateEntryMap = (Map) dateEntryObj;
        }

        records = new ArrayList();
        // The start time, as a string, keys this session's new list; if the file already held that
        // key, its old list is replaced by this empty one.
        dateEntryMap.put(String.valueOf(LogRecorder.getStartTime()), records);
    }

    public final void recordPageVisit(Activity activity, int type) {
        String pageClass = activity.getClass().getCanonicalName();
        Integer pageIndex = (Integer) pageIndexes.get(pageClass);
        if (pageIndex == null) {
            // A new index starts at pageIndexes.size() and moves up past any index already used in
            // pageNames. Example: keys "0", "1", "3" with size 3 tries 3, finds it taken, and
            // picks 4.
            for (pageIndex = pageIndexes.size(); pageNames.containsKey(pageIndex.toString()); ) {
                pageIndex++;
            }

            // Only the write to pageNames is done under the inherited lock; pageIndexes is updated
            // outside it.
            lock.lock();

            try {
                pageNames.put(pageIndex.toString(), pageClass);
            } finally {
                lock.unlock();
            }

            pageIndexes.put(pageClass, pageIndex);
        }

        // The stored time is the wall clock plus LogRecorder.timeOffset; this is the value
        // formatLog prints for each record.
        long time = System.currentTimeMillis() + LogRecorder.timeOffset;
        lock.lock();

        try {
            List objList = new ArrayList(4);
            objList.add(pageIndex);
            objList.add(type);
            objList.add(time);
            // If the last record belongs to another page and has type 4, it is removed before the
            // new record is added. The index > 0 test keeps the first record in place. Example:
            // [[0,1,t0],[1,4,t1],[2,4,t2]] with a visit to page 3 removes [2,4,t2] and then
            // appends [3,type,now].
            int index = records.size() - 1;
            if (index > 0 && ((Integer) ((List) records.get(index)).get(0)).intValue() != pageIndex
                    && ((Integer) ((List) records.get(index)).get(1)).intValue() == 4) {
                records.remove(index);
            }

            records.add(objList);
        } finally {
            lock.unlock();
        }

        // Saved after every visit, outside the lock.
        save();
    }

    public final Map<String, Object> parseJson(String value) {
        // The adapter's type comes from report's runtime class, so report must already be set by
        // load, also when formatLog calls this.
        TypeAdapter adapter = CoopenHelper.getGson().getAdapter(TypeToken.get(report.getClass()));
        ByteArrayInputStream bais = null;
        InputStreamReader isr = null;
        Map map;
        try {
            bais = new ByteArrayInputStream(value.getBytes("UTF-8"));
            isr = new InputStreamReader(bais, "UTF-8");
            JsonReader read = CoopenHelper.getGson().newJsonReader(isr);
            // Any failure, malformed JSON included, prints the stack trace and leaves null, which
            // every caller here treats as no data.
            map = (Map) adapter.read(read);
        } catch (Throwable e) {
            map = null;
            e.printStackTrace();
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }

                if (isr != null) {
                    isr.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }

        }

        return map;
    }

    public static final class InstanceHolder {

        /**
         * The one shared instance, created when InstanceHolder is first used.
         */
        public static final PageVisitLog instance = new PageVisitLog(0);
    }
}
