/*
 * Puts a ListMessage's title, content and release time into three TextViews. setMessage, also
 * reached through setVariable with BR.bean, stores the message, sets bit 0x1 in mDirtyFlags and
 * requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings later takes and
 * clears the flags under the object's lock and, if either bit was set, reads the three strings and
 * writes them. The avatar, arrow and subtitle views are held but not written here.
 */
package app.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.message.BR;

public class ListMessageBindingImpl extends ListMessageBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // These three views are found by id and placed at fixed slots 4, 5 and 6 of the bindings
    // array, and the constructor's casts depend on those slot numbers.
    sViewsWithIds.put(app.message.R.id.subtitle_text, 4);
    sViewsWithIds.put(app.message.R.id.avatar_image, 5);
    sViewsWithIds.put(app.message.R.id.arrow_image, 6);
  }

  /**
   * Bit 0x1 marks a new message and 0x2 a full refresh; the constructor's call to invalidateAll
   * replaces the -1 start value with 0x2, so the first pass writes every text.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  @NonNull
  public final android.widget.TextView mboundView3;

  public ListMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ListMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot to field: 5 avatar, 6 arrow, 2 content, 4 subtitle, 1 title; a cast fails with
    // ClassCastException if the layout puts another view type in that slot.
    super(bindingComponent, root, 0, (com.gcssloop.widget.RCImageView) bindings[5],
        (android.widget.ImageView) bindings[6],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 3 has no field in the parent class; it is the TextView that executeBindings fills with
    // releaseTime.
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.contentText.setTag(null);
    this.titleText.setTag(null);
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

  @Override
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
      // Flags are copied and reset in one locked step, so a setMessage that lands after this sets
      // 0x1 again and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ch999.soldalin.message.bean.ListMessage message = mMessage;
    java.lang.String messageContent = null;
    java.lang.String messageReleaseTime = null;
    java.lang.String messageTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {



                  if (message != null) {
                    // read message.content
                    messageContent = message.getContent();
                    // read message.releaseTime
                    messageReleaseTime = message.getReleaseTime();
                    // read message.title
                    messageTitle = message.getTitle();
                  }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, messageReleaseTime);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, messageContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, messageTitle);
    }
  }
}
