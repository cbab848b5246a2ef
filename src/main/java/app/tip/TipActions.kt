/*
 * Combines the center, bottom and top tip contracts with dismissTip into one interface.
 */
package app.tip

interface TipActions : CenterTipHost, BottomTipHost, TopTipHost, Dismissable
