/*
 * Binds a ConstraintLayout that holds a divider, an icon and two bold text views, given a root
 * that already exists. Unlike the other bindings here it has no inflate method, so it is created
 * only through bind, as ToolbarPageBinding does for its footerInclude view. bind looks up the four
 * children in order and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding9;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.sales.assistant.ResourceIds;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class PriceSummaryBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View dividerView;

    public final ImageView iconImage;

    public final JiujiMediumBoldTextView primaryText;

    public final JiujiMediumBoldTextView secondaryText;

    public PriceSummaryBinding(ConstraintLayout rootView, View dividerView, ImageView iconImage,
            JiujiMediumBoldTextView primaryText, JiujiMediumBoldTextView secondaryText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView is the root of this layout itself, not a parent containing it. Lookups search its
     * children, and the final cast needs it to be a ConstraintLayout.
     */
    public static PriceSummaryBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = ResourceIds.summaryDivider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.summaryIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.primaryText;
            JiujiMediumBoldTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ResourceIds.secondaryText;
            JiujiMediumBoldTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            return new PriceSummaryBinding((ConstraintLayout) rootView, dividerView, iconImage, primaryText, secondaryText);
        }
        // When called from ToolbarPageBinding, this exception comes from the nested layout and
        // names the missing child inside it, such as ResourceIds.primaryText, not the include's
        // own id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
