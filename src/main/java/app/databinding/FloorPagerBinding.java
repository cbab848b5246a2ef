/*
 * Data-binding class for a home floor holding a pager and its surrounding views, driven by a
 * floor, an observable page index and an integer position. Each setter stores its value, sets its
 * own dirty bit and requests a rebind; changes inside the registered ObservableInt also set the
 * page-index bit through onFieldChange. executeBindings takes and clears the bits under the lock,
 * then updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.soldalin.base.bean.HomeFloorBean;

import app.home.floor.HomeMenuHolder;
import app.res.BindingVariables;
import app.res.ViewIds;
import app.util4.ViewBindings;

public class FloorPagerBinding extends HomeFloorBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 3 and 4 are found by id; the constructor reads slots 0 to 4, so mapBindings is asked
    // for five.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.floorPager, 3);
    sViewsWithIds.put(ViewIds.floorView, 4);
  }

  @NonNull
  public final ConstraintLayout mContainer;

  // dirty bits: 0x1 pageIndex, 0x2 floor, 0x4 position, 0x8 rebind all
  public long mDirtyFlags = -1L;

  public FloorPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public FloorPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // The 1 is the number of observable fields this binding may register; setPageIndex uses it as
    // local field 0.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[1], (View) bindings[4], (View) bindings[2]
        , (ViewPager2) bindings[3]);
    this.secondView.setTag(null);
    this.mContainer = (ConstraintLayout) bindings[0];
    this.mContainer.setTag(null);
    this.mainView.setTag(null);
    setRootTag(root);
    // mDirtyFlags starts as -1, so anything that checks before this call sees pending work.
    // invalidateAll then narrows it to the rebind-all bit 0x8, which each mask in executeBindings
    // includes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    if (BindingVariables.floor == variableId) {
      setFloor((HomeFloorBean.Floor) variable);
    }
    else if (BindingVariables.pageIndex == variableId) {
      setPageIndex((ObservableInt) variable);
    }
    else if (BindingVariables.position == variableId) {
      setPosition((Integer) variable);
    }
    else {
      _isChanged = false;
    }
    return _isChanged;
  }

  @Override
  public void setFloor(@Nullable HomeFloorBean.Floor floor) {
    this.mFloor = floor;
    // The lock keeps this bit from being lost if executeBindings is taking mDirtyFlags at the same
    // moment.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.floor);
    super.requestRebind();
  }

  @Override
  public void setPageIndex(@Nullable ObservableInt pageIndex) {
    // Registering at local field 0 moves the listener from any previous ObservableInt to this one,
    // so later changes to it reach onFieldChange. A null value only drops the old registration.
    updateRegistration(0, pageIndex);
    this.mPageIndex = pageIndex;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.pageIndex);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    this.mPosition = position;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.position);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the page index registered in setPageIndex; returning true marks the
        // binding as needing a rebind.
        return onChangeIndex((ObservableInt) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeIndex(ObservableInt Index, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock means a setter that runs during this pass sets
      // fresh bits for the next pass instead of having them cleared by this one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeFloorBean.Floor floorFlag = null;
    int positionVisibility = 0;
    ObservableInt index = null;
    boolean floorFlag1 = false;
    java.lang.Integer position = null;

    floorFlag = mFloor;
    int positionSizeInt = 0;
    boolean positionSizeInt2 = false;
    index = mPageIndex;
    position = this.mPosition;

    if (((dirtyFlags & 0xaL) != 0)) {
        if (floorFlag != null) {
          // read floor.flag
          floorFlag1 = floorFlag.getFlag();
        }
    }
    // 0x9 is page index (0x1) or rebind-all. The value of get() is discarded here; the
    // ObservableInt itself is passed on below.
    if (((dirtyFlags & 0x9L) != 0)) {
        if (index != null) {
          // read pageIndex.get()
          index.get();
        }
    }
    // 0xc is position (0x4) or rebind-all. safeUnbox maps a null position to 0, so null, 0 and 1
    // give GONE, while 2 or more give VISIBLE.
    if (((dirtyFlags & 0xcL) != 0)) {

        // read ViewDataBinding.safeUnbox(position)
        positionSizeInt = ViewDataBinding.safeUnbox(position);
        // read ViewDataBinding.safeUnbox(position) > 1
        positionSizeInt2 = (positionSizeInt) > (1);
        if((dirtyFlags & 0xcL) != 0) {
          if(positionSizeInt2) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }
        // read ViewDataBinding.safeUnbox(position) > 1 ? View.VISIBLE : View.GONE
        positionVisibility = positionSizeInt2 ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.secondView.setVisibility(positionVisibility);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // 0xa is floor (0x2) or rebind-all; floorFlag1 stays false when the floor is null.
      ViewBindings.setWrapHeight(this.mContainer, floorFlag1);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // Receives the ObservableInt itself, which is null if no page index was ever set.
      HomeMenuHolder.applyMargin(this.mainView, index);
    }
  }
}
