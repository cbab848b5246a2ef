/*
 * Binds a toolbar page layout with a ConstraintLayout root: a header ConstraintLayout, three image
 * views, four LinearLayouts, a RoundButton, a CustomToolBar, two drawable labels, four text values
 * and a divider. bind performs seventeen child lookups in a fixed order, each nested inside the
 * previous success, and builds the holder only at the innermost level. The first lookup that fails
 * ends binding with an exception naming that ID. The inflate overloads create the layout detached,
 * optionally attach it, and always finish in bind, so they share its all-or-nothing check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cf.LayoutIds;
import cf.ViewIds;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.js.custom.widget.DrawableTextView;

/**
 * Holds only final references, so the binding itself never changes after bind; the views stay
 * mutable and belong to the inflated hierarchy.
 */
public final class ToolbarPageBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RoundButton actionButton;
    @NonNull
    public final DrawableTextView firstLabel;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final TextView firstValue;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout clFace;
    @NonNull
    public final DrawableTextView secondLabel;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final TextView secondValue;
    @NonNull
    public final ImageView ivFaceRecorded;
    @NonNull
    public final TextView thirdValue;
    @NonNull
    public final TextView fourthValue;
    @NonNull
    public final LinearLayout layoutFour;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout llFaceTitle;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final CustomToolBar toolBar;

    /**
     * Parameter order follows the lookup order in bind, while the fields are declared and assigned
     * in a different order. Many parameters share a type, so swapping two LinearLayouts,
     * ImageViews or TextViews compiles and silently binds the wrong view; keep the call in bind in
     * step with this list.
     */
    public ToolbarPageBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFace, @NonNull ImageView ivBg, @NonNull ImageView secondIcon, @NonNull ImageView ivFaceRecorded, @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo, @NonNull LinearLayout llFaceTitle, @NonNull LinearLayout layoutFour, @NonNull RoundButton actionButton, @NonNull CustomToolBar toolBar, @NonNull DrawableTextView firstLabel, @NonNull TextView firstValue, @NonNull DrawableTextView secondLabel, @NonNull TextView secondValue, @NonNull TextView thirdValue, @NonNull TextView fourthValue, @NonNull View divider) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.divider = divider;
        this.ivBg = ivBg;
        this.firstLabel = firstLabel;
        this.firstValue = firstValue;
        this.fourthValue = fourthValue;
        this.clFace = clFace;
        this.layoutFour = layoutFour;
        this.layoutOne = layoutOne;
        this.llFaceTitle = llFaceTitle;
        this.layoutTwo = layoutTwo;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
        this.secondValue = secondValue;
        this.ivFaceRecorded = ivFaceRecorded;
        this.thirdValue = thirdValue;
        this.toolBar = toolBar;
    }

    @NonNull
    public static ToolbarPageBinding2 bind(@NonNull View view) {
        // id always carries the ID of the lookup in progress. When, for example, the toolbar is
        // missing, the message names ViewIds.toolBar and none of the later views are searched.
        int id = ViewIds.headerLayout;
        // Several fields are found by IDs with other names: clFace by headerLayout, ivBg by
        // firstIcon, ivFaceRecorded by thirdIcon, llFaceTitle by layoutThree, fourthValue by
        // titleText and divider by bottomDivider.
        ConstraintLayout clFace = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (clFace != null) {
            id = ViewIds.firstIcon;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivBg != null) {
                id = ViewIds.secondIcon;
                ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (secondIcon != null) {
                    id = ViewIds.thirdIcon;
                    ImageView ivFaceRecorded = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivFaceRecorded != null) {
                        id = ViewIds.layoutOne;
                        LinearLayout layoutOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (layoutOne != null) {
                            id = ViewIds.layoutTwo;
                            LinearLayout layoutTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (layoutTwo != null) {
                                id = ViewIds.layoutThree;
                                LinearLayout llFaceTitle = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (llFaceTitle != null) {
                                    id = ViewIds.layoutFour;
                                    LinearLayout layoutFour = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (layoutFour != null) {
                                        id = ViewIds.actionButton;
                                        // The view under ViewIds.actionButton must be a
                                        // RoundButton or a subclass; a view of another type throws
                                        // ClassCastException instead of the missing-view
                                        // exception.
                                        RoundButton actionButton = (RoundButton) ViewBindings.findChildViewById(view, id);
                                        if (actionButton != null) {
                                            id = ViewIds.toolBar;
                                            CustomToolBar toolBar = (CustomToolBar) ViewBindings.findChildViewById(view, id);
                                            if (toolBar != null) {
                                                id = ViewIds.firstLabel;
                                                DrawableTextView firstLabel = (DrawableTextView) ViewBindings.findChildViewById(view, id);
                                                if (firstLabel != null) {
                                                    id = ViewIds.firstValue;
                                                    // firstValue and the other value fields are plain
                                                    // TextViews, so any TextView subclass under those
                                                    // IDs passes the cast.
                                                    TextView firstValue = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (firstValue != null) {
                                                        id = ViewIds.secondLabel;
                                                        DrawableTextView secondLabel = (DrawableTextView) ViewBindings.findChildViewById(view, id);
                                                        if (secondLabel != null) {
                                                            id = ViewIds.secondValue;
                                                            TextView secondValue = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (secondValue != null) {
                                                                id = ViewIds.thirdValue;
                                                                TextView thirdValue = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (thirdValue != null) {
                                                                    id = ViewIds.titleText;
                                                                    TextView fourthValue = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (fourthValue != null) {
                                                                        id = ViewIds.bottomDivider;
                                                                        // The divider is kept as a plain View, so any view
                                                                        // type under ViewIds.bottomDivider is accepted.
                                                                        View divider = ViewBindings.findChildViewById(view, id);
                                                                        if (divider != null) {
                                                                            // Only at this innermost level has every one of the
                                                                            // seventeen lookups returned a view, and the root
                                                                            // itself is cast to ConstraintLayout here.
                                                                            return new ToolbarPageBinding2((ConstraintLayout) view, clFace, ivBg, secondIcon, ivFaceRecorded, layoutOne, layoutTwo, llFaceTitle, layoutFour, actionButton, toolBar, firstLabel, firstValue, secondLabel, secondValue, thirdValue, fourthValue, divider);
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
        // Reached after the first null lookup; getResourceName converts id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ToolbarPageBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarPageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root for bind. The view is attached
        // afterwards by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.layout_toolbar_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, bind throws after the root may already have been added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, which for an inflated page is the layout's own root.
        return this.rootView;
    }
}
