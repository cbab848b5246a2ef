/*
 * View binding for a layout whose root is itself the text view, so bind needs no child lookup and
 * both fields refer to that same TextView.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import generated.LayoutIds;

public final class TextItemBinding implements ViewBinding {
    public final TextView rootText;
    public final TextView labelText;

    public TextItemBinding(TextView rootText, TextView labelText) {
        this.rootText = rootText;
        this.labelText = labelText;
    }

    @Override
    public TextView getRoot() {
        return rootText;
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextItemBinding bind(View rootView) {
        // A null root throws NullPointerException with the message rootView, instead of failing
        // later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a TextView fails this cast with ClassCastException.
        TextView labelText = (TextView) rootView;
        return new TextItemBinding(labelText, labelText);
    }
}
