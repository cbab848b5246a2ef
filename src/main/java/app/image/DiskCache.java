/*
 * Stores serialized values and raw bytes as files in one directory, one file per key hash. It
 * keeps the directory under a byte limit and a file-count limit by deleting the least recently
 * written file. open returns one shared instance per absolute directory path and process id.
 * Writes pass through putBytes, which drops the old file's share from the totals, writes, then
 * calls SizeTracker.admit to evict and record the new file. An optional text header carries the
 * write time and a lifetime in seconds.
 */
package app.image;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {

    public static Map<String, DiskCache> INSTANCES = new HashMap<>();

    /**
     * Byte limit used by getInstance, about 50 MB. getInstance passes Integer.MAX_VALUE as the
     * count limit, so only size triggers eviction there.
     */
    private static final int MAX_SIZE = 50000000;


    public SizeTracker store;


    public static DiskCache getInstance(Context context) {
        return getInstance(context, "ACache");
    }

    public static DiskCache getInstance(Context context, String cacheName) {
        File f = new File(context.getCacheDir(), cacheName);
        return open(f, MAX_SIZE, Integer.MAX_VALUE);
    }


    public static DiskCache open(File cacheDir, long max_size, int max_count) {
        DiskCache manager = INSTANCES.get(cacheDir.getAbsoluteFile() + processKey());
        if (manager == null) {
            manager = new DiskCache(cacheDir, max_size, max_count);
            // The lookup above uses getAbsoluteFile(), whose string form is the same absolute
            // path, so both lines address the same entry.
            INSTANCES.put(cacheDir.getAbsolutePath() + processKey(), manager);
        }
        return manager;
    }

    public static String processKey() {
        return "_" + android.os.Process.myPid();
    }

    public DiskCache(File dir, long maxSize, int maxCount) {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + dir.getAbsolutePath());
        }
        this.store = new SizeTracker(dir, maxSize, maxCount);
    }


    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * An expireTime of -1 writes the bare serialized bytes; any other value adds the header.
     * Serialization errors are printed and nothing is stored.
     */
    public void put(String key, Serializable value, int expireTime) {
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] data = baos.toByteArray();
            if (expireTime != -1) {
                putBytesWithExpiry(key, data, expireTime);
            } else {
                putBytes(key, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public void putBytes(String key, byte[] value) {
        File f = store.buildFile(key);
        // Removes the old entry first and reads its size before the file is overwritten, so a
        // replaced key is not counted twice. This also keeps the file out of the eviction scan
        // during admit.
        if (store.fileTimes.remove(f) != null) {
            store.fileCount.addAndGet(-1);
            store.totalSize.addAndGet(-store.fileSize(f));
        }
        try (FileOutputStream fos = new FileOutputStream(f)) {
            fos.write(value);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if the write failed, so the file is recorded with whatever length it has.
            store.admit(f);
        }
    }

    public void putBytesWithExpiry(String key, byte[] value, int expireTime) {
        putBytes(key, ExpiryHeader.wrap(expireTime, value));
    }

    public static class ExpiryHeader {

        public static byte[] wrap(int expireTime, byte[] data) {
            return prependHeader(expireTime, data);
        }

        // 头部格式：13位时间戳 + "-" + 过期时间 + 空格
        public static String timestampHeader(int expiresSeconds) {
            String timestamp = "" + System.currentTimeMillis();
            // Left-pads with zeros to 13 digits so the header starts with a fixed-width timestamp.
            // For expiresSeconds 60, the header is those 13 digits followed by "-60 ".
            while (timestamp.length() < 13) {
                timestamp = "0" + timestamp;
            }
            return timestamp + "-" + expiresSeconds + " ";
        }

        public static byte[] prependHeader(int expireTime, byte[] data) {
            byte[] header = timestampHeader(expireTime).getBytes();
            byte[] allBytes = new byte[header.length + data.length];
            System.arraycopy(header, 0, allBytes, 0, header.length);
            System.arraycopy(data, 0, allBytes, header.length, data.length);
            return allBytes;
        }
    }

    /**
     * Tracks each cached file's last write time plus running totals of bytes and files. fileTimes
     * is a synchronized map shared with the scan thread.
     */
    public class SizeTracker {

        public final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        public File cacheDir;
        public final long maxSize;
        public final int maxCount;
        public final AtomicLong totalSize;
        public final AtomicInteger fileCount;

        public SizeTracker(File cacheDir, long maxSize, int maxCount) {
            this.cacheDir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            scanExisting();
        }

        public final void scanExisting() {
            // The scan runs on its own thread, so files found by it are added to the totals only
            // when it finishes.
            Thread scanner = new Thread(new Runnable() {

                @Override
                public void run() {
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        int size = 0;
                        int count = 0;
                        for (File f : files) {
                            // Skips files that admit recorded before the scan reached them, so
                            // they are not counted twice. Other files take lastModified as their
                            // time, which admit set when they were written.
                            if (fileTimes.containsKey(f)) {
                                continue;
                            }
                            size += fileSize(f);
                            count += 1;
                            fileTimes.put(f, f.lastModified());
                        }
                        totalSize.addAndGet(size);
                        fileCount.addAndGet(count);
                    }
                }
            });
            scanner.start();
        }

        public final long fileSize(File f) {
            return f.length();
        }

        public final File buildFile(String key) {
            // The file name is the decimal hashCode of the key, so keys with equal hash codes
            // share one file.
            File f = new File(cacheDir, "" + key.hashCode());
            return f;
        }

        /**
         * Makes room for f before counting it. First it evicts the oldest files while one more
         * file would exceed maxCount. Then it evicts while the total plus f's length exceeds
         * maxSize, or until nothing is left. Example: maxSize 100, total 90 and a 30-byte f:
         * oldest files go until the total is at most 70. f is not in fileTimes here, so it cannot
         * evict itself.
         */
        public final void admit(File f) {
            int curCount = fileCount.get();
            while (curCount + 1 > maxCount) {
                long size = evictOldest();
                totalSize.addAndGet(-size);
                curCount = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);
            long valueSize = fileSize(f);
            long curSize = totalSize.get();
            while (curSize + valueSize > maxSize && !fileTimes.isEmpty()) {
                long size = evictOldest();
                curSize = totalSize.addAndGet(-size);
            }
            totalSize.addAndGet(valueSize);
            Long currentTime = System.currentTimeMillis();
            f.setLastModified(currentTime);
            fileTimes.put(f, currentTime);
        }

        public final long evictOldest() {
            if (fileTimes.isEmpty()) {
                return 0;
            }
            Set<Map.Entry<File, Long>> lruEntries = fileTimes.entrySet();
            File oldest = null;
            // Iterating a synchronizedMap needs a lock on the map itself. The search is linear, so
            // each eviction costs time in proportion to the number of files.
            synchronized (fileTimes) {
                Long oldestTime = null;
                for (Map.Entry<File, Long> entry : lruEntries) {
                    if (oldest == null) {
                        oldest = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long thisTime = entry.getValue();
                        if (thisTime < oldestTime) {
                            oldest = entry.getKey();
                            oldestTime = entry.getValue();
                        }
                    }
                }
            }
            long oldestSize = fileSize(oldest);
            boolean delete = oldest.delete();
            if (delete) {
                fileTimes.remove(oldest);
            }
            return oldestSize;
        }
    }

}
