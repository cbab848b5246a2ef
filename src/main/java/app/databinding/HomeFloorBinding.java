/*
 * Declares the views and variables shared by a floor layout binding: a floor bean, an Integer
 * position and an ObservableInt page index. These are set through abstract setters that a concrete
 * subclass implements. The view fields are fixed at construction, while the variables change and
 * the subclass rebinds them.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.soldalin.base.bean.HomeFloorBean;

public abstract class HomeFloorBinding extends ViewDataBinding {

    // variables
    public HomeFloorBean.Floor mFloor;
    public Integer mPosition;
    /**
     * Being an ObservableInt lets a subclass react to page changes without a new set call.
     */
    public ObservableInt mPageIndex;

    public final ConstraintLayout mainView;

    public final View indicatorView;

    public final View secondView;

    public final ViewPager2 viewPager;

    public HomeFloorBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout mainView,
            View indicatorView, View secondView, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainView = mainView;
        this.indicatorView = indicatorView;
        this.secondView = secondView;
        this.viewPager = viewPager;
    }
    public abstract void setFloor(HomeFloorBean.Floor Floor);

        public abstract void setPosition(Integer Position);

        public abstract void setPageIndex(ObservableInt PageIndex);
}
