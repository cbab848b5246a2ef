/*
 * Binds the chat input layout. inflate builds its view tree from LayoutIds.chatInput and hands the
 * root to bind, which resolves twenty-four required child views by id and stores them in final
 * fields alongside the LinearLayout root. Lookups run in a fixed order from header to
 * llBottomForward and stop at the first absent id, which is reported through a
 * NullPointerException carrying its resource name. Several fields take ids under other names:
 * toolbar comes from inputToolbar, footer from bottomBar and list from inputList. Once built, the
 * binding never changes, and callers read the public fields or getRoot.
 */
package app.layout;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.im.imui.kulakeyboard.widget.EmoticonsEditText;
import com.ch999.im.imui.view.IMRecordVoiceButton;

import resources.LayoutIds;
import resources.ViewIds;

public final class ChatInputBinding implements ViewBinding {
  /**
   * The view bind received, not the result of a lookup, so it goes through no id check.
   */
  public final LinearLayout rootView;

  public final LinearLayout header;

  public final ImageView attach;

  public final ImageView emoji;

  public final TextView hint;

  public final IMRecordVoiceButton voiceButton;

  public final ImageView send;

  public final ConstraintLayout inputBar;

  public final EmoticonsEditText editor;

  public final FrameLayout panelEmoji;

  public final FrameLayout panelMore;

  public final FrameLayout panelVoice;

  public final LinearLayout menu;

  public final LinearLayout menuImage;

  public final LinearLayout menuVideo;

  public final LinearLayout menuFile;

  public final LinearLayout menuLocation;

  public final RelativeLayout toolbar;

  public final LinearLayout footer;

  public final RecyclerView list;

  public final TextView counter;

  public final TextView btnSend;

  public final ImageView btnMultimedia;

  public final FrameLayout flBtnMultimedia;

  public final LinearLayout llBottomForward;

  public ChatInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull ImageView attach, @NonNull ImageView emoji, @NonNull TextView hint,
      @NonNull IMRecordVoiceButton voiceButton, @NonNull ImageView send,
      @NonNull ConstraintLayout inputBar, @NonNull EmoticonsEditText editor,
      @NonNull FrameLayout panelEmoji, @NonNull FrameLayout panelMore,
      @NonNull FrameLayout panelVoice, @NonNull LinearLayout menu, @NonNull LinearLayout menuImage,
      @NonNull LinearLayout menuVideo, @NonNull LinearLayout menuFile,
      @NonNull LinearLayout menuLocation, @NonNull RelativeLayout toolbar,
      @NonNull LinearLayout footer, @NonNull RecyclerView list, @NonNull TextView counter,
      @NonNull TextView btnSend, @NonNull ImageView btnMultimedia,
      @NonNull FrameLayout flBtnMultimedia, @NonNull LinearLayout llBottomForward) {
    this.rootView = rootView;
    this.header = header;
    this.attach = attach;
    this.emoji = emoji;
    this.hint = hint;
    this.voiceButton = voiceButton;
    this.send = send;
    this.inputBar = inputBar;
    this.editor = editor;
    this.panelEmoji = panelEmoji;
    this.panelMore = panelMore;
    this.panelVoice = panelVoice;
    this.menu = menu;
    this.menuImage = menuImage;
    this.menuVideo = menuVideo;
    this.menuFile = menuFile;
    this.menuLocation = menuLocation;
    this.toolbar = toolbar;
    this.footer = footer;
    this.list = list;
    this.counter = counter;
    this.btnSend = btnSend;
    this.btnMultimedia = btnMultimedia;
    this.flBtnMultimedia = flBtnMultimedia;
    this.llBottomForward = llBottomForward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the inflater uses parent only to build layout params and
   * returns the inflated LinearLayout itself rather than parent. The root is then added by hand
   * when asked, and bind receives the layout root it expects.
   */
  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.chatInput, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing it still throws, even though
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere. Views are matched only by id under
   * rootView, not by position, and with duplicate ids the first match the search returns is taken.
   */
  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // id is set before each lookup so that, at a break, it names the view that was not found. For
    // example, if the first six views exist but inputBar does not, the block exits with id equal
    // to ViewIds.inputBar, and editor through llBottomForward are never searched.
    missingId: {
      id = ViewIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.attach;
      ImageView attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = ViewIds.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = ViewIds.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The lookup's result type is taken from the variable. A view with this id that is not an
      // IMRecordVoiceButton fails with ClassCastException, not with the missing-view exception.
      id = ViewIds.voiceButton;
      IMRecordVoiceButton voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = ViewIds.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = ViewIds.inputBar;
      ConstraintLayout inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = ViewIds.editor;
      EmoticonsEditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = ViewIds.panelEmoji;
      FrameLayout panelEmoji = ViewBindings.findChildViewById(rootView, id);
      if (panelEmoji == null) {
        break missingId;
      }

      id = ViewIds.panelMore;
      FrameLayout panelMore = ViewBindings.findChildViewById(rootView, id);
      if (panelMore == null) {
        break missingId;
      }

      id = ViewIds.panelVoice;
      FrameLayout panelVoice = ViewBindings.findChildViewById(rootView, id);
      if (panelVoice == null) {
        break missingId;
      }

      id = ViewIds.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = ViewIds.menuImage;
      LinearLayout menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = ViewIds.menuVideo;
      LinearLayout menuVideo = ViewBindings.findChildViewById(rootView, id);
      if (menuVideo == null) {
        break missingId;
      }

      id = ViewIds.menuFile;
      LinearLayout menuFile = ViewBindings.findChildViewById(rootView, id);
      if (menuFile == null) {
        break missingId;
      }

      id = ViewIds.menuLocation;
      LinearLayout menuLocation = ViewBindings.findChildViewById(rootView, id);
      if (menuLocation == null) {
        break missingId;
      }

      // The toolbar field takes its view from ViewIds.inputToolbar.
      id = ViewIds.inputToolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The footer field takes its view from ViewIds.bottomBar.
      id = ViewIds.bottomBar;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The list field takes its view from ViewIds.inputList. This binding only stores it and
      // configures nothing on it.
      id = ViewIds.inputList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = ViewIds.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = ViewIds.btnMultimedia;
      ImageView btnMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (btnMultimedia == null) {
        break missingId;
      }

      id = ViewIds.flBtnMultimedia;
      FrameLayout flBtnMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (flBtnMultimedia == null) {
        break missingId;
      }

      // This is the last lookup; only a root that also holds this view reaches the constructor
      // call below.
      id = ViewIds.llBottomForward;
      LinearLayout llBottomForward = ViewBindings.findChildViewById(rootView, id);
      if (llBottomForward == null) {
        break missingId;
      }

      // All lookups succeeded; a root that is not a LinearLayout still throws
      // ClassCastException here.
      return new ChatInputBinding((LinearLayout) rootView, header, attach, emoji, hint, voiceButton,
          send, inputBar, editor, panelEmoji, panelMore, panelVoice, menu, menuImage, menuVideo,
          menuFile, menuLocation, toolbar, footer, list, counter, btnSend, btnMultimedia,
          flBtnMultimedia, llBottomForward);
    }
    // Reached only by a break. getResourceName turns the recorded id into its full resource name,
    // so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced; code catching failures
    // from bind must expect this type for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
