package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import res.IdRes;
import res.LayoutIds;

/**
 * Holds nine required child views plus the root. bind looks each one up once, and any missing view
 * makes bind throw, so no field is ever null.
 */
public final class ProfileListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout footerLayout;

    public final TextView footerText;

    public final TextView confirmText;

    public final SmartRefreshLayout refreshLayout;

    public final AppCompatCheckBox selectAllCheckBox;

    public final CircleImageView avatarImage;

    public final LinearLayout userLayout;

    public final TextView userNameText;

    public final RecyclerView profileRecyclerView;

    /**
     * Arguments are positional, and several share a type: three TextViews and two LinearLayouts.
     * Swapping two of the same type still compiles but binds the wrong views, so the order must
     * match the call in bind.
     */
    public ProfileListBinding(ConstraintLayout rootView, LinearLayout LinearLayout, TextView TextView, TextView TextView2, SmartRefreshLayout SmartRefreshLayout, AppCompatCheckBox appCompatCheckBox, CircleImageView CircleImageView, LinearLayout LinearLayout2, TextView TextView3, RecyclerView RecyclerView) {
        this.rootView = rootView;
        this.footerLayout = LinearLayout;
        this.footerText = TextView;
        this.confirmText = TextView2;
        this.refreshLayout = SmartRefreshLayout;
        this.selectAllCheckBox = appCompatCheckBox;
        this.avatarImage = CircleImageView;
        this.userLayout = LinearLayout2;
        this.userNameText = TextView3;
        this.profileRecyclerView = RecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileListBinding bind(View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first null. id keeps that lookup's ID, so
        // when several views are absent only the earliest in this order is reported.
        missingId:
        {
            // The three clickable views carry the ids VisitClueFragment's click handler names.
            id = com.ch999.soldalin.R.id.footer_layout;
            LinearLayout LinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (LinearLayout != null) {
                id = IdRes.footerText;
                TextView TextView = ViewBindings.findChildViewById(rootView, id);
                if (TextView != null) {
                    id = com.ch999.soldalin.R.id.cancel_tv;
                    TextView TextView2 = ViewBindings.findChildViewById(rootView, id);
                    if (TextView2 != null) {
                        id = IdRes.refreshLayout;
                        SmartRefreshLayout SmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                        if (SmartRefreshLayout != null) {
                            id = IdRes.selectAllCheckBox;
                            AppCompatCheckBox appCompatCheckBox = ViewBindings.findChildViewById(rootView, id);
                            if (appCompatCheckBox != null) {
                                id = IdRes.avatarImage;
                                CircleImageView CircleImageView = ViewBindings.findChildViewById(rootView, id);
                                if (CircleImageView != null) {
                                    id = IdRes.userLayout;
                                    LinearLayout LinearLayout2 = ViewBindings.findChildViewById(rootView, id);
                                    if (LinearLayout2 != null) {
                                        id = com.ch999.soldalin.R.id.title_text;
                                        TextView TextView3 = ViewBindings.findChildViewById(rootView, id);
                                        if (TextView3 != null) {
                                            id = IdRes.profileRecyclerView;
                                            RecyclerView RecyclerView = ViewBindings.findChildViewById(rootView, id);
                                            // A null list leaves the block without a break but
                                            // still reaches the throw, with id naming the list.
                                            if (RecyclerView != null) {
                                                // The cast throws ClassCastException if the root
                                                // view is not a ConstraintLayout.
                                                return new ProfileListBinding((ConstraintLayout) rootView, LinearLayout, TextView, TextView2, SmartRefreshLayout, appCompatCheckBox, CircleImageView, LinearLayout2, TextView3, RecyclerView);
                                            }
                                        } else {
                                            break missingId;
                                        }
                                    } else {
                                        break missingId;
                                    }
                                } else {
                                    break missingId;
                                }
                            } else {
                                break missingId;
                            }
                        } else {
                            break missingId;
                        }
                    } else {
                        break missingId;
                    }
                } else {
                    break missingId;
                }
            } else {
                break missingId;
            }
        }
        // The numeric ID is turned into its resource name so the message shows which view is
        // missing rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens below, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.profileList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
