/*
 * Declares the data-binding base for a layout that holds an ImageView, a LinearLayout and an
 * EditText, plus a public QuickTransferProBean slot. The constructor hands bindingComponent, root
 * and localFieldCount to ViewDataBinding and stores the three views. A concrete subclass must
 * implement setBean to push a bean into those views.
 */
package app.binding4;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldalin.inventory.bean.QuickTransferProBean;

public abstract class QuickTransferBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final EditText editText;

  public QuickTransferProBean bean;

  public QuickTransferBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull ImageView image, @NonNull LinearLayout layout,
      @NonNull EditText editText) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
    this.layout = layout;
    this.editText = editText;
  }

  public abstract void setBean(@Nullable QuickTransferProBean bean);
}
