package kd0

import cf0.n_2
import descriptor.y_2

class d_2(
    storageManager: n_2,
    containingClass: b_2
) : we0.e_2(storageManager, containingClass) {

    // Only plain and suspend function kinds get an invoke descriptor
    override fun i(): List<y_2> = when ((l() as b_2).U0()) {
        // Both kinds use the same call and differ only in the flag; any other kind gets an empty
        // list.
        f_2.a_2.e -> listOf(e_2.K.a(l() as b_2, false))
        f_2.d_2.e -> listOf(e_2.K.a(l() as b_2, true))
        else -> listOf()
    }
}
