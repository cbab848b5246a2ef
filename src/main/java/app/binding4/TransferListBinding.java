/*
 * Wraps the transfer list screen under a LinearLayout root: a toolbar, a filter LinearLayout, four
 * RoundButtons (cancel, reset, submit, save), a RecyclerView inside a SmartRefreshLayout, a
 * SwitchButton, a TransferNewView, four TextViews and a divider. inflate builds
 * LayoutIds.transferList and calls bind. bind finds all fifteen children in a fixed order and
 * passes them to the constructor in that same order, or throws naming the first missing id. Adding
 * a view therefore means changing the field, the constructor parameters, the assignment and one
 * lookup step together.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.soldalin.inventory.widget.TransferNewView;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ef.LayoutIds;
import ef.ViewIds;

public final class TransferListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * cancelButton, resetButton, submitButton and saveButton are all RoundButtons, so each is told
   * apart only by the id it was found with.
   */
  @NonNull
  public final RoundButton cancelButton;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView countText;

  /**
   * divider is held as a plain View, so any view type with that id satisfies the binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundButton resetButton;

  @NonNull
  public final RoundButton saveButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RoundButton submitButton;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TransferNewView transferView;

  /**
   * The parameters follow the lookup order in bind rather than the field order. Each argument is
   * required and stored as given.
   */
  public TransferListBinding(@NonNull LinearLayout rootView, @NonNull CustomToolBar toolbar,
      @NonNull LinearLayout filterLayout, @NonNull RoundButton cancelButton,
      @NonNull RoundButton resetButton, @NonNull RoundButton submitButton,
      @NonNull RoundButton saveButton, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SwitchButton switchButton,
      @NonNull TransferNewView transferView, @NonNull TextView nameText,
      @NonNull TextView codeText, @NonNull TextView statusText, @NonNull TextView countText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.codeText = codeText;
    this.countText = countText;
    this.divider = divider;
    this.filterLayout = filterLayout;
    this.nameText = nameText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.resetButton = resetButton;
    this.saveButton = saveButton;
    this.statusText = statusText;
    this.submitButton = submitButton;
    this.switchButton = switchButton;
    this.toolbar = toolbar;
    this.transferView = transferView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment are used here. The three-argument overload does the work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps control of attachment here. Attachment follows only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(LayoutIds.transferList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null the block is left at once,
    // later lookups are skipped, and id names the view that failed.
    missingId: {
      // The toolbar uses ViewIds.transferToolbar, and the lookup order begins with it.
      id = ViewIds.transferToolbar;
      CustomToolBar toolbar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.filterLayout;
      LinearLayout filterLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = ViewIds.cancelButton;
      RoundButton cancelButton = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.resetButton;
      RoundButton resetButton = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      RoundButton submitButton = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.saveButton;
      RoundButton saveButton = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The RecyclerView and the refresh layout use the transfer-prefixed ids,
      // ViewIds.transferRecyclerView and ViewIds.transferRefreshLayout.
      id = ViewIds.transferRecyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.transferRefreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.switchButton;
      SwitchButton switchButton = (SwitchButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The TransferNewView is cast from whatever the id resolves to. A view of another type with
      // this id throws a ClassCastException, not the missing-view exception.
      id = ViewIds.transferView;
      TransferNewView transferView = (TransferNewView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (transferView == null) {
        break missingId;
      }

      // The four TextViews are checked next in the order name, code, status, count. For example,
      // if codeText is missing, nameText has been found but statusText and countText are never
      // looked up.
      id = ViewIds.nameText;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.codeText;
      TextView codeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.countText;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // divider is checked last. Reaching the return means all fifteen ids were found.
      id = ViewIds.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new TransferListBinding((LinearLayout) rootView, toolbar, filterLayout, cancelButton,
          resetButton, submitButton, saveButton, recyclerView, refreshLayout, switchButton,
          transferView, nameText, codeText, statusText, countText, divider);
    }
    // The exception message is the fixed prefix followed by the resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
