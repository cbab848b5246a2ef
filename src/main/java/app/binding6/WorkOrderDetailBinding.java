/*
 * Declares the ten text views of a work order detail layout and the work order record they show; a
 * subclass maps the views and fills their texts from mData when bindings execute.
 */
package app.binding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.soldalin.menu.bean.WorkOrderListNewData;

public abstract class WorkOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView createTimeText;

  @NonNull
  public final AppCompatTextView createUserText;

  @NonNull
  public final AppCompatTextView followUpText;

  @NonNull
  public final AppCompatTextView handlerText;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final AppCompatTextView partnerText;

  @NonNull
  public final AppCompatTextView priorityText;

  @NonNull
  public final AppCompatTextView remarkText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Record shown by the views; it stays null until a subclass assigns it.
   */
  public WorkOrderListNewData mData;

  /**
   * The views arrive in the order title, create time, create user, id, status, priority, remark,
   * follow-up, handler, partner. This differs from the field order, so callers must pass them by
   * position.
   */
  public WorkOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView createTimeText,
      AppCompatTextView createUserText, AppCompatTextView idText, AppCompatTextView statusText,
      AppCompatTextView priorityText, AppCompatTextView remarkText, AppCompatTextView followUpText,
      AppCompatTextView handlerText, AppCompatTextView partnerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createTimeText = createTimeText;
    this.createUserText = createUserText;
    this.followUpText = followUpText;
    this.handlerText = handlerText;
    this.idText = idText;
    this.partnerText = partnerText;
    this.priorityText = priorityText;
    this.remarkText = remarkText;
    this.statusText = statusText;
    this.titleText = titleText;
  }
}
