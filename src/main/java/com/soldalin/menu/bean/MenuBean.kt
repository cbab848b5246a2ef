/*
 * Three-level Serializable menu tree: top groups hold icon-bearing children, which in turn hold
 * leaf entries carrying a url.
 */
package com.soldalin.menu.bean

import java.io.Serializable

class MenuBean(
    val child: List<Child>,
    val id: Int,
    val name: String
) : Serializable {
    /**
     * Each nested level also implements Serializable, because serializing a MenuBean writes its
     * child elements too.
     */
    class Child(
        val child: List<ChildX>,
        val icon: String,
        val id: Int,
        val name: String
    ) : Serializable {
        class ChildX(
            val id: Int,
            val name: String,
            val url: String
        ) : Serializable {

        }
    }
}
