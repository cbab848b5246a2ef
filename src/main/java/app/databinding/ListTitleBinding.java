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

/**
 * Binding for a LinearLayout holding a title, a subtitle and a RecyclerView.
 */
public final class ListTitleBinding implements ViewBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MediumBoldTextView title;
    @NonNull
    public final TextView subtitle;
    public ListTitleBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView list, @NonNull MediumBoldTextView title, @NonNull TextView subtitle) {
        this.root = linearLayout;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static ListTitleBinding bind(@NonNull View view) {
        // Lookups run list, then title, then subtitle. id always holds the one being tried, so the
        // exception names the first missing view.
        int id = ViewIds.titleList;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (list != null) {
            id = ViewIds.listTitle;
            // The cast throws ClassCastException if this ID is not a MediumBoldTextView.
            MediumBoldTextView title = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ViewIds.listSubtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    // The root must be a LinearLayout, or the cast throws.
                    return new ListTitleBinding((LinearLayout) view, list, title, subtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached so the returned view is the layout root. viewGroup must be non-null
        // when z is true.
        View inflate = layoutInflater.inflate(LayoutIds.layout_list_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
