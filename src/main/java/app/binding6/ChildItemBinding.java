/*
 * Base binding for a layout that shows one name: it holds the name TextView and the child
 * variable, and leaves setChild to the subclass, which records the value and schedules the text
 * update.
 */
package app.binding6;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldalin.menu.bean.MenuBean;

public abstract class ChildItemBinding extends ViewDataBinding {
    // views
    public final TextView nameView;
    // variables
    public MenuBean.Child.ChildX child;

    public ChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
    }
    //getters and abstract setters
    public abstract void setChild(MenuBean.Child.ChildX child);
}
