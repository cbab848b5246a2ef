/*
 * Gives audible and haptic feedback: each public method plays one of four bundled sounds on the
 * notification stream and then vibrates. Each Ringtone is created lazily on first use from an
 * android.resource URI built from the package name and a raw resource id, then cached in a static
 * field so later calls reuse it. The Vibrator is likewise fetched once and shared by all three
 * methods.
 */
package com.soldalin.inventory.uitl;

import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.ch999.soldalin.inventory.R;

public class PlayBeepHelper {

    /**
     * Four cached tones, one per sound. Each is null until first requested, and it stays null if
     * the lookup fails, so a later call tries the lookup again.
     */
    private static Ringtone normalSuccRingtone;
    private static Ringtone normalFailRingtone;
    private static Ringtone lpRingtone;
    private static Ringtone ypRingtone;
    private static Vibrator vibrator;

    public static void playSoundAndVibrate(Context context, boolean isSuccess) {
        // isSuccess chooses between the success and error sounds; both branches follow the same
        // create, stop, play steps.
        if (isSuccess) {
            if (normalSuccRingtone == null) {
                Uri mUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_success);
                // null when the sound cannot be opened (no audio service); then only the vibration runs.
                normalSuccRingtone = RingtoneManager.getRingtone(context, mUri);
                if (normalSuccRingtone != null) normalSuccRingtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
            }
            // Stopping a tone that is still playing makes a quick repeat call restart the sound
            // from its beginning.
            if (normalSuccRingtone != null && normalSuccRingtone.isPlaying()) {
                normalSuccRingtone.stop();
            }
            if (normalSuccRingtone != null) normalSuccRingtone.play();
        } else {
            if (normalFailRingtone == null) {
                Uri mUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_error);
                normalFailRingtone = RingtoneManager.getRingtone(context, mUri);
                if (normalFailRingtone != null) normalFailRingtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
            }
            if (normalFailRingtone != null && normalFailRingtone.isPlaying()) {
                normalFailRingtone.stop();
            }
            if (normalFailRingtone != null) normalFailRingtone.play();
        }
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        }
        // Pattern {300, 500}: wait 300 ms, then vibrate 500 ms; repeat index -1 means the pattern
        // runs once.
        vibrator.vibrate(new long[]{300, 500}, -1);
    }

    /**
     * Follows the same steps as the success branch above, but uses the sound_success_lp resource
     * and its own cached tone.
     */
    public static void playOtherSoundAndVibrate(Context context) {
        if (lpRingtone == null) {
            Uri mUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_success_lp);
            lpRingtone = RingtoneManager.getRingtone(context, mUri);
            if (lpRingtone != null) lpRingtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
        }
        if (lpRingtone != null && lpRingtone.isPlaying()) {
            lpRingtone.stop();
        }
        // play() is skipped when the tone could not be created, but the vibration below still
        // runs.
        if (lpRingtone != null) lpRingtone.play();
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(new long[]{300, 500}, -1);
    }

    /**
     * Follows the same steps with the sound_success_yp resource, cached in ypRingtone and sharing
     * the one Vibrator.
     */
    public static void playYPSoundAndVibrate(Context context) {
        if (ypRingtone == null) {
            Uri mUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_success_yp);
            ypRingtone = RingtoneManager.getRingtone(context, mUri);
            if (ypRingtone != null) ypRingtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
        }
        if (ypRingtone != null && ypRingtone.isPlaying()) {
            ypRingtone.stop();
        }
        if (ypRingtone != null) ypRingtone.play();
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(new long[]{300, 500}, -1);
    }

}
