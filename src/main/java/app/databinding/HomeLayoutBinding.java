/*
 * View binding for the home screen: a ConstraintLayout root with 27 required descendants,
 * including images, labels, a toolbar, a list, a Lottie loading view and two round buttons.
 * inflate creates the tree from the homeLayout resource and passes it to bind. bind resolves every
 * child by id in one fixed sequence; the first lookup that returns null aborts it and raises an
 * exception naming that id. A returned binding therefore holds all 28 views and keeps no other
 * state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.js.custom.widget.DrawableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeLayoutBinding implements ViewBinding {
    /**
     * The layout root itself. bind receives it from the caller and casts it; it is not looked up
     * by id.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * A nested ConstraintLayout found below the root, separate from root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final ImageView imageFive;
    @NonNull
    public final ImageView imageSix;
    @NonNull
    public final ImageView imageSeven;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final LottieAnimationView loadingView;
    @NonNull
    public final RoundButton confirmButton;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final CustomToolBar toolBar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final DrawableTextView drawableText;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final RoundButton actionButton;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView footerView;

    /**
     * The parameter order matches the order in which bind resolves the views. Nothing checks that
     * the views belong to the same tree.
     */
    public HomeLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout
            , @NonNull FrameLayout frameLayout, @NonNull CircleImageView avatarView
            , @NonNull ImageView imageOne, @NonNull ImageView imageTwo
            , @NonNull ImageView imageThree, @NonNull ImageView imageFour
            , @NonNull ImageView imageFive, @NonNull ImageView imageSix
            , @NonNull ImageView imageSeven, @NonNull LinearLayout actionLayout
            , @NonNull LottieAnimationView loadingView, @NonNull RoundButton confirmButton
            , @NonNull RecyclerView listView, @NonNull CustomToolBar toolBar
            , @NonNull TextView titleView, @NonNull DrawableTextView drawableText
            , @NonNull TextView subtitleView, @NonNull TextView valueView
            , @NonNull TextView labelOne, @NonNull TextView labelTwo
            , @NonNull TextView labelThree, @NonNull RoundButton actionButton
            , @NonNull TextView hintView, @NonNull TextView infoView
            , @NonNull TextView detailView, @NonNull TextView footerView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.avatarView = avatarView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.actionLayout = actionLayout;
        this.loadingView = loadingView;
        this.confirmButton = confirmButton;
        this.listView = listView;
        this.toolBar = toolBar;
        this.titleView = titleView;
        this.drawableText = drawableText;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.actionButton = actionButton;
        this.hintView = hintView;
        this.infoView = infoView;
        this.detailView = detailView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeLayoutBinding bind(@NonNull View root) {
        // Serves as a cursor through the lookup sequence; after any break it still holds the id
        // that was not found.
        int id;
        missingId: {
            // The order below matters for diagnostics: if several views are absent, only the first
            // one in this sequence is named.
            id = res.ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = res.ViewIds.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The avatarImage id fills the avatarView field. Several later fields are also named
            // differently from their ids: recyclerView to listView, headerTitle to titleView, and
            // the subtitle, value, hint, info, detail and footer text ids.
            id = res.ViewIds.avatarImage;
            CircleImageView avatarView = ViewBindings.findChildViewById(root, id);
            if (avatarView == null) {
                break missingId;
            }

            // The seven ImageViews are resolved one at a time; each failure breaks with id holding
            // that image's own id.
            id = res.ViewIds.imageOne;
            ImageView imageOne = ViewBindings.findChildViewById(root, id);
            if (imageOne == null) {
                break missingId;
            }

            id = res.ViewIds.imageTwo;
            ImageView imageTwo = ViewBindings.findChildViewById(root, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = res.ViewIds.imageThree;
            ImageView imageThree = ViewBindings.findChildViewById(root, id);
            if (imageThree == null) {
                break missingId;
            }

            id = res.ViewIds.imageFour;
            ImageView imageFour = ViewBindings.findChildViewById(root, id);
            if (imageFour == null) {
                break missingId;
            }

            id = res.ViewIds.imageFive;
            ImageView imageFive = ViewBindings.findChildViewById(root, id);
            if (imageFive == null) {
                break missingId;
            }

            id = res.ViewIds.imageSix;
            ImageView imageSix = ViewBindings.findChildViewById(root, id);
            if (imageSix == null) {
                break missingId;
            }

            id = res.ViewIds.imageSeven;
            ImageView imageSeven = ViewBindings.findChildViewById(root, id);
            if (imageSeven == null) {
                break missingId;
            }

            id = res.ViewIds.actionLayout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(root, id);
            if (actionLayout == null) {
                break missingId;
            }

            // Only the view's presence is checked; nothing here configures the animation.
            id = res.ViewIds.loadingView;
            LottieAnimationView loadingView = ViewBindings.findChildViewById(root, id);
            if (loadingView == null) {
                break missingId;
            }

            // The first of two RoundButton lookups; actionButton is resolved later under its own
            // id.
            id = res.ViewIds.confirmButton;
            RoundButton confirmButton = ViewBindings.findChildViewById(root, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The recyclerView id fills the listView field; ToolbarRecyclerBinding2 looks up the
            // same id name in its own layout.
            id = res.ViewIds.recyclerView;
            RecyclerView listView = ViewBindings.findChildViewById(root, id);
            if (listView == null) {
                break missingId;
            }

            id = res.ViewIds.toolBar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(root, id);
            if (toolBar == null) {
                break missingId;
            }

            // The headerTitle id fills titleView.
            id = res.ViewIds.headerTitle;
            TextView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView == null) {
                break missingId;
            }

            // findChildViewById is generic, so the type comes from the variable. A view of a
            // different class under this id fails with a ClassCastException here rather than with
            // the missing-view exception.
            id = res.ViewIds.drawableText;
            DrawableTextView drawableText = ViewBindings.findChildViewById(root, id);
            if (drawableText == null) {
                break missingId;
            }

            id = res.ViewIds.subtitleText;
            TextView subtitleView = ViewBindings.findChildViewById(root, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = res.ViewIds.valueText;
            TextView valueView = ViewBindings.findChildViewById(root, id);
            if (valueView == null) {
                break missingId;
            }

            id = res.ViewIds.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(root, id);
            if (labelOne == null) {
                break missingId;
            }

            id = res.ViewIds.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(root, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = res.ViewIds.labelThree;
            TextView labelThree = ViewBindings.findChildViewById(root, id);
            if (labelThree == null) {
                break missingId;
            }

            id = res.ViewIds.actionButton;
            RoundButton actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) {
                break missingId;
            }

            id = res.ViewIds.hintText;
            TextView hintView = ViewBindings.findChildViewById(root, id);
            if (hintView == null) {
                break missingId;
            }

            id = res.ViewIds.infoText;
            TextView infoView = ViewBindings.findChildViewById(root, id);
            if (infoView == null) {
                break missingId;
            }

            id = res.ViewIds.detailText;
            TextView detailView = ViewBindings.findChildViewById(root, id);
            if (detailView == null) {
                break missingId;
            }

            // Last lookup; once it succeeds, every field has a non-null view.
            id = res.ViewIds.footerText;
            TextView footerView = ViewBindings.findChildViewById(root, id);
            if (footerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws after all 27 children were
            // found.
            return new HomeLayoutBinding((ConstraintLayout) root, contentLayout, frameLayout
                    , avatarView, imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix
                    , imageSeven, actionLayout, loadingView, confirmButton, listView, toolBar
                    , titleView, drawableText, subtitleView, valueView, labelOne, labelTwo
                    , labelThree, actionButton, hintView, infoView, detailView, footerView);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent. LayoutInflater then does not turn the root's layout_ attributes
     * into LayoutParams, so the caller must supply them when adding the view.
     */
    @NonNull
    public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build matching layout
        // params without attaching the view yet.
        View root = inflater.inflate(res.LayoutIds.homeLayout, parent, false);
        // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view was added, so a missing child throws with the view already
        // attached to the parent.
        return bind(root);
    }
}
