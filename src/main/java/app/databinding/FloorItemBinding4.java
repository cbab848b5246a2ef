/*
 * Abstract data-binding base for a floor item. It keeps final references to two containers, an
 * image, two round buttons, a content layout and several text views, plus the current floor value.
 * A subclass supplies the views from the inflated layout through the constructor. It also
 * implements setFloor, which stores into floor and schedules the views to be refreshed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.HomeFloorBean;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.js.custom.widget.DrawableTextView;

public abstract class FloorItemBinding4 extends ViewDataBinding {
    public final FrameLayout leftContainer;

    public final FrameLayout rightContainer;

    public final ImageView imageView;

    public final RoundButton primaryButton;

    public final RoundButton secondaryButton;

    public final ConstraintLayout contentLayout;

    public final TextView subtitleView;

    public final TextView footerView;

    public final DrawableTextView moreText;

    public final TextView priceView;

    public final TextView originalPriceView;

    public final TextView titleView;

    /**
     * Public and non-final so the subclass's setFloor can store into it; it is read back when
     * bindings execute.
     */
    public HomeFloorBean.Floor floor;

    /**
     * The three leading arguments go straight to ViewDataBinding. _localFieldCount is the number
     * of observable fields the binding watches, and the implementation shown passes zero.
     */
    public FloorItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout leftContainer, FrameLayout rightContainer, ImageView imageView,
            RoundButton primaryButton, RoundButton secondaryButton, ConstraintLayout contentLayout,
            TextView subtitleView, TextView footerView, DrawableTextView moreText,
            TextView priceView, TextView originalPriceView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.moreText = moreText;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.titleView = titleView;
    }

    public abstract void setFloor(HomeFloorBean.Floor floor);

}
