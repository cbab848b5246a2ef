/*
 * Wraps a layout whose root is a ConstraintLayout with one required ImageView, so callers get
 * typed fields instead of looking views up. inflate builds the view tree and hands its root to
 * bind, which finds the child and calls the constructor. bind can also take a root that was
 * inflated elsewhere.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.LayoutIds;
import resource.ViewIds;

public final class ImageOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    public ImageOnlyBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ImageOnlyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Giving the parent but false for attach lets the inflater take layout params from the
        // parent while the next line does the attaching. For that reason parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.imageOnly, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ImageOnlyBinding bind(@NonNull View view) {
        int viewId;
        missingId: {
        viewId = ViewIds.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (imageView == null) {
            break missingId;
        }

        return new ImageOnlyBinding((ConstraintLayout) view, imageView);
        }
        String missingResourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
