/*
 * Data-binding class for a floor menu item that maps the item image and text views of the inflated
 * row into the parent binding and accepts an item variable. The dirty flags start with every bit
 * set. The constructor narrows them to the rebind-all bit and requests a rebind, and
 * executeBindings clears them, so hasPendingBindings turns false after a binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.HomeFloorBean;

import app.res.BindingVariables;
import app.res.ViewIds;

public class FloorItemBinding extends com.ch999.soldalin.home.databinding.ItemHomeMenuBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps each child's id to its slot in the array that mapBindings fills. Slot 0 is read as the
    // root container, which is why three slots are requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.itemImage, 1);
    sViewsWithIds.put(ViewIds.itemText, 2);
  }

  @NonNull
  public final ConstraintLayout mContainer;

  // dirty bits: 0x2 rebind all
  public long mDirtyFlags = -1L;

  public FloorItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FloorItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // The 0 tells the base class this binding registers no observable fields, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1], (TextView) bindings[2]);
    this.mContainer = (ConstraintLayout) bindings[0];
    this.mContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean _isChanged = true;
    // Only the item variable is accepted; any other id returns false, so the caller can tell that
    // the variable does not belong to this layout.
    if (BindingVariables.item == variableId) {
      setItem((HomeFloorBean.Floor.Item) variable);
    }
    else {
      _isChanged = false;
    }
    return _isChanged;
  }

  public void setItem(@Nullable HomeFloorBean.Floor.Item item) {
    this.mItem = item;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
