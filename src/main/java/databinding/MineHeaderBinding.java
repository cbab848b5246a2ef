package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.soldalin.R;

/**
 * Binds mine_header, the me tab's list header: the avatar, the user name and the signature.
 */
public final class MineHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView signature;

  private MineHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView userName, @NonNull TextView signature) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.userName = userName;
    this.signature = signature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.avatar;
    ImageView avatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (avatar != null) {
      id = R.id.userName;
      TextView userName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userName != null) {
        id = R.id.signature;
        TextView signature = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (signature != null) {
          return new MineHeaderBinding((LinearLayout) rootView, avatar, userName, signature);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
