/*
 * Holds typed references to the save-image dialog layout: a LinearLayout root with cancel,
 * copy-file and save-file TextViews. The inflate overloads create the layout detached and hand it
 * to bind. bind resolves the three children and builds the holder, or throws for the first one not
 * found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.R;

public final class SaveImageDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView copyFileTv;

  @NonNull
  public final TextView saveFileTv;

  public SaveImageDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView copyFileTv, @NonNull TextView saveFileTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.copyFileTv = copyFileTv;
    this.saveFileTv = saveFileTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save_image_layout, parent, false);
    // With attachToParent true, a null parent throws from addView. Attaching after inflating lets
    // bind work on the root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveImageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run cancel, then copy, then save. A break out of this block keeps the id of the
      // view that failed, which becomes the exception message.
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.copy_file_tv;
      TextView copyFileTv = ViewBindings.findChildViewById(rootView, id);
      if (copyFileTv == null) {
        break missingId;
      }

      id = R.id.save_file_tv;
      TextView saveFileTv = ViewBindings.findChildViewById(rootView, id);
      if (saveFileTv == null) {
        break missingId;
      }

      return new SaveImageDialogBinding((LinearLayout) rootView, cancelTv, copyFileTv, saveFileTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
