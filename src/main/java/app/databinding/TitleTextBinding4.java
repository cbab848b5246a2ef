/*
 * View binding for a layout with a LinearLayout root and one heading TextView. inflate builds the
 * tree from the layout resource, attaches it when asked and passes it to bind. bind requires the
 * heading id to be present and wraps both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleTextBinding4 implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final TextView titleView;

    public TitleTextBinding4(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TitleTextBinding4 inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Detached inflation keeps the inflated root as the view that bind sees. A null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(res.LayoutIds.titleTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TitleTextBinding4 bind(@androidx.annotation.NonNull View rootView) {

        int iTitleView = res.ViewIds.headingText;
        // The lookup searches below rootView. If the id is absent, bind throws a
        // NullPointerException with its resource name.
        TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, iTitleView);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(iTitleView)));
        }

        // The root must be a LinearLayout for this cast.
        return new TitleTextBinding4((LinearLayout) rootView, titleView);
    }
}
