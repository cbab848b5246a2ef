/*
 * Keeps a header click handler on two image views of a home screen layout and passes the layout's
 * other views to the superclass. The constructor gathers nine views with mapBindings, clears their
 * binding tags and calls invalidateAll. setListener and invalidateAll set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits.
 * When the listener bit or the full-invalidate bit is set, it attaches two reusable click stubs to
 * the images, or removes the click handlers if there is no listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding3.DrawableTextItemBinding;
import res.BindingVariables;
import res.ViewIds;

/**
 * Binds a HeaderClickListener to two click targets: bannerImage clicks call onScrollTop and
 * closeImage clicks call onOpenMeldaTo.
 */
public class HomeCalnoNoBinding extends HomeFragmentBinding {
  /**
   * Null means mapBindings expands no included layouts for this binding; the included item at slot
   * 4 is wrapped by hand in the constructor instead.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots 4 to 8 of the bindings array. Slots 0 to 3 are not listed, so
    // mapBindings finds those views by their binding tags. These slot numbers must match the casts
    // in the three-argument constructor.
    sViewsWithIds  = new SparseIntArray();
    sViewsWithIds.put(ViewIds.drawableTextItem,  4);
    sViewsWithIds.put(ViewIds.refreshLayout,  5);
    sViewsWithIds.put(ViewIds.recyclerView,  6);
    sViewsWithIds.put(ViewIds.placeholderView,  7);
    sViewsWithIds.put(ViewIds.calnoNoView,  8);
  }

  /**
   * Both stubs are created on the first bind that has a listener. Later binds reuse them and only
   * change their target.
   */
  public OnFirstClickListener mFirstClickListener;
  public OnSecondClickListener mSecondClickListener;

  public final FrameLayout frameLayout;
  public final LinearLayout linearLayout;

  /**
   * Each bit marks one input that needs rebinding: 0x2 for the listener and 0x4 for a full
   * invalidate. The starting value of -1 marks everything dirty until the constructor's
   * invalidateAll sets 0x4.
   */
  public long mDirtyFlags = -1;

  public HomeCalnoNoBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots, indices 0 to 8, which covers the highest index used in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public HomeCalnoNoBinding(DataBindingComponent bindingComponent, View root, Object[]
        bindings) {
    // The root view of the included item at slot 4 is wrapped by DrawableTextItemBinding.bindView.
    // If that slot is empty, null is passed instead.
    super(bindingComponent, root, 0
        , (com.soldalin.home.view.CalnoNoView) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (com.ch999.soldalin.base.vew.widget.flowscroll.NestWebViewRecyclerView) bindings[6]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
        , (bindings[4] != null) ? DrawableTextItemBinding.bindView((View) bindings[4]) : null
        , (android.view.View) bindings[7]
        );
    // Clears the binding tags that mapBindings used to find these views.
    this.bannerImage.setTag(null);
    this.closeImage.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.linearLayout = (android.widget.LinearLayout) bindings[1];
    this.linearLayout.setTag(null);
    setRootTag(root);
    // Called last so that every final field is assigned before the first rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR. The value 0x4 alone matches the 0x6 mask in
        // executeBindings, so the next pass redoes both click bindings.
        mDirtyFlags = 0x4L;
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
    if (BindingVariables.position == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (BindingVariables.listener == variableId) {
      setListener((com.soldalin.home.fragment.HomeFragment.HeaderClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
}

  @Override
  public void setListener(@Nullable com.soldalin.home.fragment.HomeFragment.HeaderClickListener Listener) {
    this.listener = Listener;
    synchronized(this) {
        // The OR keeps any bits already pending from other calls until executeBindings clears
        // them.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.listener);
    super.requestRebind();
  }
  public void setPosition(@Nullable java.lang.Integer Position) {
    // Only stores pageIndex. It sets no dirty bit and requests no rebind, so no view changes as a
    // result of this call.
    this.pageIndex = Position;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers no observable fields (local field count 0), so there is no field
    // change to handle.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The bits are copied and zeroed under the lock. A setter that runs during this pass
        // therefore sets bits for the next pass instead of having them lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.soldalin.home.fragment.HomeFragment.HeaderClickListener listener = this.listener;
    app.databinding.HomeCalnoNoBinding.OnFirstClickListener androidViewViewOnClickListenerIsNullViewViewOnClickListenerOnScrollTopAndroidViewViewOnClickListener = null;
    app.databinding.HomeCalnoNoBinding.OnSecondClickListener androidViewViewOnClickListenerIsNullViewViewOnClickListenerOnOpenFloorSetti = null;

    // The stubs are fetched only when a listener exists. With a null listener both locals stay
    // null.
    if ((dirtyFlags & 0x6L) != 0 && listener != null) {
        // read listener::onScrollTop
        androidViewViewOnClickListenerIsNullViewViewOnClickListenerOnScrollTopAndroidViewViewOnClickListener = ((mFirstClickListener == null) ? (mFirstClickListener = new OnFirstClickListener()) : mFirstClickListener).setListener(listener);
        // read listener::onOpenMeldaTo
        androidViewViewOnClickListenerIsNullViewViewOnClickListenerOnOpenFloorSetti = ((mSecondClickListener == null) ? (mSecondClickListener = new OnSecondClickListener()) : mSecondClickListener).setListener(listener);
    }
    // The views are updated whenever bit 0x2 or 0x4 is set, even with a null listener. Clearing
    // the listener therefore also removes both click handlers.
    if ((dirtyFlags & 0x6L) != 0) {
        this.bannerImage.setOnClickListener(androidViewViewOnClickListenerIsNullViewViewOnClickListenerOnScrollTopAndroidViewViewOnClickListener);
        this.closeImage.setOnClickListener(androidViewViewOnClickListenerIsNullViewViewOnClickListenerOnOpenFloorSetti);
    }
  }
  // Listener Stub Implementations
  public static class OnFirstClickListener implements android.view.View.OnClickListener{
      public com.soldalin.home.fragment.HomeFragment.HeaderClickListener value;
      public OnFirstClickListener setListener(com.soldalin.home.fragment.HomeFragment.HeaderClickListener value) {
          this.value = value;
          // Returns null for a null handler, so the view gets no listener rather than a stub that
          // would dereference null when clicked.
          return value == null ? null : this;
      }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view through to the handler unchanged.
      this.value.onScrollTop(arg0); 
    }
}
public static class OnSecondClickListener implements android.view.View.OnClickListener{
      public com.soldalin.home.fragment.HomeFragment.HeaderClickListener value;
      public OnSecondClickListener setListener(com.soldalin.home.fragment.HomeFragment.HeaderClickListener value) {
          this.value = value;
          return value == null ? null : this;
      }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onOpenMeldaTo(arg0); 
    }
}
}
