/*
 * Gives typed access to a screen layout rooted in a ConstraintLayout with twenty-nine required
 * child views: layouts, text views, frames, two DeleteEditText inputs, a CustomToolBar and an
 * ImageView. inflate creates the tree, optionally adds it to a parent and passes the root to bind.
 * bind looks up each child by id in a fixed order and calls the constructor only once all of them
 * are found. Every field is final and set once, so later changes to the view tree do not update a
 * binding.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.js.custom.widget.DeleteEditText;
import resource.LayoutIds;
import resource.ViewIds;

public final class ScreenWithToolbarBinding implements ViewBinding {
    /**
     * The same object as the view given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final TextView panelTitle;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Typed as CustomToolBar, so bind's cast fails with ClassCastException if the view under
     * ViewIds.toolBar is of another class.
     */
    @NonNull
    public final CustomToolBar toolBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as DeleteEditText, so a plain view under ViewIds.searchInput makes bind's cast throw
     * rather than bind.
     */
    @NonNull
    public final DeleteEditText searchInput;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final DeleteEditText inputTwo;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    /**
     * Filled from ViewIds.screenIcon, not from an id named iconView. Renaming this field leaves
     * the lookup in bind untouched.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView captionOne;

    @NonNull
    public final TextView captionTwo;

    @NonNull
    public final TextView captionThree;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView footerOne;

    @NonNull
    public final TextView footerTwo;

    @NonNull
    public final TextView footerThree;

    @NonNull
    public final TextView footerFour;

    public ScreenWithToolbarBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout headerLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText,
            @NonNull ConstraintLayout panelLayout, @NonNull TextView panelTitle,
            @NonNull FrameLayout frameContainer, @NonNull CustomToolBar toolBar,
            @NonNull ConstraintLayout contentLayout, @NonNull DeleteEditText searchInput,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull DeleteEditText inputTwo, @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
            @NonNull ConstraintLayout cardLayout, @NonNull TextView valueOne, @NonNull TextView valueTwo,
            @NonNull TextView valueThree, @NonNull ImageView iconView, @NonNull TextView captionOne,
            @NonNull TextView captionTwo, @NonNull TextView captionThree,
            @NonNull ConstraintLayout footerLayout, @NonNull TextView footerOne, @NonNull TextView footerTwo,
            @NonNull TextView footerThree, @NonNull TextView footerFour) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.panelLayout = panelLayout;
        this.panelTitle = panelTitle;
        this.frameContainer = frameContainer;
        this.toolBar = toolBar;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.inputTwo = inputTwo;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.cardLayout = cardLayout;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.iconView = iconView;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.footerLayout = footerLayout;
        this.footerOne = footerOne;
        this.footerTwo = footerTwo;
        this.footerThree = footerThree;
        this.footerFour = footerFour;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ScreenWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and no container's layout params are
        // applied until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenWithToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Here parent is used for layout params only. The manual addView on the next line does the
        // attaching, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.screenWithToolbar, parent, false);
        if (attachToParent) parent.addView(root);
        // bind runs after the optional attach, so a missing child throws while the root is already
        // in the parent.
        return bind(root);
    }

    @NonNull
    public static ScreenWithToolbarBinding bind(@NonNull View view) {
        // Declared outside the labeled block so that its last value survives a break and can name
        // the missing view below.
        int viewId;
        // Each lookup either stores a view or breaks out of this block. Falling through to the end
        // means all twenty-nine children were found.
        missingId: {
        // Lookups run in the constructor's argument order, so the first missing id in this
        // sequence is the one reported. For example, with titleText and footerFour both absent,
        // the message names titleText.
        viewId = ViewIds.headerLayout;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
        if (headerLayout == null) {
            break missingId;
        }
        viewId = ViewIds.titleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (titleText == null) {
            break missingId;
        }
        viewId = ViewIds.subtitleText;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (subtitleText == null) {
            break missingId;
        }
        viewId = ViewIds.detailText;
        TextView detailText = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (detailText == null) {
            break missingId;
        }
        viewId = ViewIds.panelLayout;
        ConstraintLayout panelLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
        if (panelLayout == null) {
            break missingId;
        }
        viewId = ViewIds.panelTitle;
        TextView panelTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (panelTitle == null) {
            break missingId;
        }
        viewId = ViewIds.frameContainer;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
        if (frameContainer == null) {
            break missingId;
        }
        // The cast to CustomToolBar runs before the null check. A null result casts without error,
        // but a view of another type throws ClassCastException here instead of the missing-view
        // error.
        viewId = ViewIds.toolBar;
        CustomToolBar toolBar = (CustomToolBar) ViewBindings.findChildViewById(view, viewId);
        if (toolBar == null) {
            break missingId;
        }
        viewId = ViewIds.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
        if (contentLayout == null) {
            break missingId;
        }
        // The same cast rule holds for DeleteEditText, and inputTwo below is checked the same way.
        viewId = ViewIds.searchInput;
        DeleteEditText searchInput = (DeleteEditText) ViewBindings.findChildViewById(view, viewId);
        if (searchInput == null) {
            break missingId;
        }
        viewId = ViewIds.labelOne;
        TextView labelOne = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (labelOne == null) {
            break missingId;
        }
        viewId = ViewIds.labelTwo;
        TextView labelTwo = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (labelTwo == null) {
            break missingId;
        }
        viewId = ViewIds.labelThree;
        TextView labelThree = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (labelThree == null) {
            break missingId;
        }
        viewId = ViewIds.inputTwo;
        DeleteEditText inputTwo = (DeleteEditText) ViewBindings.findChildViewById(view, viewId);
        if (inputTwo == null) {
            break missingId;
        }
        viewId = ViewIds.frameOne;
        FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
        if (frameOne == null) {
            break missingId;
        }
        viewId = ViewIds.frameTwo;
        FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
        if (frameTwo == null) {
            break missingId;
        }
        // Container lookups such as this one sit in the same chain as the text views. No lookup
        // depends on an earlier result, because each one searches from the same root view.
        viewId = ViewIds.cardLayout;
        ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
        if (cardLayout == null) {
            break missingId;
        }
        viewId = ViewIds.valueOne;
        TextView valueOne = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (valueOne == null) {
            break missingId;
        }
        viewId = ViewIds.valueTwo;
        TextView valueTwo = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (valueTwo == null) {
            break missingId;
        }
        viewId = ViewIds.valueThree;
        TextView valueThree = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (valueThree == null) {
            break missingId;
        }
        // The id is screenIcon, while the field and local are iconView. The other bindings in this
        // package bind their own iconView fields to different ids.
        viewId = ViewIds.screenIcon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconView == null) {
            break missingId;
        }
        viewId = ViewIds.captionOne;
        TextView captionOne = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (captionOne == null) {
            break missingId;
        }
        viewId = ViewIds.captionTwo;
        TextView captionTwo = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (captionTwo == null) {
            break missingId;
        }
        viewId = ViewIds.captionThree;
        TextView captionThree = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (captionThree == null) {
            break missingId;
        }
        // footerLayout and the four footer text views are each found separately from the root, so
        // the fields do not record which view contains which.
        viewId = ViewIds.footerLayout;
        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
        if (footerLayout == null) {
            break missingId;
        }
        viewId = ViewIds.footerOne;
        TextView footerOne = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (footerOne == null) {
            break missingId;
        }
        viewId = ViewIds.footerTwo;
        TextView footerTwo = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (footerTwo == null) {
            break missingId;
        }
        viewId = ViewIds.footerThree;
        TextView footerThree = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (footerThree == null) {
            break missingId;
        }
        viewId = ViewIds.footerFour;
        TextView footerFour = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (footerFour == null) {
            break missingId;
        }

        // The root itself is cast, not looked up. A root that is not a ConstraintLayout fails with
        // ClassCastException only after all twenty-nine lookups succeed.
        return new ScreenWithToolbarBinding((ConstraintLayout) view, headerLayout, titleText, subtitleText, detailText, panelLayout, panelTitle, frameContainer, toolBar, contentLayout, searchInput, labelOne, labelTwo, labelThree, inputTwo, frameOne, frameTwo, cardLayout, valueOne, valueTwo, valueThree, iconView, captionOne, captionTwo, captionThree, footerLayout, footerOne, footerTwo, footerThree, footerFour);
        }
        // Reached only by a break. getResourceName turns the failing id into its full resource
        // name, and it throws Resources.NotFoundException if these resources do not know the id.
        String missingResourceName = view.getResources().getResourceName(viewId);
        // Throwing here instead of returning null means callers never receive a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
