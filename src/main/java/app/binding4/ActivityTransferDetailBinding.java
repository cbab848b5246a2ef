/*
 * Abstract data-binding base for the transfer-detail screen. It exposes the button, refresh
 * layout, tabs, toolbar, transfer view and pager that the subclass finds. It also holds two
 * bindable variables, a ScanSubmitAction listener and a TransferOrderDetailBean. The subclass
 * implements both setters so that storing a value also marks it dirty and schedules a rebind.
 */
package app.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.google.android.material.tabs.TabLayout;
import com.soldalin.inventory.activity.RecycleTransferDetailActivity;
import com.soldalin.inventory.bean.TransferOrderDetailBean;
import com.soldalin.inventory.widget.TransferView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTransferDetailBinding extends ViewDataBinding {

    public final RoundButton button;
    public final SmartRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final CustomToolBar toolBar;
    public final TransferView transferView;
    public final ViewPager viewPager;
    /**
     * Written by setListener in the subclass and read during executeBindings to build the click
     * handler.
     */
    public RecycleTransferDetailActivity.ScanSubmitAction listener;
    /**
     * Written by setBean and read during executeBindings to fill the route and order-id texts.
     */
    public TransferOrderDetailBean bean;

    public ActivityTransferDetailBinding(
            Object databindingComponent,
            View root,
            int localFieldCount,
            RoundButton button,
            SmartRefreshLayout refreshLayout,
            TabLayout tabLayout,
            CustomToolBar toolBar,
            TransferView transferView,
            ViewPager viewPager
    ) {
        super(databindingComponent, root, localFieldCount);
        this.button = button;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.transferView = transferView;
        this.viewPager = viewPager;
    }

    public abstract void setListener(RecycleTransferDetailActivity.ScanSubmitAction listener);

    public abstract void setBean(TransferOrderDetailBean bean);

}
