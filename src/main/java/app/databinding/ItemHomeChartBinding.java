/*
 * Binds a home floor value to the header row of a chart item: the root layout's height mode, a
 * title text and an image. The constructor maps ten views. It passes the chart, layouts, lists and
 * texts at slots 3 to 9 to the superclass and keeps slots 0 to 2 itself. setFloor marks bit 0x1
 * and requests a rebind. executeBindings reads the title, flag and image once and writes them to
 * those three views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import res.BindingVariables;
import res.ViewIds;

public class ItemHomeChartBinding extends HomeFloorChartBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Covers slots 3 to 9 only. Slots 0 to 2 are the views kept in this class, and mapBindings
    // finds them by their binding tags.
    sViewsWithIds  = new SparseIntArray();
    sViewsWithIds.put(ViewIds.headerList,  3);
    sViewsWithIds.put(ViewIds.headerText,  4);
    sViewsWithIds.put(ViewIds.chartHeaderLayout,  5);
    sViewsWithIds.put(ViewIds.chartLayout,  6);
    sViewsWithIds.put(ViewIds.chartTitleText,  7);
    sViewsWithIds.put(ViewIds.chartList,  8);
    sViewsWithIds.put(ViewIds.lineChart,  9);
  }

  public final LinearLayout rootLayout;

  public final TextView titleText2;

  public final ImageView imageView;
  /**
   * Bit 0x1 means the floor changed and 0x2 means a full invalidate. Both are covered by the 0x3
   * mask in executeBindings.
   */
  public long mDirtyFlags = -1;

  public ItemHomeChartBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots, indices 0 to 9, which covers the highest index used in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ItemHomeChartBinding(DataBindingComponent bindingComponent, View root, Object[]
        bindings) {
    super(bindingComponent, root, 0
        , (com.github.mikephil.charting.charts.LineChart) bindings[9]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText2 = (android.widget.TextView) bindings[1];
    this.titleText2.setTag(null);
    this.imageView = (android.widget.ImageView) bindings[2];
    this.imageView.setTag(null);
    setRootTag(root);
    // Called after the three own views are assigned, so the first pass can write to all of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone satisfies the 0x3 mask, so all three views are written again on the next pass.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false. A value of the wrong type throws ClassCastException at
    // the cast.
    if (BindingVariables.floor == variableId) {
      setFloor((com.ch999.soldalin.base.bean.HomeFloorBean.Floor) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
}

  @Override
  public void setFloor(@Nullable com.ch999.soldalin.base.bean.HomeFloorBean.Floor Floor) {
    this.floor = Floor;
    synchronized(this) {
        // The OR keeps a pending 0x2 so that both reasons survive until the next pass.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.floor);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (local field count 0). Changes inside a Floor object after setFloor
    // reach the views only through another setFloor or invalidateAll.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The bits are taken and cleared under the lock, so a setFloor during this pass schedules
        // another pass.
        mDirtyFlags = 0;
    }
    com.ch999.soldalin.base.bean.HomeFloorBean.Floor floor = this.floor;
    java.lang.String floorTitle = null;
    boolean floorFlag = false;
    java.lang.String floorImage = null;

    if ((dirtyFlags & 0x3L) != 0) {

            // With a null floor the defaults stay: a null title, a false flag and a null image.
            // The block below still writes them, which resets whatever the views showed before.
            if (floor != null) {
                // read floor.title
                floorTitle = floor.getTitle();
                // read floor.flag
                floorFlag = floor.getFlag();
                // read floor.image
                floorImage = floor.getImage();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The floor flag is handed to the app's helper together with the root layout; a null floor
        // passes false.
        app.util4.ViewBindings.setWrapHeight(this.rootLayout, floorFlag);
        TextViewBindingAdapter.setText(this.titleText2, floorTitle);
        // The image value is passed on as it is; the helper receives null when there is no floor.
        app.util4.ViewBindings.loadImageIfNotEmpty(this.imageView, floorImage);
    }
  }
}
