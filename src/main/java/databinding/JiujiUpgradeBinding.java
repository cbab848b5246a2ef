package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.R;

/** View binding of layout/activity_jiuji_upgrade.xml: the upgrade prompt. */
public final class JiujiUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  private JiujiUpgradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage,
      @NonNull LinearLayout dialogContainer, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull TextView confirmButton,
      @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.dialogContainer = dialogContainer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiujiUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiujiUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_jiuji_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiujiUpgradeBinding bind(@NonNull View rootView) {
    int id = R.id.logo_image;
    ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
    if (logoImage == null) return missing(rootView, id);
    id = R.id.dialog_container;
    LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
    if (dialogContainer == null) return missing(rootView, id);
    id = R.id.title_text;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) return missing(rootView, id);
    id = R.id.description_text;
    TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
    if (descriptionText == null) return missing(rootView, id);
    id = R.id.confirm_button;
    TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
    if (confirmButton == null) return missing(rootView, id);
    id = R.id.cancel_button;
    TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
    if (cancelButton == null) return missing(rootView, id);
    return new JiujiUpgradeBinding((LinearLayout) rootView, logoImage, dialogContainer, titleText,
        descriptionText, confirmButton, cancelButton);
  }

  private static JiujiUpgradeBinding missing(View rootView, int id) {
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
