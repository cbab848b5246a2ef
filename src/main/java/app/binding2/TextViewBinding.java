/*
 * Binds a layout whose root is itself a plain TextView. root and textView are the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import res.LayoutIds;

public final class TextViewBinding implements ViewBinding {
    public final TextView root;

    public final TextView textView;

    public TextViewBinding(TextView root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Null is rejected explicitly with the message "rootView". A root that is not a TextView fails
     * the cast below with ClassCastException.
     */
    public static TextViewBinding bind(View rootView) {

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        return new TextViewBinding(textView, textView);
    }
}
