// Stand-in for the "viplistenbooks" tab of another module of the collection: shows the module's name.
package com.zy.app.listen2books.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class ListenbookFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "viplistenbooks";
    }
}
