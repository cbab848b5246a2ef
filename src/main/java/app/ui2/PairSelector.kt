/*
 * Cycles through five check icon and color pairs by index, so index 7 gets the third pair.
 */
package app.ui2

import app.CheckIcon
import app.ColorRes

object PairSelector {
  fun pairForIndex(index: Int): Pair<Int, Int> {
    // Kotlin's remainder keeps the sign, so -3 % 5 is -3 and takes the else branch.
    return when (index % 5) {
      0 -> Pair(CheckIcon.first, ColorUtils2.getColor(ColorRes.first))
      1 -> Pair(CheckIcon.second, ColorUtils2.getColor(ColorRes.second))
      2 -> Pair(CheckIcon.third, ColorUtils2.getColor(ColorRes.third))
      3 -> Pair(CheckIcon.fourth, ColorUtils2.getColor(ColorRes.fourth))
      4 -> Pair(CheckIcon.fifth, ColorUtils2.getColor(ColorRes.fifth))
      else -> Pair(CheckIcon.first, ColorUtils2.getColor(ColorRes.first))
    }
  }
}
