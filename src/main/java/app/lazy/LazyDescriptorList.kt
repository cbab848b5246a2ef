/*
 * A descriptor list that is computed lazily and decides emptiness from the inherited size.
 */
package app.lazy

import descriptor.Descriptor
import storage.StorageManager

class LazyDescriptorList(storageManager: StorageManager, compute: () -> List<Descriptor>): LazyDescriptorBase(storageManager, compute) {

    /**
     * True when compute yields no descriptors.
     */
    override fun isEmpty(): Boolean {
        return size == 0
    }

}
