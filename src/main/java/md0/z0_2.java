/*
 * Narrows r() so its builder produces z0_2 or a subtype.
 */
package md0;

public interface z0_2 extends y_2 {
    @Override
    y_2.a_2<? extends z0_2> r();
}
