/*
 * View binding for a layout whose LinearLayout root holds a header LinearLayout, a RecyclerView, a
 * toolbar, two bold text views and a divider. The one-argument inflate forwards with no parent.
 * The three-argument form inflates the layout resource named in the app's R class, attaches on
 * request and calls bind. bind resolves the six children in order and stops with a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class ToolbarListBinding3 implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final LinearLayout headerLayout;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final CustomToolBar toolbar;
    @androidx.annotation.NonNull
    public final JiujiMediumBoldTextView titleView;
    @androidx.annotation.NonNull
    public final JiujiMediumBoldTextView subtitleView;
    @androidx.annotation.NonNull
    public final View divider;

    /**
     * Takes seven views and stores them as given. The presence checks live in bind.
     */
    public ToolbarListBinding3(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LinearLayout headerLayout,
            @androidx.annotation.NonNull RecyclerView recyclerView,
            @androidx.annotation.NonNull CustomToolBar toolbar,
            @androidx.annotation.NonNull JiujiMediumBoldTextView titleView,
            @androidx.annotation.NonNull JiujiMediumBoldTextView subtitleView,
            @androidx.annotation.NonNull View divider) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ToolbarListBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from its layout_ attributes at
        // inflation time.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ToolbarListBinding3 inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached so bind always receives the inflated root. Attachment is a separate
        // step.
        View root = inflater.inflate(com.ch999.soldalin.R.layout.clock_wifi_error, parent, false);
        // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ToolbarListBinding3 bind(@androidx.annotation.NonNull View rootView) {

        // The lookup order is header, list, toolbar, title, subtitle, divider. A layout missing
        // both the list and the divider reports only the list id.
        int iheaderLayout = res.ViewIds.headerLayout;
        LinearLayout headerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, iheaderLayout);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(iheaderLayout)));
        }

        int irecyclerView = res.ViewIds.recyclerView;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, irecyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(irecyclerView)));
        }

        int itoolbar = res.ViewIds.toolbar;
        CustomToolBar toolbar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, itoolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(itoolbar)));
        }

        int ititleView = res.ViewIds.toolbarTitleText;
        // The title id has to resolve to the bold text view type. A plain TextView there throws
        // ClassCastException.
        JiujiMediumBoldTextView titleView = (JiujiMediumBoldTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ititleView);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ititleView)));
        }

        int isubtitleView = res.ViewIds.toolbarSubtitleText;
        JiujiMediumBoldTextView subtitleView = (JiujiMediumBoldTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, isubtitleView);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(isubtitleView)));
        }

        int idivider = res.ViewIds.headerDivider;
        // The divider is taken as a plain View, so any view type with this id is accepted.
        View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, idivider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idivider)));
        }

        // Casting the root fails unless the layout's root element is a LinearLayout.
        return new ToolbarListBinding3((LinearLayout) rootView, headerLayout, recyclerView, toolbar, titleView, subtitleView, divider);
    }
}
