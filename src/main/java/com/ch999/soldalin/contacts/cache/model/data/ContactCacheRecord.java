/*
 * Declares a final class with no members beyond those it inherits from Object.
 */
package com.ch999.soldalin.contacts.cache.model.data;

public final class ContactCacheRecord {
}
