/*
 * Gives typed access to a search_toolbar layout: a toolbar, a DeleteEditText input and a result
 * RecyclerView under a LinearLayout root. Both inflate overloads create the layout and pass its
 * root to bind. bind finds the three children in order and throws on the first one that is absent,
 * naming it by its resource name.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.js.custom.widget.DeleteEditText;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

/**
 * A plain view binding with no variables or rebinding; its four fields are fixed when the
 * constructor runs.
 */
public final class SearchToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CustomToolBar toolbar;
    @NonNull
    public final DeleteEditText searchInput;
    @NonNull
    public final RecyclerView resultList;

    // constructor
    public SearchToolbarBinding(@NonNull final LinearLayout rootView, @NonNull final CustomToolBar toolbar, @NonNull final DeleteEditText searchInput, @NonNull final RecyclerView resultList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.resultList = resultList;
    }

        @Override
    @NonNull
    public LinearLayout getRoot() {
            return rootView;
    }

    /**
     * method created for binding purposes
     *
     * @param inflater Layout Inflater
     * @param parent   view group
     * @param attachToParent Boolean
     * @return SearchToolbarBinding
     */
    @NonNull
    public static SearchToolbarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
            // With a non-null parent, inflating unattached still gives the root layout parameters
            // from that parent. addView then attaches the root only when the caller asks for it.
            final View root = inflater.inflate(LayoutRes.search_toolbar, parent, false);
            if (attachToParent) {
                    parent.addView(root);
            }
            return bind(root);
    }
    /**
     * method created for binding purposes
     *
     * @param inflater Layout inflater
     * @return SearchToolbarBinding
     */
    @NonNull
    public static SearchToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
            // Passes a null parent and no attach, so the root gets no parent-derived layout
            // parameters and the caller must add it to a view hierarchy.
            return inflate(inflater, null, false);
    }

    /**
     * method created for binding purposes
     *
     * @param rootView root view
     * @return SearchToolbarBinding
     */
    @NonNull
    public static SearchToolbarBinding bind(@NonNull final View rootView) {
        // id tracks the lookup in progress, so the message after the block names the view that
        // failed.
        int id;
        missingId: {
            id = ResourceIds.searchToolbar;
            // findChildViewById is generic, so the result is typed by the assignment without an
            // explicit cast. The toolbar field is looked up under ResourceIds.searchToolbar.
            final CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.searchInput;
            final DeleteEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ResourceIds.resultList;
            final RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The root is cast to LinearLayout
            // without a check first.
            return new SearchToolbarBinding((LinearLayout) rootView, toolbar, searchInput, resultList);
        }
        // Example: if searchInput is absent, the block breaks with id still equal to
        // ResourceIds.searchInput, and the exception message carries that id's resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
