/*
 * Single-method callback whose onComplete receives an ImageItem and two ItemListener arguments.
 */
package callback;

import model.ImageItem;
import listener.ItemListener;

/**
 * Choose Image
 *
 */

public interface CompleteCallback {
    void onComplete(ImageItem item, ItemListener dataAdapter,ItemListener photoListener);
}
