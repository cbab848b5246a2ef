/*
 * Marker interface extending BaseListener without adding methods of its own.
 */
package api;

import base.BaseListener;

public interface ApiListener extends BaseListener {
}
