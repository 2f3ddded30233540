/*
 * Holds a parsed list response: msg and a list of DataBean items whose id, type and icon are all
 * strings, read through getters.
 */
package com.telrino.wallpaper.entity;

import java.util.List;

/**
 * Response of the wallpaper list request: {code, msg, data:[{id, type, icon}]}. type and id are
 * numeric strings; the app joins them into the WallPaper id.
 */
public class getWallpaper {
    public String msg;
    public List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as strings; ScanWallPaperActivity parses them, so a non-numeric value fails there
         * rather than at parse time.
         */
        public String id;
        public String type;
        public String icon;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getIcon() {
            return icon;
        }
    }
}
