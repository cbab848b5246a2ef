/*
 * Declares a final, empty class that cannot be subclassed and holds no state.
 */
package com.ch999.soldalin.contacts.cache.model.data;

public final class ContactCacheSnapshot {
}
