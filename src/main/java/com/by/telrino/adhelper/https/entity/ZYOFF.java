/*
 * Data holder for the app config response: code tells success, message carries text, and data
 * holds the settings. Every field is kept as the raw value, so the reader must parse the comma
 * lists and decode ps and i. Ints start at 0 and Strings at null until set.
 */
package com.by.telrino.adhelper.https.entity;

/**
 * The app config response: {"code": 1 on success, "message", "data": {...}}.
 */
public class ZYOFF {
    public int code;
    public String message;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Platform switches (csj, tx, ks, h, dpv, tk: non-zero on), dialog (0 shows it), server time
     * date (ms), log, sm mode, z (comma list), ss, ps (encrypted comma list), i (gzip+Base64 ad
     * config).
     */
    public static class DataBean {
        /**
         * A zero in a platform switch means off, and an unset switch is 0.
         */
        public int csj;
        public int tx;
        public int ks;
        public int h;
        public int dpv;
        public int tk;
        /**
         * dialog works the other way round from the switches: 0 shows the dialog, so an unset
         * value shows it.
         */
        public int dialog;
        public long date;
        public int log;
        public int sm;
        /**
         * z, ss and ps stay raw strings here. Splitting and decoding are done by whoever reads
         * them.
         */
        public String z;
        public String ss;
        public String ps;
        public String i;

        public int getCsj() {
            return csj;
        }

        public int getTx() {
            return tx;
        }

        public int getKs() {
            return ks;
        }

        public int getH() {
            return h;
        }

        public int getDpv() {
            return dpv;
        }

        public int getTk() {
            return tk;
        }

        public int getDialog() {
            return dialog;
        }

        public long getDate() {
            return date;
        }

        public int getLog() {
            return log;
        }

        public int getSm() {
            return sm;
        }

        public String getZ() {
            return z;
        }

        public String getSs() {
            return ss;
        }

        public String getPs() {
            return ps;
        }

        public String getI() {
            return i;
        }
    }
}
