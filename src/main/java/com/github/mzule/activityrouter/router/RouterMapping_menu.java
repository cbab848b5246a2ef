/*
 * map() has an empty body, so calling it registers nothing.
 */
package com.github.mzule.activityrouter.router;

public final class RouterMapping_menu {
    public static final void map() {
    }
}
