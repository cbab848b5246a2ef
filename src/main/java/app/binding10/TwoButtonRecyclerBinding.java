/*
 * Binds an already inflated LinearLayout holding a RecyclerView and two RoundButtons. Only bind is
 * offered: it resolves the list, then the left button, then the right, and throws with the first
 * missing view's resource name.
 */
package app.binding10;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;

import app.res.IdRes;

public final class TwoButtonRecyclerBinding implements ViewBinding {
    public final LinearLayout root;

    public final RecyclerView list;

    public final RoundButton leftButton;

    public final RoundButton rightButton;

    public TwoButtonRecyclerBinding(LinearLayout root, RecyclerView list, RoundButton leftButton, RoundButton rightButton) {
        this.root = root;
        this.list = list;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The list is searched under IdRes.buttonList, and each later lookup runs only after the
     * previous one succeeded. A layout missing both buttons therefore reports IdRes.leftButton
     * alone. All three views must exist before rootView is cast to LinearLayout.
     */
    public static TwoButtonRecyclerBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.buttonList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = IdRes.leftButton;
                RoundButton leftButton = ViewBindings.findChildViewById(rootView, id);
                if (leftButton != null) {
                    id = IdRes.rightButton;
                    RoundButton rightButton = ViewBindings.findChildViewById(rootView, id);
                    if (rightButton != null) {
                        return new TwoButtonRecyclerBinding((LinearLayout) rootView, list, leftButton, rightButton);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
