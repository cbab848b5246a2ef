/*
 * A() returns super.j() cast to np.b_2, or null otherwise.
 */
package up

import com.chad.library.adapter.base.entity.node.BaseNode

abstract class b_2 : a_2<BaseNode>() {
    open fun A(): np.b_2? {
        return super.j() as? np.b_2
    }
}
