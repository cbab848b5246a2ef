/*
 * Fills a user search result row's avatar image, name text and subtitle text from a
 * UserSearchBean. setBean stores the bean, sets a dirty bit and requests a rebind. executeBindings
 * then reads the bean's name, headImg and work and pushes them into the views, loading the avatar
 * through a helper. The dirty bits are guarded by synchronizing on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldalin.home.bean.UserSearchBean;

import res.BindingVariables;
import res.ViewIds;

public class UserSearchItemBinding extends UserSearchItemBinding2 {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the image in slot 4 is found by id. Slots 0 to 3 (the root, avatar, name and subtitle)
    // are found through binding tags, which the constructor then clears.
    sViewsWithIds.put(ViewIds.userSearchImage, 4);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bit 0x1 marks a new bean and 0x2 a full invalidation. invalidateAll in the constructor
   * replaces the initial -1 with 0x2.
   */
  public long mDirtyFlags = -1L;

  public UserSearchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the slot count, covering indices 0 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public UserSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.avatar.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    this.nameText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the bean variable is accepted; any other id returns false.
    if (BindingVariables.bean == variableId) {
      setBean((UserSearchBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The new bean is not compared with the current one, so setting the same bean again still
   * triggers a rebind.
   */
  public void setBean(@Nullable UserSearchBean Bean) {
    this.user = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.bean);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String nameMUserName = null;
    java.lang.String avatarHeadImg = null;
    java.lang.String subtitleTextWork = null;
    com.soldalin.home.bean.UserSearchBean user = this.user;

    // 0x3 covers both bits. For example, after setBean the flags are 0x1, and 0x1 & 0x3 = 1, so
    // the views refresh. A null bean leaves all three strings null, and those nulls are passed on
    // to the views.
    if ((dirtyFlags & 0x3L) != 0) {

        if (user != null) {
          // read user.name
          nameMUserName = user.getName();
          // read user.headImg
          avatarHeadImg = user.getHeadImg();
          // read user.work
          subtitleTextWork = user.getWork();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      app.util4.ViewBindings.loadImage(this.avatar, avatarHeadImg);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameMUserName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextWork);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

}
