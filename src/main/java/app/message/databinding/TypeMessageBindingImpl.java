/*
 * Shows a TypeMessage as an icon, a title and an unread count that is hidden unless positive.
 * setMessage, or setVariable with BR.bean, stores the message, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings clears the flags under lock and, when either
 * bit was set, reads msgCount, title and image, derives the count text and visibility, and writes
 * all four.
 */
package app.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.message.BR;

public class TypeMessageBindingImpl extends TypeMessageBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view is looked up by id here; all four slots come from the layout's bound views.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1L;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public TypeMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public TypeMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot to field: 1 iconImage, 2 titleText, 3 countText; slot 0 is the ConstraintLayout root.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3]
        );
    this.iconImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.countText.setTag(null);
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
      setMessage((com.ch999.soldalin.message.bean.TypeMessage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Not declared on TypeMessageBinding, so code holding the abstract type reaches it through
   * setVariable with BR.bean.
   */
  public void setMessage(@Nullable com.ch999.soldalin.message.bean.TypeMessage Message) {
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
      // Flags are read and cleared together, so a setMessage that lands after this re-raises bit
      // 0x1 for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer messageMsgCount = null;
    com.ch999.soldalin.message.bean.TypeMessage message = mMessage;
    java.lang.String messageMsgCountInt0Java = null;
    java.lang.String messageTitle = null;
    java.lang.String messageImage = null;
    int messageMsgCountInt0JavaInt8Int4 = 0;

    if ((dirtyFlags & 0x3L) != 0) {



                  if (message != null) {
                    // read message.msgCount
                    messageMsgCount = message.getMsgCount();
                    // read message.title
                    messageTitle = message.getTitle();
                    // read message.image
                    messageImage = message.getImage();
                  }


                  // toString runs only for a non-null count; for null the count text stays null.
                  if (messageMsgCount != null) {
                    // read messageMsgCount.toString()
                    messageMsgCountInt0Java = messageMsgCount.toString();
                  }

                    // read messageMsgCount > 0
                    boolean messageMsgCountInt0 = safeUnbox(messageMsgCount) > 0;

                  if((dirtyFlags & 0x3L) != 0) {
                    if(messageMsgCountInt0) {
                            dirtyFlags |= 0x8L;
                        }
                        else {
                            dirtyFlags |= 0x4L;
                        }
                  }


                    // read (messageMsgCount > 0) ? View.VISIBLE : View.GONE
                    messageMsgCountInt0JavaInt8Int4 = (messageMsgCountInt0 ? (0x0) : (0x8));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The image string goes to app.util4.ViewBindings.loadImage; with a null message the image,
      // title and count text calls all receive null.
      app.util4.ViewBindings.loadImage(this.iconImage, messageImage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, messageTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, messageMsgCountInt0Java);
      // Visibility comes from safeUnbox(msgCount) > 0, with safeUnbox turning null into 0. A count
      // of 5 shows "5" as visible (0x0), a count of 0 sets "0" but GONE (0x8), and null sets null
      // and GONE.
      this.countText.setVisibility(messageMsgCountInt0JavaInt8Int4);
    }
  }
}
