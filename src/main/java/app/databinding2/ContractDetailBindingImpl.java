/*
 * Implements the contract detail binding. It maps the inflated layout's views into 25 slots,
 * assigns them to the base fields by slot index, and keeps a dirty bitmask guarded by
 * synchronized(this). setContract and invalidateAll set bits and request a rebind.
 * executeBindings, run later by the data binding runtime, takes and clears the mask under the
 * lock, reads the contract fields once, and writes them to eight rows and the description text. No
 * observable fields are tracked, so only these setters start updates.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.res2.BR;
import app.res2.ResourceIds;

import com.ch999.soldalin.user.bean.ContractAndLogDetail;

public class ContractDetailBindingImpl extends ContractDetailBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Supplies slots 10 to 24 by view ID for views that no expression writes; slots 0 to 9 hold the
   * views the bindings write, whose tags the constructor clears. That makes 25 slots in all, the
   * size passed to mapBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.J, 10);
    sViewsWithIds.put(ResourceIds.h1, 11);
    sViewsWithIds.put(ResourceIds.j3, 12);
    sViewsWithIds.put(ResourceIds.s, 13);
    sViewsWithIds.put(ResourceIds.w3, 14);
    sViewsWithIds.put(ResourceIds.i0, 15);
    sViewsWithIds.put(ResourceIds.m0, 16);
    sViewsWithIds.put(ResourceIds.w2, 17);
    sViewsWithIds.put(ResourceIds.h0, 18);
    sViewsWithIds.put(ResourceIds.l0, 19);
    sViewsWithIds.put(ResourceIds.s2, 20);
    sViewsWithIds.put(ResourceIds.u0, 21);
    sViewsWithIds.put(ResourceIds.x0, 22);
    sViewsWithIds.put(ResourceIds.w0, 23);
    sViewsWithIds.put(ResourceIds.o2, 24);
  }

  /**
   * The layout's root view, in slot 0; the field exists only in this class, not in
   * ContractDetailBinding.
   */
  @NonNull
  public final LinearLayoutCompat containerLayout;

  public ContractDetailBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // mapBindings walks the view tree once and returns the 25-slot array that the next constructor
    // reads by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  public ContractDetailBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // A local field count of 0 matches onFieldChange, which never reports a change. Slot indexes here must
    // line up with the ID table; a wrong index gives a ClassCastException or the wrong view in a
    // field.
    super(bindingComponent, root, 0
            , (com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout) bindings[1]
            , (com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout) bindings[4]
            , (com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout) bindings[7]
            , (com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout) bindings[5]
            , (com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout) bindings[8]
            , (com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout) bindings[6]
            , (com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout) bindings[2]
            , (com.ch999.commonUI.toolbar.CustomToolBar) bindings[10]
            , (com.ch999.soldalin.base.vew.widget.ExpandLayout) bindings[18]
            , (com.ch999.soldalin.base.vew.widget.ExpandLayout) bindings[15]
            , (com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout) bindings[19]
            , (com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout) bindings[16]
            , (com.ch999.soldalin.base.vew.widget.ExpandLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout) bindings[22]
            , (com.ch999.soldalin.base.vew.widget.RoundButton) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
    );
    // Clears the tags on the views the bindings write, slots 0 to 9, once the array has been
    // built.
    this.contractAmountRow.setTag(null);
    this.signMemoTimeRow.setTag(null);
    this.paymentMethodRow.setTag(null);
    this.planHandoverTimeRow.setTag(null);
    this.startPlanTimeRow.setTag(null);
    this.actualHandoverTimeRow.setTag(null);
    this.actualStartTimeRow.setTag(null);
    this.signedTimeRow.setTag(null);
    this.containerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.containerLayout.setTag(null);
    this.contractDescriptionText.setTag(null);
    // Links the root view to this binding, which DataBindingUtil.getBinding relies on to find it.
    setRootTag(root);
    // Sets bit 1 so the first executeBindings pass writes every row even if setContract is never
    // called; in that case every row receives null.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the mask under the same lock that the setters and executeBindings use; a nonzero
      // value means some bit is still waiting for a pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending bit 0 is replaced; bit 1 alone still passes the 0x3
      // mask, so the contract is read again anyway.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // Always false, matching the local field count of 0: no observable field can request a rebind.
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // Only the BR.a variable is accepted. A value of the wrong type throws ClassCastException at
    // the cast, and any other ID returns false with nothing changed.
    if (BR.a == variableId) {
      setContract((ContractAndLogDetail) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContract(@Nullable final ContractAndLogDetail contract) {
    // The field is written before the flag is set under the lock, so an executeBindings pass that sees bit 0 also
    // sees this contract.
    this.mContract = contract;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // Notifies property listeners of BR.a on this binding; requestRebind then schedules
    // executeBindings rather than running it now.
    notifyPropertyChanged(BR.a);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and zeroed inside the lock, so a setter call during the rest of this
      // pass sets fresh bits and gets its own pass. For example, invalidateAll followed by
      // setContract before a rebind leaves 2 | 1 = 3, and one pass handles both.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once after the lock, so every row in this pass comes from the same contract object.
    ContractAndLogDetail contract = mContract;
    String aContractActualStartTime = null;
    String aContractSignedTime = null;
    String aContractPaymentMethod = null;
    String aContractSignMemoTime = null;
    String aContractContractDescription = null;
    String aContractActualHandoverTime = null;
    String aContractContractAmount = null;
    String aContractPlanHandoverTime = null;
    String aContractStartPlanTime = null;

    // Mask 0x3 covers bit 0 (set by setContract) and bit 1 (set by invalidateAll); either one
    // makes the pass read all nine getters, and a null contract leaves every string null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (contract != null) {
          // read contract.actualStartTime
          aContractActualStartTime = contract.getActualStartTime();

          // read contract.signedTime
          aContractSignedTime = contract.getSignedTime();

          // read contract.paymentMethod
          aContractPaymentMethod = contract.getPaymentMethod();

          // read contract.signMemoTime
          aContractSignMemoTime = contract.getSignMemoTime();

          // read contract.contractDescription
          aContractContractDescription = contract.getContractDescription();

          // read contract.actualHandoverTime
          aContractActualHandoverTime = contract.getActualHandoverTime();

          // read contract.contractAmount
          aContractContractAmount = contract.getContractAmount();

          // read contract.planHandoverTime
          aContractPlanHandoverTime = contract.getPlanHandoverTime();

          // read contract.startPlanTime
          aContractStartPlanTime = contract.getStartPlanTime();
        }
    }
    // Uses the same mask as above, so the views are written exactly when the strings were read;
    // with no bit set, the pass changes no view.
    if ((dirtyFlags & 0x3L) != 0) {
      this.contractAmountRow.setRightText(aContractContractAmount);
      this.signMemoTimeRow.setRightText(aContractSignMemoTime);
      this.paymentMethodRow.setRightText(aContractPaymentMethod);
      this.planHandoverTimeRow.setRightText(aContractPlanHandoverTime);
      this.startPlanTimeRow.setRightText(aContractStartPlanTime);
      this.actualHandoverTimeRow.setRightText(aContractActualHandoverTime);
      this.actualStartTimeRow.setRightText(aContractActualStartTime);
      this.signedTimeRow.setRightText(aContractSignedTime);
      // The description view goes through TextViewBindingAdapter.setText, unlike the eight rows, which use setRightText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contractDescriptionText, aContractContractDescription);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): contract
      flag 1 (0x2L): null
    flag mapping end*/
}
