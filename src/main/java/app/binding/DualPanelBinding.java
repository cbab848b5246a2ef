/*
 * Binds a FrameLayout holding two included panels. Each panel is bound through ButtonListBinding,
 * so the result exposes both panels' buttons and lists as nested bindings. The top panel is found
 * and fully bound before the bottom panel is looked up.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class DualPanelBinding implements ViewBinding {
    public final FrameLayout root;

    public final ButtonListBinding topPanel;

    public final ButtonListBinding bottomPanel;

    public DualPanelBinding(FrameLayout root, ButtonListBinding topPanel, ButtonListBinding bottomPanel) {
        this.root = root;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static DualPanelBinding bind(View rootView) {
        int id;
        id = ViewIds.topPanel;
        View topPanelView = ViewBindings.findChildViewById(rootView, id);
        if (topPanelView != null) {
            // This nested bind runs before the bottom panel is checked. A top panel missing one of
            // its own children therefore throws from ButtonListBinding with that child's id, and
            // each panel root must be a LinearLayout to pass that cast.
            ButtonListBinding topPanel = ButtonListBinding.bind(topPanelView);
            id = ViewIds.bottomPanel;
            View bottomPanelView = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanelView != null) {
                ButtonListBinding bottomPanel = ButtonListBinding.bind(bottomPanelView);
                return new DualPanelBinding((FrameLayout) rootView, topPanel, bottomPanel);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
