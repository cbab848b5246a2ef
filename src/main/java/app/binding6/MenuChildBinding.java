/*
 * Holds the name text of a menu child row and the child bean whose name MenuItemBinding writes
 * into that text when it binds.
 */
package app.binding6;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldalin.menu.bean.MenuBean;

public abstract class MenuChildBinding extends ViewDataBinding {

    public final TextView nameText;
    public MenuBean.Child.ChildX child;

    public MenuChildBinding(final Object component, final View root, final int localFieldCount, final TextView nameText) {
        super(component, root, localFieldCount);
        this.nameText = nameText;
    }

}
