/*
 * Binds a large ConstraintLayout screen with nineteen required children, among them nested
 * layouts, guidelines, images, lists and text views, all resolved by id in bind. inflate creates
 * the layout, attaches it to parent if asked, and delegates to bind. bind searches in a fixed
 * order: the top and bottom sections, then the guidelines, images, container, lists and texts, and
 * last the two plain views. It builds the binding only if every search succeeds. The first id that
 * finds nothing is reported by resource name in a NullPointerException.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.contacts.detail.view.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ContactsViewIds;
import res.LabelLayoutRes;

/**
 * Every field is final and is set once from a view found in bind. The root is reachable both
 * through rootView and through getRoot.
 */
public final class DetailLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MediumBoldTextView boldText;

    public final ConstraintLayout bottomLayout;

    /**
     * The three Guideline fields are looked up like any other child. bind fails if the layout
     * lacks any of them, just as it does for visible views.
     */
    public final Guideline guidelineEnd;

    public final Guideline guidelineMiddle;

    public final Guideline guidelineStart;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final LinearLayout linearContainer;

    public final RecyclerView recyclerFirst;

    public final RecyclerView recyclerSecond;

    public final TextView textFifth;

    public final TextView textFirst;

    public final TextView textFourth;

    public final TextView textSecond;

    public final TextView textSixth;

    public final TextView textThird;

    public final ConstraintLayout topLayout;

    /**
     * viewFirst and viewSecond are untyped View fields, so bind accepts any view type under their
     * ids.
     */
    public final View viewFirst;

    public final View viewSecond;

    /**
     * Parameters follow the lookup order in bind, not the field order: topLayout comes before
     * bottomLayout, and boldText sits between textFifth and textSixth. Many parameters share a
     * type, so swapping two of them would compile but bind the wrong views. Direct callers must
     * follow this order exactly.
     */
    public DetailLayoutBinding(ConstraintLayout rootView, ConstraintLayout topLayout,
            ConstraintLayout bottomLayout, Guideline guidelineEnd,
            Guideline guidelineMiddle, Guideline guidelineStart,
            ImageView imageFirst, ImageView imageSecond,
            LinearLayout linearContainer, RecyclerView recyclerFirst,
            RecyclerView recyclerSecond, TextView textFirst,
            TextView textSecond, TextView textThird, TextView textFourth,
            TextView textFifth, MediumBoldTextView boldText, TextView textSixth,
            View viewFirst, View viewSecond) {
        this.rootView = rootView;
        this.boldText = boldText;
        this.bottomLayout = bottomLayout;
        this.guidelineEnd = guidelineEnd;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineStart = guidelineStart;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.linearContainer = linearContainer;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.textFifth = textFifth;
        this.textFirst = textFirst;
        this.textFourth = textFourth;
        this.textSecond = textSecond;
        this.textSixth = textSixth;
        this.textThird = textThird;
        this.topLayout = topLayout;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DetailLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards with addView, so root is the new
        // layout whichever flag is passed. parent must not be null when attachToParent is true.
        View root = inflater.inflate(LabelLayoutRes.detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in the same order as the constructor parameters. id is rewritten before
            // each one, so the shared failure path can name whichever lookup broke out.
            id = ContactsViewIds.top_layout;
            ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = ContactsViewIds.bottom_layout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The guidelines are searched end, middle, start. If more than one is missing,
            // guideline_end is reported first.
            id = ContactsViewIds.guideline_end;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = ContactsViewIds.guideline_middle;
            Guideline guidelineMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineMiddle == null) {
                break missingId;
            }

            id = ContactsViewIds.guideline_start;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = ContactsViewIds.detail_image_first;
            ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = ContactsViewIds.detail_image_second;
            ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = ContactsViewIds.linear_container;
            LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = ContactsViewIds.detail_recycler_first;
            RecyclerView recyclerFirst = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerFirst == null) {
                break missingId;
            }

            id = ContactsViewIds.detail_recycler_second;
            RecyclerView recyclerSecond = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerSecond == null) {
                break missingId;
            }

            id = ContactsViewIds.detail_text_first;
            TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = ContactsViewIds.detail_text_second;
            TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = ContactsViewIds.detail_text_third;
            TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = ContactsViewIds.detail_text_fourth;
            TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }

            id = ContactsViewIds.detail_text_fifth;
            TextView textFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFifth == null) {
                break missingId;
            }

            // label_text is also looked up by other bindings in this package. Here it is cast to
            // MediumBoldTextView, so the view under this id in this layout must have that type or
            // the cast throws ClassCastException.
            id = ContactsViewIds.label_text;
            MediumBoldTextView boldText = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (boldText == null) {
                break missingId;
            }

            id = ContactsViewIds.detail_text_sixth;
            TextView textSixth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSixth == null) {
                break missingId;
            }

            // The two plain View lookups need no cast. Only a null result can fail them.
            id = ContactsViewIds.detail_view_first;
            View viewFirst = ViewBindings.findChildViewById(rootView, id);
            if (viewFirst == null) {
                break missingId;
            }

            id = ContactsViewIds.detail_view_second;
            View viewSecond = ViewBindings.findChildViewById(rootView, id);
            if (viewSecond == null) {
                break missingId;
            }

            // This line is reached only after all nineteen lookups succeed. Only the root cast can
            // still fail here, if the layout root is not a ConstraintLayout.
            return new DetailLayoutBinding((ConstraintLayout) rootView, topLayout, bottomLayout,
                    guidelineEnd, guidelineMiddle, guidelineStart, imageFirst, imageSecond,
                    linearContainer, recyclerFirst, recyclerSecond, textFirst, textSecond,
                    textThird, textFourth, textFifth, boldText, textSixth, viewFirst, viewSecond);
        }
        // Example: every view up to detail_text_fifth is found but label_text is missing. id holds
        // label_text, later lookups such as detail_text_sixth never run, and the message names
        // label_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
