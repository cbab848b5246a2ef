/*
 * DialogPresenter implements this to redraw and rescroll the list and update the OK alpha.
 */
package app.dialog4

interface RefreshListener {
    fun refreshViews()
}
