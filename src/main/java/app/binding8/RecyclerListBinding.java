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

/**
 * tv shares its id with the tv of other bindings. That does not clash, because lookups only search
 * this layout's own tree.
 */
public final class RecyclerListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout llContainer;
    public final RecyclerView recyclerView;
    public final TextView searchTipsText;
    public final TextView tv;

    public RecyclerListBinding(FrameLayout frameLayout, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super();
        this.rootView = frameLayout;
        this.llContainer = linearLayout;
        this.recyclerView = recyclerView;
        this.searchTipsText = textView;
        this.tv = textView2;
    }

    /**
     * Lookups run llContainer, recyclerView, searchTipsText, tv. The first absent one stops the
     * scan and is named in the exception, so later gaps stay hidden until it is fixed.
     */
    public static RecyclerListBinding bind(View view) {
        // holds the id of the first required view that is missing
        int id = ContactsViewIds.LL_CONTAINER;
        missing: {
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout == null) break missing;
            id = ContactsViewIds.RECYCLER_VIEW;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missing;
            id = ContactsViewIds.SEARCH_TIPS_TEXT;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView == null) break missing;
            id = ContactsViewIds.TV;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 == null) break missing;
            // The root is cast only after all four children are found.
            return new RecyclerListBinding((FrameLayout) view, linearLayout, recyclerView, textView, textView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RecyclerListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LabelLayoutRes.RECYCLER_LIST, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return RecyclerListBinding.bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
