/*
 * Abstract base for client row bindings. It holds the eight views a subclass constructor passes in
 * and the current ClientListBean. Subclasses such as ClientDetailBinding decide which views get
 * written and how setClient schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.soldalin.home.bean.ClientListBean;
import com.js.custom.widget.DrawableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ClientListBinding extends ViewDataBinding {
  public final CircleImageView avatar;

  public final AppCompatImageView badge;

  public final AppCompatTextView classText;

  public final DrawableTextView nameText;

  public final AppCompatTextView userNameText;

  public final AppCompatTextView mobileText;

  public final AppCompatTextView timeText;

  public final DrawableTextView tagText;

  /**
   * Written by setClient in subclasses and read by executeBindings; null until the first set.
   */
  public ClientListBean client;

  /**
   * localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
   * tracks. The views are stored as given, with no null checks.
   */
  public ClientListBinding(Object bindingComponent, View root, int localFieldCount, CircleImageView avatar, AppCompatImageView badge, DrawableTextView nameText, DrawableTextView tagText, AppCompatTextView mobileText, AppCompatTextView timeText, AppCompatTextView userNameText, AppCompatTextView classText) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
    this.nameText = nameText;
    this.tagText = tagText;
    this.mobileText = mobileText;
    this.timeText = timeText;
    this.userNameText = userNameText;
    this.classText = classText;
  }

  public abstract void setClient(ClientListBean client);
}
