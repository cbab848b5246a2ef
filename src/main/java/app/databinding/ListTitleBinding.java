/*
 * Binds the list-with-title layout, whose root is a LinearLayout. inflate builds the layout
 * detached, optionally adds it to parent, and then calls bind, which finds the RecyclerView, the
 * bold title and the subtitle beneath the root. The result is an immutable holder of those views;
 * a missing view aborts with an exception naming its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cf.LayoutIds;
import cf.ViewIds;

import com.ch999.lib.view.textview.MediumBoldTextView;

public final class ListTitleBinding implements ViewBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MediumBoldTextView title;
    @NonNull
    public final TextView subtitle;
    public ListTitleBinding(@NonNull LinearLayout root, @NonNull RecyclerView list, @NonNull MediumBoldTextView title, @NonNull TextView subtitle) {
        this.root = root;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static ListTitleBinding bind(@NonNull View view) {
        // Lookups are nested so each runs only after the previous one succeeded. id is reassigned
        // before each lookup, so the thrown message names the first view not found, for example
        // ViewIds.listSubtitle when only the subtitle is absent.
        int id = ViewIds.titleList;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (list != null) {
            id = ViewIds.listTitle;
            MediumBoldTextView title = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ViewIds.listSubtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    // The view passed in must itself be a LinearLayout, or this cast throws.
                    return new ListTitleBinding((LinearLayout) view, list, title, subtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds.layout_list_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
