/*
 * Renders one scan-list row from two variables: setBean and setSelected store their values and set
 * dirty bits, and executeBindings later reads both. It writes texts and visibilities when the bean
 * side is dirty and text colours when the selection side is dirty. mDirtyFlags, guarded by
 * synchronizing on this binding, uses 0x1 for bean, 0x2 for selected and 0x4 for invalidate-all.
 * The bean mask 0x5 and the selection mask 0x6 both include 0x4, so the first pass after
 * construction does both halves.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldalin.inventory.bean.ScanListBean;

import res.BR;
import res.ColorIds;

public class ScanListItemBinding extends app.binding4.ScanListItemBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final TextView numberView1;

    public ScanListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id-only views to map, mapBindings fills four slots from the bound views: 0 root,
        // 1 nameView, 2 numberView, 3 numberView1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ScanListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] goes to the base class's number parameter and bindings[1] to orderName, so
        // numberView is slot 2 and nameView is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.numberView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberView1 = (android.widget.TextView) bindings[3];
        this.numberView1.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first executeBindings fills texts and colours even if neither variable
        // is ever set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits; 0x4 alone falls inside both masks, so no
                // half of the row is skipped.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Routes BR.bean and BR.selected to their setters; any other id returns false. A value
            // of the wrong type makes the cast throw ClassCastException.
            if (BR.bean == variableId) {
                setBean((ScanListBean) variable);
            }
            else if (BR.selected == variableId) {
                setSelected((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            // Only the selection bit is set, so the next pass recomputes colours without rewriting
            // texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable ScanListBean Bean) {
        this.bean = Bean;
        synchronized(this) {
            // Only the bean bit is set, so texts and visibilities are redone while colours are
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter called during
            // binding schedules its own pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanListBean Bean = this.bean;
        Boolean selected = this.selected;
        String name = null;
        String orderId = null;
        long beanDirtyFlags = dirtyFlags & 0x5L;
        int numberVisibility;
        String numberText;
        boolean hasOrderId;
        if (beanDirtyFlags != 0) {
            boolean hideNumber = false;
            int number = 0;
            // A null bean leaves the defaults: name and orderId null, hideNumber false and number
            // 0. The row then shows "x0" with the order-id view gone.
            if (Bean != null) {
                name = Bean.getName();
                hideNumber = Bean.getHideNumber();
                number = Bean.getNumber();
                orderId = Bean.getOrderId();
            }
            if (beanDirtyFlags != 0) {
                dirtyFlags |= hideNumber ? 0x400L : 0x200L;
            }
            // 4 is View.INVISIBLE, which keeps the count's space in the layout, and 0 is
            // View.VISIBLE; a number of 3 gives the text "x3".
            numberVisibility = hideNumber ? 4 : 0;
            numberText = "x" + number;
            hasOrderId = orderId != null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasOrderId) {
                    // 0x10 in the local copy records that orderId is non-null, which is what
                    // allows its length check further down.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            numberText = null;
            numberVisibility = 0;
            hasOrderId = false;
        }
        long selectedDirtyFlags = dirtyFlags & 0x6L;
        int numberColor;
        int nameColor;
        int orderIdColor;
        if (selectedDirtyFlags != 0) {
            // safeUnbox turns a null selected into false, so an unset selection renders the
            // unselected colours.
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedDirtyFlags != 0) {
                long flags;
                long extraFlag;
                if (isSelected) {
                    flags = dirtyFlags | 0x40L | 0x1000L;
                    extraFlag = 0x4000L;
                } else {
                    flags = dirtyFlags | 0x20L | 0x800L;
                    extraFlag = 0x2000L;
                }
                dirtyFlags = flags | extraFlag;
            }
            // Only the count takes a distinct selected colour resource; name and order id share
            // selected_text. Each colour is resolved through the given view's context.
            numberColor = isSelected ? ViewDataBinding.getColorFromResource(numberView, ColorIds.selected_number_text) : ViewDataBinding.getColorFromResource(numberView, ColorIds.unselected_text);
            nameColor = ViewDataBinding.getColorFromResource(nameView, isSelected ? ColorIds.selected_text : ColorIds.unselected_text);
            orderIdColor = ViewDataBinding.getColorFromResource(this.numberView1, isSelected ? ColorIds.selected_text : ColorIds.unselected_text);
        } else {
            orderIdColor = 0;
            numberColor = 0;
            nameColor = 0;
        }
        boolean orderIdNotEmpty;
        // The length test runs only when 0x10 was set, that is when the bean side ran with a
        // non-null orderId; otherwise orderIdNotEmpty stays false.
        if ((0x10L & dirtyFlags) != 0) {
            orderIdNotEmpty = (orderId != null ? orderId.length() : 0) > 0;
        } else {
            orderIdNotEmpty = false;
        }
        long beanFlags = dirtyFlags & 0x5L;
        int orderIdVisibility;
        if (beanFlags != 0) {
            // Example: an orderId of "A1" gives visibility 0 (VISIBLE), while an empty string or
            // null gives 8 (View.GONE), which removes the view from the layout.
            if (!hasOrderId) {
                orderIdNotEmpty = false;
            }
            if (beanFlags != 0) {
                dirtyFlags |= orderIdNotEmpty ? 0x100L : 0x80L;
            }
            orderIdVisibility = orderIdNotEmpty ? 0 : 8;
        } else {
            orderIdVisibility = 0;
        }
        // Bean-side writes happen only under mask 0x5, so a selection-only change never touches
        // texts or visibilities.
        if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setText(this.numberView, numberText);
                this.numberView.setVisibility(numberVisibility);
                TextViewBindingAdapter.setText(this.nameView, name);
                TextViewBindingAdapter.setText(this.numberView1, orderId);
                this.numberView1.setVisibility(orderIdVisibility);
        }
        // Colour writes happen only under 0x6, so a bean-only change keeps the colours set by the
        // last selection pass.
        if ((dirtyFlags & 0x6L) != 0) {
                this.numberView.setTextColor(numberColor);
                this.nameView.setTextColor(nameColor);
                this.numberView1.setTextColor(orderIdColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): selected
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
