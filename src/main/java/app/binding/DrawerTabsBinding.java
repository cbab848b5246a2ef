/*
 * Wraps the view tree of LayoutIds.drawerTabs, whose root is a DrawerLayout, giving typed access
 * to its children plus a nested DualPanelBinding built from the subtree found under
 * ViewIds.dualPanel. inflate creates the tree and hands it to bind. bind looks up each child by
 * ID, throws on the first one missing, and otherwise builds the instance. The nested binding is
 * created inside bind as soon as its view is found, so views inside that subtree are reached
 * through dualPanel rather than through fields here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class DrawerTabsBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout drawerContent;

  /**
   * Same object as rootView. bind fills both from the root view, so the two are interchangeable.
   */
  @NonNull
  public final DrawerLayout drawerView;

  /**
   * Holds the result of DualPanelBinding.bind applied to the view found under ViewIds.dualPanel,
   * not that view itself.
   */
  @NonNull
  public final DualPanelBinding dualPanel;

  @NonNull
  public final RoundButton drawerButton;

  @NonNull
  public final RoundButton actionButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView drawerFirstText;

  @NonNull
  public final TextView drawerSecondText;

  @NonNull
  public final ViewPager2 viewPager;

  public DrawerTabsBinding(@NonNull DrawerLayout rootView, @NonNull ConstraintLayout drawerContent,
      @NonNull DrawerLayout drawerView, @NonNull DualPanelBinding dualPanel,
      @NonNull RoundButton drawerButton, @NonNull RoundButton actionButton,
      @NonNull TabLayout tabLayout, @NonNull CustomToolBar toolbar,
      @NonNull TextView drawerFirstText, @NonNull TextView drawerSecondText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.drawerContent = drawerContent;
    this.drawerView = drawerView;
    this.dualPanel = dualPanel;
    this.drawerButton = drawerButton;
    this.actionButton = actionButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.drawerFirstText = drawerFirstText;
    this.drawerSecondText = drawerSecondText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the root receives no layout
   * parameters from one and is left unattached.
   */
  @NonNull
  public static DrawerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not parent, is returned and passed to bind.
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.drawerTabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.drawerContent;
      ConstraintLayout drawerContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerContent == null) {
        break missingId;
      }

      // There is no lookup here, because the root itself is the drawer, so id is left unchanged.
      // If the root is not a DrawerLayout, this cast throws ClassCastException rather than the
      // missing-view exception.
      DrawerLayout drawerView = (DrawerLayout) rootView;

      id = ViewIds.dualPanel;
      View dualPanel = ViewBindings.findChildViewById(rootView, id);
      if (dualPanel == null) {
        break missingId;
      }
      // Binding the nested panel happens here, before drawerButton and the later views are
      // checked. Any exception from DualPanelBinding.bind therefore comes before a missing view
      // further down is reported.
      DualPanelBinding binding_dualPanel = DualPanelBinding.bind(dualPanel);

      id = ViewIds.drawerButton;
      RoundButton drawerButton = ViewBindings.findChildViewById(rootView, id);
      if (drawerButton == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.drawerFirstText;
      TextView drawerFirstText = ViewBindings.findChildViewById(rootView, id);
      if (drawerFirstText == null) {
        break missingId;
      }

      id = ViewIds.drawerSecondText;
      TextView drawerSecondText = ViewBindings.findChildViewById(rootView, id);
      if (drawerSecondText == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The first and third arguments are both the root: one cast here, and drawerView from the
      // earlier cast.
      return new DrawerTabsBinding((DrawerLayout) rootView, drawerContent, drawerView,
          binding_dualPanel, drawerButton, actionButton, tabLayout, toolbar, drawerFirstText,
          drawerSecondText, viewPager);
    }
    // Reached only through a break, with id holding the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
