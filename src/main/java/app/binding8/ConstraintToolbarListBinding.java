/*
 * Binds a ConstraintLayout-rooted layout with a LinearLayout section, a RecyclerView list and a
 * CustomToolBar. Both inflate overloads end in bind. bind looks up the three children in order and
 * either returns the binding or throws a NullPointerException naming the first id not found. The
 * one-argument inflate uses no parent, so the caller attaches the root itself.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hd.ContactsViewIds;
import hd.LabelLayoutRes;

public final class ConstraintToolbarListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout section;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CustomToolBar toolbar;

    public ConstraintToolbarListBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull LinearLayout section,
                                        @NonNull RecyclerView list,
                                        @NonNull CustomToolBar toolbar) {
        this.rootView = rootView;
        this.section = section;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout attributes take effect only once the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintToolbarListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value as the new root; attaching, when requested, is done
        // next so that bind still receives that root.
        View root = inflater.inflate(LabelLayoutRes.constraint_toolbar_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintToolbarListBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is section, then list, then toolbar. id holds the last id tried, so if
        // section and toolbar are both absent only section is reported.
        missingId: {
            id = ContactsViewIds.section_layout;
            LinearLayout section = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (section == null) {
                break missingId;
            }

            id = ContactsViewIds.recycler_view;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ContactsViewIds.list_toolbar;
            CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ConstraintToolbarListBinding((ConstraintLayout) rootView, section, list,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
