/*
 * Holds the views of a contact user card and its two variables, the user info and a checked flag.
 * The views are the avatar, gender and arrow images, the name, department, phone, email and status
 * texts, and the layouts that group them. Only setUserInfo is declared abstract; on each rebind
 * the subclass fills the avatar, name label and phone text from the user info.
 */
package contact.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.ContactDataBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 联系人用户卡片 ViewBinding。
 */
public abstract class ContactUserItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView genderImage;
    @NonNull
    public final RelativeLayout statusLayout;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout contactLayout;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final LinearLayout emailLayout;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView departText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView statusText;

    // variables
    @Nullable
    public ContactDataBean.UserInfo userInfo;
    /**
     * The subclass stores this value without marking anything dirty, and no view reads it.
     */
    @Nullable
    public Boolean checked;

    /**
     * 构造联系人用户卡片绑定对象。
     */
    public ContactUserItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView arrowImage,
            CircleImageView avatarImage,
            ImageView genderImage,
            RelativeLayout statusLayout,
            RelativeLayout actionLayout,
            TextView nameText,
            LinearLayout infoLayout,
            LinearLayout contactLayout,
            LinearLayout phoneLayout,
            LinearLayout emailLayout,
            TextView nameLabel,
            TextView departText,
            TextView phoneText,
            TextView emailText,
            TextView statusText) {
        // The Impl passes 0 for localFieldCount. The view arguments follow the order in which the
        // Impl casts its slots, for example slot 1 for avatarImage and slot 15 for nameText.
        super(bindingComponent, root, localFieldCount);
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.genderImage = genderImage;
        this.statusLayout = statusLayout;
        this.actionLayout = actionLayout;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.contactLayout = contactLayout;
        this.phoneLayout = phoneLayout;
        this.emailLayout = emailLayout;
        this.nameLabel = nameLabel;
        this.departText = departText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.statusText = statusText;
    }

    /**
     * The implementation stores the value, sets a dirty bit and requests a rebind, so the card
     * updates on the next binding pass.
     */
    public abstract void setUserInfo(@Nullable ContactDataBean.UserInfo userInfo);

}
