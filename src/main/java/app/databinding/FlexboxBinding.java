/*
 * Exposes a search-history layout's flexbox container and its delete text view under a
 * LinearLayout root. inflate builds the tree detached and optionally adds it to the parent. bind
 * then finds the two children by id and throws with the missing id's resource name if either
 * lookup returns null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;

public final class FlexboxBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout rootView;

    public final com.google.android.flexbox.FlexboxLayout searchContainer;

    public final android.widget.TextView searchHistoryDelete;


    public FlexboxBinding(android.widget.LinearLayout rootView, com.google.android.flexbox.FlexboxLayout searchContainer, android.widget.TextView searchHistoryDelete) {
        this.rootView = rootView;
        this.searchContainer = searchContainer;
        this.searchHistoryDelete = searchHistoryDelete;
    }


    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }


    public static FlexboxBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static FlexboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_history, parent, false);
        // The root is added before bind runs, so if bind throws, the root stays attached to
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlexboxBinding bind(View rootView) {
        int id;
        // The lookups run in order and id holds the one in progress. If searchContainer is
        // missing, the message names it even when searchHistoryDelete is missing too.
        missingId: {
            id = R.id.searchContainer;
            com.google.android.flexbox.FlexboxLayout searchContainer = (com.google.android.flexbox.FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.searchHistoryDelete;
            android.widget.TextView searchHistoryDelete = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryDelete == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, and any other root type throws
            // ClassCastException.
            return new FlexboxBinding((android.widget.LinearLayout) rootView, searchContainer,
                    searchHistoryDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
