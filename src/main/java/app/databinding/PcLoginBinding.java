/*
 * Abstract base for the PcLoginActivity layout binding. It holds the toolbar and the title,
 * subtitle, confirm and cancel texts, plus a ClickHandler and a LoginPanelState that subclasses
 * receive through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.soldalin.home.activity.PcLoginActivity;

public abstract class PcLoginBinding extends ViewDataBinding {
  public PcLoginActivity.ClickHandler clickHandler;

  public final TextView cancelText;

  public final TextView confirmText;

  public final TextView subtitleText;

  public final CustomToolBar toolbar;

  /**
   * Filled through setSessionInfo; null until a subclass stores a value.
   */
  public PcLoginActivity.LoginPanelState mSessionInfo;

  public final TextView titleText;

  public PcLoginBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, CustomToolBar toolbar, TextView confirmText, TextView cancelText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  /**
   * Takes the ClickHandler kept in clickHandler; the LoginPanelState goes through setSessionInfo
   * instead.
   */
  public abstract void setLoginState(PcLoginActivity.ClickHandler clickHandler);

  public abstract void setSessionInfo(PcLoginActivity.LoginPanelState sessionInfo);
}
