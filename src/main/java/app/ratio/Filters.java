/*
 * Builds Selector objects that turn a list of Dimension into another list. Filter keeps items
 * passing a Predicate and returns a new list, while the two sort selectors reorder the given list
 * in place by area and return it. Chain feeds each selector's output to the next, and
 * FirstNonEmpty tries alternatives until one yields something. The factory methods wrap predicates
 * or selectors into these classes, so callers compose them, for example chain(minWidth(640),
 * ratioNear(r, 0.01f), sortDescending()).
 */
package app.ratio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Filters {
  public static Selector chain(Selector... selectors) {
    return new Chain(selectors);
  }
  /**
   * target is computed once. Example: for 16:9 (about 1.778) and tolerance 0.01, 1280x720 reduces
   * to 16:9 and passes, while 800x600 gives 4:3 (about 1.333) and is dropped; both bounds are
   * inclusive. Each test also adds the reduced ratio to Ratio's cache.
   */
  public static Selector ratioNear(Ratio ratio, final float tolerance) {
    final float target = ratio.value();
    return filter(new Predicate() {
      @Override
      public boolean test(Dimension dimension) {
        float candidate = Ratio.of(dimension.getWidth(), dimension.getHeight()).value();
        return candidate >= target - tolerance && candidate <= target + tolerance;
      }
    });
  }
  public static Selector sortDescending() {
    return new Selector() {
      @Override
      public List<Dimension> select(List<Dimension> list) {
        // Sorts by Dimension.compareTo, that is by area, changing the list passed in; an
        // unmodifiable list throws UnsupportedOperationException.
        Collections.sort(list);
        Collections.reverse(list);
        return list;
      }
    };
  }
  public static Selector maxHeight(final int max) {
    return filter(new Predicate() {
      @Override
      public boolean test(Dimension dimension) {
        return dimension.getHeight() <= max;
      }
    });
  }
  public static Selector maxWidth(final int max) {
    return filter(new Predicate() {
      @Override
      public boolean test(Dimension dimension) {
        return dimension.getWidth() <= max;
      }
    });
  }
  public static Selector minHeight(final int min) {
    return filter(new Predicate() {
      @Override
      public boolean test(Dimension dimension) {
        return dimension.getHeight() >= min;
      }
    });
  }
  public static Selector minWidth(final int min) {
    return filter(new Predicate() {
      @Override
      public boolean test(Dimension dimension) {
        return dimension.getWidth() >= min;
      }
    });
  }
  public static Selector firstMatch(Selector... selectors) {
    return new FirstNonEmpty(selectors);
  }
  public static Selector sortAscending() {
    return new Selector() {
      @Override
      public List<Dimension> select(List<Dimension> list) {
        Collections.sort(list);
        return list;
      }
    };
  }
  public static Selector filter(Predicate predicate) {
    return new Filter(predicate);
  }
  public interface Predicate {
    boolean test(Dimension dimension);
  }
  // Returns the result of the first selector that yields a non-empty list.
  public static class FirstNonEmpty implements Selector {
    public Selector[] filters;
    public FirstNonEmpty(Selector... selectors) {
      this.filters = selectors;
    }
    @Override
    public List<Dimension> select(List<Dimension> list) {
      // With no selectors, result stays null and a new empty ArrayList is returned; if every
      // result is empty, the last one is returned. Every selector gets the same input, so a sort
      // earlier in the array reorders what later ones see.
      List<Dimension> result = null;
      for (Selector selector : this.filters) {
        result = selector.select(list);
        if (!result.isEmpty()) {
          break;
        }
      }
      return result == null ? new ArrayList<>() : result;
    }
  }
  // Applies every selector in turn, each on the previous one's output.
  public static class Chain implements Selector {
    public Selector[] filters;
    public Chain(Selector... selectors) {
      this.filters = selectors;
    }
    @Override
    public List<Dimension> select(List<Dimension> list) {
      // With no selectors, the input list itself is returned unchanged.
      List<Dimension> result = list;
      for (Selector selector : this.filters) {
        result = selector.select(result);
      }
      return result;
    }
  }
  public static class Filter implements Selector {
    public Predicate predicate;
    public Filter(Predicate predicate) {
      this.predicate = predicate;
    }
    @Override
    public List<Dimension> select(List<Dimension> list) {
      List<Dimension> arrayList = new ArrayList<>();
      for (Dimension dimension : list) {
        if (this.predicate.test(dimension)) {
          arrayList.add(dimension);
        }
      }
      return arrayList;
    }
  }
}
