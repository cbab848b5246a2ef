/*
 * Exposes a nullable HomeSearchCallback, and MenuDelegateAdapter passes one instance to several
 * delegates.
 */
package menu.adapter

interface AdapterCallback {
    fun searchCallback(): HomeSearchCallback?
}
