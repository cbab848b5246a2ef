/*
 * Binds an action layout with a button, an inner constraint layout, two image views and a recycler
 * view, all under a LinearLayoutCompat root. The inflate pair creates the tree from action_layout
 * without attaching it, optionally adds it to the parent, and delegates to bind. bind looks up the
 * five children in order and throws naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;

public final class ImageListBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.appcompat.widget.LinearLayoutCompat rootView;

    public final android.widget.Button actionButton;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public final android.widget.ImageView leftImage;

    public final android.widget.ImageView rightImage;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;


    public ImageListBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, android.widget.Button actionButton, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.ImageView leftImage, android.widget.ImageView rightImage, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.constraintLayout = constraintLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.recyclerView = recyclerView;
    }


    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }


    public static ImageListBinding inflate(LayoutInflater inflater) {
        // With a null parent and a false flag, the root neither gets layout params from a parent
        // nor is added to one.
        return inflate(inflater, null, false);
    }

    public static ImageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is never handed to the inflater. Attachment happens below, so the root is
        // added exactly once.
        View root = inflater.inflate(R.layout.action_layout, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, because otherwise addView is
            // called on null and throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.actionButton;
            android.widget.Button actionButton = (android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // leftImage is read from actionLeftImage. From here on the ids carry an action prefix
            // that the field names drop.
            id = R.id.actionLeftImage;
            android.widget.ImageView leftImage = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.actionRightImage;
            android.widget.ImageView rightImage = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.actionRecyclerView;
            androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat. leftImage and rightImage share a type, so
            // swapping them here would compile but exchange the two images.
            return new ImageListBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, actionButton,
                    constraintLayout, leftImage, rightImage, recyclerView);
        }
        // Reached only by a break. The message carries the full resource name of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
