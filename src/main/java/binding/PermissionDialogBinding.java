/*
 * Holds typed references to the views of a permission dialog whose root is a RelativeLayout: an OK
 * Button, description and tips TextViews, a tips LinearLayout and a title. Only bind is offered,
 * so the caller supplies a view already inflated elsewhere. bind looks up the five children in
 * order and builds the holder, or throws on the first absent one.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.R;

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnPermissionOk;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout tipsContent;

  @NonNull
  public final TextView title;

  public PermissionDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPermissionOk,
      @NonNull TextView desc, @NonNull TextView tips, @NonNull LinearLayout tipsContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPermissionOk = btnPermissionOk;
    this.desc = desc;
    this.tips = tips;
    this.tipsContent = tipsContent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so the failure path knows which view was missing.
      // After the first null, the later lookups are skipped.
      id = R.id.btn_permission_ok;
      Button btnPermissionOk = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionOk == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips_content;
      LinearLayout tipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent == null) {
        break missingId;
      }

      // The title id resolves through com.torvinor.im.R, unlike the others, which use this module's
      // R.
      id = com.torvinor.im.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a RelativeLayout raises ClassCastException instead
      // of the missing-view error.
      return new PermissionDialogBinding((RelativeLayout) rootView, btnPermissionOk, desc, tips,
          tipsContent, title);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
