/*
 * Single-method callback interface whose onItemSelected receives one ImageItem.
 */
package callback;

import model.ImageItem;

public interface ItemCallback {
    void onItemSelected(ImageItem item);
}
