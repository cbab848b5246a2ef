/*
 * Declares the views of a user search item, namely a circular avatar, a badge image and two
 * TextViews. The constructor stores them along with the binding count passed on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldalin.home.bean.UserSearchBean;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserSearchItemBinding2
        extends ViewDataBinding {
    public final CircleImageView avatar;

    public final ImageView badge;

    public final TextView nameText;

    public final TextView subtitleText;

    /**
     * Public and non-final with no setter declared here, so nothing in this class reacts when it
     * changes.
     */
    public UserSearchBean user;

    public UserSearchItemBinding2(Object object, View view, int bindingCount, CircleImageView avatar,
                                  ImageView badge, TextView nameText, TextView subtitleText) {
        super(object, view, bindingCount);
        this.avatar = avatar;
        this.badge = badge;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

}
