/*
 * Holds the three payment result values. fillFrom fills them from parts already split as
 * "key={value}". A field with no matching part keeps its old value.
 */
package com.by.telrino.adhelper.https.entity;

/**
 * A payment result given as "key={value}" parts (resultStatus, result, memo).
 */
public class PayResultBean {
    public String resultStatus;
    public String result;
    public String memo;

    /**
     * Sets each known field from its "key={value}" part; other parts are ignored.
     */
    public static void fillFrom(PayResultBean bean, String[] parts) {
        if (bean == null || parts == null) return;
        for (String part : parts) {
            // A part needs "={" and a closing brace. For example, "memo={ok}" gives key memo and
            // value ok, "result={}" gives an empty value, and "memo=ok" or a null part is skipped.
            // A repeated key keeps its last value.
            int eq = part == null ? -1 : part.indexOf("={");
            if (eq < 0 || !part.endsWith("}")) continue;
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 2, part.length() - 1);
            if ("resultStatus".equals(key)) bean.resultStatus = value;
            else if ("result".equals(key)) bean.result = value;
            else if ("memo".equals(key)) bean.memo = value;
        }
    }
}
