/*
 * Declares the view fields of a purchasing-details screen on top of ViewDataBinding: toolbar, tab
 * strip with pager, refresh container, top and bottom rows and their text views. It also declares
 * one data variable, purchasingDetails. Subclasses receive every view through the constructor and
 * must implement setPurchasingDetails. The getter here only reads the stored field, so what the
 * screen shows depends on how the subclass stores and applies the value.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.google.android.material.tabs.TabLayout;
import com.soldalin.inventory.bean.PurchasingDetailsBean;
import com.js.custom.widget.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class PurchasingDetailsBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final CustomToolBar toolbar;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final DrawableTextView tvTab;

    /**
     * Null until setPurchasingDetails runs. The getter returns whatever was last stored. Not
     * public: Kotlin's binding.purchasingDetails = ... must reach the setter, which rebinds.
     */
    @Nullable
    protected PurchasingDetailsBean purchasingDetails;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatImageView ivRight;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvBottom;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Returns null until a subclass has stored a value; nothing here guards or copies the bean.
     */
    public PurchasingDetailsBean getPurchasingDetails() {
        return this.purchasingDetails;
    }

    /**
     * The only abstract member; storing the value and applying it to the views is left entirely to
     * the subclass.
     */
    public abstract void setPurchasingDetails(@Nullable PurchasingDetailsBean purchasingDetails);
    /**
     * Views arrive as explicit arguments rather than being looked up, so the caller decides which
     * inflated view fills each field. The argument order differs from the field declaration order,
     * so match arguments by name, not position.
     */
    public PurchasingDetailsBinding2(@NonNull Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull ConstraintLayout layoutRoot,
            @NonNull CustomToolBar toolbar, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivRight, @NonNull LinearLayout layoutBottom,
            @NonNull LinearLayout layoutTop, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TabLayout tabLayout, @NonNull DrawableTextView tvTab,
            @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvLeft,
            @NonNull TextView tvRight, @NonNull TextView tvBottom, @NonNull View divider,
            @NonNull ViewPager viewPager) {
        // Runs first so ViewDataBinding is set up with the binding component, the root and the
        // count of observable local fields before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.toolbar = toolbar;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.tvTab = tvTab;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvBottom = tvBottom;
        this.divider = divider;
        this.viewPager = viewPager;
    }

}
