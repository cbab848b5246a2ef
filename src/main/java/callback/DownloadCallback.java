package callback;

/**
 * Outcome of a save or download: onSuccess gets the result (a File, a path or a list of Uris,
 * depending on the caller), onError a message that may be empty.
 */
public interface DownloadCallback {
    void onSuccess(Object response);

    void onError(String error);
}
