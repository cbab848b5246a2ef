/*
 * Orders user wrappers ascending by numericId; compareValues ranks a null numericId before any
 * non-null value.
 */
package app.contacts.cache

import com.ch999.soldalin.contacts.cache.model.data.ContactCacheUserWrapper

internal class UserNumericIdComparator : Comparator<ContactCacheUserWrapper> {
    override fun compare(
        o1: ContactCacheUserWrapper,
        o2: ContactCacheUserWrapper
    ): Int {
        return compareValues(o1.numericId, o2.numericId)
    }
}
