/*
 * Binds the header-with-tabs layout: a constraint root holding a nested header, a frame container,
 * an image, a list, a tab strip, an action button and a title. inflate creates the views and
 * delegates to bind. bind walks the ids in a fixed order and wraps the header view in a
 * SingleTextBinding. It then builds the binding from all seven children, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.google.android.material.tabs.TabLayout;

public final class HeaderTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding built in bind from the view found under the header id.
     */
    @NonNull
    public final SingleTextBinding headerBinding;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final RoundButton actionButton;

    @NonNull
    public final JiujiMediumBoldTextView titleView;

    /**
     * Takes views that are already resolved; bind is the path that guarantees each is non-null.
     */
    public HeaderTabBinding(@NonNull ConstraintLayout rootView, @NonNull SingleTextBinding headerBinding,
            @NonNull FrameLayout container, @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
            @NonNull RoundButton actionButton, @NonNull JiujiMediumBoldTextView titleView) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.container = container;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.actionButton = actionButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only, and attaching is done by hand, so bind
        // always gets the layout root. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(LayoutIds.header_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.header;
            // Found as a plain View; SingleTextBinding.bind then builds the nested binding from it
            // before the remaining ids are checked.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            SingleTextBinding headerBinding = SingleTextBinding.bind(header);

            id = ViewIds.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.buttonView;
            RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The title field comes from the titleLine id, not titleView.
            id = ViewIds.titleLine;
            JiujiMediumBoldTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new HeaderTabBinding((ConstraintLayout) rootView, headerBinding, container,
                    imageView, recyclerView, tabLayout, actionButton, titleView);
        }
        // Reached only through a break, with id left at the failed lookup. For example, if the tab
        // layout is absent, id equals ViewIds.tabLayout and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
