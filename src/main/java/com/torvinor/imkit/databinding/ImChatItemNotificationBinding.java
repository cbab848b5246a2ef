package com.torvinor.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvinor.imkit.R;

/**
 * Binding of im_chat_item_notification: a line of notification text across the chat.
 */
public final class ImChatItemNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView imNotificationContent;

  private ImChatItemNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView imNotificationContent) {
    this.rootView = rootView;
    this.imNotificationContent = imNotificationContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImChatItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_chat_item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChatItemNotificationBinding bind(@NonNull View rootView) {
    TextView imNotificationContent = rootView.findViewById(R.id.im_notification_content);
    if (imNotificationContent == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.im_notification_content));
    }
    return new ImChatItemNotificationBinding((FrameLayout) rootView, imNotificationContent);
  }
}
