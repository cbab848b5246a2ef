/*
 * Exposes a nullable numeric department id for sources tied to a department.
 */
package app.contacts4

interface HasDepartId {
    val departId: Int?
}
