/*
 * Turns a list of Dimension into a selected or reordered list.
 */
package app.ratio;

import java.util.List;

public interface Selector {
  public abstract List<Dimension> select(List<Dimension> list);
}
