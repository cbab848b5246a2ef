/*
 * View binding for a layout that pairs a RecyclerView with an icon, two RoundButtons and four text
 * views. inflate builds the layout and hands the root to bind. bind looks up eight children by id
 * in a fixed order and returns them with the root as a ConstraintLayout. A missing child aborts
 * with a NullPointerException carrying its resource name.
 */
package app.binding4;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import generated.LayoutIds;
import generated.ViewIds;

import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class RecyclerListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final android.widget.ImageView imageView;
    public final RoundButton actionButton;
    public final RecyclerView listView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final RoundButton secondButton;
    public final android.widget.TextView statusText;
    public final android.widget.TextView noteText;

    /**
     * Field names do not follow the ids one to one. bind passes the text_status view as
     * subtitleText, text_note as statusText and text_detail as noteText.
     */
    public RecyclerListBinding(ConstraintLayout rootLayout,
                               android.widget.ImageView imageView,
                               RoundButton actionButton,
                               RecyclerView listView,
                               android.widget.TextView titleText,
                               android.widget.TextView subtitleText,
                               RoundButton secondButton,
                               android.widget.TextView statusText,
                               android.widget.TextView noteText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondButton = secondButton;
        this.statusText = statusText;
        this.noteText = noteText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static RecyclerListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params, then adds the view
        // when attachToParent is true. In that case parent must be non-null.
        android.view.View root = inflater.inflate(LayoutIds.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerListBinding bind(android.view.View rootView) {
        int id;

        // Every step assigns id before its lookup, so a null result breaks out with id naming the
        // view that was not found. Earlier ids in this order are reported first.
        missingView:
        {
            id = ViewIds.image_icon;
            android.widget.ImageView imageView = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingView;
            }

            id = ViewIds.button_action;
            RoundButton actionButton = (RoundButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingView;
            }

            id = ViewIds.list_items;
            // The list is required like the other views. Its adapter and layout manager are not
            // set here and must be supplied by the caller.
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingView;
            }

            id = ViewIds.text_title;
            android.widget.TextView titleText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingView;
            }

            id = ViewIds.text_status;
            android.widget.TextView subtitleText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingView;
            }

            id = ViewIds.button_second;
            RoundButton secondButton = (RoundButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingView;
            }

            id = ViewIds.text_note;
            android.widget.TextView statusText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingView;
            }

            // text_detail is the last required view; reaching the return means all eight were
            // found.
            id = ViewIds.text_detail;
            android.widget.TextView noteText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingView;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new RecyclerListBinding(
                    (ConstraintLayout) rootView,
                    imageView,
                    actionButton,
                    listView,
                    titleText,
                    subtitleText,
                    secondButton,
                    statusText,
                    noteText
            );
        }
        // Reached only through a break; the message carries the resource name of the first missing
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
