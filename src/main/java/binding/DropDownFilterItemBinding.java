/*
 * Holds typed references to the views of one drop-down filter item layout: a ConstraintLayout root
 * with a RoundButton child. inflate creates the layout and passes it to bind, which looks up the
 * child by id and builds the holder. Either entry point returns the same kind of instance.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvinor.imkit.R;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class DropDownFilterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundButton tvContent;

  public DropDownFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.ch999.soldalin.R, while tvContent's id comes from the imported
    // com.torvinor.imkit.R.
    View root = inflater.inflate(com.ch999.soldalin.R.layout.common_drop_down_filter_popup_window_item, parent, false);
    // The layout is always inflated detached and added here, so bind receives the same root either
    // way. parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvContent;
      RoundButton tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast, so a root of any other type raises ClassCastException instead of the
      // missing-view error.
      return new DropDownFilterItemBinding((ConstraintLayout) rootView, tvContent);
    }
    // Reached only through break; id still holds the failed lookup, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
