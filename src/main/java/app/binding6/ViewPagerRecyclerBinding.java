/*
 * Holds the over-scroll parent and the recycler inside it for a pager page, stored exactly as the
 * subclass passes them. PagerRecyclerBinding supplies the root and slot 1 of its mapBindings
 * array.
 */
package app.binding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soldalin.menu.widget.OverScrolledVerticalRecyclerParent;
import com.soldalin.menu.widget.RecyclerViewAtViewPager2;

public abstract class ViewPagerRecyclerBinding extends ViewDataBinding {

    public final OverScrolledVerticalRecyclerParent overScrollParent;
    public final RecyclerViewAtViewPager2 pagerRecycler;

    public ViewPagerRecyclerBinding(final Object component, final View root, final int localFieldCount, final OverScrolledVerticalRecyclerParent overScrollParent, final RecyclerViewAtViewPager2 pagerRecycler) {
        super(component, root, localFieldCount);
        this.overScrollParent = overScrollParent;
        this.pagerRecycler = pagerRecycler;
    }

}
