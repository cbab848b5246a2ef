/*
 * Orders department wrappers ascending by numericId; compareValues ranks a null numericId before
 * any non-null one.
 */
package app.contacts.cache

import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartWrapper

internal class DepartNumericIdComparator : Comparator<ContactCacheDepartWrapper> {
    override fun compare(o1: ContactCacheDepartWrapper, o2: ContactCacheDepartWrapper): Int {
        return compareValues(o1.numericId, o2.numericId)
    }
}
