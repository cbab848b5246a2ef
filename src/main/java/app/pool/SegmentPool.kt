package app.pool

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments.
 *
 * - recycle() 要求 segment.next/prev 已被清空，否则抛异常；回收时 limit 记录池中已缓存的字节数，到达 MAX_SIZE 后不再回收。
 * - take() 返回一个长度为 0 的空 segment（limit=0）。
 */
internal object SegmentPool {
    /** The maximum number of bytes to pool. */
    val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** Singleton empty segment used to lock a bucket without allocating. */
    val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, false, false)

    /**
     * The number of hash buckets.
     *
     * This number is the largest power of 2 less than the number of available cores * 2.
     */
    val HASH_BUCKET_COUNT: Int = Integer.highestOneBit(
        Runtime.getRuntime().availableProcessors() * 2 - 1
    )

    /**
     * Hash buckets each contain a singly-linked list of segments linked by [Segment.next].
     *
     * The index of the bucket used by each thread is [Thread.getId] `% HASH_BUCKET_COUNT`.
     */
    val hashBuckets = Array(HASH_BUCKET_COUNT) { AtomicReference<Segment?>() }

    @JvmStatic
    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.

        val hashBucket = hashBucket
        val first = hashBucket.get()
        // EMPTY_SEGMENT marks a bucket locked by take(). Recycling gives up instead of waiting.
        if (first === EMPTY_SEGMENT) return // A take() is currently in progress.

        val firstLimit = first?.limit ?: 0
        if (firstLimit >= MAX_SIZE) return // Pool is full.

        // 回收时在首段 limit 的基础上累加 8192，作为池中已缓存的字节数
        segment.next = first
        segment.pos = 0
        segment.limit = firstLimit + 8192
        // Fails when another thread changed the bucket since the read. The segment is then not
        // pooled.
        if (!hashBucket.compareAndSet(first, segment)) {
            segment.next = null // We failed to recycle this segment.
        }
    }

    @JvmStatic
    fun take(): Segment {
        val hashBucket = hashBucket
        // Swapping in EMPTY_SEGMENT locks the bucket. A concurrent take on the same bucket
        // allocates instead.
        val first = hashBucket.getAndSet(EMPTY_SEGMENT)
        if (first === EMPTY_SEGMENT) {
            // We didn't acquire the bucket segment. Allocate a new one.
            return Segment()
        }
        if (first == null) {
            // Acquired an empty bucket. Set it back to null.
            hashBucket.set(null)
            return Segment()
        }
        // Acquired a bucket with a segment. Replace the bucket with its next.
        hashBucket.set(first.next)
        // 返回一个空的 segment：去掉 next 引用并将 limit 置为 0 保证后续 append 从 pos 向前追加。
        first.next = null
        first.limit = 0
        return first
    }

    val hashBucket: AtomicReference<Segment?>
        get() {
            val threadId = Thread.currentThread().id // 用于计算桶索引
            // HASH_BUCKET_COUNT is a power of two, so the mask equals modulo. Example: 4 cores
            // gives highestOneBit(7) = 4, and thread id 10 maps to 10 and 3 = 2.
            return hashBuckets[(threadId and (HASH_BUCKET_COUNT - 1L)).toInt()]
        }
}
