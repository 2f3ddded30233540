// Stand-in for the "nfc" tab of another module of the collection: shows the module's name.
package com.example.nfcentranceguard.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class NFCReadFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "nfc";
    }
}
