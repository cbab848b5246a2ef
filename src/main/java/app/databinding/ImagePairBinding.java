/*
 * Binds a ConstraintLayout holding two images, a label and a bold price text. bind looks up the
 * four children in a fixed order and throws on the first one missing. inflate creates the layout,
 * optionally adds it to the parent, then binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final TextView labelView;

    public final JiujiMediumBoldTextView priceView;

    public ImagePairBinding(ConstraintLayout rootView,
            ImageView leftImage,
            ImageView rightImage,
            TextView labelView,
            JiujiMediumBoldTextView priceView) {
        this.root = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.labelView = labelView;
        this.priceView = priceView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding the view by hand keeps the parent's layout
        // params. The parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.imagePair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImagePairBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so when any find returns null the nested ifs fall
        // through to the throw with that view's id. For example, if the right image exists but the
        // label does not, the message names the label id and the price is never searched.
        missingId: {
            id = ViewIds.leftImage;
            ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftImage != null) {
                id = ViewIds.rightImage;
                ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (rightImage != null) {
                    id = ViewIds.labelText;
                    TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (labelView != null) {
                        id = ViewIds.boldTitle;
                        // The view under boldTitle must be a JiujiMediumBoldTextView, or this cast
                        // fails.
                        JiujiMediumBoldTextView priceView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                        if (priceView != null) {
                            return new ImagePairBinding((ConstraintLayout) rootView, leftImage, rightImage, labelView, priceView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
