/*
 * Binds a LinearLayout-rooted layout with a CustomToolBar, an included search block bound through
 * SearchListBinding, and a RecyclerView. The inflate overloads build the tree and pass the root to
 * bind. bind looks up the toolbar, the include and the list in that order and throws naming the
 * first id not found.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hd.ContactsViewIds;
import hd.LabelLayoutRes;

public final class LinearToolbarListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomToolBar toolbar;

    /**
     * header is the binding of the included search block, so its views are reached through it
     * rather than directly.
     */
    @NonNull
    public final SearchListBinding header;

    @NonNull
    public final RecyclerView list;

    public LinearToolbarListBinding(@NonNull LinearLayout rootView,
                                    @NonNull CustomToolBar toolbar,
                                    @NonNull SearchListBinding header,
                                    @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.header = header;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach; the caller places the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearToolbarListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand so that the root, not parent, is what bind receives.
        View root = inflater.inflate(LabelLayoutRes.linear_toolbar_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearToolbarListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ContactsViewIds.linear_toolbar;
            CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ContactsViewIds.include_search_list;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested bind may throw for a view absent inside the include, before the list
            // lookup here runs.
            SearchListBinding binding_header = SearchListBinding.bind(header);

            // recycler_view is the same id constant that other bindings here use, but the search
            // runs under this root, so it finds this layout's list.
            id = ContactsViewIds.recycler_view;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new LinearToolbarListBinding((LinearLayout) rootView, toolbar, binding_header,
                    list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
