/*
 * Wraps a layout whose root is itself the bold text view and gives callers typed access to it.
 * inflate builds the view from the bold_text layout and hands it to bind, which only checks the
 * root for null and casts it.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import app.sales.assistant.LayoutIds;

public final class BoldTextBinding implements ViewBinding {
    /**
     * Both fields hold the same view object, because bind passes the root in again as the text
     * view.
     */
    public final JiujiMediumBoldTextView root;
    public final JiujiMediumBoldTextView text;

    public BoldTextBinding(JiujiMediumBoldTextView root, JiujiMediumBoldTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public JiujiMediumBoldTextView getRoot() {
        return root;
    }

    public static BoldTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // There is no child lookup, so a root of any other class fails right here with a
        // ClassCastException.
        JiujiMediumBoldTextView text = (JiujiMediumBoldTextView) rootView;
        return new BoldTextBinding((JiujiMediumBoldTextView) rootView, text);
    }

    public static BoldTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.bold_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
