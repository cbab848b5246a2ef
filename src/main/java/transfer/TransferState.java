/*
 * Mutable holder of per-URI transfer status: a code, enabled and visible flags, progress and a
 * total. The uri is set at construction, and there is no setter for visible.
 */
package transfer;

import android.net.Uri;

public class TransferState {
    public Uri uri;
    public int code;
    public boolean enabled, visible;
    public int progress;
    public long total;

    /**
     * All other fields start at Java defaults: 0, 0L and false.
     */
    public TransferState( final Uri uri ) {
        this.uri = uri;
    }


    // ================= getter ===================

    public Uri getUri() {
        return uri;
    }

    public int getCode() {
        return code;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }

    // ================= setter ===================

    public void setProgress( int progress ) {
        this.progress = progress;
    }

    public void setEnabled( boolean enabled ) {
        this.enabled = enabled;
    }

    public void setTotal( long total ) {
        this.total = total;
    }

    public void setCode( int code ) {
        this.code = code;
    }

    /**
     * Flips the enabled flag; two calls restore the original value.
     */
    public void toggleEnabled() {
        enabled = !enabled;
    }
}
