/*
 * Supplies the ScanStarter default methods unchanged, as a concrete class that can be delegated
 * to.
 */
package scan

internal class DefaultScanStarter : ScanStarter
