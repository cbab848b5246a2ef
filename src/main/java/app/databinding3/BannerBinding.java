/*
 * Holds a banner layout's ConstraintLayout root and four required children in final fields, so
 * callers reach them without repeated lookups. inflate builds the tree from Layouts.banner and
 * passes it to bind, which returns a binding only when every child is found and throws otherwise,
 * so no field of a returned binding is null.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qf.Layouts;
import qf.ViewIds;

public final class BannerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout frame;
    public final ImageView image;
    public final TextView titleText;
    public final JiujiMediumBoldTextView badgeText;

    public BannerBinding(ConstraintLayout root, FrameLayout frame, ImageView image, TextView titleText, JiujiMediumBoldTextView badgeText) {
        this.root = root;
        this.frame = frame;
        this.image = image;
        this.titleText = titleText;
        this.badgeText = badgeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The lookups run in a fixed order and stop at the first miss, and id always holds the id
     * being looked up. For example, if frame and cover_image are found but subtitle_text is not,
     * the exception names subtitle_text.
     */
    public static BannerBinding bind(View view) {
        int id;
        id = ViewIds.frame;
        FrameLayout frame = ViewBindings.findChildViewById(view, id);
        if (frame != null) {
            id = ViewIds.cover_image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                // The titleText field is filled from the view with id subtitle_text, and badgeText
                // from label_text.
                id = ViewIds.subtitle_text;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ViewIds.label_text;
                    JiujiMediumBoldTextView badgeText = ViewBindings.findChildViewById(view, id);
                    if (badgeText != null) {
                        // The cast requires the passed view itself to be a ConstraintLayout; any
                        // other root type fails with ClassCastException.
                        return new BannerBinding((ConstraintLayout) view, frame, image, titleText, badgeText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that a non-null parent only supplies layout params, and the add
        // happens in the next step; parent must be non-null when attachToParent is true.
        final View root = inflater.inflate(Layouts.banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
