/*
 * Binds a FrameLayout-rooted layout with left and right LinearLayout panels, a RecyclerView and a
 * title TextView for each side, and a divider view. inflate turns the layout resource into a view
 * tree and gives it to bind. bind fetches the seven children by id in a fixed order, and callers
 * then work with the fields directly.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hd.ContactsViewIds;
import hd.LabelLayoutRes;

public final class FrameListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final RecyclerView leftList;

    @NonNull
    public final RecyclerView rightList;

    @NonNull
    public final TextView leftTitle;

    @NonNull
    public final TextView rightTitle;

    /**
     * divider is kept as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;

    public FrameListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout leftPanel,
                            @NonNull LinearLayout rightPanel, @NonNull RecyclerView leftList,
                            @NonNull RecyclerView rightList, @NonNull TextView leftTitle,
                            @NonNull TextView rightTitle, @NonNull View divider) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.leftList = leftList;
        this.rightList = rightList;
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach so that it returns the new FrameLayout root; with
        // attach set it would return parent, which is not the layout's root.
        View root = inflater.inflate(LabelLayoutRes.frame_list, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ContactsViewIds.left_panel;
            LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = ContactsViewIds.right_panel;
            LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = ContactsViewIds.left_list;
            RecyclerView leftList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (leftList == null) {
                break missingId;
            }

            id = ContactsViewIds.right_list;
            RecyclerView rightList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rightList == null) {
                break missingId;
            }

            id = ContactsViewIds.left_title;
            TextView leftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftTitle == null) {
                break missingId;
            }

            id = ContactsViewIds.right_title;
            TextView rightTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightTitle == null) {
                break missingId;
            }

            id = ContactsViewIds.divider;
            // The divider is searched as a generic View, so a view of any type with this id
            // satisfies the lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Only the root needs a cast at this point. Each child was already cast as it was
            // found, where a wrong type throws ClassCastException.
            return new FrameListBinding((FrameLayout) rootView, leftPanel, rightPanel, leftList,
                    rightList, leftTitle, rightTitle, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
