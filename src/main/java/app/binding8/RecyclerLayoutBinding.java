/*
 * Binds a ConstraintLayout-rooted layout from LabelLayoutRes.i holding a container, a RecyclerView
 * and three TextViews. inflate inflates the layout and delegates to bind. bind looks up each
 * required child in order and returns the binding only when all five are found; otherwise it
 * throws naming the first absent one.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ContactsViewIds;
import resources.LabelLayoutRes;

public final class RecyclerLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout container;

    public final RecyclerView list;

    public final TextView subtitle;

    public final TextView title;

    public final TextView badge;

    /**
     * Three parameters are TextView, so the bind call must pass subtitle, title and badge in
     * exactly this order. Otherwise the fields would point at the wrong views without a compile
     * error.
     */
    public RecyclerLayoutBinding(ConstraintLayout rootView, LinearLayout container,
                                  RecyclerView list, TextView subtitle, TextView title, TextView badge) {
        this.rootView = rootView;
        this.container = container;
        this.list = list;
        this.subtitle = subtitle;
        this.title = title;
        this.badge = badge;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Root is added to parent only after inflation, so the return value stays the new root. parent
     * must be non-null when attachToParent is true.
     */
    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.i, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup. A null result skips every later lookup and falls
     * through to the error below with id still naming that view. The root must be a
     * ConstraintLayout, or the cast in the constructor call throws ClassCastException.
     */
    public static RecyclerLayoutBinding bind(View rootView) {
        int id;
        id = ContactsViewIds.z0;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = ContactsViewIds.S0;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = ContactsViewIds.u1;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = ContactsViewIds.Q1;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = ContactsViewIds.a2;
                        TextView badge = ViewBindings.findChildViewById(rootView, id);
                        if (badge != null) {
                            return new RecyclerLayoutBinding((ConstraintLayout)rootView, container, list,
                                subtitle, title, badge);
                        }
                    }
                }
            }
        }
        // Example: if the container and list exist but the subtitle view does not, id equals
        // ContactsViewIds.u1 here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
