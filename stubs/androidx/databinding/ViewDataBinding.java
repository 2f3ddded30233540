// Stand-in for androidx.databinding's ViewDataBinding: keeps the root; inflate/bind find the binding
// class of a layout in BINDERS (the generated mapper's place).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewDataBinding implements ViewBinding {

    /** Makes the binding of a layout from its inflated root. */
    public interface Binder {
        ViewDataBinding bind(Object bindingComponent, View root);
    }

    /** Layout id to its binder; a layout with no entry is not a binding layout. */
    public static final Map<Integer, Binder> BINDERS = new HashMap<>();

    private final View mRoot;

    /**
     * bindingComponent and localFieldCount are ignored here, while the library keeps both for
     * binding adapters and observed fields.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    protected static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                     boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(bindingComponent, root, layoutId);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        Binder binder = BINDERS.get(layoutId);
        if (binder == null) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        return binder.bind(bindingComponent, view);
    }
}
