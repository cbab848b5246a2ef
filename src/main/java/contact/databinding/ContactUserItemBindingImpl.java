/*
 * Binds one contact card to a user info object. setUserInfo stores the object, sets a dirty bit
 * and requests a rebind. executeBindings then copies the head image, name and department into
 * three views. mapBindings fills sixteen slots, four from tagged views and twelve by id, and the
 * constructor passes them to the base class in its parameter order. setVariable accepts the
 * checked variable, but it never affects a view.
 */
package contact.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.ContactDataBean;

import ids.ContactViewIds;
import ids.DataBindingIds;

/**
 * 联系人用户卡片 ViewBinding 实现类。
 */
public class ContactUserItemBindingImpl extends ContactUserItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final android.util.SparseIntArray SPARSE_VIEW_IDS;
    static {
        // Ids fill slots 4 to 15. Slots 0 to 3 (root, avatar, name label, phone text) are tagged
        // views, and the constructor clears their tags.
        SPARSE_VIEW_IDS = new android.util.SparseIntArray();
        SPARSE_VIEW_IDS.put(ContactViewIds.departText, 4);
        SPARSE_VIEW_IDS.put(ContactViewIds.contactLayout, 5);
        SPARSE_VIEW_IDS.put(ContactViewIds.statusLayout, 6);
        SPARSE_VIEW_IDS.put(ContactViewIds.actionLayout, 7);
        SPARSE_VIEW_IDS.put(ContactViewIds.infoLayout, 8);
        SPARSE_VIEW_IDS.put(ContactViewIds.emailLayout, 9);
        SPARSE_VIEW_IDS.put(ContactViewIds.emailText, 10);
        SPARSE_VIEW_IDS.put(ContactViewIds.phoneLayout, 11);
        SPARSE_VIEW_IDS.put(ContactViewIds.arrowImage, 12);
        SPARSE_VIEW_IDS.put(ContactViewIds.genderImage, 13);
        SPARSE_VIEW_IDS.put(ContactViewIds.statusText, 14);
        SPARSE_VIEW_IDS.put(ContactViewIds.nameText, 15);
    }
    /**
     * Bits: 0x1 means new user info and 0x4 a full invalidation; the value is -1 until
     * invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ContactUserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, SPARSE_VIEW_IDS));
    }
    public ContactUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameLabel.setTag(null);
        this.phoneText.setTag(null);
        setRootTag(root);
        // The 0x4 bit passes the 0x5 mask, so the first pass runs even with no user info and binds
        // null to all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than userInfo and checked return false.
        if (DataBindingIds.userInfo == variableId) {
            setUserInfo((com.ch999.soldalin.base.bean.ContactDataBean.UserInfo) variable);
        }
        else if (DataBindingIds.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable ContactDataBean.UserInfo UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.userInfo);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings does
     * not read this field.
     */
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.checked = Checked;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setUserInfo call that arrives during
            // this pass sets 0x1 again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ch999.soldalin.base.bean.ContactDataBean.UserInfo userInfo = this.userInfo;
        java.lang.String userInfoHeadImg = null;
        java.lang.String userInfoName = null;
        java.lang.String userInfoDepartment = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null user info leaves all three strings null, so loadImageWithFallback
                // receives null and both texts are set to null.
                if (userInfo != null) {
                    // read com.ch999.soldalin.base.bean.ContactDataBean.UserInfo::headImg
                    userInfoHeadImg = userInfo.getHeadImg();
                    // read com.ch999.soldalin.base.bean.ContactDataBean.UserInfo::name
                    userInfoName = userInfo.getName();
                    // read com.ch999.soldalin.base.bean.ContactDataBean.UserInfo::department
                    userInfoDepartment = userInfo.getDepartment();
                }
        }
        // Example: setUserInfo with name N and department D sets 0x1, which passes the 0x5 mask,
        // so nameLabel shows N and phoneText shows D.
        if ((dirtyFlags & 0x5L) != 0) {

            // The head image string goes to loadImageWithFallback, the name to nameLabel and the
            // department to phoneText; nameText and departText are not set here.
            app.util4.ViewBindings.loadImageWithFallback(this.avatarImage, userInfoHeadImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, userInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, userInfoDepartment);
        }
    }
}
