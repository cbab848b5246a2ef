/*
 * Binds one inflated layout to typed fields. inflate builds the view tree from
 * LayoutIds.formLayout, optionally adds it to a parent, and hands it to bind. bind looks up 27
 * child views by id in a fixed order and passes them, with the root, to the constructor. A lookup
 * that returns null stops the chain, and bind throws a NullPointerException naming that id, so no
 * binding built by bind holds a null field. The result is immutable, and its public final fields
 * and getRoot give callers direct access to the views.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.js.custom.widget.DeleteEditText;

import res.LayoutIds;
import res.ViewIds;

public final class FormBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it is not searched for by id, and getRoot
     * returns it.
     */
    public final ConstraintLayout root;

    /**
     * First view bind looks up; if it is missing, the error names ViewIds.headerLayout and no
     * other lookup runs.
     */
    public final RelativeLayout headerLayout;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final ConstraintLayout panelLayout;

    /**
     * Kept as a plain View: bind assigns the lookup result without a cast, so a view of any class
     * with that id is accepted.
     */
    public final View divider1;

    public final TextView value1;

    public final TextView value2;

    /**
     * Found under ViewIds.contentFrame, an id the other two bindings here also look up, so the
     * field name does not match the id name.
     */
    public final FrameLayout frame;

    /**
     * Looked up by ViewIds.formToolbar and cast to CustomToolBar; a view of any other class under
     * that id makes bind throw ClassCastException.
     */
    public final CustomToolBar toolbar;

    public final ConstraintLayout footerLayout;

    public final View divider2;

    /**
     * Typed as DeleteEditText, so the view under this id must be a DeleteEditText or a subclass of
     * it.
     */
    public final DeleteEditText input1;

    public final TextView hint1;

    public final TextView hint2;

    public final TextView hint3;

    /**
     * Second DeleteEditText, looked up after hint1 to hint3 and before note1.
     */
    public final DeleteEditText input2;

    public final TextView note1;

    public final TextView note2;

    public final ConstraintLayout rowLayout;

    public final ImageView icon;

    public final TextView caption1;

    public final TextView caption2;

    public final ConstraintLayout extraLayout;

    public final TextView extra1;

    public final TextView extra2;

    public final TextView extra3;

    /**
     * Stores each argument as given, with no null or type checks; bind is the path that guarantees
     * every argument is a non-null view of the right class, so calling this directly skips those
     * guarantees.
     */
    public FormBinding(ConstraintLayout root, RelativeLayout headerLayout, TextView label1,
                       TextView label2, TextView label3, ConstraintLayout panelLayout, View divider1,
                       TextView value1, TextView value2, FrameLayout frame, CustomToolBar toolbar,
                       ConstraintLayout footerLayout, View divider2, DeleteEditText input1, TextView hint1,
                       TextView hint2, TextView hint3, DeleteEditText input2, TextView note1, TextView note2,
                       ConstraintLayout rowLayout, ImageView icon, TextView caption1, TextView caption2,
                       ConstraintLayout extraLayout, TextView extra1, TextView extra2, TextView extra3) {
        // Fields are final, so each view reference is fixed for the binding's life.
        this.root = root;
        this.headerLayout = headerLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.panelLayout = panelLayout;
        this.divider1 = divider1;
        this.value1 = value1;
        this.value2 = value2;
        this.frame = frame;
        this.toolbar = toolbar;
        this.footerLayout = footerLayout;
        this.divider2 = divider2;
        this.input1 = input1;
        this.hint1 = hint1;
        this.hint2 = hint2;
        this.hint3 = hint3;
        this.input2 = input2;
        this.note1 = note1;
        this.note2 = note2;
        this.rowLayout = rowLayout;
        this.icon = icon;
        this.caption1 = caption1;
        this.caption2 = caption2;
        this.extraLayout = extraLayout;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    /**
     * Each lookup is nested inside the null check of the one before, so views are searched
     * strictly in field order and the first missing one ends the search. rootView must be the root
     * of the matching layout: it is cast to ConstraintLayout only after all 27 children are found.
     */
    public static FormBinding bind(View rootView) {
        // id always holds the id being tried; on failure it is read after the nested blocks, which
        // is how the exception can name the exact missing view.
        int id = ViewIds.headerLayout;
        // ViewBindings.findChildViewById searches rootView's descendants, not rootView itself, and
        // returns null when no view carries the id.
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        // A null here means the id is absent; the failure path is implicit, reached by falling
        // past all nested blocks.
        if (headerLayout != null) {
            id = ViewIds.label1;
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label1 != null) {
                id = ViewIds.label2;
                TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (label2 != null) {
                    id = ViewIds.label3;
                    TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (label3 != null) {
                        id = ViewIds.panelLayout;
                        // Example: if headerLayout, label1, label2 and label3 are found but
                        // panelLayout is not, id now equals ViewIds.panelLayout, every remaining
                        // block is skipped, and the thrown message names that id.
                        ConstraintLayout panelLayout =
                                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (panelLayout != null) {
                            id = ViewIds.divider1;
                            View divider1 = ViewBindings.findChildViewById(rootView, id);
                            if (divider1 != null) {
                                id = ViewIds.value1;
                                TextView value1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (value1 != null) {
                                    id = ViewIds.value2;
                                    TextView value2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (value2 != null) {
                                        id = ViewIds.contentFrame;
                                        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (frame != null) {
                                            // A found view of the wrong class fails at the cast
                                            // with ClassCastException before the null check runs,
                                            // so that error never reaches the missing-view
                                            // message.
                                            id = ViewIds.formToolbar;
                                            CustomToolBar toolbar =
                                                    (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar != null) {
                                                id = ViewIds.footerLayout;
                                                ConstraintLayout footerLayout =
                                                        (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                                                                id);
                                                if (footerLayout != null) {
                                                    id = ViewIds.divider2;
                                                    View divider2 = ViewBindings.findChildViewById(rootView, id);
                                                    if (divider2 != null) {
                                                        // From here the two DeleteEditText lookups (input1,
                                                        // input2) are interleaved with plain TextView ones;
                                                        // lookup order only decides which id is reported
                                                        // when several are missing.
                                                        id = ViewIds.input1;
                                                        DeleteEditText input1 =
                                                                (DeleteEditText) ViewBindings.findChildViewById(rootView,
                                                                        id);
                                                        if (input1 != null) {
                                                            id = ViewIds.hint1;
                                                            TextView hint1 =
                                                                    (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (hint1 != null) {
                                                                id = ViewIds.hint2;
                                                                TextView hint2 =
                                                                        (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (hint2 != null) {
                                                                    id = ViewIds.hint3;
                                                                    TextView hint3 =
                                                                            (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (hint3 != null) {
                                                                        id = ViewIds.input2;
                                                                        DeleteEditText input2 =
                                                                                (DeleteEditText) ViewBindings.findChildViewById(rootView,
                                                                                        id);
                                                                        if (input2 != null) {
                                                                            id = ViewIds.note1;
                                                                            TextView note1 =
                                                                                    (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (note1 != null) {
                                                                                id = ViewIds.note2;
                                                                                TextView note2 =
                                                                                        (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (note2 != null) {
                                                                                    // rowLayout, icon, caption1 and caption2 are looked
                                                                                    // up one after another; icon is the only ImageView
                                                                                    // in the binding.
                                                                                    id = ViewIds.rowLayout;
                                                                                    ConstraintLayout rowLayout =
                                                                                            (ConstraintLayout) ViewBindings.findChildViewById(
                                                                                                    rootView, id);
                                                                                    if (rowLayout != null) {
                                                                                        id = ViewIds.icon;
                                                                                        ImageView icon =
                                                                                                (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (icon != null) {
                                                                                            id = ViewIds.caption1;
                                                                                            TextView caption1 =
                                                                                                    (TextView) ViewBindings.findChildViewById(rootView,
                                                                                                            id);
                                                                                            if (caption1 != null) {
                                                                                                id = ViewIds.caption2;
                                                                                                TextView caption2 =
                                                                                                        (TextView) ViewBindings.findChildViewById(rootView,
                                                                                                                id);
                                                                                                if (caption2 != null) {
                                                                                                    // extraLayout and extra1 to extra3 are the last four
                                                                                                    // lookups; a view missing here is only reported
                                                                                                    // after all 23 earlier ones have been found.
                                                                                                    id = ViewIds.extraLayout;
                                                                                                    ConstraintLayout extraLayout =
                                                                                                            (ConstraintLayout) ViewBindings.findChildViewById(
                                                                                                                    rootView,
                                                                                                                    id);
                                                                                                    if (extraLayout != null) {
                                                                                                        id = ViewIds.extra1;
                                                                                                        TextView extra1 =
                                                                                                                (TextView) ViewBindings.findChildViewById(
                                                                                                                        rootView,
                                                                                                                        id);
                                                                                                        if (extra1 != null) {
                                                                                                            id = ViewIds.extra2;
                                                                                                            TextView extra2 =
                                                                                                                    (TextView) ViewBindings.findChildViewById(
                                                                                                                            rootView,
                                                                                                                            id);
                                                                                                            if (extra2 != null) {
                                                                                                                id = ViewIds.extra3;
                                                                                                                TextView extra3 =
                                                                                                                        (TextView) ViewBindings.findChildViewById(
                                                                                                                                rootView,
                                                                                                                                id);
                                                                                                                // Only when the last lookup, extra3, succeeds does
                                                                                                                // bind build the object; any earlier null falls
                                                                                                                // through every closing brace to the throw below.
                                                                                                                if (extra3 != null) {
                                                                                                                    // Arguments follow the field order exactly; swapping
                                                                                                                    // two of the same type, such as label1 and label2,
                                                                                                                    // would still compile but bind the wrong views.
                                                                                                                    return new FormBinding(
                                                                                                                            (ConstraintLayout) rootView,
                                                                                                                            headerLayout, label1, label2,
                                                                                                                            label3, panelLayout,
                                                                                                                            divider1, value1, value2,
                                                                                                                            frame, toolbar,
                                                                                                                            footerLayout, divider2,
                                                                                                                            input1, hint1, hint2,
                                                                                                                            hint3, input2, note1, note2,
                                                                                                                            rowLayout, icon, caption1,
                                                                                                                            caption2, extraLayout,
                                                                                                                            extra1, extra2, extra3);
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
        // getResourceName turns the failing int id into its full resource name, of the form
        // package:type/entry, so the message is readable; it can itself throw
        // Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, so callers never receive a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Passes a null parent, so the root's own layout_ parameters from XML are not applied and the
     * view is left unattached; the caller must add getRoot() somewhere to show it.
     */
    public static FormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with attachToParent true and a null
     * parent, parent.addView throws NullPointerException.
     */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToRoot false, even when attachToParent is true. A
        // non-null parent still supplies matching LayoutParams, and adding the view separately
        // below keeps inflate returning the layout's own root rather than the parent.
        View root = inflater.inflate(LayoutIds.formLayout, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, the view is already in
            // parent.
            parent.addView(root);
        }
        // bind both checks the tree and builds the result; a layout whose ids or view classes
        // differ from what bind expects fails here.
        return bind(root);
    }

    /**
     * Satisfies ViewBinding by returning the root field, typed more narrowly as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
