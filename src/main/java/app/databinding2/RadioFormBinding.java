/*
 * Gives typed access to the radio form layout's views through view binding. inflate builds the
 * view tree from LayoutRes.radio_form, and bind finds each required child and wraps them all in a
 * holder whose references never change. Every lookup is mandatory, so a layout missing any of the
 * seven child IDs fails at bind time with a NullPointerException naming that ID. getRoot returns
 * the outer LinearLayout for the caller to place on screen.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

public final class RadioFormBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final EditText textInput;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioGroup radioGroup;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Stores the views as given. bind is the path that finds and checks them first.
     */
    public RadioFormBinding(
            LinearLayout rootLayout,
            EditText textInput,
            RadioButton firstRadio,
            RadioButton secondRadio,
            RadioGroup radioGroup,
            TextView titleText,
            TextView subtitleText,
            TextView footerText
    ) {
        this.rootLayout = rootLayout;
        this.textInput = textInput;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static RadioFormBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root comes back detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static RadioFormBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Always inflates with attachToRoot false, so the returned view is the layout root, which
        // is passed to bind; parent still supplies layout params. The root is added to parent by
        // hand only when attachToParent is true.
        View root = inflater.inflate(LayoutRes.radio_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the IDs in a fixed order and stops at the first missing one. rootView must be a
     * LinearLayout, or the final cast throws ClassCastException.
     */
    public static RadioFormBinding bind(View rootView) {
        int id;

        // id is reused for every lookup, so nullPointer can report whichever lookup failed.
        id = ResourceIds.text_input;
        EditText textInput = ViewBindings.findChildViewById(rootView, id);
        if (textInput == null) {
            throw nullPointer(rootView, id);
        }

        id = ResourceIds.first_radio;
        RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
        if (firstRadio == null) {
            throw nullPointer(rootView, id);
        }

        id = ResourceIds.second_radio;
        RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
        if (secondRadio == null) {
            throw nullPointer(rootView, id);
        }

        id = ResourceIds.radio_group;
        RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
        if (radioGroup == null) {
            throw nullPointer(rootView, id);
        }

        id = ResourceIds.radio_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw nullPointer(rootView, id);
        }

        id = ResourceIds.radio_subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw nullPointer(rootView, id);
        }

        id = ResourceIds.radio_footer_text;
        TextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            throw nullPointer(rootView, id);
        }

        // Argument order follows the constructor, which differs from the field order, so titleText
        // is passed sixth.
        return new RadioFormBinding(
                (LinearLayout) rootView,
                textInput,
                firstRadio,
                secondRadio,
                radioGroup,
                titleText,
                subtitleText,
                footerText
        );
    }

    /**
     * Builds the message from the full resource name of id. getResourceName throws
     * Resources.NotFoundException instead if rootView's resources do not know that id.
     */
    private static NullPointerException nullPointer(View rootView, int id) {
        return new NullPointerException(
                "Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id))
        );
    }
}
