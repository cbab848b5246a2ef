/*
 * Binds the five required child views of a FrameLayout-rooted item layout, inflated from
 * LabelLayoutRes.P, into final fields. bind looks them up in a fixed order and throws naming the
 * first one absent; inflate inflates the layout and then delegates to bind.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ContactsViewIds;
import resources.LabelLayoutRes;

public final class ContactItemBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView avatar;

    public final TextView addressText;

    public final View divider;

    public final TextView nameText;

    public final TextView phoneText;

    /**
     * Parameter order differs from the field declaration order, with divider last. The bind call
     * must match this order, because the three TextViews, and divider as a plain View, would still
     * compile if swapped.
     */
    public ContactItemBinding(FrameLayout rootView, ImageView avatar, TextView addressText, TextView nameText,
                               TextView phoneText, View divider) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.addressText = addressText;
        this.divider = divider;
        this.nameText = nameText;
        this.phoneText = phoneText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false, so the layout root is returned rather than parent. parent must be
     * non-null when attachToParent is true, or addView throws NullPointerException.
     */
    public static ContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.P, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order avatar, address, name, phone, divider, and id tracks the current
     * one so the error names the first missing view. The root must be a FrameLayout, or the final
     * cast throws ClassCastException.
     */
    public static ContactItemBinding bind(View rootView) {
        int id;
        id = ContactsViewIds.K;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = ContactsViewIds.i1;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText != null) {
                id = ContactsViewIds.j1;
                TextView nameText = ViewBindings.findChildViewById(rootView, id);
                if (nameText != null) {
                    id = ContactsViewIds.k1;
                    TextView phoneText = ViewBindings.findChildViewById(rootView, id);
                    if (phoneText != null) {
                        id = ContactsViewIds.j2;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            return new ContactItemBinding((FrameLayout)rootView, avatar, addressText,
                                nameText, phoneText, divider);
                        }
                    }
                }
            }
        }
        // Example: if only the divider is missing, id equals ContactsViewIds.j2 here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
