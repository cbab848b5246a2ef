/*
 * Binds a LinearLayout root holding a required ImageView and hint TextView for typed access after
 * inflation. inflate always inflates detached, attaches by hand if asked, then calls bind. bind
 * checks each child in a fixed order and throws on the first one absent. The root is exposed
 * twice, as rootView and as layout.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import contacts.ContactsViewIds;
import contacts.LabelLayoutRes;

public final class IconTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iv;
    public final LinearLayout layout;
    public final TextView tvUrlHint;

    public IconTextBinding(LinearLayout rootView, ImageView iv, LinearLayout layout, TextView tvUrlHint) {
        super();
        this.rootView = rootView;
        this.iv = iv;
        this.layout = layout;
        this.tvUrlHint = tvUrlHint;
    }

    public static IconTextBinding bind(View view) {
        // holds the id of the first required view that is missing
        int id = ContactsViewIds.IV;
        missing: {
            ImageView iv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iv == null) break missing;
            // The root itself is cast here, not searched for, so layout and rootView end up as the
            // same object; this cast runs only after iv was found.
            LinearLayout layout = (LinearLayout) view;
            id = ContactsViewIds.TV_URL_HINT;
            TextView tvUrlHint = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvUrlHint == null) break missing;
            return new IconTextBinding(layout, iv, layout, tvUrlHint);
        }
        // Example: iv present but tvUrlHint absent leaves id at TV_URL_HINT, so the message names
        // that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * attachToParent true adds the root to parent by hand, so parent must then be non-null.
     */
    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LabelLayoutRes.ICON_TEXT, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return IconTextBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
