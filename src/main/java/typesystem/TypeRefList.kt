package typesystem

import java.util.ArrayList

/*
 * TypeRefList contains a list of TypeProjectionMarker.
 */
class TypeRefList(size: Int): ArrayList<TypeProjectionMarker>(size), FloorCacheEntry {
}
