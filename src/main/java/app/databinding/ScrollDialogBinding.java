/*
 * Binds the scroll_dialog layout. inflate creates the view and may add it to a parent, and bind
 * checks for six required children, five TextViews and a MaxHeightScrollView, before building the
 * holder. There is no one-argument inflate, so callers always pass a parent argument, which may be
 * null when not attaching. getRoot returns the LinearLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.View.MaxHeightScrollView;

import app.LayoutIds;
import app.ViewIds;

public final class ScrollDialogBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView firstText;

    public final MaxHeightScrollView maxHeightScrollView;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    /**
     * Stores the references without checks; bind is the path that ensures all six are non-null.
     */
    public ScrollDialogBinding(LinearLayout root, TextView firstText, MaxHeightScrollView maxHeightScrollView,
                               TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        this.root = root;
        this.firstText = firstText;
        this.maxHeightScrollView = maxHeightScrollView;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public static ScrollDialogBinding bind(View view) {
        // id is reassigned before each lookup, so when a check fails it still holds that view's ID.
        // The exception then names the first missing view, and the views after it are not checked.
        int id = ViewIds.first_text;
        // A null result means no child has that ID, while a view of another type fails at the cast
        // with ClassCastException instead.
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = ViewIds.max_height_scroll_view;
            MaxHeightScrollView maxHeightScrollView = (MaxHeightScrollView) ViewBindings.findChildViewById(view, id);
            if (maxHeightScrollView != null) {
                id = ViewIds.second_text;
                TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
                if (secondText != null) {
                    id = ViewIds.third_text;
                    TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (thirdText != null) {
                        id = ViewIds.fourth_text;
                        TextView fourthText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (fourthText != null) {
                            id = ViewIds.fifth_text;
                            TextView fifthText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (fifthText != null) {
                                // Arguments follow the constructor's order, with the scroll view
                                // second between firstText and secondText; the root cast throws
                                // ClassCastException if the root is not a LinearLayout.
                                return new ScrollDialogBinding((LinearLayout) view, firstText, maxHeightScrollView, secondText, thirdText, fourthText, fifthText);
                            }
                        }
                    }
                }
            }
        }
        // For example, if third_text is missing, id was set to it just before the failed check, so
        // the message names third_text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ScrollDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. The view is added only when attachToParent is true, and then
        // parent must not be null.
        View view = inflater.inflate(LayoutIds.scroll_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // If bind throws after attaching, the view has already been added to parent and stays
        // there.
        return ScrollDialogBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        // The same view object that bind received.
        return this.root;
    }
}
