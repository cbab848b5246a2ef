/*
 * Binds the search header layout, whose ConstraintLayout root holds a title, two clearable edit
 * fields, icons, a container, a list, three bold texts and an included layout. bind looks up
 * eleven child views in a fixed order and binds the included layout through
 * LottieOnlyBinding.bindView as soon as it is found. It returns an immutable holder only when
 * every lookup succeeded. Both inflate overloads end in bind, so an inflated header is either
 * fully bound or rejected with an exception naming the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.LottieOnlyBinding;
import cf.LayoutIds;
import cf.ViewIds;

import com.ch999.lib.view.textview.JiujiClearableEditText;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class SearchHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final JiujiClearableEditText codeEdit;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final JiujiMediumBoldTextView firstText;
    @NonNull
    public final LottieOnlyBinding includedBinding;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final JiujiClearableEditText searchEdit;
    @NonNull
    public final JiujiMediumBoldTextView secondText;
    @NonNull
    public final JiujiMediumBoldTextView thirdText;
    @NonNull
    public final JiujiMediumBoldTextView titleView;
    /**
     * Fields are assigned from parameters. Several parameters share a type, so swapping two
     * same-typed arguments would compile but bind the wrong views.
     */
    public SearchHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull JiujiMediumBoldTextView titleView, @NonNull JiujiClearableEditText searchEdit, @NonNull JiujiClearableEditText codeEdit, @NonNull ImageView icon, @NonNull LinearLayout container, @NonNull LottieOnlyBinding includedBinding, @NonNull RecyclerView list, @NonNull JiujiMediumBoldTextView firstText, @NonNull JiujiMediumBoldTextView secondText, @NonNull JiujiMediumBoldTextView thirdText, @NonNull ImageView closeIcon) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.searchEdit = searchEdit;
        this.codeEdit = codeEdit;
        this.icon = icon;
        this.container = container;
        this.includedBinding = includedBinding;
        this.list = list;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.closeIcon = closeIcon;
    }

    @NonNull
    public static SearchHeaderBinding bind(@NonNull View view) {
        // Holds the root of the included layout; it is assigned inside the condition below rather
        // than on its own line.
        View includedView;
        // id is updated before every lookup, so the final exception names the view whose lookup
        // returned null.
        int id = ViewIds.searchTitle;
        JiujiMediumBoldTextView titleView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = ViewIds.searchEdit;
            JiujiClearableEditText searchEdit = (JiujiClearableEditText) ViewBindings.findChildViewById(view, id);
            if (searchEdit != null) {
                id = ViewIds.codeEdit;
                JiujiClearableEditText codeEdit = (JiujiClearableEditText) ViewBindings.findChildViewById(view, id);
                if (codeEdit != null) {
                    id = ViewIds.searchIcon;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (icon != null) {
                        id = ViewIds.searchContainer;
                        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        // Short-circuit order matters here. When container is null, id is never
                        // switched to ViewIds.includedLayout, so the message still names
                        // ViewIds.searchContainer. When container exists, the assignment inside
                        // the condition makes a missing included layout report its own ID.
                        if (container != null && (includedView = ViewBindings.findChildViewById(view, (id = ViewIds.includedLayout))) != null) {
                            // The included layout is bound before the remaining lookups, so this
                            // call runs even when a later view turns out to be missing and bind
                            // then throws.
                            LottieOnlyBinding includedBinding = LottieOnlyBinding.bindView(includedView);
                            id = ViewIds.searchList;
                            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (list != null) {
                                id = ViewIds.firstText;
                                JiujiMediumBoldTextView firstText = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(view, id);
                                if (firstText != null) {
                                    id = ViewIds.secondText;
                                    JiujiMediumBoldTextView secondText = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(view, id);
                                    if (secondText != null) {
                                        // The third bold text is found by ViewIds.titleText, not
                                        // by an ID named after the field.
                                        id = ViewIds.titleText;
                                        JiujiMediumBoldTextView thirdText = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(view, id);
                                        if (thirdText != null) {
                                            id = ViewIds.closeIcon;
                                            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (closeIcon != null) {
                                                // The root itself must be a ConstraintLayout for
                                                // this cast to succeed.
                                                return new SearchHeaderBinding((ConstraintLayout) view, titleView, searchEdit, codeEdit, icon, container, includedBinding, list, firstText, secondText, thirdText, closeIcon);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build layout params for the
        // root, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, which bind needs.
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.layout_search_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
