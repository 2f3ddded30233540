// Stand-in for the "video" tab of another module of the collection: shows the module's name.
package com.zy.app.video;

import com.zy.app.xzappcollection.base.BaseFragment;

public class VideoFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "video";
    }
}
