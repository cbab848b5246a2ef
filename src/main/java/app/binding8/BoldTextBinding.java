/*
 * Binds a layout whose root view is itself a MediumBoldTextView, so that root is the only view the
 * binding holds. inflate builds the layout and passes its root to bind, which checks it for null
 * and casts it.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ch999.soldalin.contacts.detail.view.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import res.LabelLayoutRes;

public final class BoldTextBinding implements ViewBinding {
    public final MediumBoldTextView rootView;

    public BoldTextBinding(MediumBoldTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public MediumBoldTextView getRoot() {
        return rootView;
    }

    public static BoldTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added with addView afterwards, so root is always
        // the new layout root and never the parent. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(LabelLayoutRes.bold_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BoldTextBinding bind(View rootView) {
        // There are no child lookups, so null is the only case checked. A root of another type
        // fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BoldTextBinding((MediumBoldTextView) rootView);
    }

}
