/*
 * Holds typed references to a panel's two round buttons and a text view found by id under a
 * constraint-layout root. bind looks each child up in a fixed order inside a labelled block. The
 * first lookup that returns null breaks out, and that view's id becomes a resource name in the
 * thrown exception.
 */
package app.databinding;

import android.view.View;

import app.R;

public final class ButtonPanelBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.ch999.soldalin.base.vew.widget.RoundButton buttonSecondary;

    public final com.ch999.soldalin.base.vew.widget.RoundButton buttonPrimary;

    public final com.ch999.lib.view.textview.JiujiMediumBoldTextView tvName;


    public ButtonPanelBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
                              com.ch999.soldalin.base.vew.widget.RoundButton buttonSecondary, com.ch999.soldalin.base.vew.widget.RoundButton buttonPrimary,
                              com.ch999.lib.view.textview.JiujiMediumBoldTextView tvName) {
        this.rootView = rootView;
        this.buttonSecondary = buttonSecondary;
        this.buttonPrimary = buttonPrimary;
        this.tvName = tvName;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }


    public static ButtonPanelBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.buttonSecondary;
            com.ch999.soldalin.base.vew.widget.RoundButton buttonSecondary = (com.ch999.soldalin.base.vew.widget.RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonSecondary == null) {
                break missingId;
            }

            id = R.id.buttonPrimary;
            com.ch999.soldalin.base.vew.widget.RoundButton buttonPrimary = (com.ch999.soldalin.base.vew.widget.RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonPrimary == null) {
                break missingId;
            }

            // The field tvName is filled from the tvContent id, so changing that id in the layout
            // breaks this lookup even though the field keeps its name.
            id = R.id.tvContent;
            com.ch999.lib.view.textview.JiujiMediumBoldTextView tvName = (com.ch999.lib.view.textview.JiujiMediumBoldTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check. A root of another type throws
            // ClassCastException here, after all three children were already found.
            return new ButtonPanelBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    buttonSecondary, buttonPrimary, tvName);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
