/*
 * Inflates or binds a ConstraintLayout search screen whose seven tracked children include a list,
 * a search box, a refresh container and title text. Both inflate overloads end in bindView: the
 * one-argument form has no parent, and the three-argument form adds the view to the parent only
 * when asked. bindView resolves the children one at a time and builds the binding only when every
 * lookup succeeds. Otherwise it throws, naming the first child it could not find. The binding
 * holds references only and sets no listeners or adapters.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.IncludeLayoutIds;
import app.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.searchview.SearchView;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SearchListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final JiujiMediumBoldTextView titleText;

    public SearchListBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
                             @NonNull RecyclerView recyclerView, @NonNull SearchView searchView, @NonNull SmartRefreshLayout refreshLayout,
                             @NonNull TextView textView, @NonNull JiujiMediumBoldTextView titleText) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.refreshLayout = refreshLayout;
        this.textView = textView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the ConstraintLayout root, which is what
        // bindView expects to cast.
        View view = inflater.inflate(IncludeLayoutIds.search_list, parent, false);
        if (attachToParent) {
            // addView runs on the parent only in this branch, so a null parent is fine as long as
            // attachToParent is false.
            parent.addView(view);
        }
        return bindView(view);
    }

    @NonNull
    public static SearchListBinding bindView(@NonNull View rootView) {
        // Lookups run in field order: frame, image, recycler, search view, refresh layout, text
        // and title, each nested in the previous success. For example, if the RecyclerView is
        // missing, id equals searchRecycler and the later four are never searched.
        int id = ViewIds.searchFrame;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = ViewIds.searchImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ViewIds.searchRecycler;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ViewIds.searchView;
                    SearchView searchView = ViewBindings.findChildViewById(rootView, id);
                    if (searchView != null) {
                        id = ViewIds.searchRefresh;
                        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout != null) {
                            id = ViewIds.searchText;
                            TextView textView = ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                id = ViewIds.searchTitle;
                                JiujiMediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    // Reached only after all seven lookups return non-null. The
                                    // root must itself be a ConstraintLayout for the cast.
                                    return new SearchListBinding((ConstraintLayout) rootView, frameLayout, imageView, recyclerView, searchView, refreshLayout, textView, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the failed id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
