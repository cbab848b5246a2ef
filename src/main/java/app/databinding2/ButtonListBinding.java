/*
 * Holds typed references to the views of the button_list layout: a LinearLayout root containing a
 * CustomToolBar, a RecyclerView, a RoundButton and a TextView. Both inflate overloads funnel into
 * bind. bind resolves each child by resource ID in that order and either returns the filled holder
 * or throws, naming the first view it could not find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import moduleres.Layouts;
import app.res2.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundButton button;

  @NonNull
  public final TextView textView;

  public ButtonListBinding(@NonNull LinearLayout root, @NonNull CustomToolBar toolbar,
      @NonNull RecyclerView recyclerView, @NonNull RoundButton button, @NonNull TextView textView) {
    this.root = root;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.button = button;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block, so the constructor only ever receives four
    // non-null views. Because id is set just before each check, the code after the block knows
    // which lookup failed.
    missingId: {
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id = ResourceIds.button_list_toolbar);
      if (toolbar == null) {
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = ResourceIds.button_list_recycler);
      if (recyclerView == null) {
        break missingId;
      }

      RoundButton button = ViewBindings.findChildViewById(rootView, id = ResourceIds.button_list_button);
      if (button == null) {
        break missingId;
      }

      TextView textView = ViewBindings.findChildViewById(rootView, id = ResourceIds.button_list_text);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ButtonListBinding((LinearLayout) rootView, toolbar, recyclerView, button, textView
          );
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root instead of the
    // parent, while the parent still supplies layout params. Because attaching is done afterwards
    // with addView, attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(Layouts.button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
