/*
 * Binds a contact row whose root is a SwipeMenuLayout and gives typed access to its 26 required
 * child views: buttons, images, texts, dividers and constraint helpers. inflate inflates the row
 * without attaching, adds it to parent only when asked, and passes it to bind. bind walks the
 * children in a fixed order, storing each id in id before looking it up, and breaks out on the
 * first null so the thrown NullPointerException names exactly that resource. Once built, the
 * binding only holds final references and never looks views up again.
 */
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

public final class SwipeContactItemBinding implements ViewBinding {
    /**
     * Same object as swipeMenuLayout; bind passes the cast root in both positions.
     */
    public final SwipeMenuLayout rootView;
    /**
     * Barrier and Guideline are ConstraintLayout helpers that are Views in the tree, so they are
     * found and required like any other child.
     */
    public final Barrier barrierLedgerRight;
    /**
     * btnAt, btnAtMe and btnAtOthers are three separate required buttons, each found by its own
     * id.
     */
    public final Button btnAt;
    public final Button btnCall;
    public final ConstraintLayout cl;
    public final SwipeMenuLayout swipeMenuLayout;
    public final Button btnDel;
    /**
     * Typed as plain View because bind does no cast on these lookups; any view class with the id
     * is accepted.
     */
    public final View viewTopDivider;
    public final View viewBottomDivider;
    public final Guideline guidelineLedgerMid;
    /**
     * bind casts to CircleImageView, so an ordinary ImageView with this id would throw
     * ClassCastException.
     */
    public final CircleImageView civ;
    public final ImageView ivSync;
    public final ImageView ivHead;
    public final ImageView ivHeading;
    public final ImageView ivLedgerRegister;
    /**
     * ll is looked up as a LinearLayout; a different layout class with this id fails its cast.
     */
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
     * Stores every reference as given without null checks; bind only calls it after all lookups
     * succeed, but other callers of this public constructor can pass null.
     */
    public SwipeContactItemBinding(SwipeMenuLayout rootView, Barrier barrierLedgerRight, Button btnAt, Button btnCall, ConstraintLayout cl, SwipeMenuLayout swipeMenuLayout, Button btnDel, View viewTopDivider, View viewBottomDivider, Guideline guidelineLedgerMid, CircleImageView civ, ImageView ivSync, ImageView ivHead, ImageView ivHeading, ImageView ivLedgerRegister, LinearLayout ll, Button btnAtMe, Button btnAtOthers, TextView tvName, TextView tvTime, TextView info1Vendor, TextView info2Type, TextView info3Status, TextView info4, TextView info5, View viewInfoSeparator2, View viewInfoSeparator3, View viewInfoSeparator4) {
        super();
        this.rootView = rootView;
        this.barrierLedgerRight = barrierLedgerRight;
        this.btnAt = btnAt;
        this.btnCall = btnCall;
        this.cl = cl;
        this.swipeMenuLayout = swipeMenuLayout;
        this.btnDel = btnDel;
        this.viewTopDivider = viewTopDivider;
        this.viewBottomDivider = viewBottomDivider;
        this.guidelineLedgerMid = guidelineLedgerMid;
        this.civ = civ;
        this.ivSync = ivSync;
        this.ivHead = ivHead;
        this.ivHeading = ivHeading;
        this.ivLedgerRegister = ivLedgerRegister;
        this.ll = ll;
        this.btnAtMe = btnAtMe;
        this.btnAtOthers = btnAtOthers;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.info1Vendor = info1Vendor;
        this.info2Type = info2Type;
        this.info3Status = info3Status;
        this.info4 = info4;
        this.info5 = info5;
        this.viewInfoSeparator2 = viewInfoSeparator2;
        this.viewInfoSeparator3 = viewInfoSeparator3;
        this.viewInfoSeparator4 = viewInfoSeparator4;
    }

