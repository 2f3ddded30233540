package butterknife.internal;

import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.helper.UMengHelper;

/**
 * This app's delayed splash tasks (R8 moved them under this name), picked by kind:
 * 1 = the deferred Umeng init, 2 = leave the app after the agreement was refused.
 */
public final class a_2 implements Runnable {

    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                UMengHelper.init(null);
                break;
            default:
                RequestApplication.exitApp();
                break;
        }
    }
}
