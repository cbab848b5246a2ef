/*
 * Downloads a URL into a file with OkHttp, optionally resuming from startPosition with a Range
 * header. An interceptor wraps each response body in ProgressResponseBody, which counts bytes as
 * they are read and posts the running total in KB, plus the resume offset, to the main thread
 * through onStart. The enqueue callback copies the body into the file at that offset. It posts
 * onProgress with the expected total, then onSuccess or onError, to the main thread.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import app.calling.ui.Logger2;

public class Downloader {


    public interface ProgressListener {

        void onStart(long currentProgress);
        /**
         * 这个方法是在主线程中回调的
         * @param currentProgress 文件总大小，单位KB
         */
        void onProgress(long currentProgress);

        /**
         * 这个方法是在主线程中回调的
         * @param message 当错误信息
         */
        void onError(String message);

        /**
         * 这个方法是在主线程中回调的
         * @param filePath 完成时回调，传递下载成功文件路径
         */
        void onSuccess(String filePath);

    }


    /**
     * 下载文件
     * @param url          下载地址
     * @param listener     回调监听器
     * @param file         目标文件
     */
    public static void download(final String url, final ProgressListener listener, final File file,long startPosition) {
        // Every listener call goes through this main-looper handler, since the OkHttp callbacks
        // arrive on background threads.
        final Handler handler = new Handler(Looper.getMainLooper());

        Request.Builder builder = new Request.Builder()
                .url(url);
        if (startPosition>0){
            String rangePosition = "bytes=" + startPosition + "-";
            // Asks for everything from startPosition to the end. HTTP header names are
            // case-insensitive, so "RANGE" acts as Range.
            builder.header("RANGE", rangePosition);
        }



        Request request = builder.build();

        // A new client for each call, whose interceptor captures startPosition and listener for
        // this download only.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> Downloader.intercept(startPosition, listener, chain))
                .build();

        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException notifyException) {
                        handler.post(() -> listener.onError(notifyException.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx status closes the response and reports "HTTP <code>", such as
                        // "HTTP 404", without touching the file.
                        if (!response.isSuccessful()) {
                            final String message = "HTTP " + response.code();
                            response.close();
                            handler.post(() -> listener.onError(message));
                            return;
                        }
                        // A server that ignores the range sends the whole file, which is written from the start.
                        final long offset = response.code() == 206 ? startPosition : 0;
                        // Example: a resume from 1048576 bytes, answered with 206 and 2097152
                        // bytes left, reports (2097152 + 1048576) / 1024 = 3072 KB.
                        long total = response.body().contentLength();
                        // A contentLength of 0 counts as success without opening the file. An
                        // unknown length gives -1 and goes on to the copy.
                        if (total==0){
                            response.close();
                            handler.post(() -> listener.onSuccess(String.valueOf(file.getAbsoluteFile())));
                            return;
                        }

                        // 通知文件总大小，单位KB
                        handler.post(() -> listener.onProgress((total + offset) / 1024));

                        // 写入文件
                        byte[] buffer = new byte[2048]; // 可据实际情况调整
                        try (InputStream inputStream = response.body().byteStream();
                             RandomAccessFile raf = new RandomAccessFile(file, "rwd");
                             BufferedInputStream reader = new BufferedInputStream(inputStream)) {
                            // Mode "rwd" writes each chunk's content to storage synchronously.
                            // seek places the new data after the bytes already on disk when
                            // resuming.
                            raf.seek(offset);
                            int len;
                            while ((len = reader.read(buffer)) != -1) {
                                raf.write(buffer, 0, len);
                            }
                             // 如果写入文件成功，再回调成功，这里handler在主线程中调用
                            handler.post(() -> listener.onSuccess(String.valueOf(file.getAbsoluteFile())));    
                        } catch (Exception exception) {
                            Logger2.error(exception.toString());
                            // 通知失败
                            handler.post(() -> listener.onError(exception.getMessage()));
                        }
                    }
                });
    }

    /**
     * 拦截器
     *
     * @param chain 拦截器链
     * @return 响应
     * @throws IOException 一般是IO异常
     */
    public static Response intercept(long startPosition, final ProgressListener listener, Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Uses the same 206 test as download, so the progress count includes the offset only when
        // the server honoured the range.
        return response.newBuilder()
                .body(new ProgressResponseBody(response, response.code() == 206 ? startPosition : 0, listener))
                .build();
    }

    public static class ProgressResponseBody extends ResponseBody {
        public Response body;
        public ProgressListener listener;
        public long startOffset = 0;

        /**
         * 用于记录最后一次通知的时间
         */
        public long lastNotifyTime = 0;
        /**
         * 间隔多久通知一次，这里设置是300毫秒
         */
        public long notifyIntervalMs = 300;

        public ProgressResponseBody(Response body, long startPosition, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
            this.startOffset = startPosition;

        }

        @Override
        public long contentLength() {
            return body.body().contentLength();
        }

        @Override
        public MediaType contentType() {
            return body.body().contentType();
        }

        @Override
        public BufferedSource source() {
            // Each call to source wraps the upstream source anew, with its own bytesRead counter
            // starting at zero.
            return Okio.buffer(new ForwardingSource(body.body().source()) {
                public long bytesRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // The end-of-stream read returns -1, which must not lower the count.
                    bytesRead += (read == -1) ? 0 : read;
                    // Posts at most once per 300 ms, plus once when bytesRead equals the declared
                    // length, so a known-length download reports its final count. lastNotifyTime
                    // lives on the body and is shared across sources.
                    if (null != listener) {
                        // 只有超过间隔时间或者下载完成时，才更新
                        if (System.currentTimeMillis() - lastNotifyTime > notifyIntervalMs
                                || body.body().contentLength() == bytesRead) {
                            lastNotifyTime = System.currentTimeMillis();
                            new Handler(Looper.getMainLooper()).post(this::notifyProgress);
                        }
                    }
                    return read;
                }

                private void notifyProgress() {
                    // Reads bytesRead when the posted task runs on the main thread, so it may show
                    // a larger count than when it was posted.
                    listener.onStart((bytesRead+ startOffset) / 1024);
                }
            });
        }


    }
}
