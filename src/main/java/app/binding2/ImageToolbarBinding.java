/*
 * Binds the imageToolbar layout: a LinearLayout root holding an ImageView and a CustomToolBar.
 * inflate creates the view tree, then bind looks up each required child by ID and builds the
 * binding. If a child is absent, it fails at once with that child's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;

import res.LayoutIds;
import res.ViewIds;

public final class ImageToolbarBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final CustomToolBar toolbar;
    @NonNull public final ImageView iconImage;

    public ImageToolbarBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage, @NonNull CustomToolBar toolbar) {
        this.rootLayout=rootLayout;
        this.iconImage=iconImage;
        this.toolbar=toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the view comes back unattached; when attachToParent is true it
        // is added by hand, which requires a non-null parent.
        View view=inflater.inflate(LayoutIds.imageToolbar, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ImageToolbarBinding bind(@NonNull View root) {
        int index=0;

        index=ViewIds.image;
        ImageView iconImage=ViewBindings.findChildViewById(root, index);
        // missingId always throws, so this return never completes; a missing image ID stops
        // binding before the toolbar is searched.
        if (iconImage == null) return missingId(root, index);

        index=ViewIds.toolbar;
        CustomToolBar toolbar=ViewBindings.findChildViewById(root, index);
        if (toolbar == null) return missingId(root, index);

        return new ImageToolbarBinding((LinearLayout)root, iconImage, toolbar);
    }

    @NonNull
    private static ImageToolbarBinding missingId(@NonNull View root, int id) {
        String name=root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}
