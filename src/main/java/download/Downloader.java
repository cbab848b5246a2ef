package download;

import java.io.File;
import java.io.IOException;

import callback.ProgressCallback;

/**
 * Downloads a url into a local path through {@link FileDownloader}; the callback runs on the main
 * thread.
 */
public class Downloader {

    public static void download(String url, String path, ProgressCallback callback) {
        File target = new File(path);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileDownloader.download(url, new FileDownloader.DownloadCallback() {
            // FileDownloader reports the body length in KiB through onStart once, then the KiB
            // read so far through onProgress.
            private long totalKb = 0;

            @Override
            public void onProgress(long readKb) {
                if (totalKb > 0) {
                    callback.onProgress((int) Math.min(100, readKb * 100 / totalKb));
                }
            }

            @Override
            public void onStart(long fileLengthKb) {
                totalKb = fileLengthKb;
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(new IOException(error));
            }

            @Override
            public void onSuccess(String inputFile) {
                callback.onSuccess(inputFile);
            }
        }, target, 0);
    }
}
