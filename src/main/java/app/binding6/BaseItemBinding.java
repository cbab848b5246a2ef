package app.binding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldalin.menu.bean.MenuBean;

/**
 * Base of a workbench menu child row's binding: the icon and name views, and the child and its
 * position that fill them.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView nameView;
    public MenuBean.Child child;
    public Integer index;

    protected BaseItemBinding(Object component, View root, int localFieldCount, ImageView iconView, TextView nameView) {
        super(component, root, localFieldCount);
        this.iconView = iconView;
        this.nameView = nameView;
    }

    public abstract void setChild(@Nullable MenuBean.Child child);

    public abstract void setIndex(@Nullable Integer index);
}
