/*
 * Deprecated enum of five region constants, with no other data or logic.
 */
package region;

@Deprecated
public enum  Region {

    China, Global, Europe, Russia, India;

}
