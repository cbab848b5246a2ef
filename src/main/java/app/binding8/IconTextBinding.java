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

/**
 * The root LinearLayout is exposed twice, as rootView and as layout.
 */
public final class IconTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iv;
    public final LinearLayout layout;
    public final TextView tvUrlHint;

    public IconTextBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, TextView textView) {
        super();
        this.rootView = linearLayout;
        this.iv = imageView;
        this.layout = linearLayout2;
        this.tvUrlHint = textView;
    }

    /**
     * Only iv and tvUrlHint are looked up. The root itself is cast, so a layout whose root is not
     * a LinearLayout fails with ClassCastException once iv is found.
     */
    public static IconTextBinding bind(View view) {
        // holds the id of the first required view that is missing
        int id = ContactsViewIds.IV;
        missing: {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView == null) break missing;
            LinearLayout linearLayout = (LinearLayout) view;
            id = ContactsViewIds.TV_URL_HINT;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView == null) break missing;
            return new IconTextBinding(linearLayout, imageView, linearLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * z true adds the root to viewGroup by hand, so viewGroup must then be non-null.
     */
    public static IconTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LabelLayoutRes.ICON_TEXT, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return IconTextBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
