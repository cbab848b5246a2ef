/*
 * Fills the depart item row. Setting a depart marks it dirty and requests a rebind, and
 * executeBindings later copies the depart's name into tvPart and hides or shows itemLetterTag from
 * the depart's isLastIndex flag. Pending work is kept as bits in mDirtyFlags, guarded by the
 * instance lock: 0x1 for depart and 0x4 for a full invalidation. executeBindings updates the views
 * only when one of those two bits is set. The constructor maps the three bound views, clears their
 * tags and invalidates everything, so the first pass writes all views.
 */
package com.ch999.soldalin.contact.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ch999.soldalin.base.bean.ContactDataBean;
import com.ch999.soldalin.contact.BR;

public class ItemContactnextDepartBindingImpl extends ItemContactnextDepartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemContactnextDepartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for three tagged views and returns them by index: 0 the root
        // LinearLayout, 1 tvPart, 2 itemLetterTag, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemContactnextDepartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clearing the tags removes the markers used to find bound views, so the views' own tag
        // slots start empty.
        this.itemLetterTag.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x4 alone falls inside the 0x5 mask tested in
                // executeBindings, so every view is rewritten on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id. An id this layout does not declare returns false and changes nothing,
     * and a value of the wrong type fails in the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.depart == variableId) {
            setDepart((ContactDataBean.Depart) variable);
        }
        else if (BR.isLastIndex == variableId) {
            setIsLastIndex((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDepart(@Nullable ContactDataBean.Depart Depart) {
        this.mDepart = Depart;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of BR.depart are told first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.depart);
        super.requestRebind();
    }
    public void setIsLastIndex(@Nullable Boolean IsLastIndex) {
        this.mIsLastIndex = IsLastIndex;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, so a setter that runs during the view
            // writes sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLastIndex = null;
        // The visibility flag is read from the depart object itself, not from mIsLastIndex.
        com.ch999.soldalin.base.bean.ContactDataBean.Depart depart = mDepart;
        java.lang.String departName = null;
        int isLastIndexItemLetterTagAndroidViewViewGONEItemLetterTagAndroidViewViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null depart leaves the name null. isLastIndex also stays null, and safeUnbox
                // turns that into false, so the letter tag is VISIBLE.
                if (depart != null) {
                    // read depart.isLastIndex
                    isLastIndex = depart.isLastIndex();
                    // read depart.name
                    departName = depart.getName();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isLastIndex)
                boolean isLastIndexAndroidDatabindingViewDataBindingSafeUnboxIsLastIndex = false;



                isLastIndexAndroidDatabindingViewDataBindingSafeUnboxIsLastIndex = androidx.databinding.ViewDataBinding.safeUnbox(isLastIndex);
                // 0x10 marks the true branch and 0x8 the false branch, in the local copy only;
                // mDirtyFlags is not touched.
                if((dirtyFlags & 0x5L) != 0) {
                    if(isLastIndexAndroidDatabindingViewDataBindingSafeUnboxIsLastIndex) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isLastIndex) ? View.GONE : View.VISIBLE
                isLastIndexItemLetterTagAndroidViewViewGONEItemLetterTagAndroidViewViewVISIBLE = ((isLastIndexAndroidDatabindingViewDataBindingSafeUnboxIsLastIndex) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a depart named "Sales" with isLastIndex true sets bit 0x1, passes this mask,
        // hides itemLetterTag with GONE and writes "Sales" into tvPart.
        if ((dirtyFlags & 0x5L) != 0) {

            this.itemLetterTag.setVisibility(isLastIndexItemLetterTagAndroidViewViewGONEItemLetterTagAndroidViewViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvPart, departName);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x4 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
