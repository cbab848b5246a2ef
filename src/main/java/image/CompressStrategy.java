/*
 * Three compression strategies that ImageCompressor.compressWithStrategy checks, and all() returns
 * them in the order NONE, OLD, NEW.
 */
package image;

public enum CompressStrategy {
    STRATEGRY_NONE,
    STRATEGRY_OLD,
    STRATEGRY_NEW;

    public static CompressStrategy[] all() {
        CompressStrategy[] all = new CompressStrategy[3];
        all[0] = STRATEGRY_NONE;
        all[1] = STRATEGRY_OLD;
        all[2] = STRATEGRY_NEW;
        return all;
    }
}
