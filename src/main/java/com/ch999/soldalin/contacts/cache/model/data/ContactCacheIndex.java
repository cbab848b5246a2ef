/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.ch999.soldalin.contacts.cache.model.data;

public final class ContactCacheIndex {
}
