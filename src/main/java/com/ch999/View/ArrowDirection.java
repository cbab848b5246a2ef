/*
 * Directions an arrow can point, each with an int code that BubbleLayout reads from a layout
 * attribute.
 */
package com.ch999.View;

public enum ArrowDirection {
    LEFT(0),
    RIGHT(1),
    TOP(2),
    BOTTOM(3),
    LEFT_CENTER(4),
    RIGHT_CENTER(5),
    TOP_CENTER(6),
    BOTTOM_CENTER(7);
    
    public int code;

    private ArrowDirection(int code) {
        this.code = code;
    }

    public static ArrowDirection[] allDirections() {
        return values();
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Codes 0 to 7 map to their direction; any other code, for example 9, falls back to LEFT.
     */
    public static ArrowDirection fromCode(int code) {
        for (ArrowDirection direction : values()) {
            if (code == direction.getCode()) {
                return direction;
            }
        }
        return LEFT;
    }
}
