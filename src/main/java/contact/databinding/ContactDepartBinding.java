/*
 * Declares the department-row binding, which holds a nullable department, a last-index flag and
 * the index and name text views, and leaves setDepart to the subclass that copies the department's
 * values into those views.
 */
package contact.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.ContactDataBean;

/**
 * 部门项 ViewBinding。
 */
public abstract class ContactDepartBinding extends ViewDataBinding {
    @Nullable
    public ContactDataBean.Depart depart;
    @Nullable
    public Boolean lastIndex;
    @NonNull
    public final TextView indexText;
    @NonNull
    public final TextView nameText;

    /**
     * 构造部门项绑定对象。
     */
    public ContactDepartBinding(Object bindingComponent, View root, int localFieldCount, TextView indexText, TextView nameText) {
        // The base class keeps the root view and sizes its tracking of observable fields from
        // localFieldCount; the Impl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.indexText = indexText;
        this.nameText = nameText;
    }

    public abstract void setDepart(@Nullable ContactDataBean.Depart depart);

}
