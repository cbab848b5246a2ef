/*
 * Concrete binding for the transfer-detail screen that turns its two variables into view state.
 * The setters store a value, set a dirty bit and request a rebind. executeBindings then takes and
 * clears the flags under the lock, builds the route and order-id texts from the bean, and wraps
 * the listener in a reused click handler. Only views whose inputs are dirty are written, so
 * setting just the listener leaves both texts untouched.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.google.android.material.tabs.TabLayout;
import com.soldalin.inventory.activity.RecycleTransferDetailActivity;
import com.soldalin.inventory.bean.TransferOrderDetailBean;
import com.soldalin.inventory.widget.TransferView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import generated.BR;
import generated.ViewIds;

public class ActivityTransferDetailBindingImpl extends ActivityTransferDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 4 to 9 are found by id. mapBindings fills slots 0 to 3 without entries here, and
        // the constructor reads them as the root and the three bound text views, hence the array
        // size of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tool_bar, 4);
        sViewsWithIds.put(ViewIds.refresh_layout, 5);
        sViewsWithIds.put(ViewIds.transfer_view, 6);
        sViewsWithIds.put(ViewIds.tab_layout, 7);
        sViewsWithIds.put(ViewIds.view_pager, 8);
        sViewsWithIds.put(ViewIds.button_main, 9);
    }

    public final LinearLayout rootLayout;
    public final TextView routeText;
    public final TextView clickableText;
    public final TextView orderIdText;
    /**
     * Created on the first pass that has a non-null listener and reused afterwards; later passes
     * only replace its listener.
     */
    public ClickHandler cachedHandler;
    // bit 0: listener, bit 1: bean, bit 2: invalidate all
    public long mDirtyFlags = -1L;

    public ActivityTransferDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityTransferDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundButton) bindings[9]
                , (SmartRefreshLayout) bindings[5]
                , (TabLayout) bindings[7]
                , (CustomToolBar) bindings[4]
                , (TransferView) bindings[6]
                , (ViewPager) bindings[8]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.routeText = (TextView) bindings[1];
        this.routeText.setTag(null);
        this.clickableText = (TextView) bindings[2];
        this.clickableText.setTag(null);
        this.orderIdText = (TextView) bindings[3];
        this.orderIdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches a generic id to the matching typed setter. An unknown id returns false, and a
        // value of the wrong type fails the cast with ClassCastException.
        if (BR.listener == variableId) {
            setListener((RecycleTransferDetailActivity.ScanSubmitAction) variable);
        } else if (BR.bean == variableId) {
            setBean((TransferOrderDetailBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(RecycleTransferDetailActivity.ScanSubmitAction Listener) {
        this.listener = Listener;
        synchronized (this) {
            // This bit is tested through mask 5 in executeBindings. The lock keeps it from being
            // lost while executeBindings reads and clears the flags.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setBean(TransferOrderDetailBean Bean) {
        this.bean = Bean;
        synchronized (this) {
            // Value 2 falls inside mask 6, so the next pass recomputes both texts from the new
            // bean.
            mDirtyFlags |= 1L << 1;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecycleTransferDetailActivity.ScanSubmitAction listener = this.listener;
        TransferOrderDetailBean bean = this.bean;

        boolean beanNonNull = false;
        java.lang.String transferView = null;
        java.lang.String route = null;
        java.lang.String outRegion = null;
        java.lang.String toRegion = null;
        java.lang.String orderId = null;
        // Mask 6 is the bean bit plus the invalidate-all bit. The bits from 8 upward are set only
        // on this local copy, never on mDirtyFlags, and they decide which bean getters run below.
        if ((dirtyFlags & 6) != 0) {
            beanNonNull = bean != null;
            if ((dirtyFlags & 6) != 0) {
                if (beanNonNull) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                }
            }

            if (beanNonNull) {
                // The arrow separator is used only when a bean is present; without one the route
                // ends up empty.
                route = " → ";
            } else {
                route = "";
            }
        }
        if ((dirtyFlags & 1024) != 0) {
            // Joins the out-region value to a fixed label prefix; a null from the getter becomes
            // the text "null" through string concatenation.
            outRegion = "调拨地区：" + (bean != null ? bean.getOutRegion() : null);
        }
        if ((dirtyFlags & 64) != 0) {
            orderId = "单据号：" + (bean != null ? bean.getOrderId() : null);
        }
        if ((dirtyFlags & 16) != 0 && bean != null) {
            toRegion = bean.getToRegion();
        }
        if ((dirtyFlags & 6) != 0) {
            if (!beanNonNull) {
                outRegion = "";
                toRegion = "";
                orderId = "";
            }

            // Example: out-region A and to-region B give outRegion as the prefix plus A, then
            // route as that plus the arrow, then transferView ending in B. With a null bean every
            // part is the empty string, so both texts are cleared.
            route = outRegion + route;
            transferView = route + toRegion;
        }

        ClickHandler listenerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 5) != 0) {
            if (listener != null) {
                // A null listener leaves this variable null, so setOnClickListener below removes
                // any earlier handler from clickableText.
                listenerOnClickAndroidViewViewOnClickListener = ((cachedHandler != null) ? cachedHandler : (cachedHandler = new ClickHandler())).withListener(listener);
            }
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.routeText, transferView);
            TextViewBindingAdapter.setText(this.orderIdText, orderId);
        }
        if ((dirtyFlags & 5) != 0) {
            this.clickableText.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 lies inside both masks 5 and 6, so the next pass rewrites the texts and the
            // click listener even if no variable changed.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object variable, int variableId) {
        return false;
    }

    public static class ClickHandler implements View.OnClickListener {
        public RecycleTransferDetailActivity.ScanSubmitAction listener;

        public ClickHandler withListener(RecycleTransferDetailActivity.ScanSubmitAction listener) {
            this.listener = listener;
            // Returns null for a null listener so the result can be passed straight to
            // setOnClickListener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
