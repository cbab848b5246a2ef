/*
 * Binds a FrameLayout to two images, a RecyclerView and a count label, resolved by id in that
 * order. inflate creates the tree from the frameRecycler layout and hands it to bind. The first
 * child that cannot be found stops the sequence and raises an exception naming its id, so a
 * returned binding always holds all five views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameRecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView countView;

    public FrameRecyclerBinding(@NonNull FrameLayout root, @NonNull ImageView firstImage
            , @NonNull ImageView secondImage, @NonNull RecyclerView recyclerView
            , @NonNull TextView countView) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.recyclerView = recyclerView;
        this.countView = countView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameRecyclerBinding bind(@NonNull View root) {
        // Acts as a cursor over the lookups; after a break it still holds the id that failed.
        int id;
        missingId: {
            id = res.ViewIds.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(root, id);
            if (firstImage == null) {
                break missingId;
            }

            id = res.ViewIds.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(root, id);
            if (secondImage == null) {
                break missingId;
            }

            // The listRecyclerView resource id fills the recyclerView field. If several views are
            // absent, only the first in this order is reported.
            id = res.ViewIds.listRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The countLabel id fills the countView field.
            id = res.ViewIds.countLabel;
            TextView countView = ViewBindings.findChildViewById(root, id);
            if (countView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws once all four children were
            // found.
            return new FrameRecyclerBinding((FrameLayout) root, firstImage, secondImage
                    , recyclerView, countView);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameRecyclerBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so layout params come from the parent without adding the view; the
        // explicit addView below does the attaching.
        View root = inflater.inflate(res.LayoutIds.frameRecycler, parent, false);
        // Requires a non-null parent when attaching. bind runs after addView, so a lookup failure
        // throws with the view already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
