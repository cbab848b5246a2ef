/*
 * Binds a MenuBean.Child and a position to the header row: the icon is loaded from the child's
 * icon string, the name becomes the label text, and the row height is chosen from both inputs.
 * Setters mark bit 0x1 or 0x2 and request a rebind. executeBindings takes and clears the bits,
 * computes only what the set bits need, and applies each result under its mask.
 */
package com.ch999.soldalin.menu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.menu.BR;
import com.ch999.soldalin.menu.R;

public class ItemMenuRightHeadBindingImpl extends ItemMenuRightHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id map, the views are found by their binding markers: the root
        // in slot 0, the icon in 1 and the name in 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMenuRightHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMenuRightHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed; both inputs are plain values, so only their setters trigger
        // rebinds, and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivMenuRightHeadIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMenuRightHeadName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit; it falls inside both masks, 0x7 and 0x6, so a full
                // pass sets the image, the text and the height.
                mDirtyFlags = 0x4L;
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
        // An unknown id returns false; a value of the wrong type for a known id throws at the
        // cast.
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.child == variableId) {
            setChild((com.soldalin.menu.bean.MenuBean.Child) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // The position feeds only the height, so its bit 0x1 appears only in mask 0x7.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setChild(@Nullable com.soldalin.menu.bean.MenuBean.Child Child) {
        this.mChild = Child;
        synchronized(this) {
            // The child feeds the icon, the text and the height, so its bit 0x2 appears in both
            // masks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.child);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so setter calls made during the pass
        // leave their bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.soldalin.menu.bean.MenuBean.Child child = mChild;
        java.lang.String childIcon = null;
        java.lang.String childName = null;
        boolean isFirstBoolean1 = false;
        boolean childNameIsEmpty = false;
        float dimensionDimenMboundView0ResourcesGetDimensionLayoutHeightLayoutHeightDimensionDimenMboundView0Resources0 = 0;
        float ifchildNameIsEmptyDimensionDimenMboundView0ResourcesGetDimensiondimenEs_pitch00LayoutHeight = 0;
        float DimensionDimenMboundView0ResourcesGetDimensiondimenEs_pitch270LayoutHeight = 0;
        float DimensionDimenMboundView0ResourcesGetDimensiondimenEs_pitch150LayoutHeight = 0;

        // The height needs both inputs, so this block runs when any of the three low bits is set.
        if ((dirtyFlags & 0x7L) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(position)
            int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
            // read position == 0
            boolean positionInt00 = false;
                // read androidx.databinding.ViewDataBinding.safeUnbox(position)
                androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);

                // safeUnbox turns a null position into 0, so a row with no position is treated as
                // the first; position 0 picks es_pitch15, and position 3 picks es_pitch27.
                positionInt00 = (androidxDatabindingViewDataBindingSafeUnboxPosition) == (0);
            // Bits 0x8/0x10 and later 0x20/0x40 only record the branch taken, and only on the
            // local copy.
            if((dirtyFlags & 0x7L) != 0) {
                if(positionInt00) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // A null child leaves childName null, which counts as not empty.
                if (child != null) {
                    // read child.getName()
                    childName = child.getName();
                }

                isFirstBoolean1 = positionInt00;
                if (childName != null) {
                    // read child.getName().isEmpty()
                    childNameIsEmpty = childName.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(childNameIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // An empty name gives es_pitch0 as the first height argument, while a non-empty or
            // null name gives -2.0F.
            if ((dirtyFlags & 0x7L) != 0) {

                    // read (child.getName().isEmpty()) ? @dimen/es_pitch0 : -2.0F
                    ifchildNameIsEmptyDimensionDimenMboundView0ResourcesGetDimensiondimenEs_pitch00LayoutHeight = ((childNameIsEmpty) ? (mboundView0.getResources().getDimension(R.dimen.es_pitch0)) : (-2.0F));
            }


                // Only the dimension for the chosen branch is read; the other variable stays 0.
                if (isFirstBoolean1) {
                    // read @dimen/es_pitch15
                    DimensionDimenMboundView0ResourcesGetDimensiondimenEs_pitch150LayoutHeight = mboundView0.getResources().getDimension(R.dimen.es_pitch15);
                }
                else {
                    // read @dimen/es_pitch27
                    DimensionDimenMboundView0ResourcesGetDimensiondimenEs_pitch270LayoutHeight = mboundView0.getResources().getDimension(R.dimen.es_pitch27);
                }


                // read ((isFirst) ? (@dimen/es_pitch15) : (@dimen/es_pitch27))
                dimensionDimenMboundView0ResourcesGetDimensionLayoutHeightLayoutHeightDimensionDimenMboundView0Resources0 = ((isFirstBoolean1) ? (DimensionDimenMboundView0ResourcesGetDimensiondimenEs_pitch150LayoutHeight) : (DimensionDimenMboundView0ResourcesGetDimensiondimenEs_pitch270LayoutHeight));
        }
        // The icon depends only on the child, so a position-only change (bit 0x1) skips it.
        if ((dirtyFlags & 0x6L) != 0) {



                if (child != null) {
                    // read child.getIcon()
                    childIcon = child.getIcon();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null child passes null to both the image loader and setText.
            com.ch999.soldalin.base.utils.BindingAdapters.loadImage(this.ivMenuRightHeadIcon, childIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuRightHeadName, childName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both computed values go to the two-argument setLayoutHeight; for example, the first
            // row with a non-empty name passes -2.0F and es_pitch15.
            com.ch999.soldalin.base.utils.BindingAdapters.setLayoutHeight(this.mboundView0, ifchildNameIsEmptyDimensionDimenMboundView0ResourcesGetDimensiondimenEs_pitch00LayoutHeight, dimensionDimenMboundView0ResourcesGetDimensionLayoutHeightLayoutHeightDimensionDimenMboundView0Resources0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): child
        flag 2 (0x4L): null
        flags 3-4 (0x8L, 0x10L): position == 0 ? @dimen/es_pitch15 : @dimen/es_pitch27
        flags 5-6 (0x20L, 0x40L): child.getName().isEmpty() ? @dimen/es_pitch0 : -2.0F
    flag mapping end*/
}
