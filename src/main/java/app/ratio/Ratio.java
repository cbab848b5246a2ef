/*
 * Represents a ratio reduced by its greatest common divisor. of is the factory: it reduces, then
 * reuses cached instances keyed by the reduced text. value, comparison, equality and hashing all
 * go through the float quotient.
 */
package app.ratio;

import java.util.HashMap;

public class Ratio implements Comparable<Ratio> {
  public static final HashMap<String, Ratio> cache = new HashMap<>(16);
  public final int numerator;
  public final int denominator;
  public Ratio(int numerator, int denominator) {
    this.numerator = numerator;
    this.denominator = denominator;
  }
  /**
   * Euclid's algorithm by remainder: gcd(1920, 1080) steps through remainders 840, 240, 120, 0 and
   * returns 120.
   */
  public static int gcd(int a, int b) {
    while (true) {
      int divisor = b;
      if (divisor == 0) {
        return a;
      }
      int previous = divisor;
      b = a % divisor;
      a = previous;
    }
  }
  public static Ratio of(int numerator, int denominator) {
    int gcd = gcd(numerator, denominator);
    // gcd(0, 0) is 0, so the guard skips division and of(0, 0) keeps 0:0.
    if (gcd > 0) {
      numerator /= gcd;
    }
    if (gcd > 0) {
      denominator /= gcd;
    }
    // 1920x1080 reduces to 16 and 9, key "16:9", so a later call with 1280x720 returns the same
    // instance.
    String key = numerator + ":" + denominator;
    Ratio ratio = cache.get(key);
    if (ratio != null) {
      return ratio;
    }
    Ratio created = new Ratio(numerator, denominator);
    cache.put(key, created);
    return created;
  }
  public static Ratio fromDimension(Dimension dimension) {
    return of(dimension.getWidth(), dimension.getHeight());
  }
  @Override
  public int compareTo(Ratio other) {
    return Float.compare(value(), other.value());
  }
  public Ratio inverse() {
    return of(this.denominator, this.numerator);
  }
  public boolean matchesWithin(Dimension dimension, float tolerance) {
    return Math.abs(value() - fromDimension(dimension).value()) <= tolerance;
  }
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Ratio) || value() != ((Ratio) obj).value()) {
      return false;
    }
    return true;
  }
  public float value() {
    return ((float) this.numerator) / ((float) this.denominator);
  }
  @Override
  public int hashCode() {
    return Float.floatToIntBits(value());
  }
  @Override
  public String toString() {
    return this.numerator + ":" + this.denominator;
  }
}
