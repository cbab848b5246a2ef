/*
 * Holds a RecyclerView and a title text view inside a LinearLayout root. bind resolves both by id
 * and throws a NullPointerException naming the first one not found. inflate and inflateWithParent
 * both inflate the layout and route its root through bind, so every path checks the same views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RecyclerTextBinding2 implements ViewBinding {
    public final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public RecyclerTextBinding2(LinearLayout rootLayout, RecyclerView recyclerView,
            TextView titleView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static RecyclerTextBinding2 bind(View rootView) {
        int id;
        missingId: {
            // The list is searched first, then the title. id is updated before each search so the
            // error names the view that was not found.
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new RecyclerTextBinding2((LinearLayout) rootView, recyclerView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shortcut with no parent and no attach. Without a parent, the layout params of the inflated
     * root are not applied, and the caller places the root itself.
     */
    public static RecyclerTextBinding2 inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static RecyclerTextBinding2 inflateWithParent(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so addView below is the only attach step and runs only when
        // asked. It needs a non-null parent.
        View root = inflater.inflate(LayoutIds.recyclerTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
