/*
 * Declares the data-binding base that carries a nullable `QuickTransferProBean` in `bean`, and
 * leaves storing it through `setBean` to an implementing class.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldalin.inventory.bean.QuickTransferProBean;

public abstract class QuickTransferBaseBinding extends ViewDataBinding {


    @Nullable
    public QuickTransferProBean bean;

    public abstract void setBean(QuickTransferProBean bean);

    public QuickTransferBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
