/*
 * Binds one ClientListBean onto a client row. setClient (or setVariable) stores the bean, sets a
 * dirty bit and requests a rebind. executeBindings then reads the bean and writes the avatar, the
 * badge image, the user name, the mobile number and a last-interaction line. mDirtyFlags is the
 * shared state, guarded by synchronizing on this. Each writer ORs in or assigns bits, and
 * executeBindings snapshots the flags and clears them. Only those five views are written; the
 * other superclass views are held but never touched here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldalin.home.bean.ClientListBean;
import com.js.custom.widget.DrawableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cf.BindingVariables;
import cf.ViewIds;

public class ClientDetailBinding extends ClientListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives slots 6 to 9 of the bindings array to views that mapBindings finds by id; the remaining
   * slots are filled by mapBindings itself.
   */
  public static final SparseIntArray sViewsWithIds;

  public final ConstraintLayout container;

  /**
   * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs. Bit
   * 0x1 marks a client change and bit 0x2 a full rebind.
   */
  public long mDirtyFlags = -1L;

  public final AppCompatTextView lastInteractionText;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.clientClassText, 6);
    sViewsWithIds.put(ViewIds.clientNameText, 7);
    sViewsWithIds.put(ViewIds.clientTagText, 8);
    sViewsWithIds.put(ViewIds.clientTimeText, 9);
  }

  public ClientDetailBinding(DataBindingComponent bindingComponent, View root) {
    // 10 is the size of the bindings array, one slot for each view index 0 to 9 that the other
    // constructor reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ClientDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 0 means no observable fields are tracked, which is why onFieldChange returns
    // false. Slot order must match the superclass parameter order; for example, slot 7 becomes
    // nameText and slot 9 becomes timeText.
    super(bindingComponent, root, 0, (CircleImageView)bindings[1], (AppCompatImageView)bindings[3], (DrawableTextView)bindings[7], (DrawableTextView)bindings[8], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[6]);
    // Tags are cleared on every view that executeBindings writes. setRootTag then links this
    // binding to root, and invalidateAll schedules the first pass.
    this.avatar.setTag(null);
    this.badge.setTag(null);
    this.container = (ConstraintLayout)bindings[0];
    this.container.setTag(null);
    this.lastInteractionText = (AppCompatTextView)bindings[5];
    this.lastInteractionText.setTag(null);
    this.mobileText.setTag(null);
    this.userNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 2 replaces any pending bits; because executeBindings tests 0x3, this alone
      // forces every view to be written.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    boolean handled;
    // Only the client variable is accepted; any other id returns false so the caller sees it as
    // unhandled.
    if (BindingVariables.client == variableId) {
      setClient((ClientListBean)value);
      handled = true;
    } else {
      handled = false;
    } 
    return handled;
  }

  @Override
  public void setClient(ClientListBean client) {
    this.client = client;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    // notifyPropertyChanged tells observers of this binding about the new value, then
    // requestRebind schedules executeBindings.
    notifyPropertyChanged(BindingVariables.client);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshotting and clearing under the lock means a setClient that arrives during the pass
      // sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    ClientListBean client = this.client;
    String updateTime = null;
    // Either bit 0x1 or bit 0x2 forces a rewrite. For example, flags 2 after invalidateAll gives 2
    // & 3 = 2, which is nonzero.
    long changed = dirtyFlags & 0x3L;
    String classImage;
    String mobile;
    String lastInteraction;
    String userName;
    String headImg;
    if (changed != 0L) {
      if (client != null) {
        mobile = client.getMobile();
        classImage = client.getClassImage();
        userName = client.getUserName();
        updateTime = client.getUpdateTime();
        headImg = client.getHeadImg();
      } else {
        mobile = null;
        classImage = null;
        userName = null;
        headImg = null;
      } 
      // When client is null, updateTime keeps its initial null and StringBuilder appends the text
      // "null", so the line reads the fixed label followed by null.
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("上次互动时间：");
      stringBuilder.append(updateTime);
      lastInteraction = stringBuilder.toString();
    } else {
      lastInteraction = null;
      classImage = null;
      mobile = null;
      userName = null;
      headImg = null;
    } 
    if (changed != 0L) {
      // Avatar and badge images load through project adapters; a null URL is passed through as is.
      com.ch999.soldalin.base.utils.BindingAdapters.loadImageAvator(this.avatar, headImg);
      app.util4.ViewBindings.loadImage(this.badge, classImage);
      TextViewBindingAdapter.setText(this.lastInteractionText, lastInteraction);
      TextViewBindingAdapter.setText(this.mobileText, mobile);
      TextViewBindingAdapter.setText(this.userNameText, userName);
    } 
  }
}
