// Stand-in for OpenCV (org.opencv:opencv), whose wechat_qrcode module no registry serves: a plain
// single-channel 8-bit matrix held in a byte array.
package org.opencv.core;

public class Mat {
    private final int rows;
    private final int cols;
    private final byte[] data;

    public Mat(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.data = new byte[rows * cols];
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int put(int row, int col, byte[] values) {
        int offset = row * cols + col;
        int n = Math.min(values.length, data.length - offset);
        System.arraycopy(values, 0, data, offset, n);
        return n;
    }

    public byte[] bytes() {
        return data;
    }

    public void release() {
    }
}
