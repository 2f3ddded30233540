/*
 * A Dialog subclass that adds only a constructor passing the context to Dialog.
 */
package popup;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain pop-up dialog; its close view dismisses it.
 */
public class PopupDialog extends Dialog {

    public PopupDialog(Context context) {
        super(context);
    }
}
