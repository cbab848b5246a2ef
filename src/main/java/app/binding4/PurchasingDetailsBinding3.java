/*
 * Shows one PurchasingDetailsBean on a details screen. setPurchasingDetails stores the bean, marks
 * it dirty and schedules a rebind. executeBindings later copies the bean's idName, title, channel
 * and region into four TextViews. The constructor maps the inflated tree into a 20-slot array,
 * hands most views to the superclass and keeps the root and three text views itself. It finishes
 * with invalidateAll so the first pass writes every value. dirtyFlags is the state shared between
 * the setters and executeBindings, and after construction it is only read or written inside
 * synchronized blocks.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.google.android.material.tabs.TabLayout;
import com.soldalin.inventory.bean.PurchasingDetailsBean;
import com.js.custom.widget.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchasingDetailsBinding3 extends PurchasingDetailsBinding2 {

    /**
     * There are no included layouts, so mapBindings receives null for the include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots 5 to 19. Slots 0 to 4 are not listed here; they hold the
        // root and the four text views that executeBindings writes to, and the constructor clears
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ids.ViewIds.purchasingLineView, 5);
        sViewsWithIds.put(ids.ViewIds.purchasingToolBar, 6);
        sViewsWithIds.put(ids.ViewIds.purchasingRefreshLayout, 7);
        sViewsWithIds.put(ids.ViewIds.purchasingTabLayout, 8);
        sViewsWithIds.put(ids.ViewIds.purchasingText1, 9);
        sViewsWithIds.put(ids.ViewIds.purchasingContentLayout, 10);
        sViewsWithIds.put(ids.ViewIds.purchasingText2, 11);
        sViewsWithIds.put(ids.ViewIds.purchasingLayout1, 12);
        sViewsWithIds.put(ids.ViewIds.purchasingDrawableText, 13);
        sViewsWithIds.put(ids.ViewIds.purchasingImage1, 14);
        sViewsWithIds.put(ids.ViewIds.purchasingLayout2, 15);
        sViewsWithIds.put(ids.ViewIds.purchasingText3, 16);
        sViewsWithIds.put(ids.ViewIds.purchasingImage2, 17);
        sViewsWithIds.put(ids.ViewIds.purchasingViewPager, 18);
        sViewsWithIds.put(ids.ViewIds.purchasingText4, 19);
    }
    public final LinearLayout root;
    public final TextView idNameView;
    public final TextView titleView;
    public final TextView channelView;

    public PurchasingDetailsBinding3(DataBindingComponent bindingComponent, View root) {
        // 20 is one more than the highest slot used, 19, so every index read by the next
        // constructor exists in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public PurchasingDetailsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each superclass argument is cast from a fixed slot; a slot holding another view type
        // makes its cast throw ClassCastException.
        super(bindingComponent, root
            , 0
            , (ConstraintLayout) bindings[10]
            , (CustomToolBar) bindings[6]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[17]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[15]
            , (SmartRefreshLayout) bindings[7]
            , (TabLayout) bindings[8]
            , (DrawableTextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[19]
            , (View) bindings[5]
            , (ViewPager) bindings[18]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.idNameView = (TextView) bindings[2];
        this.idNameView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.channelView = (TextView) bindings[4];
        this.channelView.setTag(null);
        this.tvRight.setTag(null);
        // The unqualified root here is the constructor's View parameter, which shadows the field
        // of the same name.
        setRootTag(root);
        // Called last, so every field that executeBindings reads is assigned before the first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, replacing any pending bits with the full-rebind bit.
            // executeBindings handles 0x2 like a bean change because it tests the mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so a caller can tell the variable is not used by
        // this layout. A value that is not a PurchasingDetailsBean makes the cast throw
        // ClassCastException.
        if (ids.BR.purchasingDetails == variableId) {
            setPurchasingDetails((PurchasingDetailsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field-change notification is reported as
        // unhandled.
        switch (localFieldId) {
            default:
                return false;
            }
    }
    @Override
    public void setPurchasingDetails(PurchasingDetailsBean PurchasingDetails) {
        // The bean is stored before the flag is set, so the rebind the flag triggers sees the new
        // bean. A null bean is accepted and later sends null to all four text views.
        this.purchasingDetails = PurchasingDetails;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ids.BR.purchasingDetails);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long flags ;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setter that runs while
            // bindings execute sets a fresh bit and causes another pass instead of being lost.
            flags  = dirtyFlags;
            dirtyFlags  = 0x0L;
        }
            PurchasingDetailsBean purchasingDetails = this.purchasingDetails;
            // purchasingDetails != null
            boolean purchasingDetailsJavaLangObjectNull = false;
            // purchasingDetails.region
            String purchasingDetailsRegion = null;
            // purchasingDetails.channel
            String purchasingDetailsChannel = null;
            // purchasingDetails.idName
            String purchasingDetailsIdName = null;
            // purchasingDetails.title
            String purchasingDetailsTitle = null;


            purchasingDetailsJavaLangObjectNull = (purchasingDetails) != (null);
            // With a null bean the getters are skipped and all four strings stay null. For
            // example, after invalidateAll flags is 0x2, and 0x2 & 0x3 is non-zero, so a non-null
            // bean is read in full.
            if ((flags & 0x3L) != 0 && purchasingDetailsJavaLangObjectNull) {


                purchasingDetailsRegion = purchasingDetails.getRegion();
                purchasingDetailsChannel = purchasingDetails.getChannel();
                purchasingDetailsIdName = purchasingDetails.getIdName();
                purchasingDetailsTitle = purchasingDetails.getTitle();
            }
        if ((flags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.idNameView, purchasingDetailsIdName);
            TextViewBindingAdapter.setText(this.titleView, purchasingDetailsTitle);
            TextViewBindingAdapter.setText(this.channelView, purchasingDetailsChannel);
            // The region value is written to tvRight, the view that the superclass holds.
            TextViewBindingAdapter.setText(this.tvRight, purchasingDetailsRegion);
        }
    }
    // bit 0 (0x1L): purchasingDetails changed, bit 1 (0x2L): rebind everything
    public  long dirtyFlags = 0xffffffffffffffffL;
}
