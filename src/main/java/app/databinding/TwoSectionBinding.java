/*
 * View binding for a layout with a ConstraintLayout root holding two included sections, a label, a
 * bold title and an icon. inflate creates the tree and calls bind. bind finds each include's root
 * by id and binds it with ConstraintTextBinding.bind, so firstSection and secondSection expose
 * that nested layout's views. It then resolves the remaining three views. A missing id throws a
 * NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class TwoSectionBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final ConstraintTextBinding firstSection;
    @androidx.annotation.NonNull
    public final ConstraintTextBinding secondSection;
    @androidx.annotation.NonNull
    public final AppCompatTextView labelView;
    @androidx.annotation.NonNull
    public final JiujiMediumBoldTextView titleView;
    @androidx.annotation.NonNull
    public final ImageView iconView;

    /**
     * Takes nested binding objects rather than raw views for the two sections. Only their bindings
     * are kept, not the include roots.
     */
    public TwoSectionBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintTextBinding firstSection,
            @androidx.annotation.NonNull ConstraintTextBinding secondSection,
            @androidx.annotation.NonNull AppCompatTextView labelView,
            @androidx.annotation.NonNull JiujiMediumBoldTextView titleView,
            @androidx.annotation.NonNull ImageView iconView) {
        this.rootView = rootView;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.labelView = labelView;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TwoSectionBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached so the inflated root is what bind receives. A null parent with
        // attachToParent true fails in addView.
        View root = inflater.inflate(res.LayoutIds.twoSectionLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TwoSectionBinding bind(@androidx.annotation.NonNull View rootView) {

        // The include id is looked up under the root first. Only if it exists is the nested bind
        // run on the view it names.
        int ifirstSection = res.ViewIds.firstSection;
        View firstSectionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ifirstSection);
        if (firstSectionView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ifirstSection)));
        }
        final ConstraintTextBinding firstSectionbinding;
        // The nested layout's own lookups run here, before the second section and the label are
        // checked. Any failure inside them therefore surfaces ahead of those checks.
        firstSectionbinding = ConstraintTextBinding.bind(firstSectionView);

        int isecondSection = res.ViewIds.secondSection;
        View secondSectionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, isecondSection);
        if (secondSectionView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(isecondSection)));
        }
        final ConstraintTextBinding secondSectionbinding;
        // The second include is bound the same way into its own ConstraintTextBinding instance,
        // separate from the first.
        secondSectionbinding = ConstraintTextBinding.bind(secondSectionView);

        int ilabelView = res.ViewIds.labelText;
        final AppCompatTextView labelView;
        // The label id must resolve to an AppCompatTextView, or the cast throws ClassCastException
        // before the null check.
        labelView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ilabelView);
        if (labelView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ilabelView)));
        }

        int ititleView = res.ViewIds.titleText;
        final JiujiMediumBoldTextView titleView;
        titleView = (JiujiMediumBoldTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ititleView);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ititleView)));
        }

        int iiconView = res.ViewIds.iconImage;
        final ImageView iconView;
        // The icon is the last lookup. A layout missing only the icon still builds both nested
        // bindings before failing here.
        iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, iiconView);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(iiconView)));
        }

        // The root must be a ConstraintLayout. The two nested bindings are stored in place of
        // their include views.
        return new TwoSectionBinding((ConstraintLayout) rootView, firstSectionbinding, secondSectionbinding, labelView, titleView, iconView);
    }
}
