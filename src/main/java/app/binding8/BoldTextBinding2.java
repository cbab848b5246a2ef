/*
 * Wraps a layout that is a single MediumBoldTextView with no children to look up. inflate creates
 * it and passes it to bind, which only checks for null and casts, so the root is the whole
 * binding.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.contacts.detail.view.widget.MediumBoldTextView;

import contacts.LabelLayoutRes;

public final class BoldTextBinding2 implements ViewBinding {
    public final MediumBoldTextView rootView;

    public BoldTextBinding2(MediumBoldTextView rootView) {
        super();
        this.rootView = rootView;
    }

    public static BoldTextBinding2 bind(View view) {
        if (view != null) {
            // A non-null root of any other type fails this cast with a ClassCastException rather
            // than reaching the null message.
            return new BoldTextBinding2((MediumBoldTextView)view);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * The view is attached only when attachToParent is true, and parent must then be non-null.
     */
    public static BoldTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LabelLayoutRes.BOLD_TEXT, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return BoldTextBinding2.bind(view);
    }

    @Override
    public MediumBoldTextView getRoot() {
        return this.rootView;
    }
}
