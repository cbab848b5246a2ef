/*
 * Binds a ConstraintLayout holding an EditText with a title and a subtitle TextView. Either
 * inflate overload builds the views from LayoutIds.editTextPair and hands the root to bind. bind
 * resolves the three children in order and throws, naming the first one it cannot find.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class EditTextPairBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final EditText input;

    public final TextView titleText;

    public final TextView subtitleText;

    public EditTextPairBinding(ConstraintLayout root, EditText input, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.input = input;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent and false, so the root gets no layout parameters from a container and is
     * left unattached for the caller to place.
     */
    public static EditTextPairBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditTextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.editTextPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run input, then title, then subtitle, and each assigns id first. So when only the
     * subtitle is absent, the exception names IdRes.inputSubtitle. Every view found is passed
     * unchanged to the constructor.
     */
    public static EditTextPairBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                id = IdRes.inputTitle;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = IdRes.inputSubtitle;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        return new EditTextPairBinding((ConstraintLayout) rootView, input, titleText, subtitleText);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
