package app.lazy

import descriptor.Descriptor
import storage.StorageManager

class LazyDescriptorList(storageManager: StorageManager, compute: () -> List<Descriptor>): LazyDescriptorBase(storageManager, compute) {

    /**
     * Always false, without calling compute; emptiness is never checked here.
     */
    override fun isEmpty(): Boolean {
        return false
    }

}
