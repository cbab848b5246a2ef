package callback;

/**
 * Progress of a file download by {@link download.Downloader}: onSuccess gets the local path of
 * the finished file, onProgress the percent done.
 */
public interface ProgressCallback {
    void onSuccess(String path);

    void onFailure(Throwable e);

    void onProgress(int percent);
}
