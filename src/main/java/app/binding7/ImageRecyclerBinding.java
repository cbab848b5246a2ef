/*
 * Ties the views of one layout to typed final fields: a close image, a line view, a list
 * RecyclerView and a title RelativeLayout, all under a ConstraintLayout root. inflate builds the
 * view tree from LayoutIds.imageRecycler and passes its root to bind. bind looks up each child by
 * id and returns a filled binding, or throws naming the first id it could not find.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ImageRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView closeImage;

    public final View lineView;

    public final RecyclerView listRecyclerView;

    public final RelativeLayout titleLayout;

    public ImageRecyclerBinding(ConstraintLayout rootView, ImageView closeImage, View lineView, RecyclerView listRecyclerView, RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.lineView = lineView;
        this.listRecyclerView = listRecyclerView;
        this.titleLayout = titleLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageRecyclerBinding bind(View rootView) {
        // id holds the id of the lookup in progress. However the labeled block is left, by a break
        // or by an inner test failing, id names the view that came back null.
        int id;
        missingId:
        {
            id = IdRes.closeImage;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage != null) {
                id = IdRes.lineView;
                View lineView = ViewBindings.findChildViewById(rootView, id);
                if (lineView != null) {
                    id = IdRes.listRecyclerView;
                    RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (listRecyclerView != null) {
                        id = IdRes.titleLayout;
                        RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                        if (titleLayout != null) {
                            // The cast throws ClassCastException if the root is not a
                            // ConstraintLayout, even when all four children were found.
                            return new ImageRecyclerBinding((ConstraintLayout) rootView, closeImage, lineView, listRecyclerView, titleLayout);
                        }
                    } else {
                        break missingId;
                    }
                } else {
                    break missingId;
                }
            } else {
                break missingId;
            }
        }
        // getResourceName yields the id in package:type/entry form. An id the resources do not
        // know would throw Resources.NotFoundException here instead of the NullPointerException
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but attachment
        // stays false. That makes inflate return the new root rather than the parent, so bind gets
        // the right view and attachment is done by hand.
        View root = inflater.inflate(LayoutIds.imageRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
