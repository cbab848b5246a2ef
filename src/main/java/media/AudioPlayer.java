package media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one audio address (the call recording of a row) with MediaPlayer. setState(3) loads
 * dataSource and starts it; the listener hears of preparation, progress (every half second, in ms),
 * completion, stop and errors.
 */
public class AudioPlayer {

    public interface PlayerListener {
        void onProgress(long position);

        void onCompletion();

        void onStop();

        void onPrepared();

        void onError(String message);
    }

    private static final int STATE_PLAY = 3;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlayerListener listener;
    private String dataSource;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (listener != null) listener.onProgress(player.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };

    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setState(int state) {
        if (state == STATE_PLAY) play();
    }

    private void play() {
        releasePlayer();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            p.start();
            if (listener != null) listener.onPrepared();
            handler.post(tick);
        });
        mp.setOnCompletionListener(p -> {
            handler.removeCallbacks(tick);
            if (listener != null) listener.onCompletion();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            handler.removeCallbacks(tick);
            if (listener != null) listener.onError("error " + what + "/" + extra);
            return true;
        });
        try {
            mp.setDataSource(context, Uri.parse(dataSource));
            mp.prepareAsync();
        } catch (Exception e) {
            if (listener != null) listener.onError(String.valueOf(e.getMessage()));
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public void seekTo(int position) {
        if (player != null) player.seekTo(position);
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            handler.removeCallbacks(tick);
        }
    }

    public void stop() {
        if (isPlaying()) player.stop();
        else releasePlayer();
        handler.removeCallbacks(tick);
        if (listener != null) listener.onStop();
    }

    public void release() {
        releasePlayer();
    }

    private void releasePlayer() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
