/*
 * Binds the form layout, whose root is a ConstraintLayout, to seventeen typed child references.
 * These are two DeleteEditText fields, three icons, six LinearLayout rows, a RoundButton, title
 * and hint texts, two DrawableTextViews and a plain divider View. Both inflate overloads funnel
 * into bind, which resolves the children one at a time in field order. The binding is constructed
 * only after all seventeen are found. The first absent child ends the search with a
 * NullPointerException naming its resource, so a layout that drops or renames any of these ids
 * fails at bind time rather than later, when the field is used.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.js.custom.widget.DeleteEditText;
import com.js.custom.widget.DrawableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class FormBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final DeleteEditText nameEdit;
    public final DeleteEditText codeEdit;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final LinearLayout row6;
    public final RoundButton submitButton;
    public final TextView titleView;
    public final DrawableTextView leftText;
    public final DrawableTextView rightText;
    public final TextView hintView;
    /**
     * Typed as plain View because bind applies no cast to it, so a view of any widget class
     * carrying the formDivider id satisfies the lookup.
     */
    public final View divider;

    /**
     * Stores each argument as given, with no null checks. Only bind guarantees that every field is
     * non-null, so code calling this constructor directly takes on that duty.
     */
    public FormBinding(ConstraintLayout root, DeleteEditText nameEdit, DeleteEditText codeEdit,
                        ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
                        LinearLayout row1, LinearLayout row2, LinearLayout row3,
                        LinearLayout row4, LinearLayout row5, LinearLayout row6,
                        RoundButton submitButton, TextView titleView, DrawableTextView leftText,
                        DrawableTextView rightText, TextView hintView, View divider) {
        this.root = root;
        this.nameEdit = nameEdit;
        this.codeEdit = codeEdit;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.submitButton = submitButton;
        this.titleView = titleView;
        this.leftText = leftText;
        this.rightText = rightText;
        this.hintView = hintView;
        this.divider = divider;
    }

    /**
     * Returns the ConstraintLayout root with its exact type, so layout-specific calls need no
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shortcut for inflating without a parent: the root receives no container layout params and is
     * left detached.
     */
    public static FormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater so that the inflated root, not parent, is returned
        // and handed to bind. Parent is supplied only so the root can get matching layout params.
        View view = inflater.inflate(LayoutIds.form, parent, false);
        // A true flag with a null parent fails at addView. Callers that may have no parent should
        // use the one-argument overload.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FormBinding bind(View view) {
        // Lookups are nested, so each one runs only after the previous one succeeded. id is
        // reassigned before every lookup and is therefore the id of the first missing child when
        // the chain breaks. For example, with nameEdit and codeEdit present but firstIcon absent,
        // control skips to the throw with id equal to ViewIds.firstIcon.
        int id = ViewIds.nameEdit;
        DeleteEditText nameEdit = (DeleteEditText) ViewBindings.findChildViewById(view, id);
        if (nameEdit != null) {
            id = ViewIds.codeEdit;
            DeleteEditText codeEdit = (DeleteEditText) ViewBindings.findChildViewById(view, id);
            if (codeEdit != null) {
                id = ViewIds.firstIcon;
                ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (firstIcon != null) {
                    id = ViewIds.secondIcon;
                    ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (secondIcon != null) {
                        id = ViewIds.thirdIcon;
                        ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (thirdIcon != null) {
                            // The six rows are checked in numeric order, so if both row2 and row5
                            // are absent, the message names row2 and row5 is never searched.
                            id = ViewIds.row1;
                            LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (row1 != null) {
                                id = ViewIds.row2;
                                LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (row2 != null) {
                                    id = ViewIds.row3;
                                    LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (row3 != null) {
                                        id = ViewIds.row4;
                                        LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (row4 != null) {
                                            id = ViewIds.row5;
                                            LinearLayout row5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (row5 != null) {
                                                id = ViewIds.row6;
                                                LinearLayout row6 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (row6 != null) {
                                                    id = ViewIds.submitButton;
                                                    RoundButton submitButton = (RoundButton) ViewBindings.findChildViewById(view, id);
                                                    if (submitButton != null) {
                                                        // The title is found under ViewIds.formTitle and the
                                                        // divider under ViewIds.formDivider, so the layout
                                                        // must carry those exact ids rather than the generic
                                                        // title or divider ids used elsewhere.
                                                        id = ViewIds.formTitle;
                                                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (titleView != null) {
                                                            id = ViewIds.leftText;
                                                            DrawableTextView leftText = (DrawableTextView) ViewBindings.findChildViewById(view, id);
                                                            if (leftText != null) {
                                                                id = ViewIds.rightText;
                                                                DrawableTextView rightText = (DrawableTextView) ViewBindings.findChildViewById(view, id);
                                                                if (rightText != null) {
                                                                    id = ViewIds.hintView;
                                                                    TextView hintView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (hintView != null) {
                                                                        id = ViewIds.formDivider;
                                                                        // No cast is needed, since the lookup already yields
                                                                        // a View. The null check still makes the divider a
                                                                        // required child.
                                                                        View divider = ViewBindings.findChildViewById(view, id);
                                                                        if (divider != null) {
                                                                            // The root is cast to ConstraintLayout only here,
                                                                            // after every lookup succeeded. A root of another
                                                                            // type with all children present therefore fails
                                                                            // with a ClassCastException, not with the
                                                                            // NullPointerException below.
                                                                            return new FormBinding(
                                                                                    (ConstraintLayout) view,
                                                                                    nameEdit,
                                                                                    codeEdit,
                                                                                    firstIcon,
                                                                                    secondIcon,
                                                                                    thirdIcon,
                                                                                    row1,
                                                                                    row2,
                                                                                    row3,
                                                                                    row4,
                                                                                    row5,
                                                                                    row6,
                                                                                    submitButton,
                                                                                    titleView,
                                                                                    leftText,
                                                                                    rightText,
                                                                                    hintView,
                                                                                    divider);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached through a failed lookup. The message carries the resource name of id, which
        // at this point is the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