    /**
     * Lookup order follows the id assignments below and decides which id is reported when several
     * are missing; reordering them changes error messages, not results.
     */
    public static SwipeContactItemBinding bind(View view) {
        // holds the id of the first required view that is missing
        int id = ContactsViewIds.BARRIER_LEDGER_RIGHT;
        missing: {
            // findChildViewById searches beneath the root, so the root itself cannot satisfy any
            // of these ids.
            Barrier barrierLedgerRight = (Barrier) ViewBindings.findChildViewById(view, id);
            if (barrierLedgerRight == null) break missing;
            id = ContactsViewIds.BTN_AT;
            Button btnAt = (Button) ViewBindings.findChildViewById(view, id);
            if (btnAt == null) break missing;
            id = ContactsViewIds.BTN_CALL;
            Button btnCall = (Button) ViewBindings.findChildViewById(view, id);
            if (btnCall == null) break missing;
            id = ContactsViewIds.CL;
            ConstraintLayout cl = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (cl == null) break missing;
            // The root is cast here, after the first four children are found: if the barrier,
            // either button or cl is missing, the NullPointerException wins even when the root has
            // the wrong type; past this point a non-SwipeMenuLayout root throws ClassCastException
            // before the rest are searched.
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view;
            id = ContactsViewIds.BTN_DEL;
            Button btnDel = (Button) ViewBindings.findChildViewById(view, id);
            if (btnDel == null) break missing;
            id = ContactsViewIds.VIEW_TOP_DIVIDER;
            // Divider views are taken as View, so no cast can fail here; only a missing id breaks
            // out.
            View viewTopDivider = ViewBindings.findChildViewById(view, id);
            if (viewTopDivider == null) break missing;
            id = ContactsViewIds.VIEW_BOTTOM_DIVIDER;
            View viewBottomDivider = ViewBindings.findChildViewById(view, id);
            if (viewBottomDivider == null) break missing;
            id = ContactsViewIds.GUIDELINE_LEDGER_MID;
            Guideline guidelineLedgerMid = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guidelineLedgerMid == null) break missing;
            id = ContactsViewIds.CIV;
            CircleImageView civ = (CircleImageView) ViewBindings.findChildViewById(view, id);
            if (civ == null) break missing;
            id = ContactsViewIds.IV_SYNC;
            ImageView ivSync = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivSync == null) break missing;
            id = ContactsViewIds.IV_HEAD;
            ImageView ivHead = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivHead == null) break missing;
            id = ContactsViewIds.IV_HEADING;
            ImageView ivHeading = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivHeading == null) break missing;
            id = ContactsViewIds.IV_LEDGER_REGISTER;
            ImageView ivLedgerRegister = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivLedgerRegister == null) break missing;
            id = ContactsViewIds.LL;
            LinearLayout ll = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (ll == null) break missing;
            id = ContactsViewIds.BTN_AT_ME;
            Button btnAtMe = (Button) ViewBindings.findChildViewById(view, id);
            if (btnAtMe == null) break missing;
            id = ContactsViewIds.BTN_AT_OTHERS;
            Button btnAtOthers = (Button) ViewBindings.findChildViewById(view, id);
            if (btnAtOthers == null) break missing;
            id = ContactsViewIds.TV_NAME;
            TextView tvName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvName == null) break missing;
            id = ContactsViewIds.TV_TIME;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTime == null) break missing;
            // Each of the five info TextViews is required; a layout lacking any one of them fails
            // the whole bind.
            id = ContactsViewIds.INFO1_VENDOR;
            TextView info1Vendor = (TextView) ViewBindings.findChildViewById(view, id);
            if (info1Vendor == null) break missing;
            id = ContactsViewIds.INFO2_TYPE;
            TextView info2Type = (TextView) ViewBindings.findChildViewById(view, id);
            if (info2Type == null) break missing;
            id = ContactsViewIds.INFO3_STATUS;
            TextView info3Status = (TextView) ViewBindings.findChildViewById(view, id);
            if (info3Status == null) break missing;
            id = ContactsViewIds.INFO4;
            TextView info4 = (TextView) ViewBindings.findChildViewById(view, id);
            if (info4 == null) break missing;
            id = ContactsViewIds.INFO5;
            TextView info5 = (TextView) ViewBindings.findChildViewById(view, id);
            if (info5 == null) break missing;
            id = ContactsViewIds.VIEW_INFO_SEPARATOR_2;
            View viewInfoSeparator2 = ViewBindings.findChildViewById(view, id);
            if (viewInfoSeparator2 == null) break missing;
            id = ContactsViewIds.VIEW_INFO_SEPARATOR_3;
            View viewInfoSeparator3 = ViewBindings.findChildViewById(view, id);
            if (viewInfoSeparator3 == null) break missing;
            id = ContactsViewIds.VIEW_INFO_SEPARATOR_4;
            View viewInfoSeparator4 = ViewBindings.findChildViewById(view, id);
            if (viewInfoSeparator4 == null) break missing;
            // swipeMenuLayout is passed twice, first as rootView and again as the swipeMenuLayout
            // field, so both fields refer to the root.
            return new SwipeContactItemBinding(swipeMenuLayout, barrierLedgerRight, btnAt, btnCall, cl, swipeMenuLayout, btnDel, viewTopDivider, viewBottomDivider, guidelineLedgerMid, civ, ivSync, ivHead, ivHeading, ivLedgerRegister, ll, btnAtMe, btnAtOthers, tvName, tvTime, info1Vendor, info2Type, info3Status, info4, info5, viewInfoSeparator2, viewInfoSeparator3, viewInfoSeparator4);
        }
        // Example: every view through ivHead present but ivHeading absent leaves id at IV_HEADING,
        // so getResourceName puts that resource's full name in the message. The throw is reached
        // only through a break.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With attachToParent true, parent must be non-null. Inflating against it still takes the root's layout
     * params from the parent.
     */
    public static SwipeContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so with attachToParent true the row is added
        // exactly once, by the addView below.
        View view = inflater.inflate(LabelLayoutRes.SWIPE_CONTACT_ITEM, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return SwipeContactItemBinding.bind(view);
    }

    @Override
    public SwipeMenuLayout getRoot() {
        return this.rootView;
    }
}
