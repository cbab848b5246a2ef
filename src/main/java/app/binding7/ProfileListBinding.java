/*
 * Binds a ConstraintLayout-rooted layout holding a refresh layout, a select-all checkbox, an
 * avatar, a user row, a profile RecyclerView and a footer with two texts. inflate creates the tree
 * from LayoutIds.profileList and hands the root to bind. bind resolves nine children one after
 * another and builds the binding only when all are present. Most ids come from IdRes, but three
 * come from the app's own R.id constants, so the layout must keep those exact ids on the matching
 * views.
 */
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
     * Stores the references without any check, so the non-null guarantee on these fields holds
     * only for instances built through bind.
     */
    public ProfileListBinding(ConstraintLayout rootView, LinearLayout footerLayout, TextView footerText, TextView confirmText, SmartRefreshLayout refreshLayout, AppCompatCheckBox selectAllCheckBox, CircleImageView avatarImage, LinearLayout userLayout, TextView userNameText, RecyclerView profileRecyclerView) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.confirmText = confirmText;
        this.refreshLayout = refreshLayout;
        this.selectAllCheckBox = selectAllCheckBox;
        this.avatarImage = avatarImage;
        this.userLayout = userLayout;
        this.userNameText = userNameText;
        this.profileRecyclerView = profileRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileListBinding bind(View rootView) {
        int id;
        // Every failed test leads to the throw after this block, whether by an explicit break or
        // by falling out of the nested ifs. id is always left on the lookup that failed.
        missingId:
        {
            // The three clickable views carry the ids VisitClueFragment's click handler names.
            id = com.ch999.soldalin.R.id.footer_layout;
            // findChildViewById is generic, so the target type comes from this assignment. A view
            // of another class under the id fails with ClassCastException here, not with the
            // missing-id message.
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout != null) {
                id = IdRes.footerText;
                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                if (footerText != null) {
                    // confirmText is read from the view whose id is R.id.cancel_tv. Renaming or
                    // moving that id in the layout makes bind throw at this step.
                    id = com.ch999.soldalin.R.id.cancel_tv;
                    TextView confirmText = ViewBindings.findChildViewById(rootView, id);
                    if (confirmText != null) {
                        id = IdRes.refreshLayout;
                        // Lookups stop at the first null, so order decides the message. If
                        // refreshLayout and avatarImage are both absent, the message names
                        // refreshLayout and avatarImage is never looked up.
                        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout != null) {
                            id = IdRes.selectAllCheckBox;
                            AppCompatCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
                            if (selectAllCheckBox != null) {
                                id = IdRes.avatarImage;
                                CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                                if (avatarImage != null) {
                                    id = IdRes.userLayout;
                                    LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (userLayout != null) {
                                        // userNameText is taken from the view carrying
                                        // R.id.title_text, not from an IdRes constant like its
                                        // neighbours.
                                        id = com.ch999.soldalin.R.id.title_text;
                                        TextView userNameText = ViewBindings.findChildViewById(rootView, id);
                                        if (userNameText != null) {
                                            id = IdRes.profileRecyclerView;
                                            RecyclerView profileRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                            // The last lookup has no else branch. A null here
                                            // falls past the braces to the same throw, with id
                                            // still set to IdRes.profileRecyclerView.
                                            if (profileRecyclerView != null) {
                                                // Throws ClassCastException if the root view is not
                                                // a ConstraintLayout.
                                                return new ProfileListBinding((ConstraintLayout) rootView, footerLayout, footerText, confirmText, refreshLayout, selectAllCheckBox, avatarImage, userLayout, userNameText, profileRecyclerView);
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
        // The message ends with the resource name of the missing id in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment false returns the new root rather than parent, so bind gets
        // the view that owns the children. The root is attached by hand when asked.
        View root = inflater.inflate(LayoutIds.profileList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
