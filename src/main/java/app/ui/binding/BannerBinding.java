/*
 * Holds the views of a constraint-layout banner: the Banner widget, three text views and an
 * included text row that gets its own TextRowBinding. inflateWithParent inflates the layout and
 * passes its root to bind. bind checks each required child in a fixed order and builds the binding
 * only when all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ResourceIds;
import res.ResourceLayouts;

import com.youth.banner.Banner;

public final class BannerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Banner bannerView;
    public final TextRowBinding infoBlock;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    public BannerBinding(ConstraintLayout root,
            Banner bannerView,
            TextRowBinding infoBlock,
            TextView titleView,
            TextView subtitleView,
            TextView detailView) {
        this.root = root;
        this.bannerView = bannerView;
        this.infoBlock = infoBlock;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public static BannerBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(ResourceLayouts.banner, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its resource id in id, so when any lookup returns null the shared
     * error path below names exactly that id; for example, if the title view is absent, id holds
     * ResourceIds.bannerTitle when the exception is thrown.
     */
    public static BannerBinding bind(View rootView) {
        int id = ResourceIds.banner;
        Banner bannerView = (Banner) ViewBindings.findChildViewById(rootView, id);
        if (bannerView != null) {
            id = ResourceIds.infoBlock;
            View infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView != null) {
                // The included row is bound here, before the title lookup, so a row missing its
                // own label throws from TextRowBinding.bind even if later views are also missing.
                TextRowBinding infoBlock = TextRowBinding.bind(infoView);
                id = ResourceIds.bannerTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = ResourceIds.bannerSubtitle;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleView != null) {
                        id = ResourceIds.bannerDetail;
                        TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (detailView != null) {
                            // The root is cast to ConstraintLayout, so a layout whose top element
                            // is another type fails with a ClassCastException rather than the
                            // missing-view message.
                            return new BannerBinding((ConstraintLayout) rootView,
                                    bannerView,
                                    infoBlock,
                                    titleView,
                                    subtitleView,
                                    detailView);
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
