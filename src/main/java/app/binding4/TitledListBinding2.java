/*
 * Wraps the titled-list layout in a view binding. `inflate` builds the layout, optionally adds it
 * to a parent, and passes the root to `bind`. `bind` finds the recycler view, two text views and a
 * `JiujiMediumBoldTextView` by id in that order. It returns a binding holding them, or throws a
 * `NullPointerException` naming the first missing id.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.LayoutIds;
import app.databinding.ViewIds;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class TitledListBinding2 implements ViewBinding {

    public final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final JiujiMediumBoldTextView emphasisView;

    public TitledListBinding2(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull JiujiMediumBoldTextView emphasisView) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.emphasisView = emphasisView;
    }

/**
 * Returns the view passed to `bind`, already cast to `LinearLayout`.
 */
@Override public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * There is no overload without a parent here, so callers pass null and false to inflate
     * detached. A null parent with `attachToParent` true throws on `addView`.
     */
    public static TitledListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.titledList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * `id` is updated before each lookup, so a break out of `missingId` carries the failing view's
     * id to the code after the block. The lookup order decides which id is reported.
     */
    public static TitledListBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.listRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.listTitleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.listSubtitleView;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.emphasisView;
            // The cast requires the view with this id to be that exact text view type or a
            // subclass. Otherwise a `ClassCastException` is thrown.
            JiujiMediumBoldTextView emphasisView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (emphasisView == null) {
                break missingId;
            }

            return new TitledListBinding2((LinearLayout) rootView, recyclerView, titleView, subtitleView,
                    emphasisView);
        }
        // Reached only through a break. The resource name of the missing id goes into the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
