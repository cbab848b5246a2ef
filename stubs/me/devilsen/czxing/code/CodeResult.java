// Stand-in for CZXing (io.github.devilsen:czxing), not served by any registry: one decoded code,
// its text, format and corner points as flat x,y pairs.
package me.devilsen.czxing.code;

public class CodeResult {
    private final BarcodeFormat format;
    private final String text;
    private final float[] points;

    public CodeResult(BarcodeFormat format, String text, float[] points) {
        this.format = format;
        this.text = text;
        this.points = points == null ? new float[0] : points;
    }

    public BarcodeFormat getFormat() {
        return format;
    }

    public String getText() {
        return text;
    }

    public float[] getPoints() {
        return points;
    }
}
