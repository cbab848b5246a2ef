/*
 * Holds typed references to the views of the drop-down filter popup: a LinearLayout root with OK
 * and reset RoundButtons, a RecyclerView and a bottom View. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and either builds the holder or throws, naming
 * the first id it could not find. The one-argument inflate gives no parent and never attaches.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.R;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class DropDownFilterPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final RoundButton btnOk;

  @NonNull
  public final RoundButton btnReset;

  @NonNull
  public final RecyclerView recyclerView;

  public DropDownFilterPopupBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnOk,
      @NonNull RoundButton btnReset, @NonNull RecyclerView recyclerView,
      @NonNull View bottomView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnReset = btnReset;
    this.recyclerView = recyclerView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_drop_down_filter_popup_window, parent, false);
    // parent may be null only when attachToParent is false. The root is inflated detached and
    // added here, so bind always receives it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownFilterPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the missing
    // view. The checks stop at the first null, and later lookups are skipped.
    missingId: {
      id = R.id.btnOk;
      RoundButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnReset;
      RoundButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      // recyclerView's id comes from com.torvinor.imkit.R, the others from this module's R.
      id = com.torvinor.imkit.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The view found under viewBottom is stored in the bottomView field, and the constructor
      // takes it as its last argument.
      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new DropDownFilterPopupBinding((LinearLayout) rootView, btnOk, btnReset, recyclerView,
          viewBottom);
    }
    // A view absent from the layout becomes a NullPointerException carrying the resource name; for
    // example, a missing viewBottom is reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
