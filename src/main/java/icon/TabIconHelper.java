/*
 * Each call appends exactly one entry to icons: the value UIHelper.mapLayout returns for the tab's
 * btn and the default resource.
 */
package icon;

import com.by.telrino.adhelper.helper.UIHelper;
import com.by.telrino.adhelper.https.entity.Tabs;

import java.util.ArrayList;

/**
 * Adds a tab's icon: the one its config names, else the default.
 */
public final class TabIconHelper {
    public static void setTabIcon(Tabs.TabsBean.ChildrenBean tab, int defaultRes, ArrayList icons) {
        icons.add(UIHelper.mapLayout(tab.getBtn(), defaultRes));
    }
}
