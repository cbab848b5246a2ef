/*
 * Binds a FrameLayout with one TextView found under IdRes.text. inflate loads
 * com.ch999.soldalin.R.layout.library_single_text, attaches it to parent only on request, and
 * binds the result.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class SingleTextBinding implements ViewBinding {
    public final FrameLayout root;

    public final TextView text;

    public SingleTextBinding(FrameLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(com.ch999.soldalin.R.layout.library_single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null lookup breaks out of the labeled block and reaches the throw with id equal to
     * IdRes.text. A found view skips the throw by returning from inside the block.
     */
    public static SingleTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // Throws ClassCastException if the inflated root is not a FrameLayout.
            return new SingleTextBinding((FrameLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
