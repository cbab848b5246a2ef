/*
 * Immutable width and height pair that orders by area but hashes and tests equality on both sides.
 */
package app.ratio;

public class Dimension implements Comparable<Dimension> {
  public final int height;
  public final int width;
  public Dimension(int width, int height) {
    this.width = width;
    this.height = height;
  }
  @Override
  public int compareTo(Dimension dimension) {
    // Example: 1920x1080 against 1280x720 gives 2073600 - 921600, positive; 2x8 and 4x4 compare as
    // 0 yet are not equal.
    return (this.width * this.height) - (dimension.width * dimension.height);
  }
  public Dimension transpose() {
    return new Dimension(this.height, this.width);
  }
  public int getHeight() {
    return this.height;
  }
  public int getWidth() {
    return this.width;
  }
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (obj instanceof Dimension) {
      Dimension dimension = (Dimension) obj;
      if (dimension.width == this.width && dimension.height == this.height) {
        return true;
      }
    }
    return false;
  }
  @Override
  public int hashCode() {
    int h = this.height;
    int w = this.width;
    // Swaps the width's 16-bit halves before the XOR with height, so 1x2 hashes to 65538 and 2x1
    // to 131073.
    return h ^ ((w << 16) | (w >>> 16));
  }
  @Override
  public String toString() {
    return this.width + "x" + this.height;
  }
}
