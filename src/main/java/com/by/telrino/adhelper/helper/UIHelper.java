/*
 * Builds the list of tab children from a JSON asset and maps layout and button indices for
 * fragments. loadChildren parses Tabs once into a static field, sorts its children in place and
 * returns those whose show value is 1; getAllChildren and getVisibleChildren build both static
 * list wrappers over that one result on first use. ChildrenList iterates every entry in order,
 * while VisibleChildrenList skips any child whose tid was already returned. setLayoutArguments
 * stores a child's indices in a fragment's arguments, and mapLayout and mapBtn translate indices
 * through the lazily created LayoutMapper.
 */
package com.by.telrino.adhelper.helper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import lorveno.util.CoreUtil;
import ad.report.AppConfig;
import ad.report.CoopenHelper;

import com.by.telrino.adhelper.https.entity.Tabs;
import com.by.telrino.adhelper.https.entity.Tabs.TabsBean;
import com.by.telrino.adhelper.https.entity.Tabs.TabsBean.ChildrenBean;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class UIHelper {
    public static ChildrenOrderComparator childComparator;
    public static String cachedTabsKey = new String(new byte[]{99, 117, 115, 116, 111, 109, 85, 73});
    public static String tabsKey = new String(new byte[]{85, 73});
    /**
     * Null until a load succeeds, so a missing or unparsable asset is retried on the next
     * loadChildren call.
     */
    public static Tabs tabs = null;
    /**
     * Both lists are set together under the class lock and share one ArrayList of shown children.
     */
    public static ChildrenList allChildren = null;
    public static VisibleChildrenList visibleChildren = null;
    public static LayoutMapper layoutMapper = null;

    public interface LayoutMapper {
        int mapBtn(int originId, int sourceId);

        int mapLayout(int originId, int sourceId);
    }

    /**
     * Existing arguments are kept and extended; a fragment without arguments gets a new Bundle.
     */
    public static void setLayoutArguments(Fragment fragment, ChildrenBean child) {
        Bundle argument = fragment.getArguments();
        int layoutIndex = child.getLayout();
        int layoutBtnIndex = child.getBtn();
        if (argument == null) {
            argument = new Bundle();
        }
        argument.putInt("ZY_UI_LAYOUT_INDEX", layoutIndex);
        argument.putInt("ZY_UI_LAYOUT_BTN_INDEX", layoutBtnIndex);
        fragment.setArguments(argument);
    }

    /**
     * ArrayLayoutMapper is created by reflection under the class lock; if that fails, the
     * exception is printed, the field stays null and the next call tries again.
     */
    public static LayoutMapper getLayoutMapper() {
        if (layoutMapper == null) {
            synchronized (UIHelper.class) {
                if (layoutMapper == null) {
                    try {
                        layoutMapper = ArrayLayoutMapper.class.newInstance();
                    } catch (IllegalAccessException | InstantiationException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return layoutMapper;
    }

    public static int mapLayout(int originId, int sourceId) {
        return getLayoutMapper() != null ? getLayoutMapper().mapLayout(originId, sourceId) : sourceId;
    }

    /**
     * A fragment without arguments keeps sourceId; otherwise the stored index, or -1 when absent,
     * goes to the mapper, and -1 is out of range for ArrayLayoutMapper, which then returns
     * sourceId.
     */
    public static int mapBtn(Fragment fragment, int sourceId) {
        Bundle argument = fragment.getArguments();
        if (argument != null) {
            int childIndex = argument.getInt("ZY_UI_LAYOUT_INDEX", -1);
            return getLayoutMapper() != null ? getLayoutMapper().mapBtn(childIndex, sourceId) : sourceId;
        }
        return sourceId;
    }

    public static ArrayList<ChildrenBean> loadChildren() {
        // A new list is built on every call, so callers can change it without touching tabs.
        ArrayList<ChildrenBean> result = new ArrayList();
        if (tabs == null) {
            synchronized (UIHelper.class) {
                if (tabs == null) {
                    // The keyed asset is read first; an empty result falls back to the plain asset
                    // named by cachedTabsKey.
                    String content = CoreUtil.FileUtil.readAssetWithKey(tabsKey, AppConfig.getAssetKey());
                    if (CoreUtil.isEmpty(content)) {
                        content = CoreUtil.FileUtil.readAssetText(cachedTabsKey);
                    }
                    if (!CoreUtil.isEmpty(content)) {
                        try {
                            tabs = CoopenHelper.getGson().fromJson(content, Tabs.class);
                            Tabs currentTabs = tabs;
                            if (currentTabs != null) {
                                TabsBean current = currentTabs.getTabs();
                                if (current != null) {
                                    List<ChildrenBean> children = current.getChildren();
                                    if (children != null && !children.isEmpty()) {
                                        if (childComparator == null) {
                                            childComparator = new ChildrenOrderComparator();
                                        }
                                        // Sorting mutates the parsed children list, so the order
                                        // stays in tabs for all later calls.
                                        Collections.sort(children, childComparator);
                                    }
                                }
                            }
                        } catch (JsonParseException e) {
                            // Only JsonParseException is caught; tabs then stays null.
                            CoreUtil.logError("UIHelper", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        Tabs currentTabs2 = tabs;
        // Each level is null-checked, so an absent tabs object or children list gives an empty
        // result.
        if (currentTabs2 != null && currentTabs2.getTabs() != null && currentTabs2.getTabs().getChildren() != null) {
            for (ChildrenBean child : currentTabs2.getTabs().getChildren()) {
                // Children whose show value is not 1 stay in tabs but never reach either list.
                boolean show = child.getShow().getValue() == 1;
                if (show) {
                    result.add(child);
                }
            }
        }
        return result;
    }

    /**
     * Shares one initialiser with getVisibleChildren: whichever runs first builds both wrappers
     * over the same list, so the other does not reload.
     */
    public static ChildrenList getAllChildren() {
        if (allChildren == null) {
            synchronized (UIHelper.class) {
                if (allChildren == null) {
                    ArrayList<ChildrenBean> children = loadChildren();
                    allChildren = new ChildrenList(children);
                    visibleChildren = new VisibleChildrenList(children);
                }
            }
        }
        return allChildren;
    }

    public static VisibleChildrenList getVisibleChildren() {
        if (visibleChildren == null) {
            synchronized (UIHelper.class) {
                if (visibleChildren == null) {
                    ArrayList<ChildrenBean> children = loadChildren();
                    allChildren = new ChildrenList(children);
                    visibleChildren = new VisibleChildrenList(children);
                }
            }
        }
        return visibleChildren;
    }

    /**
     * The size is fixed at construction; the iterator walks indices 0 to size-1 in list order.
     */
    public static class ChildrenList implements Iterable<ChildrenBean> {
        public final List<ChildrenBean> children;
        public final int size;

        public ChildrenList(ArrayList<ChildrenBean> children) {
            this.children = children;
            this.size = children.size();
        }

        public class ChildrenIterator implements Iterator<ChildrenBean> {
            public int index = 0;

            @Override // java.util.Iterator
            public boolean hasNext() {
                return this.index < ChildrenList.this.size;
            }

            @Override // java.util.Iterator
            public ChildrenBean next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                List<ChildrenBean> list = ChildrenList.this.children;
                int i = this.index;
                this.index = i + 1;
                return list.get(i);
            }
        }

        @Override // java.lang.Iterable
        public Iterator<ChildrenBean> iterator() {
            return new ChildrenIterator();
        }
    }

    /**
     * Same backing list as ChildrenList, but iteration yields only the first child for each tid,
     * in list order.
     */
    public static final class VisibleChildrenList extends ChildrenList {
        public VisibleChildrenList(ArrayList<ChildrenBean> children) {
            super(children);
        }

        @Override // java.lang.Iterable
        public Iterator<ChildrenBean> iterator() {
            return new VisibleChildrenIterator();
        }

        public final class VisibleChildrenIterator extends ChildrenList.ChildrenIterator {
            /**
             * Caches the position found by findNextIndex until next consumes it, so repeated
             * hasNext calls do not rescan; -1 means not yet found or none left.
             */
            public int nextIndex = -1;
            /**
             * Tids already returned; each iterator starts with an empty set.
             */
            public HashSet seenTids = new HashSet();

            public VisibleChildrenIterator() {
                super();
            }

            // 查找下一个 tid 尚未出现过的位置，没有则返回 -1
            public int findNextIndex() {
                int i = this.index;
                if (i < VisibleChildrenList.this.size) {
                    // A cached position is still valid because seenTids has not changed since it
                    // was found.
                    if (this.nextIndex >= 0) {
                        return this.nextIndex;
                    }
                    // If every remaining tid has been seen, the scan ends with nextIndex still -1.
                    int nextIndex = i;
                    while (true) {
                        if (nextIndex >= VisibleChildrenList.this.size) {
                            break;
                        } else if (!this.seenTids.contains(VisibleChildrenList.this.children.get(nextIndex).getTid())) {
                            this.nextIndex = nextIndex;
                            break;
                        } else {
                            nextIndex++;
                        }
                    }
                } else {
                    this.nextIndex = -1;
                }
                return this.nextIndex;
            }

            @Override // java.util.Iterator
            public boolean hasNext() {
                return findNextIndex() >= 0;
            }

            @Override // java.util.Iterator
            public ChildrenBean next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Moves index past skipped duplicates. Example with tids A, B, A, C: next returns
                // indices 0, 1 and then 3, because index 2 repeats A.
                this.index = findNextIndex();
                List<ChildrenBean> list = VisibleChildrenList.this.children;
                int i = this.index;
                this.index = i + 1;
                ChildrenBean child = list.get(i);
                // Resetting forces the next hasNext to search again with the updated seenTids.
                this.nextIndex = -1;
                this.seenTids.add(child.getTid());
                return child;
            }
        }
    }
}
