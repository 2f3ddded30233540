// Stand-in for the "magicpuzzle" tab of another module of the collection: shows the module's name.
package com.zy.app.magicpuzzle.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class MagicPuzzleFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "magicpuzzle";
    }
}
