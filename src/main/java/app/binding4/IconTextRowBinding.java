/*
 * View binding for a row layout with an image and a text view. inflate builds the layout and
 * delegates to bind, which finds both children by id and wraps them with the root. A missing child
 * ends in a NullPointerException that names its resource.
 */
package app.binding4;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import generated.LayoutIds;
import generated.ViewIds;

public final class IconTextRowBinding implements ViewBinding {
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleText;

    public IconTextRowBinding(android.widget.LinearLayout rootLayout,
                              android.widget.ImageView imageView,
                              android.widget.TextView titleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootLayout;
    }

    public static IconTextRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params are applied, then adds the view
        // only when asked. parent must be non-null when attachToParent is true.
        android.view.View root = inflater.inflate(LayoutIds.icon_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconTextRowBinding bind(android.view.View rootView) {
        int id;

        // id holds the id currently being looked up, so a break leaves it pointing at the missing
        // view.
        missingView:
        {
            id = ViewIds.image_row_icon;
            android.widget.ImageView imageView = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingView;
            }

            id = ViewIds.text_content;
            android.widget.TextView titleText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingView;
            }

            // The root is cast to LinearLayout, so bind fails on a root of any other type.
            return new IconTextRowBinding(
                    (android.widget.LinearLayout) rootView,
                    imageView,
                    titleText
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
