/*
 * Result channel for compression: onSuccess carries the result object, which ImageCompressor fills
 * with a Uri, and onError carries a message string.
 */
package image;

public interface CompressCallback {
    void onSuccess(Object result);

    void onError(String error);
}
