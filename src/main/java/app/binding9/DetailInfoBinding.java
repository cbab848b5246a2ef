/*
 * Binds the LayoutIds.detailInfo layout, a ConstraintLayout root with seven text views, into one
 * object whose public fields callers read directly. inflate creates the tree detached, attaches it
 * to parent only on request and always delegates to bind. bind checks the seven ids one after
 * another, so the constructor only ever runs once every view has been found.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class DetailInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView nameText;

    public final TextView phoneText;

    public final TextView addressText;

    /**
     * Declared as AppCompatTextView, so the view found under ResourceIds.statusText must be that
     * class or a subclass; otherwise the assignment in bind throws ClassCastException.
     */
    public final AppCompatTextView statusText;

    public final TextView dateText;

    public final TextView amountText;

    public final JiujiMediumBoldTextView noteText;

    public DetailInfoBinding(ConstraintLayout rootView, TextView nameText, TextView phoneText,
            TextView addressText, AppCompatTextView statusText, TextView dateText,
            TextView amountText, JiujiMediumBoldTextView noteText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.noteText = noteText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DetailInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.detailInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailInfoBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = ResourceIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // phoneText takes the view whose id is ResourceIds.subtitleText, so to find it in the
            // layout, search for that id.
            id = ResourceIds.subtitleText;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = ResourceIds.addressText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = ResourceIds.statusText;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ResourceIds.amountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            // noteText comes from ResourceIds.boldText, the same id several other bindings here
            // use for their own bold text views. Each lookup searches only its own rootView's
            // children, so the bindings do not collide.
            id = ResourceIds.boldText;
            JiujiMediumBoldTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            return new DetailInfoBinding((ConstraintLayout) rootView, nameText, phoneText, addressText, statusText, dateText, amountText, noteText);
        }
        // With seven lookups, id tells which one failed. If nameText through dateText are present
        // but amountText is not, the message ends with the resource name of ResourceIds.amountText
        // and noteText is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
