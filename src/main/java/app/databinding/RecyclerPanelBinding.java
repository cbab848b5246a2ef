/*
 * View binding for a FrameLayout that wraps a ConstraintLayout holding a RecyclerView, two
 * TextViews and a RoundButton. bind finds the inner layout and its four views in a set order and
 * builds the binding only when all five exist. inflate creates the tree unattached, attaches it if
 * asked, and binds its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;

import res.LayoutIds;
import res.ViewIds;

public final class RecyclerPanelBinding implements ViewBinding {
    public final FrameLayout root;

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final RoundButton actionButton;

    public final TextView footerText;

    public RecyclerPanelBinding(FrameLayout root, ConstraintLayout contentLayout,
            RecyclerView recyclerView, TextView titleText, RoundButton actionButton,
            TextView footerText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    public static RecyclerPanelBinding bind(View view) {
        int id = ViewIds.x;
        // The inner ConstraintLayout is looked up by ID rather than taken from the bound view,
        // which is kept separately as the FrameLayout root.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = ViewIds.G4;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = ViewIds.m6;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ViewIds.P6;
                    RoundButton actionButton = ViewBindings.findChildViewById(view, id);
                    if (actionButton != null) {
                        id = ViewIds.t7;
                        TextView footerText = ViewBindings.findChildViewById(view, id);
                        if (footerText != null) {
                            // Reached only when all five lookups return views; the root cast
                            // requires a FrameLayout.
                            return new RecyclerPanelBinding((FrameLayout) view, contentLayout, recyclerView, titleText, actionButton, footerText);
                        }
                    }
                }
            }
        }
        // id names whichever lookup failed first. For example, a missing RecyclerView stops the
        // chain before the title, button and footer are searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params for the inflated root; addView is called on it only when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.c0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
