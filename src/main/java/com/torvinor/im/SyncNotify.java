/*
 * Package-private holder for one mutable syncKey value.
 */
package com.torvinor.im;

class SyncNotify {
    public SyncNotify() {

    }

    public long syncKey;
}
