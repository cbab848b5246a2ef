/*
 * Declares the data-binding contract for the contract detail screen. It holds typed, non-null
 * references to the screen's rows, expandable sections, lists, button and texts, plus the
 * mContract variable. The constructor only stores the views it is given; ContractDetailBindingImpl
 * picks them out of the mapped view array by slot. That class's setContract stores the contract
 * and requests a rebind, which copies contract fields into the rows. The static inflate methods
 * are the entry points and return the implementation through a cast.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutRes;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout;
import com.ch999.soldalin.base.vew.widget.ExpandLayout;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.soldalin.user.bean.ContractAndLogDetail;

public abstract class ContractDetailBinding extends ViewDataBinding {
  /**
   * ContractDetailBindingImpl.executeBindings writes each of the eight CustomHorizontalLayout rows
   * named after contract fields through setRightText, with one getter per row; a null contract
   * writes null to all of them.
   */
  @NonNull
  public final CustomHorizontalLayout contractAmountRow;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomHorizontalLayout signMemoTimeRow;

  @NonNull
  public final CustomHorizontalLayout paymentMethodRow;

  @NonNull
  public final CustomHorizontalLayout planHandoverTimeRow;

  @NonNull
  public final CustomHorizontalLayout startPlanTimeRow;

  @NonNull
  public final CustomHorizontalLayout actualHandoverTimeRow;

  @NonNull
  public final CustomHorizontalLayout actualStartTimeRow;

  @NonNull
  public final CustomHorizontalLayout signedTimeRow;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final ExpandLayout expandLayoutOne;

  @NonNull
  public final ExpandLayout expandLayoutTwo;

  /**
   * executeBindings gives no values to detailRowOne through detailRowThree, the expand layouts,
   * the four lists, roundButton, firstText or secondText; any content they show is set by callers
   * through these fields.
   */
  @NonNull
  public final CustomHorizontalLayout detailRowOne;

  @NonNull
  public final CustomHorizontalLayout detailRowTwo;

  @NonNull
  public final ExpandLayout expandLayoutThree;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final CustomHorizontalLayout detailRowThree;

  @NonNull
  public final RoundButton roundButton;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  @NonNull
  public final RecyclerView fourthRecyclerView;

  @NonNull
  public final AppCompatTextView firstText;

  /**
   * The only plain text view the binding writes: executeBindings sets it from
   * getContractDescription.
   */
  @NonNull
  public final AppCompatTextView contractDescriptionText;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Holds the last value passed to setContract and is read once per executeBindings pass; it is
   * null until set, and a null value sends null to every bound view.
   */
  public ContractAndLogDetail mContract;

  /**
   * ContractDetailBindingImpl assigns all 24 views after the first three arguments by position, so
   * the argument order must match its casts; several arguments share a type, so swapping two of
   * them still compiles but binds the wrong view.
   */
  public ContractDetailBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final CustomHorizontalLayout contractAmountRow,
      @NonNull final ConstraintLayout contentLayout,
      @NonNull final CustomHorizontalLayout signMemoTimeRow,
      @NonNull final CustomHorizontalLayout paymentMethodRow,
      @NonNull final CustomHorizontalLayout planHandoverTimeRow,
      @NonNull final CustomHorizontalLayout startPlanTimeRow,
      @NonNull final CustomHorizontalLayout actualHandoverTimeRow,
      @NonNull final CustomHorizontalLayout actualStartTimeRow,
      @NonNull final CustomHorizontalLayout signedTimeRow, @NonNull final CustomToolBar toolbar,
      @NonNull final ExpandLayout expandLayoutOne, @NonNull final ExpandLayout expandLayoutTwo,
      @NonNull final CustomHorizontalLayout detailRowOne,
      @NonNull final CustomHorizontalLayout detailRowTwo,
      @NonNull final ExpandLayout expandLayoutThree,
      @NonNull final RecyclerView firstRecyclerView,
      @NonNull final CustomHorizontalLayout detailRowThree,
      @NonNull final RoundButton roundButton,
      @NonNull final RecyclerView secondRecyclerView,
      @NonNull final RecyclerView thirdRecyclerView,
      @NonNull final RecyclerView fourthRecyclerView,
      @NonNull final AppCompatTextView firstText,
      @NonNull final AppCompatTextView contractDescriptionText,
      @NonNull final AppCompatTextView secondText) {
    // The local field count tells ViewDataBinding how many observable fields the subclass tracks;
    // the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contractAmountRow = contractAmountRow;
    this.contentLayout = contentLayout;
    this.signMemoTimeRow = signMemoTimeRow;
    this.paymentMethodRow = paymentMethodRow;
    this.planHandoverTimeRow = planHandoverTimeRow;
    this.startPlanTimeRow = startPlanTimeRow;
    this.actualHandoverTimeRow = actualHandoverTimeRow;
    this.actualStartTimeRow = actualStartTimeRow;
    this.signedTimeRow = signedTimeRow;
    this.toolbar = toolbar;
    this.expandLayoutOne = expandLayoutOne;
    this.expandLayoutTwo = expandLayoutTwo;
    this.detailRowOne = detailRowOne;
    this.detailRowTwo = detailRowTwo;
    this.expandLayoutThree = expandLayoutThree;
    this.firstRecyclerView = firstRecyclerView;
    this.detailRowThree = detailRowThree;
    this.roundButton = roundButton;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.fourthRecyclerView = fourthRecyclerView;
    this.firstText = firstText;
    this.contractDescriptionText = contractDescriptionText;
    this.secondText = secondText;
  }

  /**
   * ContractDetailBindingImpl implements this by storing the value in mContract, setting dirty bit
   * 0 and requesting a rebind; null is accepted.
   */
  public abstract void setContract(@Nullable final ContractAndLogDetail contract);

  @NonNull
  public static ContractDetailBinding inflate(@NonNull final LayoutInflater inflater) {
    // Supplies the default binding component to the two-argument form.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, but the one-argument overload still calls it, so removing it would break that
   * path.
   */
  @Deprecated
  @NonNull
  public static ContractDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates activity_contract_logs (the layout the user mapper binds to this class) with no parent and without attaching, so the caller must add the root
    // view to a hierarchy. The result is cast, so the layout must belong to this class.
    return (ContractDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.ACTIVITY_CONTRACT_LOGS, null, false, component);
  }
}
