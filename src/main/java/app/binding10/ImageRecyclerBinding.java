/*
 * Binds a FrameLayout that contains an image, two RecyclerViews and three text views for a title,
 * a subtitle and a price. inflate loads com.ch999.soldalin.R.layout.library_image_recycler and
 * passes the root to bind. bind walks six ids in a fixed sequence, each lookup nested inside the
 * success of the one before. It stops at the first absent view and throws with that view's
 * resource name.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class ImageRecyclerBinding implements ViewBinding {
    public final FrameLayout root;

    /**
     * Filled from the view found under IdRes.image.
     */
    public final ImageView icon;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final TextView title;

    public final TextView subtitle;

    public final TextView price;

    public ImageRecyclerBinding(FrameLayout root, ImageView icon, RecyclerView firstList, RecyclerView secondList, TextView title, TextView subtitle, TextView price) {
        this.root = root;
        this.icon = icon;
        this.firstList = firstList;
        this.secondList = secondList;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ImageRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(com.ch999.soldalin.R.layout.library_image_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nesting follows the order image, firstList, secondList, title, subtitle, price. When
     * both subtitle and price are missing, only IdRes.subtitle is reported, because price is never
     * looked up.
     */
    public static ImageRecyclerBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.image;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = IdRes.firstList;
                RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
                if (firstList != null) {
                    id = IdRes.secondList;
                    RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
                    if (secondList != null) {
                        id = IdRes.title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = IdRes.subtitle;
                            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                            if (subtitle != null) {
                                id = IdRes.price;
                                TextView price = ViewBindings.findChildViewById(rootView, id);
                                if (price != null) {
                                    return new ImageRecyclerBinding((FrameLayout) rootView, icon, firstList, secondList, title, subtitle, price);
                                }
                            }
                        }
                    }
                }
            }
            // Falling out of the nested checks means one lookup failed. Leaving the labeled block
            // skips the return and lands on the error path with id unchanged.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
