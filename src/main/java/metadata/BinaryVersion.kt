/*
 * Models a dotted version from an int array: the first three entries become major, minor and
 * patch, each -1 when missing, and the rest are kept as extra numbers. Ordering and compatibility
 * checks use only major, minor and patch, while equality and hashing also use the extra numbers
 * and the concrete subclass.
 */
package metadata

abstract class BinaryVersion(vararg val numbers: Int) {
    val major = numbers.getOrNull(0) ?: -1
    val minor = numbers.getOrNull(1) ?: -1
    val patch = numbers.getOrNull(2) ?: -1
    /**
     * More than 1024 entries throws at construction; entries after the third are copied into their
     * own list.
     */
    val extraNumbers = if (numbers.size > 3) {
        if (numbers.size > (1 shl 10)) {
            throw IllegalArgumentException(
                "BinaryVersion with length more than ${1 shl 10} are not supported." +
                        " Provided length ${numbers.size}."
            )
        }
        numbers.asList().subList(3, numbers.size).toList()
    } else {
        listOf()
    }

    /**
     * Decides on the first differing part, e.g. 1.4.0 is at least 1.3.9 because the minor numbers
     * differ.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false

        if (this.minor > minor) return true
        if (this.minor < minor) return false

        return this.patch >= patch
    }

    fun isAtLeastVersion(version: BinaryVersion): Boolean =
        isAtLeast(version.major, version.minor, version.patch)


    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false

        if (this.minor < minor) return true
        if (this.minor > minor) return false

        return this.patch <= patch
    }

    /**
     * Versions of different subclasses are never equal, even with the same numbers.
     */
    override fun equals(other: Any?): Boolean =
        other != null && javaClass == other.javaClass &&
                major == (other as BinaryVersion).major && minor == other.minor &&
                patch == other.patch && extraNumbers == other.extraNumbers

    /**
     * E.g. this 1.4 with ourVersion 1.5 is compatible, 1.6 with 1.5 is not, and 0.3 matches only
     * 0.3.
     */
    fun isCompatibleWith(ourVersion: BinaryVersion): Boolean =
        if (major == 0) {
            // Language 0.y is incompatible with 0.x for x != y
            ourVersion.major == 0 && minor == ourVersion.minor
        } else {
            // Language x.y is forward compatible with x.z for y >= z
            major == ourVersion.major && minor <= ourVersion.minor
        }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    override fun toString(): String {
        // Stops at the first -1, so (1, 2, -1, 4) prints 1.2 and an array starting with -1 prints
        // unknown.
        return numbers
            .takeWhile { it != -1 }
            .let { if (it.isEmpty()) "unknown" else it.joinToString(".") }
    }

    companion object
}
