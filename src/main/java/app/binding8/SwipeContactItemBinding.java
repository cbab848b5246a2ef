package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import contacts.ContactsViewIds;
import contacts.LabelLayoutRes;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for a contact row whose root is a SwipeMenuLayout. Every field is non-null once bind
 * returns.
 */
public final class SwipeContactItemBinding implements ViewBinding {
    public final SwipeMenuLayout rootView;
    public final Barrier barrierLedgerRight;
    public final Button btnAt;
    public final Button btnCall;
    public final ConstraintLayout cl;
    public final SwipeMenuLayout swipeMenuLayout;
    public final Button btnDel;
    public final View viewTopDivider;
    public final View viewBottomDivider;
    public final Guideline guidelineLedgerMid;
    public final CircleImageView civ;
    public final ImageView ivSync;
    public final ImageView ivHead;
    public final ImageView ivHeading;
    public final ImageView ivLedgerRegister;
    public final LinearLayout ll;
    public final Button btnAtMe;
    public final Button btnAtOthers;
    public final TextView tvName;
    public final TextView tvTime;
    public final TextView info1Vendor;
    public final TextView info2Type;
    public final TextView info3Status;
    public final TextView info4;
    public final TextView info5;
    public final View viewInfoSeparator2;
    public final View viewInfoSeparator3;
    public final View viewInfoSeparator4;

    /**
     * bind passes the same object as rootView and swipeMenuLayout, so both name the root.
     * Parameters follow field order, not lookup order.
     */
    public SwipeContactItemBinding(SwipeMenuLayout swipeMenuLayout, Barrier barrier, Button button, Button button2, ConstraintLayout constraintLayout, SwipeMenuLayout swipeMenuLayout2, Button button3, View view, View view2, Guideline guideline, CircleImageView circleImageView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, Button button4, Button button5, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, View view3, View view4, View view5) {
        super();
        this.rootView = swipeMenuLayout;
        this.barrierLedgerRight = barrier;
        this.btnAt = button;
        this.btnCall = button2;
        this.cl = constraintLayout;
        this.swipeMenuLayout = swipeMenuLayout2;
        this.btnDel = button3;
        this.viewTopDivider = view;
        this.viewBottomDivider = view2;
        this.guidelineLedgerMid = guideline;
        this.civ = circleImageView;
        this.ivSync = imageView;
        this.ivHead = imageView2;
        this.ivHeading = imageView3;
        this.ivLedgerRegister = imageView4;
        this.ll = linearLayout;
        this.btnAtMe = button4;
        this.btnAtOthers = button5;
        this.tvName = textView;
        this.tvTime = textView2;
        this.info1Vendor = textView3;
        this.info2Type = textView4;
        this.info3Status = textView5;
        this.info4 = textView6;
        this.info5 = textView7;
        this.viewInfoSeparator2 = view3;
        this.viewInfoSeparator3 = view4;
        this.viewInfoSeparator4 = view5;
    }

    /**
     * Each id is stored just before its lookup so the exception names the exact view that was
     * absent. When adding or reordering a lookup, keep that assignment directly above it.
     */
    public static SwipeContactItemBinding bind(View view) {
        // holds the id of the first required view that is missing
        int id = ContactsViewIds.BARRIER_LEDGER_RIGHT;
        // The labeled block lets every failed lookup jump to one shared throw. Only a full set of
        // children reaches the return.
        missing: {
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
            if (barrier == null) break missing;
            id = ContactsViewIds.BTN_AT;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button == null) break missing;
            id = ContactsViewIds.BTN_CALL;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 == null) break missing;
            id = ContactsViewIds.CL;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout == null) break missing;
            // The root cast runs only after the first four lookups succeed. A wrong root type
            // therefore shows as ClassCastException only in a layout that has those children.
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view;
            id = ContactsViewIds.BTN_DEL;
            Button button3 = (Button) ViewBindings.findChildViewById(view, id);
            if (button3 == null) break missing;
            id = ContactsViewIds.VIEW_TOP_DIVIDER;
            // Local names run one ahead of constructor parameter names. view2 here becomes the
            // constructor's view and view3 its view2, and view4 to view6 fill view3 to view5.
            View view2 = ViewBindings.findChildViewById(view, id);
            if (view2 == null) break missing;
            id = ContactsViewIds.VIEW_BOTTOM_DIVIDER;
            View view3 = ViewBindings.findChildViewById(view, id);
            if (view3 == null) break missing;
            id = ContactsViewIds.GUIDELINE_LEDGER_MID;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline == null) break missing;
            id = ContactsViewIds.CIV;
            // The result is cast straight to CircleImageView. A plain ImageView under this id
            // would throw ClassCastException rather than the missing-view error.
            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
            if (circleImageView == null) break missing;
            id = ContactsViewIds.IV_SYNC;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView == null) break missing;
            id = ContactsViewIds.IV_HEAD;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 == null) break missing;
            id = ContactsViewIds.IV_HEADING;
            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView3 == null) break missing;
            id = ContactsViewIds.IV_LEDGER_REGISTER;
            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView4 == null) break missing;
            id = ContactsViewIds.LL;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout == null) break missing;
            id = ContactsViewIds.BTN_AT_ME;
            Button button4 = (Button) ViewBindings.findChildViewById(view, id);
            if (button4 == null) break missing;
            id = ContactsViewIds.BTN_AT_OTHERS;
            Button button5 = (Button) ViewBindings.findChildViewById(view, id);
            if (button5 == null) break missing;
            id = ContactsViewIds.TV_NAME;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView == null) break missing;
            id = ContactsViewIds.TV_TIME;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 == null) break missing;
            id = ContactsViewIds.INFO1_VENDOR;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView3 == null) break missing;
            id = ContactsViewIds.INFO2_TYPE;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView4 == null) break missing;
            id = ContactsViewIds.INFO3_STATUS;
            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView5 == null) break missing;
            id = ContactsViewIds.INFO4;
            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView6 == null) break missing;
            id = ContactsViewIds.INFO5;
            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView7 == null) break missing;
            id = ContactsViewIds.VIEW_INFO_SEPARATOR_2;
            View view4 = ViewBindings.findChildViewById(view, id);
            if (view4 == null) break missing;
            id = ContactsViewIds.VIEW_INFO_SEPARATOR_3;
            View view5 = ViewBindings.findChildViewById(view, id);
            if (view5 == null) break missing;
            id = ContactsViewIds.VIEW_INFO_SEPARATOR_4;
            View view6 = ViewBindings.findChildViewById(view, id);
            if (view6 == null) break missing;
            // swipeMenuLayout is passed twice, as rootView and as the swipeMenuLayout field.
            return new SwipeContactItemBinding(swipeMenuLayout, barrier, button, button2, constraintLayout, swipeMenuLayout, button3, view2, view3, guideline, circleImageView, imageView, imageView2, imageView3, imageView4, linearLayout, button4, button5, textView, textView2, textView3, textView4, textView5, textView6, textView7, view4, view5, view6);
        }
        // Reached only through break missing. getResourceName turns the numeric id into a
        // package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With z true, viewGroup must be non-null. Inflating against it still takes the root's layout
     * params from the parent.
     */
    public static SwipeContactItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LabelLayoutRes.SWIPE_CONTACT_ITEM, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return SwipeContactItemBinding.bind(view);
    }

    @Override
    public SwipeMenuLayout getRoot() {
        return this.rootView;
    }
}
