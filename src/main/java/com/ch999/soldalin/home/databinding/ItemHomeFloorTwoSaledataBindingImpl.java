/*
 * Concrete binding that maps the inflated views into fields and, on each rebind, copies a sales
 * total's image, number, trend and title onto them. setTotal marks dirty bit 0x2 and requests a
 * rebind, while invalidateAll sets bit 0x4. executeBindings takes and clears the flags under the
 * object lock, reads the total's nested fields null-safely, and writes them to the image view and
 * three text views. Colours are parsed from strings and applied only when present. The position
 * variable is stored but marks nothing dirty.
 */
package com.ch999.soldalin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.home.BR;
import com.ch999.soldalin.home.R;

public class ItemHomeFloorTwoSaledataBindingImpl extends ItemHomeFloorTwoSaledataBinding  {

    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only rl is found by its id, into slot 5; slots 0 to 4 are the views that carry binding
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl, 5);
    }
    /**
     * Root view, kept so its tag can be cleared; no expression writes to it.
     */
    @NonNull
    private final com.gcssloop.widget.RCRelativeLayout mboundView0;
    /**
     * Image view that receives total.image through loadImageNotNull.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemHomeFloorTwoSaledataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 image, 2 to 4 the three text views, 5 the rl view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeFloorTwoSaledataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field mapping: 5 is rl, 2 is text1, 3 is text2, 4 is text3; zero observable
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (com.gcssloop.widget.RCRelativeLayout) bindings[0];
        // Clears the tags used to locate the views during mapping, so later code sees them as
        // untagged.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        // Tags the root so that a later bind on the same view can find this binding.
        setRootTag(root);
        // Forces a first full bind, so the views show the initial (possibly null) total.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for "rebind everything"; it replaces any earlier flags rather
                // than OR-ing into them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for unknown variable ids, so callers can tell the variable was ignored.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.total == variableId) {
            setTotal((com.ch999.soldalin.base.bean.SalesData.CustomXX.Total) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Only stores the value: no dirty bit and no rebind, so changing the position alone does
        // not refresh the views.
        this.mPosition = Position;
    }
    @Override
    public void setTotal(@Nullable com.ch999.soldalin.base.bean.SalesData.CustomXX.Total Total) {
        this.mTotal = Total;
        synchronized(this) {
            // Bit 0x2 marks total as changed; OR-ing keeps any invalidate bit already pending.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the bindable total before the rebind is scheduled.
        notifyPropertyChanged(BR.total);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset together under the lock, so a setter racing with the bind
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ch999.soldalin.base.bean.SalesData.CustomXX.Total total = mTotal;
        int totalNumberColorInt = 0;
        int totalTitleColorInt = 0;
        java.lang.String totalTitleText = null;
        java.lang.String totalImage = null;
        com.ch999.soldalin.base.bean.SalesData.CustomXX.Total.Number totalNumber = null;
        java.lang.String totalTrend = null;
        java.lang.String totalNumberText = null;
        java.lang.String totalNumberColor = null;
        com.ch999.soldalin.base.bean.SalesData.CustomXX.Total.Title totalTitle = null;
        java.lang.String totalTitleColor = null;

        // 0x6 covers both the total bit and the invalidate bit; either one means every view is
        // recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null total, every read below is skipped and the views get null text and
            // image.
            if (total != null) {
                // read total.number
                totalNumber = total.getNumber();
                // read total.image
                totalImage = total.getImage();
                // read total.trend
                totalTrend = total.getTrend();
                // read total.title
                totalTitle = total.getTitle();
            }


            // Each nested object is checked separately; a total with a title but no number still
            // fills text3.
            if (totalNumber != null) {
                // read total.number.color
                totalNumberColor = totalNumber.getColor();
                // read total.number.text
                totalNumberText = totalNumber.getText();
            }
            if (totalTitle != null) {
                // read total.title.text
                totalTitleText = totalTitle.getText();
                // read total.title.color
                totalTitleColor = totalTitle.getColor();
            }
            // read Color.parseColor(total.number.color)
            if (totalNumberColor != null) {
                // parseColor throws IllegalArgumentException for a string it cannot parse, for
                // example "red-ish", which would abort the bind.
                totalNumberColorInt = android.graphics.Color.parseColor(totalNumberColor);
            }
            // read Color.parseColor(total.title.color)
            if (totalTitleColor != null) {
                totalTitleColorInt = android.graphics.Color.parseColor(totalTitleColor);
            }
        }
        // Same mask as the read step, so values are written only after they have been recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

            // An image path of null is passed through unchanged; the adapter decides what to show.
            com.ch999.soldalin.base.utils.BindingAdapters.loadImageNotNull(this.mboundView1, totalImage);
            // text1 shows the number, text2 the trend, text3 the title text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, totalNumberText);
            // Without a colour the text keeps its own (0 would make it transparent).
            if (totalNumberColor != null) {
                this.text1.setTextColor(totalNumberColorInt);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, totalTrend);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text3, totalTitleText);
            // Same rule as the number colour: text3 keeps its current colour when no title colour
            // is given.
            if (totalTitleColor != null) {
                this.text3.setTextColor(totalTitleColorInt);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): total
        flag 2 (0x4L): null
    flag mapping end*/
}
