/*
 * View binding for a layout with a header image, a title and two lists. It has no inflate method,
 * so callers pass an already inflated root to bind. bind looks up each child by id in a fixed
 * order and stops at the first missing one, reporting that id's resource name in the exception.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import generated.ViewIds;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class DualListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final RecyclerView topListView;
    public final RecyclerView bottomListView;
    public final JiujiMediumBoldTextView titleText;

    public DualListBinding(ConstraintLayout rootLayout,
                           ImageView imageView,
                           RecyclerView topListView,
                           RecyclerView bottomListView,
                           JiujiMediumBoldTextView titleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.topListView = topListView;
        this.bottomListView = bottomListView;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static DualListBinding bind(View rootView) {
        int id;

        // The id variable is updated before each lookup. When a lookup returns null and breaks out
        // of this block, id still names the missing view for the error message below.
        missingView:
        {
            id = ViewIds.image_header;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingView;
            }

            id = ViewIds.list_top;
            RecyclerView topListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (topListView == null) {
                break missingView;
            }

            id = ViewIds.list_bottom;
            RecyclerView bottomListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (bottomListView == null) {
                break missingView;
            }

            id = ViewIds.text_header_title;
            JiujiMediumBoldTextView titleText = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingView;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException
            // even though every child was found.
            return new DualListBinding(
                    (ConstraintLayout) rootView,
                    imageView,
                    topListView,
                    bottomListView,
                    titleText
            );
        }
        // Reached only through a break, since the block otherwise returns. getResourceName turns
        // the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
