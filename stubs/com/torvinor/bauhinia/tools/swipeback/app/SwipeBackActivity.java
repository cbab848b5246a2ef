// Stand-in for SwipeBackActivity (com.torvinor.bauhinia.tools.swipeback.app, the swipe-back library
// the IM kit bundled; no registry serves it): the chat screen's base activity, an AppCompatActivity
// without the swipe-to-close gesture (Back closes the page). Own code, written from the callers.
package com.torvinor.bauhinia.tools.swipeback.app;

import androidx.appcompat.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity {
}
