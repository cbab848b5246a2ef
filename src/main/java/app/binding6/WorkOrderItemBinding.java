/*
 * Declares the views of a work order list item and the record they display. The views are a title,
 * two dividers, two round action buttons, five label texts and four value texts. A subclass
 * supplies the views through the constructor and implements setData for the record kept in mData.
 */
package app.binding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.soldalin.menu.bean.WorkOrderListNewData;

public abstract class WorkOrderItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton actionOne;

  @NonNull
  public final RoundButton actionTwo;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatTextView valueFour;

  @NonNull
  public final AppCompatTextView valueOne;

  @NonNull
  public final AppCompatTextView valueThree;

  @NonNull
  public final AppCompatTextView valueTwo;

  /**
   * Record for this item; it stays null until a subclass assigns it.
   */
  public WorkOrderListNewData mData;

  /**
   * There are five label views but only four value views. The arguments are positional, and their
   * order differs from the field declarations, so callers must follow this order.
   */
  public WorkOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, View topDivider, View bottomDivider, RoundButton actionOne,
      AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree,
      AppCompatTextView labelFour, AppCompatTextView labelFive, RoundButton actionTwo,
      AppCompatTextView valueOne, AppCompatTextView valueTwo, AppCompatTextView valueThree,
      AppCompatTextView valueFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.actionOne = actionOne;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.actionTwo = actionTwo;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
  }

  /**
   * Accepts null, as marked.
   */
  public abstract void setData(@Nullable WorkOrderListNewData mData);
}
