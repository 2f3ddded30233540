/*
 * Nested data holders for the tab config. Tabs holds a TabsBean, and its children are the tabs:
 * each has an id, show and order values, and btn and layout ints. ChildrenBean's compareTo lets a
 * list of tabs be sorted by order value, lowest first.
 */
package com.by.telrino.adhelper.https.entity;

import java.util.List;

/**
 * The tab config (asset "customUI"):
 * {"tabs":{"children":[{"tid":"wallpaper","show":{"value":1},"order":{"value":1},"btn":0,"layout":0}]}}.
 */
public class Tabs {
    public TabsBean tabs;

    public TabsBean getTabs() {
        return tabs;
    }

    public static class TabsBean {
        public List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * One tab; tabs sort by order value.
         */
        public static class ChildrenBean implements Comparable<ChildrenBean> {
            public String tid;
            public ValueBean show;
            public ValueBean order;
            public int btn;
            public int layout;

            public String getTid() {
                return tid;
            }

            public ValueBean getShow() {
                return show;
            }

            public ValueBean getOrder() {
                return order;
            }

            public int getBtn() {
                return btn;
            }

            public int getLayout() {
                return layout;
            }

            @Override
            public int compareTo(ChildrenBean other) {
                // A missing order counts as 0. For example, orders 2, null and 1 sort as null, 1,
                // 2, and tabs with equal values compare as equal.
                return Integer.compare(order == null ? 0 : order.getValue(), other.order == null ? 0 : other.order.getValue());
            }

            public static class ValueBean {
                /**
                 * Starts at 0 until set, the same value a missing ValueBean gets in compareTo.
                 */
                public int value;

                public int getValue() {
                    return value;
                }
            }
        }
    }
}
