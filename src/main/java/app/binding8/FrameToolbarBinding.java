/*
 * Binds a FrameLayout-rooted layout with an ImageView, a CustomToolBar and two included blocks,
 * one bound by RefreshRecyclerBinding and one by DepartmentBinding, which in turn binds its own
 * includes. Binding is therefore a chain: bind here calls the nested bind methods, and a view
 * absent at any depth stops the whole chain with a NullPointerException naming that view's id. The
 * inflate overloads only create the tree and delegate to bind.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.commonUI.toolbar.CustomToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hd.ContactsViewIds;
import hd.LabelLayoutRes;

public final class FrameToolbarBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * header is the included refresh block, whose refresh field and root are the same
     * SmartRefreshLayout.
     */
    @NonNull
    public final RefreshRecyclerBinding header;

    /**
     * footer is the included department block, giving access to its department view and its own
     * nested header and footer bindings.
     */
    @NonNull
    public final DepartmentBinding footer;

    @NonNull
    public final CustomToolBar toolbar;

    public FrameToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
                               @NonNull RefreshRecyclerBinding header,
                               @NonNull DepartmentBinding footer, @NonNull CustomToolBar toolbar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.header = header;
        this.footer = footer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds the returned root where
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameToolbarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.frame_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ContactsViewIds.frame_image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ContactsViewIds.include_refresh_recycler;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested bind runs before the toolbar lookup, so a failure inside the included
            // block is reported even when the toolbar is also absent.
            RefreshRecyclerBinding binding_header = RefreshRecyclerBinding.bind(header);

            id = ContactsViewIds.include_department;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            DepartmentBinding binding_footer = DepartmentBinding.bind(footer);

            // The toolbar is checked last, after both includes have been fully bound.
            id = ContactsViewIds.toolbar;
            CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FrameToolbarBinding((FrameLayout) rootView, imageView, binding_header,
                    binding_footer, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
