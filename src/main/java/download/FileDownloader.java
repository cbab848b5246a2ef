/*
 * Downloads a URL into a local file from a byte offset. It requests the remaining range and writes
 * from that offset with RandomAccessFile. An interceptor wraps each response body in
 * ProgressResponseBody, whose source counts bytes as they pass and posts throttled progress in
 * kilobytes. The enqueue callback copies the body to disk on OkHttp's worker thread. Every
 * listener call is posted to the main looper.
 */
package download;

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

public class FileDownloader {

    public interface DownloadCallback {
        void onProgress( long readKb );

        void onStart( long fileLengthKb );

        void onFailure( String error );

        void onSuccess( String inputFile );
    }

    /**
     * startOffset is both the Range start and the seek position, so bytes already in target are
     * kept. Pass 0 for a fresh download. A new client is built on every call.
     */
    public static void download( String url, DownloadCallback listener, File target, long startOffset ) {
        final Handler h = new Handler( Looper.getMainLooper() );

        // header
        Request request = new Request.Builder()
                .url( url )
                .header( "RANGE", "bytes=" + startOffset + "-" )
                .build();

        // Swapping in the counting body means the reads done later in onResponse report progress
        // as they happen.
        Interceptor progressInterceptor = new Interceptor() {
            @Override
            public Response intercept( Interceptor.Chain chain ) throws IOException {
                Response r = chain.proceed( chain.request() );
                return r.newBuilder().body( new ProgressResponseBody( r, startOffset, listener ) ).build();
            }
        };

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor( progressInterceptor )
                .build();

        client.newCall( request ).enqueue( new Callback() {
            private void notifyFailure( IOException e ) {
                listener.onFailure( e.getMessage() );
            }

            private void notifyCompleted( File inputFile ) {
                listener.onSuccess( String.valueOf( inputFile.getAbsoluteFile() ) );
            }

            private void notifyStart( long fileLength, long startOffset ) {
                // Total size is the remaining length plus the offset, in KB: 1,048,576 bytes left
                // after a 524,288 offset gives 1536.
                listener.onStart( ( fileLength + startOffset ) / 1024L );
            }

            private void notifyDownloaded( File inputFile ) {
                listener.onSuccess( String.valueOf( inputFile.getAbsoluteFile() ) );
            }

            private void notifyError( Exception e ) {
                listener.onFailure( e.getMessage() );
            }

            @Override
            public void onFailure( Call call, IOException e ) {
                h.post( () -> notifyFailure( e ) );
            }

            @Override
            public void onResponse( Call call, Response response ) throws IOException {
                // A non-2xx reply closes the response and reports "HTTP <code>" without touching
                // the file.
                if ( !response.isSuccessful() ) {
                    response.close();
                    h.post( () -> notifyFailure( new IOException( "HTTP " + response.code() ) ) );
                    return;
                }
                // This is the wrapped body's length, which is -1 when the server sends none.
                long fileLength = response.body().contentLength();
                // A zero length counts as already complete: target is reported without being
                // opened.
                if ( fileLength == 0 ) {
                    response.close();
                    h.post( () -> notifyCompleted( target ) );
                } else {
                    h.post(()-> notifyStart( fileLength, startOffset ) );
                    // 开始下载
                    final int BUFFER_SIZE = 2 * 1024;
                    byte[] buffer = new byte[BUFFER_SIZE];

                    try (InputStream in = response.body().byteStream()) {
                        // "rwd" mode creates the file if it is missing and writes content
                        // synchronously to storage on each write.
                        try (RandomAccessFile randomAccessFile = new RandomAccessFile( target, "rwd" )) {
                            try (BufferedInputStream bis = new BufferedInputStream( in )) {
                                // Seeking first makes the received bytes continue after the part
                                // already on disk.
                                randomAccessFile.seek( startOffset );
                                int count = 0;
                                // Each read pulls through ProgressResponseBody's source, which is
                                // what drives onProgress.
                                while ( ( count = bis.read( buffer ) ) != -1 ) {
                                    randomAccessFile.write( buffer, 0, count );
                                }
                                // Success is posted only after the loop ends. It sits inside the
                                // try, so a read or write failure goes to notifyError instead.
                                h.post( () -> notifyDownloaded( target ) );
                            }
                        }
                    } catch (Exception e) {
                        // Any exception is reported by its message alone, which may be null.
                        h.post(() -> notifyError( e ) );
                    }
                }
            }
        });
    }

    /**
     * Delegates length and type to the wrapped response and adds progress counting on top of its
     * source.
     */
    public static class ProgressResponseBody extends ResponseBody {

        public Response response;
        public DownloadCallback listener;
        public long startOffset;

        public ProgressResponseBody( Response response, long startOffset, DownloadCallback listener ) {
            this.response = response;
            this.listener = listener;
            this.startOffset = startOffset;
        }

        @Override
        public long contentLength() {
            return response.body().contentLength();
        }

        @Override
        public MediaType contentType() {
            return response.body().contentType();
        }

        /**
         * 上次回调的时间与回调间隔(ms)
         */
        public long lastNotifyMs = 0, notifyIntervalMs = 300;

        @Override
        public BufferedSource source() {
            // Each call builds a new forwarding source whose counter starts at 0. lastNotifyMs is
            // shared by the body instance.
            return Okio.buffer(
                    new ForwardingSource( response.body().source() ) {
                        private long totalBytesRead = 0L;

                        @Override
                        public long read( Buffer sink, long byteCount ) throws IOException {
                            long bytesRead = super.read( sink, byteCount );
                            // End of stream returns -1, which adds nothing to the total.
                            totalBytesRead += ( bytesRead == -1 ? 0 : bytesRead );

                            // 每300ms回调一次
                            if ( null != listener &&
                                    ( ( System.currentTimeMillis() - lastNotifyMs > notifyIntervalMs ) ||
                                    ( response.body().contentLength() == totalBytesRead ) ) ) {
                                // Example: the last report at t=600 and a read at t=1000 give 400
                                // > 300, so progress is posted; a read at 1200 is skipped.
                                lastNotifyMs = System.currentTimeMillis();
                                // Reports at most once per 300 ms, plus when the bytes read equal
                                // the body length.
                                new Handler( Looper.getMainLooper() ).post(()-> notifyProgress());
                            }
                            return bytesRead;
                        }

                        private void notifyProgress() {
                            // Reports KB including the offset: 2048 offset plus 3072 read gives 5.
                            // The counter is read when the posted task runs, so it can include
                            // later reads.
                            listener.onProgress( ( totalBytesRead + startOffset ) / 1024 );
                        }
                    }
            );
        }
    }
}
