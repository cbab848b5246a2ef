package player;

import controller.ImageItemController;

/**
 * The one video that plays at a time in the image viewers: starting a page's video pauses the
 * one that played before.
 */
public final class VideoPlayer {
    private static final VideoPlayer CURRENT = new VideoPlayer();

    private ImageItemController controller;

    public static VideoPlayer current() {
        return CURRENT;
    }

    /** Adapter position of the page that plays, -1 for none. */
    public int getPlayPosition() {
        return controller == null ? -1 : controller.getPosition();
    }

    public static void play(ImageItemController controller) {
        if (CURRENT.controller != null && CURRENT.controller != controller) {
            CURRENT.controller.pause();
        }
        CURRENT.controller = controller;
    }

    /** Stops and frees the video that played last. */
    public static void release() {
        if (CURRENT.controller != null) {
            CURRENT.controller.release();
            CURRENT.controller = null;
        }
    }

    private VideoPlayer() {
    }
}
