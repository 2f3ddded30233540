// Stand-in for the "sketch" tab of another module of the collection: shows the module's name.
package com.tmgp.sjx;

import com.zy.app.xzappcollection.base.BaseFragment;

public class SketchFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "sketch";
    }
}
