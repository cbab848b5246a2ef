/*
 * Room entity for one cache row, with the pair of key and type as its primary key and a unique
 * index on key alone, so the table rejects a second row with the same key.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "cache_table",
    primaryKeys = ["key", "type"],
    indices = [Index("key", unique = true)]
)
class CacheData(
    @ColumnInfo(name = "key") val key: String?,
    @ColumnInfo(name = "value") var value: String?,
    @ColumnInfo(name = "type", defaultValue = "0") val type: Int = 0
) {
    @ColumnInfo(name = "timestamp")
    var timestamp: Long = 0L

    companion object {}

    /**
     * Equality and the hash use key, value and type but not timestamp, so two rows that differ
     * only in timestamp compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheData) return false
        if (key != other.key) return false
        return if (value != other.value) false else type == other.type
    }

    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "CacheData(key=$key, value=$value, type=$type)"
    }

}
