/*
 * Single-method callback interface that hands one ImageItem to onItemAction.
 */
package callback;

import model.ImageItem;

/**
 * SelectOrChoose Item
 *
 */
public interface ActionCallback {
    void onItemAction(ImageItem item);
}
