/*
 * Binds a ConstraintLayout-rooted layout from LabelLayoutRes.K holding an icon, an EditText and
 * two TextViews. inflate inflates the layout and passes the root to bind, which resolves the four
 * required views in a fixed order and throws naming the first absent one.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ContactsViewIds;
import resources.LabelLayoutRes;

public final class SearchBarBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final EditText input;

    public final TextView subtitle;

    public final TextView title;

    /**
     * subtitle and title are both TextView, so bind must pass them in this order or the fields
     * silently swap.
     */
    public SearchBarBinding2(ConstraintLayout rootView, ImageView icon, EditText input, TextView subtitle,
                              TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.input = input;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot false keeps the return value as the inflated root. When attachToParent is true,
     * parent must be non-null.
     */
    public static SearchBarBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.K, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the id of the lookup in progress, so when a null check fails the message
     * below names that view. For example, a layout missing only the EditText reports
     * ContactsViewIds.k0. The root must be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    public static SearchBarBinding2 bind(View rootView) {
        int id;
        id = ContactsViewIds.u;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ContactsViewIds.k0;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                id = ContactsViewIds.D0;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = ContactsViewIds.d1;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new SearchBarBinding2((ConstraintLayout)rootView, icon, input, subtitle, title);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
