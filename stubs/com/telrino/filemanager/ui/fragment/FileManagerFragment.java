// Stand-in for the "filemanager" tab of another module of the collection: shows the module's name.
package com.telrino.filemanager.ui.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class FileManagerFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "filemanager";
    }
}
