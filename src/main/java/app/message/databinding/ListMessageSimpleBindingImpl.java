/*
 * Writes a ListMessage's title and content into two TextViews. setMessage stores the message, sets
 * bit 0x1 and requests a rebind, invalidateAll sets bit 0x2, and executeBindings clears the flags
 * under lock and writes both texts whenever either bit was set. The ImageView and timeText are
 * located by id but never written.
 */
package app.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.message.BR;

public class ListMessageSimpleBindingImpl extends ListMessageSimpleBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Id-only views go to slots 3 and 4; slots 0 to 2 hold the RelativeLayout root, the title and
    // the content views.
    sViewsWithIds.put(app.message.R.id.image_view, 3);
    sViewsWithIds.put(app.message.R.id.time_text, 4);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public ListMessageSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ListMessageSimpleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot to field: 3 imageView, 2 contentText, 4 timeText, 1 titleText.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.contentText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone forces both texts to refresh, so it replaces whatever flags were pending.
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
      setMessage((com.ch999.soldalin.message.bean.ListMessage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Not declared on ListMessageSimpleBinding, so callers holding the abstract type reach it
   * through setVariable with BR.bean.
   */
  public void setMessage(@Nullable com.ch999.soldalin.message.bean.ListMessage Message) {
    this.mMessage = Message;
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
      // The flags are read and cleared together, so a change made after this point raises a bit
      // again and is written on the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ch999.soldalin.message.bean.ListMessage message = mMessage;
    java.lang.String messageTitle = null;
    java.lang.String messageContent = null;

    if ((dirtyFlags & 0x3L) != 0) {



                  if (message != null) {
                    // read message.title
                    messageTitle = message.getTitle();
                    // read message.content
                    messageContent = message.getContent();
                  }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null message both setText calls receive null.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, messageContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, messageTitle);
    }
  }
}
