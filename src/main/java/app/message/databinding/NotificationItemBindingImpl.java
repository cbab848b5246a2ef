/*
 * Shows a NotificationListBean as an icon image plus title and date-time text. setBean, or
 * setVariable with BR.bean, stores the bean, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under lock and, when
 * either bit was set, reads title, dateTime and icon and writes them.
 */
package app.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.message.BR;

public class NotificationItemBindingImpl extends NotificationItemBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view is looked up by id here; all four slots come from the layout's bound views.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1L;

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  @NonNull
  public final com.gcssloop.widget.RCImageView mboundView1;

  public NotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 is titleText and slot 1 timeText; the RCImageView named mboundView1 sits at slot 2,
    // so slot numbers, not field names, must be kept in step with the layout.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.gcssloop.widget.RCImageView) bindings[2];
    this.mboundView1.setTag(null);
    this.titleText.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending flags, since bit 0x2 alone refreshes all three views.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.bean == variableId) {
      setBean((com.ch999.soldalin.message.bean.NotificationListBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.ch999.soldalin.message.bean.NotificationListBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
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
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear happen under one lock, so a setBean racing with this pass re-raises 0x1 and
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ch999.soldalin.message.bean.NotificationListBean bean = mBean;
    java.lang.String beanTitle = null;
    java.lang.String beanDateTime = null;
    java.lang.String beanIcon = null;

    if ((dirtyFlags & 0x3L) != 0) {



                  if (bean != null) {
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.dateTime
                    beanDateTime = bean.getDateTime();
                    // read bean.icon
                    beanIcon = bean.getIcon();
                  }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The icon string goes to app.util4.ViewBindings.loadImage; with a null bean the image call
      // and both setText calls receive null.
      app.util4.ViewBindings.loadImage(this.mboundView1, beanIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, beanTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, beanDateTime);
    }
  }
}
