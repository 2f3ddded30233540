// Stand-in for the collection's scroll view (ZYScrollView): holds its activity and its first
// ZYGridLayout child, and whether another page covers it.
package com.zy.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class ZYScrollView extends ScrollView {
    public boolean isOtherPage;
    public Activity mActivity;
    public ZYGridLayout mZyGridLayout;

    public ZYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        mActivity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mZyGridLayout = findGrid(this);
    }

    private static ZYGridLayout findGrid(View view) {
        if (view instanceof ZYGridLayout) {
            return (ZYGridLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ZYGridLayout found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
