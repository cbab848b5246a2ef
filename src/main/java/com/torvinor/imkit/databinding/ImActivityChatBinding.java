/*
 * Binds the views of the chat screen layout im_activity_chat to typed final fields so callers
 * reach them without separate lookups. Both inflate overloads inflate that layout and pass its
 * root to bind. bind looks up each required child by id in a fixed order, then either builds the
 * binding through the private constructor or throws naming the first id it could not find. The
 * root must be a RelativeLayout, and it is also exposed as chatView.
 */
package com.torvinor.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvinor.bauhinia.view.QRecyclerView;
import com.torvinor.imkit.R;
import com.ch999.im.imui.kulakeyboard.panel.CBlankPanel;
import com.ch999.im.imui.kulakeyboard.panel.CExpressionPanel;
import com.ch999.im.imui.kulakeyboard.panel.CInputPanel;
import com.ch999.im.imui.kulakeyboard.panel.CMorePanel;
import com.ch999.im.imui.kulakeyboard.panel.CWordsPanel;

public final class ImActivityChatBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as chatView because
   * bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CBlankPanel blankPanel;

  @NonNull
  public final TextView btPaste;

  @NonNull
  public final CInputPanel chatInputPanel;

  /**
   * Not looked up by id: bind assigns the root view itself, so changing chatView's layout params
   * or children changes the whole screen root.
   */
  @NonNull
  public final RelativeLayout chatView;

  @NonNull
  public final CExpressionPanel expressionPanel;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final CardView floatViewMoreDown;

  @NonNull
  public final AppCompatImageView floatViewMoreDownIv;

  @NonNull
  public final LinearLayout floatViewMoreDownLl;

  @NonNull
  public final TextView floatViewMoreDownTv;

  @NonNull
  public final CardView floatViewMoreUp;

  @NonNull
  public final AppCompatImageView floatViewMoreUpIv;

  @NonNull
  public final TextView floatViewMoreUpTv;

  @NonNull
  public final ImageView ivChatBg;

  @NonNull
  public final ImageView ivPicHint;

  @NonNull
  public final ImageView ivTopBg1;

  @NonNull
  public final ImageView ivTopBg2;

  @NonNull
  public final LinearLayout llBottomContent;

  @NonNull
  public final LinearLayout llClipHint;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContentInnerWithInputPanel;

  @NonNull
  public final LinearLayout llContentInnerWithPanels;

  @NonNull
  public final RelativeLayout llPicHint;

  @NonNull
  public final QRecyclerView lvChat;

  @NonNull
  public final CMorePanel morePanel;

  @NonNull
  public final RelativeLayout rlContentCoverMessage;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RelativeLayout scrollLayout;

  @NonNull
  public final TextView tvClipHint;

  @NonNull
  public final TextView tvPicHint;

  @NonNull
  public final CWordsPanel wordsPanel;

  private ImActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull CBlankPanel blankPanel,
      @NonNull TextView btPaste, @NonNull CInputPanel chatInputPanel,
      @NonNull RelativeLayout chatView, @NonNull CExpressionPanel expressionPanel,
      @NonNull View fakeStatusBar, @NonNull FrameLayout flContent,
      @NonNull CardView floatViewMoreDown, @NonNull AppCompatImageView floatViewMoreDownIv,
      @NonNull LinearLayout floatViewMoreDownLl, @NonNull TextView floatViewMoreDownTv,
      @NonNull CardView floatViewMoreUp, @NonNull AppCompatImageView floatViewMoreUpIv,
      @NonNull TextView floatViewMoreUpTv, @NonNull ImageView ivChatBg,
      @NonNull ImageView ivPicHint, @NonNull ImageView ivTopBg1, @NonNull ImageView ivTopBg2,
      @NonNull LinearLayout llBottomContent, @NonNull LinearLayout llClipHint,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llContentInnerWithInputPanel,
      @NonNull LinearLayout llContentInnerWithPanels, @NonNull RelativeLayout llPicHint,
      @NonNull QRecyclerView lvChat, @NonNull CMorePanel morePanel,
      @NonNull RelativeLayout rlContentCoverMessage, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlToolbar, @NonNull RelativeLayout scrollLayout,
      @NonNull TextView tvClipHint, @NonNull TextView tvPicHint,
      @NonNull CWordsPanel wordsPanel) {
    this.rootView = rootView;
    this.blankPanel = blankPanel;
    this.btPaste = btPaste;
    this.chatInputPanel = chatInputPanel;
    this.chatView = chatView;
    this.expressionPanel = expressionPanel;
    this.fakeStatusBar = fakeStatusBar;
    this.flContent = flContent;
    this.floatViewMoreDown = floatViewMoreDown;
    this.floatViewMoreDownIv = floatViewMoreDownIv;
    this.floatViewMoreDownLl = floatViewMoreDownLl;
    this.floatViewMoreDownTv = floatViewMoreDownTv;
    this.floatViewMoreUp = floatViewMoreUp;
    this.floatViewMoreUpIv = floatViewMoreUpIv;
    this.floatViewMoreUpTv = floatViewMoreUpTv;
    this.ivChatBg = ivChatBg;
    this.ivPicHint = ivPicHint;
    this.ivTopBg1 = ivTopBg1;
    this.ivTopBg2 = ivTopBg2;
    this.llBottomContent = llBottomContent;
    this.llClipHint = llClipHint;
    this.llContent = llContent;
    this.llContentInnerWithInputPanel = llContentInnerWithInputPanel;
    this.llContentInnerWithPanels = llContentInnerWithPanels;
    this.llPicHint = llPicHint;
    this.lvChat = lvChat;
    this.morePanel = morePanel;
    this.rlContentCoverMessage = rlContentCoverMessage;
    this.rlHeader = rlHeader;
    this.rlToolbar = rlToolbar;
    this.scrollLayout = scrollLayout;
    this.tvClipHint = tvClipHint;
    this.tvPicHint = tvPicHint;
    this.wordsPanel = wordsPanel;
  }

  /**
   * Returns the root narrowed to RelativeLayout from the View type in the ViewBinding interface,
   * so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a root with no parent: inflating with a null parent means the root's XML layout
   * params are not resolved against any container.
   */
  @NonNull
  public static ImActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; attachToParent true requires a non-null parent, since the
   * root is added to it by hand.
   */
  @NonNull
  public static ImActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for that parent's type;
    // attach is false so the returned view is the layout's own root rather than the parent, which
    // is what bind must cast to RelativeLayout.
    View root = inflater.inflate(R.layout.im_activity_chat, parent, false);
    if (attachToParent) {
      // Added after inflation so the binding still wraps the inflated root; addView keeps the
      // layout params set during inflation and places the view after the parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in turn under rootView and stops at the first missing one, so a layout
   * change that removes or renames any of these ids fails here at bind time instead of leaving a
   * null field to fail later.
   */
  @NonNull
  public static ImActivityChatBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is assigned before every lookup, so when the block is left
    // by break it names exactly the view that was not found.
    int id;
    // Labeled block used as a forward jump: any missing view breaks out to the error path below,
    // while full success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.blank_panel;
      CBlankPanel blankPanel = ViewBindings.findChildViewById(rootView, id);
      if (blankPanel == null) {
        break missingId;
      }

      id = R.id.bt_paste;
      TextView btPaste = ViewBindings.findChildViewById(rootView, id);
      if (btPaste == null) {
        // Example: if the layout has blank_panel but no bt_paste, id already holds R.id.bt_paste
        // here, so the thrown message names bt_paste and no later ids are checked.
        break missingId;
      }

      id = R.id.chat_input_panel;
      CInputPanel chatInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatInputPanel == null) {
        break missingId;
      }

      // The root itself serves as chatView, with no search by id; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout, and because it comes
      // after three lookups, a missing blank_panel, bt_paste or chat_input_panel is reported
      // first.
      RelativeLayout chatView = (RelativeLayout) rootView;

      id = R.id.expression_panel;
      CExpressionPanel expressionPanel = ViewBindings.findChildViewById(rootView, id);
      if (expressionPanel == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.float_view_more_down;
      CardView floatViewMoreDown = ViewBindings.findChildViewById(rootView, id);
      if (floatViewMoreDown == null) {
        break missingId;
      }

      id = R.id.float_view_more_down_iv;
      AppCompatImageView floatViewMoreDownIv = ViewBindings.findChildViewById(rootView, id);
      if (floatViewMoreDownIv == null) {
        break missingId;
      }

      id = R.id.float_view_more_down_ll;
      LinearLayout floatViewMoreDownLl = ViewBindings.findChildViewById(rootView, id);
      if (floatViewMoreDownLl == null) {
        break missingId;
      }

      id = R.id.float_view_more_down_tv;
      TextView floatViewMoreDownTv = ViewBindings.findChildViewById(rootView, id);
      if (floatViewMoreDownTv == null) {
        break missingId;
      }

      id = R.id.float_view_more_up;
      CardView floatViewMoreUp = ViewBindings.findChildViewById(rootView, id);
      if (floatViewMoreUp == null) {
        break missingId;
      }

      id = R.id.float_view_more_up_iv;
      AppCompatImageView floatViewMoreUpIv = ViewBindings.findChildViewById(rootView, id);
      if (floatViewMoreUpIv == null) {
        break missingId;
      }

      id = R.id.float_view_more_up_tv;
      TextView floatViewMoreUpTv = ViewBindings.findChildViewById(rootView, id);
      if (floatViewMoreUpTv == null) {
        break missingId;
      }

      id = R.id.iv_chat_bg;
      ImageView ivChatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBg == null) {
        break missingId;
      }

      id = R.id.iv_picHint;
      ImageView ivPicHint = ViewBindings.findChildViewById(rootView, id);
      if (ivPicHint == null) {
        break missingId;
      }

      id = R.id.iv_top_bg1;
      ImageView ivTopBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg1 == null) {
        break missingId;
      }

      id = R.id.iv_top_bg2;
      ImageView ivTopBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg2 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_content;
      LinearLayout llBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.ll_clipHint;
      LinearLayout llClipHint = ViewBindings.findChildViewById(rootView, id);
      if (llClipHint == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_content_inner_with_input_panel;
      LinearLayout llContentInnerWithInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (llContentInnerWithInputPanel == null) {
        break missingId;
      }

      id = R.id.ll_content_inner_with_panels;
      LinearLayout llContentInnerWithPanels = ViewBindings.findChildViewById(rootView, id);
      if (llContentInnerWithPanels == null) {
        break missingId;
      }

      id = R.id.ll_picHint;
      RelativeLayout llPicHint = ViewBindings.findChildViewById(rootView, id);
      if (llPicHint == null) {
        break missingId;
      }

      id = R.id.lv_chat;
      QRecyclerView lvChat = ViewBindings.findChildViewById(rootView, id);
      if (lvChat == null) {
        break missingId;
      }

      id = R.id.more_panel;
      CMorePanel morePanel = ViewBindings.findChildViewById(rootView, id);
      if (morePanel == null) {
        break missingId;
      }

      id = R.id.rl_content_cover_message;
      RelativeLayout rlContentCoverMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlContentCoverMessage == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      RelativeLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_clipHint;
      TextView tvClipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvClipHint == null) {
        break missingId;
      }

      id = R.id.tv_picHint;
      TextView tvPicHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPicHint == null) {
        break missingId;
      }

      id = R.id.words_panel;
      CWordsPanel wordsPanel = ViewBindings.findChildViewById(rootView, id);
      if (wordsPanel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field
      // and is the same object as chatView.
      return new ImActivityChatBinding((RelativeLayout) rootView, blankPanel, btPaste,
          chatInputPanel, chatView, expressionPanel, fakeStatusBar, flContent, floatViewMoreDown,
          floatViewMoreDownIv, floatViewMoreDownLl, floatViewMoreDownTv, floatViewMoreUp,
          floatViewMoreUpIv, floatViewMoreUpTv, ivChatBg, ivPicHint, ivTopBg1, ivTopBg2,
          llBottomContent, llClipHint, llContent, llContentInnerWithInputPanel,
          llContentInnerWithPanels, llPicHint, lvChat, morePanel, rlContentCoverMessage, rlHeader,
          rlToolbar, scrollLayout, tvClipHint, tvPicHint, wordsPanel);
    }
    // getResourceName turns the numeric id into its full name in the package:id/entry form, so the
    // message reads like "Missing required view with ID: <package>:id/bt_paste" instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and thrown before any binding is built, so a layout missing a
    // required id makes inflate or bind fail at runtime with no partly filled binding returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
