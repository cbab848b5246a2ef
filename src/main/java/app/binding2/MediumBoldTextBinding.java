/*
 * Binds a layout whose root is itself a single bold text view. root and textView refer to the same
 * object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import res.LayoutIds;

public final class MediumBoldTextBinding implements ViewBinding {
    public final JiujiMediumBoldTextView root;

    public final JiujiMediumBoldTextView textView;

    public MediumBoldTextBinding(JiujiMediumBoldTextView root, JiujiMediumBoldTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public JiujiMediumBoldTextView getRoot() {
        return root;
    }

    /**
     * With attachToParent true, parent must be non-null.
     */
    public static MediumBoldTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.medium_bold_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The null check is explicit because there is no child lookup here to fail first. The message
     * is just "rootView".
     */
    public static MediumBoldTextBinding bind(View rootView) {

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // If the inflated root is any other view type, this cast throws ClassCastException.
        JiujiMediumBoldTextView textView = (JiujiMediumBoldTextView) rootView;
        return new MediumBoldTextBinding(textView, textView);
    }
}
