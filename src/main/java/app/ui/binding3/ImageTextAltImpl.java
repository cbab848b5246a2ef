/*
 * Binds the image-and-text layout for its base class without any variables. mapBindings collects
 * the root and two ids into a three-slot array, and the constructor casts those slots. The dirty
 * flags track only whether a rebind is pending.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;

public class ImageTextAltImpl extends ImageTextAltBase {
  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // These ids fill slots 1 and 2 of the bindings array; slot 0 is the root layout, hence the
    // size 3 passed to mapBindings.
    viewsWithIds.put(ViewIds.itemImage, 1);
    viewsWithIds.put(ViewIds.itemText, 2);
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1.
   */
  public long dirtyFlags = -1L;
  public final LinearLayout rootLayout;

  public ImageTextAltImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  public ImageTextAltImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as set, and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind; no view is updated because there are no variables.
      dirtyFlags = 0L;
    }
  }
}
