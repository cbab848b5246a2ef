/*
 * Binds a scrollable detail screen whose root ScrollView holds a frame container, two rounded
 * RCImageViews, two AppCompatTextViews, a toolbar, a badge, a bold title and a footer. inflate
 * builds the tree from the groupCode layout, and bind resolves nine children by ID, one after
 * another, stopping at the first that is absent. The binding is created only once every lookup has
 * succeeded, so each field refers to a view inside rootScroll.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.gcssloop.widget.RCImageView;

import res.LayoutIds;
import res.ViewIds;

public final class ScrollDetailBinding implements ViewBinding {
    @NonNull public final ScrollView rootScroll;

    @NonNull public final TextView footerText;
    @NonNull public final TextView badgeText;
    @NonNull public final FrameLayout container;
    @NonNull public final AppCompatTextView primaryText;
    @NonNull public final JiujiMediumBoldTextView titleText;
    @NonNull public final CustomToolBar toolbar;
    @NonNull public final AppCompatTextView secondaryText;
    @NonNull public final RCImageView backgroundImage;
    @NonNull public final RCImageView coverImage;

    /**
     * Ten views arrive in an order that differs from the field declarations: root, container,
     * cover, background, primary, secondary, toolbar, badge, title, footer. Swapping two views of
     * the same type compiles but mislabels them.
     */
    public ScrollDetailBinding(@NonNull ScrollView rootScroll, @NonNull FrameLayout container, @NonNull RCImageView coverImage, @NonNull RCImageView backgroundImage, @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText, @NonNull CustomToolBar toolbar, @NonNull TextView badgeText, @NonNull JiujiMediumBoldTextView titleText, @NonNull TextView footerText) {
        this.rootScroll=rootScroll;
        this.container=container;
        this.coverImage=coverImage;
        this.backgroundImage=backgroundImage;
        this.primaryText=primaryText;
        this.secondaryText=secondaryText;
        this.toolbar=toolbar;
        this.badgeText=badgeText;
        this.titleText=titleText;
        this.footerText=footerText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScroll;
    }

    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout reference used here is groupCode; because the view is inflated detached and
        // then added by hand, parent must be non-null when attachToParent is true.
        View view=inflater.inflate(LayoutIds.groupCode, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ScrollDetailBinding bind(@NonNull View root) {
        int index=0;

        index=ViewIds.contentContainer;
        FrameLayout container=ViewBindings.findChildViewById(root, index);
        if (container == null) return missingId(root, index);

        index=ViewIds.image;
        // The image ID identifies the cover, while backgroundImage below has its own ID. Both must
        // resolve to RCImageView, or the assignment fails with ClassCastException.
        RCImageView coverImage=ViewBindings.findChildViewById(root, index);
        if (coverImage == null) return missingId(root, index);

        index=ViewIds.backgroundImage;
        RCImageView backgroundImage=ViewBindings.findChildViewById(root, index);
        if (backgroundImage == null) return missingId(root, index);

        index=ViewIds.primaryText;
        AppCompatTextView primaryText=ViewBindings.findChildViewById(root, index);
        if (primaryText == null) return missingId(root, index);

        index=ViewIds.extraText;
        // The extraText ID feeds the secondaryText field.
        AppCompatTextView secondaryText=ViewBindings.findChildViewById(root, index);
        if (secondaryText == null) return missingId(root, index);

        index=ViewIds.toolbar;
        CustomToolBar toolbar=ViewBindings.findChildViewById(root, index);
        if (toolbar == null) return missingId(root, index);

        index=ViewIds.badgeText;
        TextView badgeText=ViewBindings.findChildViewById(root, index);
        if (badgeText == null) return missingId(root, index);

        index=ViewIds.boldTitle;
        JiujiMediumBoldTextView titleText=ViewBindings.findChildViewById(root, index);
        if (titleText == null) return missingId(root, index);

        // Footer is the last lookup, so it is checked only after the eight earlier views were
        // found.
        index=ViewIds.footerText;
        TextView footerText=ViewBindings.findChildViewById(root, index);
        if (footerText == null) return missingId(root, index);

        // The root must be a ScrollView for this cast to succeed.
        return new ScrollDetailBinding((ScrollView)root, container, coverImage, backgroundImage, primaryText, secondaryText, toolbar, badgeText, titleText, footerText);
    }

    @NonNull
    private static ScrollDetailBinding missingId(@NonNull View root, int id) {
        String name=root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}
