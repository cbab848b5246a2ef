/*
 * Binds a LinearLayout-rooted search screen into final fields: two FrameLayouts, an included
 * layout wrapped in its own LottieOnlyBinding, two RecyclerViews, a search view, a toolbar and two
 * text views. inflate reads LayoutIds.search_list and passes the root to bind. bind checks nine
 * IDs in a fixed order and throws NullPointerException naming the first one absent. Only the
 * include is turned into a nested binding; every other field is the view found under its ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.searchview.SearchView;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import app.ui.binding3.LottieOnlyBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class SearchListBinding implements ViewBinding {
    public final LinearLayout root;

    public final FrameLayout frameTop;

    public final FrameLayout frameBottom;

    /**
     * Holds the binding returned for the included view, not the included view itself.
     */
    public final LottieOnlyBinding headerInclude;

    public final RecyclerView recyclerView;

    public final RecyclerView listView;

    public final SearchView searchView;

    public final CustomToolBar toolBar;

    public final AppCompatTextView subtitleText;

    public final JiujiMediumBoldTextView boldText;

    public SearchListBinding(
            LinearLayout root,
            FrameLayout frameTop,
            FrameLayout frameBottom,
            LottieOnlyBinding headerInclude,
            RecyclerView recyclerView,
            RecyclerView listView,
            SearchView searchView,
            CustomToolBar toolBar,
            AppCompatTextView subtitleText,
            JiujiMediumBoldTextView boldText) {
        this.root = root;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.headerInclude = headerInclude;
        this.recyclerView = recyclerView;
        this.listView = listView;
        this.searchView = searchView;
        this.toolBar = toolBar;
        this.subtitleText = subtitleText;
        this.boldText = boldText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, addView runs before bind. A failure during bind, including one
     * from the nested binding, leaves the root attached.
     */
    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchListBinding bind(View rootView) {

        int id;
        missingId: {
            id = ViewIds.frame_top;
            FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
            if (frameTop == null) {
                break missingId;
            }

            id = ViewIds.frame_bottom;
            FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
            if (frameBottom == null) {
                break missingId;
            }

            // The include is found as a plain View first, so a missing include goes through the
            // usual missing-ID message. Only after that is it passed to
            // LottieOnlyBinding.bindView.
            id = ViewIds.header_include;
            View headerIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (headerIncludeView == null) {
                break missingId;
            }
            // Any exception from bindView passes straight out of this method without the
            // missing-ID message, and the later lookups are skipped.
            LottieOnlyBinding headerInclude = LottieOnlyBinding.bindView(headerIncludeView);

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // recyclerView and listView are both RecyclerViews under separate IDs. Swapping the
            // IDs in the layout would swap which list lands in each field without any error.
            id = ViewIds.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ViewIds.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = ViewIds.tool_bar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // subtitleText is typed AppCompatTextView, so a view under subtitle_text that is not
            // of that type throws ClassCastException on assignment.
            id = ViewIds.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.bold_text;
            JiujiMediumBoldTextView boldText = ViewBindings.findChildViewById(rootView, id);
            if (boldText == null) {
                break missingId;
            }

            // Reached only after all nine lookups pass; the cast assumes a LinearLayout root.
            return new SearchListBinding((LinearLayout) rootView, frameTop, frameBottom, headerInclude, recyclerView, listView, searchView, toolBar, subtitleText, boldText);
        }
        // Example: frame_top and frame_bottom found but header_include missing breaks before
        // bindView is called. id stays at ViewIds.header_include, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
