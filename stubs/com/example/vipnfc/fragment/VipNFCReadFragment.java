// Stand-in for the "vipnfc" tab of another module of the collection: shows the module's name.
package com.example.vipnfc.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class VipNFCReadFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "vipnfc";
    }
}
