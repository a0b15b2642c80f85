package com.eltefen.englishurdu;

import android.graphics.Color;

public class ColorMapper {

    // Maps the supported hex color strings to color ints; anything else falls back to white
    public static int toColorInt(String color) {

        // Matching is exact and case-sensitive, so "#ffff00" returns white. A null color throws
        // NullPointerException.
        switch (color) {

            case "#FFFF00":
                return Color.YELLOW;

            case "#C0C0C0":
                return Color.LTGRAY;

            case "#ff1111":
                return Color.RED;

            case "#006400":
                return Color.GREEN;

            case "#808080":
                return Color.GRAY;

            case "#000000":
                return Color.BLACK;

            case "#ffffff":
                return Color.WHITE;

            default:
                return Color.WHITE;
        }

    }
}
