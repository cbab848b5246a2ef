/*
 * Wraps a layout whose root is a LinearLayout holding one required TextView. Both inflate
 * overloads end in bind, which finds the child, casts the root and returns the binding, or throws
 * an error naming the missing id.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.LayoutIds;
import resource.ViewIds;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    public SingleTextBinding(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the returned root is detached and gets no layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.singleText, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View view) {
        int viewId;
        missingId: {
        viewId = ViewIds.textView;
        // A null result means no view with this id exists under the root. The cast itself does not
        // fail on null.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (textView == null) {
            break missingId;
        }

        return new SingleTextBinding((LinearLayout) view, textView);
        }
        // Here viewId can only be ViewIds.textView, the one id that is checked.
        String missingResourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
