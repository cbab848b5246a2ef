/*
 * Binds a menu child item: nameView shows the child's name, and iconView loads its icon through
 * ViewBindings.loadImage. The root's height and top margin depend on the item's index and on
 * whether the name is empty. index and child arrive through setIndex, setChild or setVariable and
 * mark bits 0x1 and 0x2, while invalidateAll sets 0x4. executeBindings picks the views to touch
 * per bit group, so an index-only change resizes the root without reloading the image or text.
 */
package app.binding6;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldalin.menu.bean.MenuBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ids.BR;
import app.resources.ids.DimenIds;
import app.util4.ViewBindings;

public class MenuChildItemBinding extends BaseItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout root;

    public MenuChildItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: 0 is the root, 1 is iconView and 2 is nameView; no view is
        // looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MenuChildItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.index == variableId) {
            // A value that is not an Integer makes this cast throw ClassCastException; null passes
            // and is later read as 0.
            setIndex((Integer) variable);
        }
        else if (BR.child == variableId) {
            setChild((MenuBean.Child) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChild(MenuBean.Child child) {
        this.child = child;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.child);
        super.requestRebind();
    }

    public void setIndex(Integer index) {
        this.index = index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // index
        Integer index = this.index;
        // child
        MenuBean.Child child = this.child;
        // child.icon
        String childIcon = null;
        // child.name
        String childName;
        float topMargin;
        float height;

        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null index into 0, so an item without an index is laid out like
            // the first one.
            int indexValue = ViewDataBinding.safeUnbox(index);
            if (child != null) {
                childName = child.getName();
            }
            else {
                childName = null;
            }
            boolean childNameIsEmpty = false;
            // index == 0
            boolean isFirstItem = indexValue == 0;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isFirstItem ? 0x10L : 0x8L;
            }
            if (childName != null) {
                // Only a non-null name can count as empty; a null child or null name leaves
                // childNameIsEmpty false, which gives wrap-content height.
                childNameIsEmpty = childName.isEmpty();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= childNameIsEmpty ? 0x40L : 0x20L;
            }
            Resources resources;
            int marginId;
            if (isFirstItem) {
                resources = root.getResources();
                marginId = DimenIds.firstItemTopMargin;
            }
            else {
                resources = root.getResources();
                marginId = DimenIds.itemTopMargin;
            }
            // getDimension returns a pixel value as a float, already scaled for the display
            // density.
            topMargin = resources.getDimension(marginId);
            // -2.0F stands for WRAP_CONTENT
            height = childNameIsEmpty ? root.getResources().getDimension(DimenIds.emptyItemHeight) : -2.0F;
            // The icon is read only when child changed or everything is invalid; on an index-only
            // pass childIcon stays null, which does no harm because the icon is not applied then.
            if ((dirtyFlags & 0x6L) != 0 && child != null) {
                childIcon = child.getIcon();
            }
        }
        else {
            // These values exist only to satisfy Java's definite-assignment rule; every later use
            // is guarded by a mask this branch has already failed.
            topMargin = 0.0F;
            childName = null;
            height = 0.0F;
        }
        // Image and text depend on child alone, so mask 0x6 (child or all) skips them when only
        // the index moved.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.loadImage(this.iconView, childIcon);
            TextViewBindingAdapter.setText(this.nameView, childName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x7 applies here because height follows the child's name and margin follows the
            // index, so any change resizes the root.
            ViewBindings.setHeightAndTopMargin(this.root, height, topMargin);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
