/*
 * View binding for a ConstraintLayout holding three ImageViews, four RoundButtons and two
 * TextViews. bind casts the root first, then looks up the nine children in a fixed chain and
 * throws, naming the first one missing. inflate builds the layout unattached, adds it to the
 * parent on request, and binds its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;

import res.LayoutIds;
import res.ViewIds;

public final class MultiButtonBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Set from the same view as root, so both fields refer to one ConstraintLayout object.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final RoundButton firstButton;

    public final TextView firstText;

    public final RoundButton secondButton;

    public final RoundButton thirdButton;

    public final TextView secondText;

    public final RoundButton fourthButton;

    /**
     * Parameters come in the same order as the lookups in bind, with root and contentLayout first.
     */
    public MultiButtonBinding(ConstraintLayout root, ConstraintLayout contentLayout,
            ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
            RoundButton firstButton, TextView firstText, RoundButton secondButton,
            RoundButton thirdButton, TextView secondText, RoundButton fourthButton) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstButton = firstButton;
        this.firstText = firstText;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.secondText = secondText;
        this.fourthButton = fourthButton;
    }

    public static MultiButtonBinding bind(View view) {
        // This cast runs before any lookup, so a root of another type fails with
        // ClassCastException before any child is checked.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        int id = ViewIds.J1;
        ImageView firstIcon = ViewBindings.findChildViewById(view, id);
        if (firstIcon != null) {
            // Each lookup overwrites id first, keeping it equal to the ID being searched; a
            // failure leaves it pointing at that ID.
            id = ViewIds.O1;
            ImageView secondIcon = ViewBindings.findChildViewById(view, id);
            if (secondIcon != null) {
                id = ViewIds.U1;
                ImageView thirdIcon = ViewBindings.findChildViewById(view, id);
                if (thirdIcon != null) {
                    id = ViewIds.f4;
                    RoundButton firstButton = ViewBindings.findChildViewById(view, id);
                    if (firstButton != null) {
                        id = ViewIds.O7;
                        TextView firstText = ViewBindings.findChildViewById(view, id);
                        if (firstText != null) {
                            id = ViewIds.S7;
                            RoundButton secondButton = ViewBindings.findChildViewById(view, id);
                            if (secondButton != null) {
                                id = ViewIds.U7;
                                RoundButton thirdButton = ViewBindings.findChildViewById(view, id);
                                if (thirdButton != null) {
                                    id = ViewIds.V7;
                                    TextView secondText = ViewBindings.findChildViewById(view, id);
                                    if (secondText != null) {
                                        id = ViewIds.W7;
                                        RoundButton fourthButton = ViewBindings.findChildViewById(view, id);
                                        if (fourthButton != null) {
                                            // view is passed twice, as root and as contentLayout,
                                            // once all nine children have been found.
                                            return new MultiButtonBinding((ConstraintLayout) view, contentLayout, firstIcon, secondIcon, thirdIcon, firstButton, firstText, secondButton, thirdButton, secondText, fourthButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: the three icons and the first button are found, but the first text is absent.
        // The chain stops there, the later buttons are never searched, and the message names the
        // first text's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MultiButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent; either way the binding is built on the
        // inflated root.
        View root = inflater.inflate(LayoutIds.E0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
