/*
 * Binds a LinearLayout-rooted layout from LabelLayoutRes.k with an icon, a MaxHeightScrollView,
 * two RecyclerViews and a label. The one-argument inflate calls the three-argument form with no
 * parent and no attachment. The three-argument form inflates, optionally attaches, and then calls
 * bind, which resolves the five required children in a fixed order and throws on the first absent
 * one.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.View.MaxHeightScrollView;

import resources.ContactsViewIds;
import resources.LabelLayoutRes;

public final class ScrollListBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    public final MaxHeightScrollView scrollView;

    public final RecyclerView topList;

    public final RecyclerView bottomList;

    public final TextView label;

    /**
     * topList and bottomList share a type; bind passes them in lookup order, top first, and a swap
     * would still compile.
     */
    public ScrollListBinding(LinearLayout rootView, ImageView icon, MaxHeightScrollView scrollView,
                              RecyclerView topList, RecyclerView bottomList, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.scrollView = scrollView;
        this.topList = topList;
        this.bottomList = bottomList;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent to build layout parameters from, so the root's
     * own layout_ attributes are ignored.
     */
    public static ScrollListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Root is added to parent only after inflation, so the new root, not parent, is returned.
     * attachToParent true needs a non-null parent.
     */
    public static ScrollListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.k, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the current lookup so the error names the missing view, and lookups stop at the
     * first null. The root must be a LinearLayout, or the cast throws ClassCastException.
     */
    public static ScrollListBinding bind(View rootView) {
        int id;
        id = ContactsViewIds.Q;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ContactsViewIds.C0;
            MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView != null) {
                id = ContactsViewIds.V0;
                RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
                if (topList != null) {
                    id = ContactsViewIds.W0;
                    RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
                    if (bottomList != null) {
                        id = ContactsViewIds.C1;
                        TextView label = ViewBindings.findChildViewById(rootView, id);
                        if (label != null) {
                            return new ScrollListBinding((LinearLayout)rootView, icon, scrollView, topList,
                                bottomList, label);
                        }
                    }
                }
            }
        }
        // Example: if only the label is absent, id here equals ContactsViewIds.C1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
