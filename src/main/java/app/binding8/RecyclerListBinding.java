/*
 * Binds a FrameLayout root holding four required children: a container LinearLayout, a
 * RecyclerView and two TextViews. inflate inflates without attaching, optionally adds the root to
 * parent, then delegates to bind. bind looks the children up in a fixed order, storing each id in
 * id before its lookup so the failure message names the first one missing.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import contacts.ContactsViewIds;
import contacts.LabelLayoutRes;

public final class RecyclerListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout llContainer;
    public final RecyclerView recyclerView;
    public final TextView searchTipsText;
    public final TextView tv;

    public RecyclerListBinding(FrameLayout rootView, LinearLayout llContainer, RecyclerView recyclerView, TextView searchTipsText, TextView tv) {
        super();
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.recyclerView = recyclerView;
        this.searchTipsText = searchTipsText;
        this.tv = tv;
    }

    /**
     * Only the first missing child is reported; if both searchTipsText and tv are absent, the
     * exception names SEARCH_TIPS_TEXT and tv is never searched.
     */
    public static RecyclerListBinding bind(View view) {
        // holds the id of the first required view that is missing
        int id = ContactsViewIds.LL_CONTAINER;
        missing: {
            LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llContainer == null) break missing;
            id = ContactsViewIds.RECYCLER_VIEW;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missing;
            id = ContactsViewIds.SEARCH_TIPS_TEXT;
            TextView searchTipsText = (TextView) ViewBindings.findChildViewById(view, id);
            if (searchTipsText == null) break missing;
            id = ContactsViewIds.TV;
            TextView tv = (TextView) ViewBindings.findChildViewById(view, id);
            if (tv == null) break missing;
            // The root is cast only after all four lookups succeed, so a missing child is reported
            // before a wrong root type could raise a ClassCastException.
            return new RecyclerListBinding((FrameLayout) view, llContainer, recyclerView, searchTipsText, tv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * parent may be null when attachToParent is false; the inflater is never asked to attach, so
     * the view is added at most once.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LabelLayoutRes.RECYCLER_LIST, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return RecyclerListBinding.bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
