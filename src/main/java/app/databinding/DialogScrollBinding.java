/*
 * Holds direct references to the views of the scrollable dialog layout so callers skip repeated
 * lookups. Both inflate overloads end in bind, and a caller holding an already inflated root can
 * call bind directly. bind resolves four child views by id and passes them with the root to the
 * constructor, or throws rather than return a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

import com.ch999.View.MaxHeightScrollView;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class DialogScrollBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaxHeightScrollView scrollView;

    @NonNull
    public final RoundButton confirmButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    public DialogScrollBinding(@NonNull LinearLayout rootView, @NonNull MaxHeightScrollView scrollView,
            @NonNull RoundButton confirmButton, @NonNull TextView titleView,
            @NonNull TextView messageView) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot resolve the layout's root layout parameters against
        // one, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs,
        // rather than the parent. Attaching is then done by hand, so a true attachToParent with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.dialog_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScrollBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a break out of the labeled block it still holds
        // the id of the view that was not found.
        int id;
        missingId: {
            id = ViewIds.scrollView;
            MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The confirm button is resolved from the close id.
            id = ViewIds.close;
            RoundButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ViewIds.dialogTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.message;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new DialogScrollBinding((LinearLayout) rootView, scrollView, confirmButton,
                    titleView, messageView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
