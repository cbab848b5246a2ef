/*
 * Represents a route as a singly linked chain of path segments headed by a scheme node. fromUri
 * builds the chain from a Uri, and matches compares two chains node by node, treating a segment
 * that starts with ":" as a wildcard.
 */
package app.route;

import android.net.Uri;

public class RouteSegment {
    public final String value;
    public RouteSegment next;

    public RouteSegment(String value) {
        this.value = value;
    }

    public static RouteSegment fromUri(Uri uri) {
        RouteSegment root = new RouteSegment(uri.getScheme().concat("://"));
        String path = uri.getPath();
        if (path == null) {
            path = "";
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        path = uri.getHost() + path;
        appendSegments(root, path);
        return root;
    }

    /**
     * Depth is compared first, so the lockstep walk never reaches a null other. Only params in the
     * first argument act as wildcards: ":id" matches "42", but "42" does not match ":id".
     */
    public static boolean matches(RouteSegment segment, RouteSegment other) {
        if (segment == null || other == null) {
            return false;
        }
        if (segment.depth() != other.depth()) {
            return false;
        }
        while (segment != null) {
            if (!segment.matchesSegment(other)) {
                return false;
            }
            segment = segment.getNext();
            other = other.getNext();
        }
        return true;
    }

    /**
     * Replaces whatever current.next held. String.split drops trailing empty pieces, but a leading
     * slash yields an empty first segment.
     */
    public static void appendSegments(RouteSegment current, String path) {
        String[] paths = path.split("/");
        RouteSegment target = current;
        for (String p : paths) {
            target.next = new RouteSegment(p);
            target = target.next;
        }
    }

    public RouteSegment getNext() {
        return next;
    }

    public String getValue() {
        return value;
    }

    /**
     * Drops the leading character, so ":id" gives "id".
     */
    public String getName() {
        return value.substring(1);
    }

    public boolean isParam() {
        return value.startsWith(":");
    }

    public boolean isWebUrl() {
        String lower = value.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * Returns from the last dot onward, dot included, so "a.b.jpg" gives ".jpg".
     */
    public String getExtension() {
        if (value.contains(".")){
            return value.substring(value.lastIndexOf("."));
        }
        return "";
    }

    /**
     * Counts this node and every node after it; the fromUri example chain has depth 4.
     */
    public int depth() {
        int depth = 1;
        RouteSegment target = this;
        while (true) {
            target = target.getNext();
            if (target == null) {
                break;
            }
            depth++;
        }
        return depth;
    }

    public final boolean matchesSegment(RouteSegment other) {
        return isParam() || value.equals(other.value);
    }
}
