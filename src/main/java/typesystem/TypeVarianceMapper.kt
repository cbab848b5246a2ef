/*
 * Translates the three StockCheckDrawerBinding values to TypeVariance IN, INV and OUT
 * respectively.
 */
package typesystem

import types.StockCheckDrawerBinding

fun StockCheckDrawerBinding.mapVariance(): TypeVariance = when (this) {
    StockCheckDrawerBinding.IN_VARIANCE -> TypeVariance.IN
    StockCheckDrawerBinding.INVARIANT -> TypeVariance.INV
    StockCheckDrawerBinding.OUT_VARIANCE -> TypeVariance.OUT
}
