/*
 * Binds LayoutIds.listToolbar, a ConstraintLayout root with a LinearLayout, two RoundButtons, a
 * RecyclerView and a CustomToolBar. The one-argument inflate delegates to the three-argument form.
 * That form inflates the layout, optionally attaches it to parent, and then calls bind. bind
 * resolves each child by ID in constructor order and throws naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;

import resources.LayoutIds;
import resources.ViewIds;

public final class ListToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout listLinearLayout;

  @NonNull
  public final RoundButton listFirstButton;

  @NonNull
  public final RoundButton listSecondButton;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final CustomToolBar toolbar;

  /**
   * listFirstButton and listSecondButton share a type, so bind must pass them in exactly this
   * order. Swapping them would still compile and wire each field to the other button.
   */
  public ListToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout listLinearLayout, @NonNull RoundButton listFirstButton,
      @NonNull RoundButton listSecondButton, @NonNull RecyclerView listRecyclerView,
      @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.listLinearLayout = listLinearLayout;
    this.listFirstButton = listFirstButton;
    this.listSecondButton = listSecondButton;
    this.listRecyclerView = listRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is no parent, so the root gets no parent
   * layout parameters and is left unattached.
   */
  @NonNull
  public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.listToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListToolbarBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = ViewIds.listLinearLayout;
      LinearLayout listLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.listFirstButton;
      RoundButton listFirstButton = ViewBindings.findChildViewById(rootView, id);
      if (listFirstButton == null) {
        break missingId;
      }

      id = ViewIds.listSecondButton;
      RoundButton listSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (listSecondButton == null) {
        break missingId;
      }

      id = ViewIds.listRecyclerView;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so its absence is reported only when all four earlier
      // views were found.
      id = ViewIds.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new ListToolbarBinding((ConstraintLayout) rootView, listLinearLayout,
          listFirstButton, listSecondButton, listRecyclerView, toolbar);
    }
    // getResourceName gives the ID's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
