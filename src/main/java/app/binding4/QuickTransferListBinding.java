/*
 * Abstract base for the quick transfer list screen binding. It holds final references to the
 * toolbar, header, list, transfer widget, action button and five text views, plus the current
 * ActionHandler in mListener. The constructor forwards the binding component, root and observable
 * field count to ViewDataBinding and stores the views. setListener is left to the implementation,
 * which decides how the handler reaches the views.
 */
package app.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.soldalin.inventory.activity.QuickTransferListActivity;
import com.soldalin.inventory.widget.TransferView;

public abstract class QuickTransferListBinding extends ViewDataBinding {
  public final TextView firstView;

  public final TextView secondView;

  public final RecyclerView recyclerView;

  public final TextView thirdView;

  public final TextView fourthView;

  public final TextView fifthView;

  public final RoundButton actionButton;

  public final CustomToolBar toolBar;

  public final TextView headerView;

  public final TransferView transferView;

  /**
   * Not final: each setListener call in the implementation replaces it, and executeBindings reads
   * it from there.
   */
  public QuickTransferListActivity.ActionHandler mListener;

  public QuickTransferListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstView, TextView secondView, RecyclerView recyclerView, TextView thirdView,
      TextView fourthView, TextView fifthView, RoundButton actionButton, CustomToolBar toolBar,
      TextView headerView, TransferView transferView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstView = firstView;
    this.secondView = secondView;
    this.recyclerView = recyclerView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.actionButton = actionButton;
    this.toolBar = toolBar;
    this.headerView = headerView;
    this.transferView = transferView;
  }

  /**
   * An implementation is expected to store the handler and schedule a rebind so that the click
   * wiring follows the new value.
   */
  public abstract void setListener(QuickTransferListActivity.ActionHandler listener);
}
