/*
 * Immutable pair of two strings with value equality, where either part may be null.
 */
package cache;

public class CacheKeyPair {

    public final String first;
    public final String second;

    public CacheKeyPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheKeyPair keyPair = (CacheKeyPair) o;

        // Comparison is null-safe: two null parts count as equal, and a null and a non-null part
        // do not.
        if (first != null ? !first.equals(keyPair.first) : keyPair.first != null) return false;
        return second != null ? second.equals(keyPair.second) : keyPair.second == null;
    }

    @Override
    public int hashCode() {
        // Combines the parts as 31*h(first)+h(second), with null hashing to 0, so the pair ("a",
        // null) gives 31*97 = 3007.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }
}
