/*
 * Binds a large ConstraintLayout screen, with a toolbar, two RecyclerViews, two Groups, a
 * guideline, plain-View dividers, a circular avatar and many TextViews, into typed final fields.
 * inflate creates the tree from LayoutIds.toolbarRecycler without attaching it, adds the root to a
 * parent if asked, and passes it to bind. bind resolves each child by an IdRes id and fails on the
 * first view that is missing or of the wrong type. Only then does it call the constructor, which
 * just stores the references. Several fields are bound to ids whose names differ from the field
 * names, so the id used in bind, not the field name, identifies the view.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

import res.IdRes;
import res.LayoutIds;

/**
 * ToolbarRecyclerBinding - 工具栏+RecyclerView布局的视图绑定
 */
public final class ToolbarRecyclerBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is the view bind searched, so every other field holds one of its
     * descendants.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Resolved through IdRes.toolbar, while the drawer binding in this package resolves its
     * toolbar through IdRes.drawerToolbar.
     */
    @NonNull
    public final CustomToolBar toolbar;

    /**
     * Only the reference is stored. This class sets no adapter and no layout manager, and a
     * RecyclerView without a layout manager lays out no items, so the caller must attach both.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView memoText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView remarkText;

    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view
     * it references, so hiding this one field hides that whole set together.
     */
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final TextView amountText;
    /**
     * Bound to IdRes.copyChangeOrderId, not to an id named after this field; edit that id in the
     * layout to change which view lands here.
     */
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView weightText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView colorText;
    /**
     * Bound to IdRes.convertInvalid rather than to an id matching the field name.
     */
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView modelText;

    /**
     * Typed LinearLayout, so the lookup's implicit cast fails if the view under this id is another
     * ViewGroup subclass.
     */
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * A second list, separate from itemList and with no adapter set here. Each RecyclerView needs
     * its own adapter and layout manager from the caller.
     */
    @NonNull
    public final RecyclerView footerList;

    @NonNull
    public final TextView menuText;
    @NonNull
    public final TextView menuValueText;
    @NonNull
    public final TextView menuHintText;
    /**
     * Typed as plain View, so any widget under this id passes the lookup; only its absence fails.
     * The same holds for the other divider fields.
     */
    @NonNull
    public final View menuDivider;

    @NonNull
    public final TextView sectionTitleText;
    /**
     * Bound to IdRes.recordTitle, not to an id named after this field.
     */
    @NonNull
    public final TextView sectionValueText;
    /**
     * Bound to IdRes.recordDetail, not to an id named after this field.
     */
    @NonNull
    public final TextView sectionNoteText;
    @NonNull
    public final TextView sectionTagText;

    /**
     * Bound to IdRes.copyOrderId; the field name does not match the id.
     */
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView actionHintText;
    @NonNull
    public final TextView priceHintText;

    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView rateHintText;
    @NonNull
    public final TextView scoreText;
    /**
     * Bound to IdRes.callPhone, so this field's name does not identify the view.
     */
    @NonNull
    public final TextView scoreHintText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView levelHintText;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final TextView rankHintText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView badgeHintText;
    @NonNull
    public final TextView phoneText;

    /**
     * CircleImageView from the hdodenhof library draws its image cropped to a circle; the lookup
     * fails with ClassCastException if the view under this id is a plain ImageView.
     */
    @NonNull
    public final CircleImageView avatarImage;
    /**
     * Bound to IdRes.transfer and typed LinearLayout, so the view under that id must be a
     * LinearLayout or a subclass of it.
     */
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView nickText;
    /**
     * Bound to IdRes.speechTitle, not to an id named after this field.
     */
    @NonNull
    public final TextView genderText;
    /**
     * Bound to IdRes.speechDetail, not to an id named after this field.
     */
    @NonNull
    public final TextView birthdayText;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView occupationText;

    @NonNull
    public final View lineDivider;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView websiteText;
    @NonNull
    public final TextView wechatText;
    @NonNull
    public final TextView qqText;
    @NonNull
    public final TextView weiboText;
    @NonNull
    public final TextView signatureText;
    @NonNull
    public final TextView bioText;

    /**
     * A nested ConstraintLayout distinct from rootView. Lookups still reach views inside it,
     * because findViewById searches the whole subtree, not just direct children.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Bound to IdRes.addToMine, not to an id named after this field.
     */
    @NonNull
    public final TextView nameText;
    /**
     * Bound to IdRes.copyMobilePhone, not to an id named after this field.
     */
    @NonNull
    public final TextView priceText;
    /**
     * A second Group, separate from emptyGroup; each toggles the visibility of its own referenced
     * views.
     */
    @NonNull
    public final Group detailGroup;
    /**
     * Bound to IdRes.allocate, not to an id named after this field.
     */
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView dateText;
    /**
     * A Guideline is not drawn; it only positions constrained views. Holding it lets code move it
     * at run time, for example with setGuidelinePercent.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView addressText;

    @NonNull
    public final View topDivider;
    @NonNull
    public final View middleDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView shippingText;
    @NonNull
    public final TextView taxText;

    /**
     * Parameters follow bind's lookup order, not the field declaration order, and bind passes them
     * by position. Almost all of them are TextView, so a swap compiles silently; swapping nameText
     * and priceText, for example, would put the copyMobilePhone view into nameText.
     */
    public ToolbarRecyclerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView nameText,
            @NonNull TextView priceText,
            @NonNull Group detailGroup,
            @NonNull TextView statusText,
            @NonNull TextView dateText,
            @NonNull Guideline guideline,
            @NonNull View divider,
            @NonNull TextView addressText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull View topDivider,
            @NonNull View middleDivider,
            @NonNull View bottomDivider,
            @NonNull TextView labelText,
            @NonNull TextView valueText,
            @NonNull TextView countText,
            @NonNull TextView totalText,
            @NonNull TextView discountText,
            @NonNull TextView shippingText,
            @NonNull TextView taxText,
            @NonNull CustomToolBar toolbar,
            @NonNull RecyclerView itemList,
            @NonNull TextView headerText,
            @NonNull TextView subtitleText,
            @NonNull TextView memoText,
            @NonNull TextView codeText,
            @NonNull TextView remarkText,
            @NonNull Group emptyGroup,
            @NonNull TextView amountText,
            @NonNull TextView quantityText,
            @NonNull TextView unitText,
            @NonNull TextView weightText,
            @NonNull TextView sizeText,
            @NonNull TextView colorText,
            @NonNull TextView brandText,
            @NonNull TextView modelText,
            @NonNull LinearLayout footerLayout,
            @NonNull RecyclerView footerList,
            @NonNull TextView menuText,
            @NonNull TextView menuValueText,
            @NonNull TextView menuHintText,
            @NonNull View menuDivider,
            @NonNull TextView sectionTitleText,
            @NonNull TextView sectionValueText,
            @NonNull TextView sectionNoteText,
            @NonNull TextView sectionTagText,
            @NonNull TextView actionText,
            @NonNull TextView actionHintText,
            @NonNull TextView priceHintText,
            @NonNull TextView rateText,
            @NonNull TextView rateHintText,
            @NonNull TextView scoreText,
            @NonNull TextView scoreHintText,
            @NonNull TextView levelText,
            @NonNull TextView levelHintText,
            @NonNull TextView rankText,
            @NonNull TextView rankHintText,
            @NonNull TextView badgeText,
            @NonNull TextView badgeHintText,
            @NonNull TextView phoneText,
            @NonNull CircleImageView avatarImage,
            @NonNull LinearLayout infoLayout,
            @NonNull TextView nickText,
            @NonNull TextView genderText,
            @NonNull TextView birthdayText,
            @NonNull TextView cityText,
            @NonNull TextView occupationText,
            @NonNull View lineDivider,
            @NonNull TextView emailText,
            @NonNull TextView websiteText,
            @NonNull TextView wechatText,
            @NonNull TextView qqText,
            @NonNull TextView weiboText,
            @NonNull TextView signatureText,
            @NonNull TextView bioText
    ) {
        // Plain reference stores with no null checks. @NonNull is only an annotation for tools, so
        // a direct caller passing null is not stopped here.
        this.rootView = rootView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.detailGroup = detailGroup;
        this.statusText = statusText;
        this.dateText = dateText;
        this.guideline = guideline;
        this.divider = divider;
        this.addressText = addressText;
        this.contentLayout = contentLayout;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.labelText = labelText;
        this.valueText = valueText;
        this.countText = countText;
        this.totalText = totalText;
        this.discountText = discountText;
        this.shippingText = shippingText;
        this.taxText = taxText;
        this.toolbar = toolbar;
        this.itemList = itemList;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.memoText = memoText;
        this.codeText = codeText;
        this.remarkText = remarkText;
        this.emptyGroup = emptyGroup;
        this.amountText = amountText;
        this.quantityText = quantityText;
        this.unitText = unitText;
        this.weightText = weightText;
        this.sizeText = sizeText;
        this.colorText = colorText;
        this.brandText = brandText;
        this.modelText = modelText;
        this.footerLayout = footerLayout;
        this.footerList = footerList;
        this.menuText = menuText;
        this.menuValueText = menuValueText;
        this.menuHintText = menuHintText;
        this.menuDivider = menuDivider;
        this.sectionTitleText = sectionTitleText;
        this.sectionValueText = sectionValueText;
        this.sectionNoteText = sectionNoteText;
        this.sectionTagText = sectionTagText;
        this.actionText = actionText;
        this.actionHintText = actionHintText;
        this.priceHintText = priceHintText;
        this.rateText = rateText;
        this.rateHintText = rateHintText;
        this.scoreText = scoreText;
        this.scoreHintText = scoreHintText;
        this.levelText = levelText;
        this.levelHintText = levelHintText;
        this.rankText = rankText;
        this.rankHintText = rankHintText;
        this.badgeText = badgeText;
        this.badgeHintText = badgeHintText;
        this.phoneText = phoneText;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.nickText = nickText;
        this.genderText = genderText;
        this.birthdayText = birthdayText;
        this.cityText = cityText;
        this.occupationText = occupationText;
        this.lineDivider = lineDivider;
        this.emailText = emailText;
        this.websiteText = websiteText;
        this.wechatText = wechatText;
        this.qqText = qqText;
        this.weiboText = weiboText;
        this.signatureText = signatureText;
        this.bioText = bioText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows the ViewBinding return type to ConstraintLayout, so callers can use it without a
        // cast.
        return rootView;
    }

    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater builds no LayoutParams for the root and attaches it
        // nowhere; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout root rather than parent, and
        // bind needs that root. A non-null parent is still used to build the root's LayoutParams.
        View root = inflater.inflate(LayoutIds.toolbarRecycler, parent, false);
        // With attachToParent true and a null parent, addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to parent before bind runs. If a lookup then throws, the inflated view
        // stays attached to parent.
        return bind(root);
    }

    /**
     * The views ClueDetailActivity listens to are looked up by the ids its click handler names.
     * Resolves each required child by its IdRes id, in the order below, and throws on the first
     * one missing, so a partly filled binding is never returned. rootView must be a
     * ConstraintLayout; the cast happens only in the final constructor call, after all lookups
     * succeed, and throws ClassCastException otherwise.
     */
    @NonNull
    public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
        // A single variable is reused for every lookup, so each exception names the id that was
        // being checked when it failed.
        int id;
        
        // Only the first failing id is reported. With both addToMine and taxText absent, the
        // message names addToMine and the later lookups never run.
        id = IdRes.addToMine;
        // findChildViewById is generic, so its result is cast to the variable's type. A view under
        // this id that is not a TextView raises ClassCastException here, not the missing-view
        // NullPointerException.
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            // getResourceName gives the id in package:type/entry form for the message. For an id
            // the resources do not know, it throws Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.copyMobilePhone;
        TextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.detailGroup;
        // A Group is a View placed among the ConstraintLayout's children, so it is found by id
        // like any other child.
        Group detailGroup = ViewBindings.findChildViewById(rootView, id);
        if (detailGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.allocate;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.dateText;
        TextView dateText = ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.guideline;
        // A Guideline is also a child View of the ConstraintLayout, so it is found here even
        // though it draws nothing.
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.divider;
        // Declared as View, so this lookup accepts any widget type; only a missing id fails.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.addressText;
        TextView addressText = ViewBindings.findChildViewById(rootView, id);
        if (addressText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.contentLayout;
        // Lookups search all descendants, so views nested inside contentLayout are still found
        // from rootView.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.topDivider;
        View topDivider = ViewBindings.findChildViewById(rootView, id);
        if (topDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.middleDivider;
        View middleDivider = ViewBindings.findChildViewById(rootView, id);
        if (middleDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.bottomDivider;
        View bottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.labelText;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.valueText;
        TextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.countText;
        TextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.totalText;
        TextView totalText = ViewBindings.findChildViewById(rootView, id);
        if (totalText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.discountText;
        TextView discountText = ViewBindings.findChildViewById(rootView, id);
        if (discountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.shippingText;
        TextView shippingText = ViewBindings.findChildViewById(rootView, id);
        if (shippingText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.taxText;
        TextView taxText = ViewBindings.findChildViewById(rootView, id);
        if (taxText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.toolbar;
        // The cast checks only that the view is a CustomToolBar or a subclass of it.
        CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.itemList;
        RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
        if (itemList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.headerText;
        TextView headerText = ViewBindings.findChildViewById(rootView, id);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.subtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.memoText;
        TextView memoText = ViewBindings.findChildViewById(rootView, id);
        if (memoText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.codeText;
        TextView codeText = ViewBindings.findChildViewById(rootView, id);
        if (codeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.remarkText;
        TextView remarkText = ViewBindings.findChildViewById(rootView, id);
        if (remarkText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.emptyGroup;
        // A mistyped view under emptyGroup fails with ClassCastException before the later lookups
        // run.
        Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
        if (emptyGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.amountText;
        TextView amountText = ViewBindings.findChildViewById(rootView, id);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.copyChangeOrderId;
        TextView quantityText = ViewBindings.findChildViewById(rootView, id);
        if (quantityText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.unitText;
        TextView unitText = ViewBindings.findChildViewById(rootView, id);
        if (unitText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.weightText;
        TextView weightText = ViewBindings.findChildViewById(rootView, id);
        if (weightText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.sizeText;
        TextView sizeText = ViewBindings.findChildViewById(rootView, id);
        if (sizeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.colorText;
        TextView colorText = ViewBindings.findChildViewById(rootView, id);
        if (colorText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.convertInvalid;
        TextView brandText = ViewBindings.findChildViewById(rootView, id);
        if (brandText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.modelText;
        TextView modelText = ViewBindings.findChildViewById(rootView, id);
        if (modelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.footerLayout;
        // A LinearLayout cast: a FrameLayout or other container under this id would fail here.
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.footerList;
        RecyclerView footerList = ViewBindings.findChildViewById(rootView, id);
        if (footerList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.menuText;
        TextView menuText = ViewBindings.findChildViewById(rootView, id);
        if (menuText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.menuValueText;
        TextView menuValueText = ViewBindings.findChildViewById(rootView, id);
        if (menuValueText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.menuHintText;
        TextView menuHintText = ViewBindings.findChildViewById(rootView, id);
        if (menuHintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.menuDivider;
        View menuDivider = ViewBindings.findChildViewById(rootView, id);
        if (menuDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.sectionTitleText;
        TextView sectionTitleText = ViewBindings.findChildViewById(rootView, id);
        if (sectionTitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.recordTitle;
        TextView sectionValueText = ViewBindings.findChildViewById(rootView, id);
        if (sectionValueText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.recordDetail;
        TextView sectionNoteText = ViewBindings.findChildViewById(rootView, id);
        if (sectionNoteText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.sectionTagText;
        TextView sectionTagText = ViewBindings.findChildViewById(rootView, id);
        if (sectionTagText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.copyOrderId;
        TextView actionText = ViewBindings.findChildViewById(rootView, id);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.actionHintText;
        TextView actionHintText = ViewBindings.findChildViewById(rootView, id);
        if (actionHintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.priceHintText;
        TextView priceHintText = ViewBindings.findChildViewById(rootView, id);
        if (priceHintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.rateText;
        TextView rateText = ViewBindings.findChildViewById(rootView, id);
        if (rateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.rateHintText;
        TextView rateHintText = ViewBindings.findChildViewById(rootView, id);
        if (rateHintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.scoreText;
        TextView scoreText = ViewBindings.findChildViewById(rootView, id);
        if (scoreText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.callPhone;
        TextView scoreHintText = ViewBindings.findChildViewById(rootView, id);
        if (scoreHintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.levelText;
        TextView levelText = ViewBindings.findChildViewById(rootView, id);
        if (levelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.levelHintText;
        TextView levelHintText = ViewBindings.findChildViewById(rootView, id);
        if (levelHintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.rankText;
        TextView rankText = ViewBindings.findChildViewById(rootView, id);
        if (rankText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.rankHintText;
        TextView rankHintText = ViewBindings.findChildViewById(rootView, id);
        if (rankHintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.badgeText;
        TextView badgeText = ViewBindings.findChildViewById(rootView, id);
        if (badgeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.badgeHintText;
        TextView badgeHintText = ViewBindings.findChildViewById(rootView, id);
        if (badgeHintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.phoneText;
        TextView phoneText = ViewBindings.findChildViewById(rootView, id);
        if (phoneText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.avatarImage;
        // Fails with ClassCastException if the layout declares a plain ImageView under this id.
        CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.transfer;
        // The view under IdRes.transfer must be a LinearLayout, or this lookup's cast fails.
        LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
        if (infoLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.nickText;
        TextView nickText = ViewBindings.findChildViewById(rootView, id);
        if (nickText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.speechTitle;
        TextView genderText = ViewBindings.findChildViewById(rootView, id);
        if (genderText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.speechDetail;
        TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
        if (birthdayText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.cityText;
        TextView cityText = ViewBindings.findChildViewById(rootView, id);
        if (cityText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.occupationText;
        TextView occupationText = ViewBindings.findChildViewById(rootView, id);
        if (occupationText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.lineDivider;
        View lineDivider = ViewBindings.findChildViewById(rootView, id);
        if (lineDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.emailText;
        TextView emailText = ViewBindings.findChildViewById(rootView, id);
        if (emailText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.websiteText;
        TextView websiteText = ViewBindings.findChildViewById(rootView, id);
        if (websiteText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.wechatText;
        TextView wechatText = ViewBindings.findChildViewById(rootView, id);
        if (wechatText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.qqText;
        TextView qqText = ViewBindings.findChildViewById(rootView, id);
        if (qqText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.weiboText;
        TextView weiboText = ViewBindings.findChildViewById(rootView, id);
        if (weiboText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.signatureText;
        TextView signatureText = ViewBindings.findChildViewById(rootView, id);
        if (signatureText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = IdRes.bioText;
        // Last lookup: reaching the constructor call means every id above was found with a
        // matching type.
        TextView bioText = ViewBindings.findChildViewById(rootView, id);
        if (bioText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // Arguments are passed in lookup order, which matches the constructor's parameters but not
        // the field declaration order.
        return new ToolbarRecyclerBinding(
                (ConstraintLayout) rootView,
                nameText,
                priceText,
                detailGroup,
                statusText,
                dateText,
                guideline,
                divider,
                addressText,
                contentLayout,
                topDivider,
                middleDivider,
                bottomDivider,
                labelText,
                valueText,
                countText,
                totalText,
                discountText,
                shippingText,
                taxText,
                toolbar,
                itemList,
                headerText,
                subtitleText,
                memoText,
                codeText,
                remarkText,
                emptyGroup,
                amountText,
                quantityText,
                unitText,
                weightText,
                sizeText,
                colorText,
                brandText,
                modelText,
                footerLayout,
                footerList,
                menuText,
                menuValueText,
                menuHintText,
                menuDivider,
                sectionTitleText,
                sectionValueText,
                sectionNoteText,
                sectionTagText,
                actionText,
                actionHintText,
                priceHintText,
                rateText,
                rateHintText,
                scoreText,
                scoreHintText,
                levelText,
                levelHintText,
                rankText,
                rankHintText,
                badgeText,
                badgeHintText,
                phoneText,
                avatarImage,
                infoLayout,
                nickText,
                genderText,
                birthdayText,
                cityText,
                occupationText,
                lineDivider,
                emailText,
                websiteText,
                wechatText,
                qqText,
                weiboText,
                signatureText,
                bioText
        );
    }
}
