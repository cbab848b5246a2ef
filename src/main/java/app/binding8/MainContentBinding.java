/*
 * Binds a FrameLayout-rooted screen layout from LabelLayoutRes.j that mixes plain views with three
 * sub-trees, each wrapped in its own binding class. bind resolves every required child in a fixed
 * order. For each sub-tree it finds the container view and hands it to that class's bind method,
 * so the result is a tree of bindings. Any absent plain view or container makes bind throw with
 * that view's resource name.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.IconTextCardBinding;
import resources.ContactsViewIds;
import resources.LabelLayoutRes;

public final class MainContentBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * Nested binding built by IconTextCardBinding.bindView from the view found under
     * ContactsViewIds.v; reach its views through this object.
     */
    public final IconTextCardBinding toolbar;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    /**
     * Nested binding built from a found child view rather than a plain view reference.
     */
    public final RefreshRecyclerBinding header;

    public final DepartmentBinding panel;

    public final RelativeLayout content;

    public final TextView titleText;

    /**
     * Arguments arrive in lookup order. imageLeft and imageRight share a type, so swapping them
     * would compile silently.
     */
    public MainContentBinding(FrameLayout rootView, IconTextCardBinding toolbar, ImageView imageLeft,
                               ImageView imageRight, RefreshRecyclerBinding header, DepartmentBinding panel, RelativeLayout content,
                               TextView titleText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.header = header;
        this.panel = panel;
        this.content = content;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false, so the returned root is the inflated FrameLayout. Attaching happens
     * afterwards and needs a non-null parent.
     */
    public static MainContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.j, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id holds the id of the current lookup, so when any null check fails the thrown message names
     * that view. The nested binds run inside the chain, so a nested bind that throws stops the
     * remaining lookups.
     */
    public static MainContentBinding bind(View rootView) {
        int id;
        id = ContactsViewIds.v;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            // The nested binding is created before the next lookup. If bindView throws, its
            // exception surfaces in place of the missing-view message built below.
            IconTextCardBinding toolbar = IconTextCardBinding.bindView(toolbarView);
            id = ContactsViewIds.Y;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft != null) {
                id = ContactsViewIds.c0;
                ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
                if (imageRight != null) {
                    id = ContactsViewIds.m0;
                    View headerView = ViewBindings.findChildViewById(rootView, id);
                    if (headerView != null) {
                        // Like the toolbar, this nested bind runs before the remaining lookups, so
                        // a failure inside it surfaces first.
                        RefreshRecyclerBinding header = RefreshRecyclerBinding.bind(headerView);
                        id = ContactsViewIds.o0;
                        View panelView = ViewBindings.findChildViewById(rootView, id);
                        if (panelView != null) {
                            DepartmentBinding panel = DepartmentBinding.bind(panelView);
                            id = ContactsViewIds.J0;
                            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
                            if (content != null) {
                                id = ContactsViewIds.a2;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    return new MainContentBinding((FrameLayout)rootView, toolbar,
                                        imageLeft, imageRight, header, panel, content, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the view under ContactsViewIds.o0 is absent, id equals that constant here,
        // since it was assigned just before the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
