/*
 * Binds one notification list row to a NotificationListBean held in the superclass field mBean.
 * Calling setBean, or setVariable with BR.bean, stores the bean, marks bit 0x1 dirty and requests
 * a rebind. executeBindings later snapshots and clears the dirty bits, reads seven bean getters in
 * one pass, and pushes the values into the six row views, including the footer's visibility.
 * invalidateAll marks bit 0x2, so a full pass runs even without a new bean.
 */
package app.message.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import messageres.BR;

import com.ch999.soldalin.message.bean.NotificationListBean;

public class NotificationItemBinding2 extends NotificationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is mapped by resource ID. mapBindings fills seven slots: slot 0 is the container and
     * slots 1 to 6 are the views passed to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout container;

    // holder for data flag sets that are already set
    public long mDirtyFlags = -1L;

    public NotificationItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public NotificationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[3]);

        // Each bound view's tag is cleared after mapping and before setRootTag stores this binding
        // on the root, so the binding reference is the last tag written.
        this.avatarImage.setTag(null);
        this.iconImage.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.bean is accepted; any other variable ID returns false, which tells the caller
        // the variable was not set here.
        if (BR.bean == variableId) {
            setBean((NotificationListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable NotificationListBean Bean) {
        this.mBean = Bean;
        synchronized (this) {
            // The flag is OR-ed under the lock, so a bit already set by invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means a setBean arriving during the pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        NotificationListBean bean = this.mBean;
        String beanTitle = null;
        String beanContent = null;
        String beanDate = null;
        java.lang.String beanTime = null;
        boolean beanShowDate = false;
        int beanReadStatusResId = 0;
        java.lang.String beanIcon = null;
        int BeanShowDate = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every value keeps its default: texts null, resource ID 0 and
                // showDate false, so the footer ends up GONE.
                if (bean != null) {
                    // read bean.showDate
                    beanShowDate = bean.getShowDate();
                    // read bean.date
                    beanDate = bean.getDate();
                    // read bean.time
                    beanTime = bean.getTime();
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.readStatusResId
                    beanReadStatusResId = bean.getReadStatusResId();
                    // read bean.icon
                    beanIcon = bean.getIcon();
                    // read bean.content
                    beanContent = bean.getContent();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanShowDate) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read bean.showDate ? View.VISIBLE : View.GONE
                BeanShowDate = ((beanShowDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Values are applied only when bit 0x1 (new bean) or 0x2 (invalidateAll) is set. For
        // example, flags 0x2 with a bean whose showDate is true give View.VISIBLE, so footerText
        // shows the date.
        if ((dirtyFlags & 0x3L) != 0) {

            app.util4.ViewBindings.loadImage(this.avatarImage, beanIcon);
            app.util4.ViewBindings.setImageResourceId(this.iconImage, beanReadStatusResId);
            TextViewBindingAdapter.setText(this.subtitleText, beanContent);
            TextViewBindingAdapter.setText(this.footerText, beanDate);
            this.footerText.setVisibility(BeanShowDate);
            TextViewBindingAdapter.setText(this.timeText, beanTime);
            TextViewBindingAdapter.setText(this.titleText, beanTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which replaces any pending bean bit; the 0x3 mask in
            // executeBindings still applies all values in that case.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
