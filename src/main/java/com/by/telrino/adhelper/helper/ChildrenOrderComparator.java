/*
 * Sorts Tabs children ascending by getOrder().getValue(). Integer.compare avoids the overflow a
 * subtraction could cause, so orders 3 and 1 sort as 1, 3.
 */
package com.by.telrino.adhelper.helper;

import com.by.telrino.adhelper.https.entity.Tabs;

import java.util.Comparator;

public final class ChildrenOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        Tabs.TabsBean.ChildrenBean d1 = (Tabs.TabsBean.ChildrenBean) o1;
        Tabs.TabsBean.ChildrenBean d2 = (Tabs.TabsBean.ChildrenBean) o2;
        return Integer.compare(d1.getOrder().getValue(), d2.getOrder().getValue());
    }
}
