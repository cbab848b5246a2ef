/*
 * Holds typed references to the children of the item-detail layout, whose root is a
 * ConstraintLayout. bind looks up eight children by IdRes ids in a fixed nested order and builds
 * the instance only when all are found. Otherwise it throws a NullPointerException that names the
 * first missing id. inflate inflates LayoutIds.itemDetail, optionally attaches it to a parent,
 * then calls bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.vew.widget.RoundButton;

import res.IdRes;
import res.LayoutIds;

public final class ItemDetailBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Root view returned by getRoot; bind sets it by casting the view it was given, not by a
     * lookup.
     */
    public final ConstraintLayout root;

    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final LinearLayout contentLayout;
    public final RoundButton firstButton;
    public final RoundButton secondButton;
    /**
     * Found under IdRes.resultList, the same id SearchBinding uses for its result list.
     */
    public final RecyclerView listView;
    public final TextView firstText;
    public final TextView secondText;

    public ItemDetailBinding(
            ConstraintLayout root,
            ImageView firstIcon,
            ImageView secondIcon,
            LinearLayout contentLayout,
            RoundButton firstButton,
            RoundButton secondButton,
            RecyclerView listView,
            TextView firstText,
            TextView secondText
    ) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.contentLayout = contentLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.listView = listView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup runs only when the previous one succeeded, and viewId is updated before each.
     * The throw at the end therefore names the first child that was not found, e.g.
     * IdRes.detailContentLayout when both icons exist but the content layout does not.
     */
    public static ItemDetailBinding bind(View rootView) {
        int viewId = IdRes.detailFirstIcon;
        ImageView firstIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (firstIcon != null) {
            viewId = IdRes.detailSecondIcon;
            ImageView secondIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (secondIcon != null) {
                viewId = IdRes.detailContentLayout;
                LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (contentLayout != null) {
                    viewId = IdRes.detailFirstButton;
                    RoundButton firstButton = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                    if (firstButton != null) {
                        viewId = IdRes.detailSecondButton;
                        RoundButton secondButton = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                        if (secondButton != null) {
                            viewId = IdRes.resultList;
                            RecyclerView listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                            if (listView != null) {
                                viewId = IdRes.detailFirstText;
                                TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                if (firstText != null) {
                                    viewId = IdRes.detailSecondText;
                                    TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                    if (secondText != null) {
                                        // The root is cast only while building, after all eight
                                        // lookups, so a root that is not a ConstraintLayout fails
                                        // with ClassCastException even though every child exists.
                                        return new ItemDetailBinding(
                                                (ConstraintLayout) rootView,
                                                firstIcon,
                                                secondIcon,
                                                contentLayout,
                                                firstButton,
                                                secondButton,
                                                listView,
                                                firstText,
                                                secondText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; viewId is that lookup's id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * The only inflate overload here, so callers always pass a parent or null together with a
     * flag. The inflater gets false so parent only provides layout parameters. With attachToParent
     * true, parent must be non-null, and the view is added before bind checks its children.
     */
    public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.itemDetail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
