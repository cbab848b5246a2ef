/*
 * Base binding for a page whose root is an OverScrolledVerticalRecyclerParent holding a
 * RecyclerViewAtViewPager2; it exposes these two views and declares no variables.
 */
package app.binding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soldalin.menu.widget.OverScrolledVerticalRecyclerParent;
import com.soldalin.menu.widget.RecyclerViewAtViewPager2;

public abstract class PagerBinding extends ViewDataBinding {
    // views
    public final OverScrolledVerticalRecyclerParent recyclerParent;
    public final RecyclerViewAtViewPager2 pagerRecycler;

    public PagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , OverScrolledVerticalRecyclerParent recyclerParent
        , RecyclerViewAtViewPager2 pagerRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerParent = recyclerParent;
        this.pagerRecycler = pagerRecycler;
    }
}
