/*
 * Binds the staff_rank_list layout: a LinearLayout root holding three icon images, a round action
 * button, a RecyclerView and five text views for title, label, value, hint and count. inflate
 * builds the tree and hands it to bind. bind looks up the ten children by ID in a fixed order and
 * constructs the binding only when all are present. A missing child ends the lookup early with a
 * NullPointerException naming that child's resource ID, so a layout change that drops or renames
 * an ID fails at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ids.LayoutIds;
import ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class StaffRankListBinding implements ViewBinding {
    public final LinearLayout root;

    public final RoundButton actionButton;

    public final ImageView firstIconView;

    public final ImageView secondIconView;

    public final ImageView thirdIconView;

    public final TextView titleView;

    public final TextView valueView;

    public final TextView countView;

    public final TextView hintView;

    public final TextView labelView;

    public final RecyclerView recyclerView;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order, and are stored
     * without checks; only bind ensures they are non-null.
     */
    public StaffRankListBinding(
            LinearLayout root,
            ImageView firstIconView,
            ImageView secondIconView,
            ImageView thirdIconView,
            RoundButton actionButton,
            RecyclerView recyclerView,
            TextView titleView,
            TextView labelView,
            TextView valueView,
            TextView hintView,
            TextView countView) {
        this.root = root;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.thirdIconView = thirdIconView;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.countView = countView;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout root, unlike the other view bindings in this package, whose
        // roots are ConstraintLayouts.
        return root;
    }

    public static StaffRankListBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // parent, if given, supplies layout params for the root; attaching is left to addView so
        // the inflater returns the root itself, which bind casts to LinearLayout.
        View root = inflater.inflate(LayoutIds.staff_rank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StaffRankListBinding bind(View rootView) {
        // id carries the ID of the view being looked up; it is updated before each
        // findChildViewById call so that on a null result it names exactly the view that was
        // missing.
        int id;
        missingId:
        {
            id = ViewIds.rank_first_icon;
            ImageView firstIconView = ViewBindings.findChildViewById(rootView, id);
            if (firstIconView != null) {
                id = ViewIds.rank_second_icon;
                ImageView secondIconView = ViewBindings.findChildViewById(rootView, id);
                if (secondIconView != null) {
                    id = ViewIds.rank_third_icon;
                    ImageView thirdIconView = ViewBindings.findChildViewById(rootView, id);
                    if (thirdIconView != null) {
                        id = ViewIds.rank_action_button;
                        RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
                        if (actionButton != null) {
                            // Example: with the three icons and the action button present but
                            // rank_recycler_view absent, the chain stops here with id equal to
                            // that ID. The method then throws with that ID's resource name
                            // appended to the message.
                            id = ViewIds.rank_recycler_view;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = ViewIds.rank_title_text;
                                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                if (titleView != null) {
                                    id = ViewIds.rank_label_text;
                                    TextView labelView = ViewBindings.findChildViewById(rootView, id);
                                    if (labelView != null) {
                                        id = ViewIds.rank_value_text;
                                        TextView valueView = ViewBindings.findChildViewById(rootView, id);
                                        if (valueView != null) {
                                            id = ViewIds.rank_hint_text;
                                            TextView hintView = ViewBindings.findChildViewById(rootView, id);
                                            if (hintView != null) {
                                                id = ViewIds.rank_count_text;
                                                TextView countView = ViewBindings.findChildViewById(rootView, id);
                                                if (countView != null) {
                                                    // Reached only with all ten children found; the root
                                                    // cast throws ClassCastException if the layout root
                                                    // is not a LinearLayout.
                                                    return new StaffRankListBinding(
                                                            (LinearLayout) rootView,
                                                            firstIconView,
                                                            secondIconView,
                                                            thirdIconView,
                                                            actionButton,
                                                            recyclerView,
                                                            titleView,
                                                            labelView,
                                                            valueView,
                                                            hintView,
                                                            countView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the ID has no resource name, so
        // the message relies on id being a real resource ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
