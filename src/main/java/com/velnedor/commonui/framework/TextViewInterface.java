/*
 * Constant-only interface for text view settings: typeface names, default size and color, style
 * names and style type codes, and x-skew values for italic text.
 */
package com.velnedor.commonui.framework;

import android.graphics.Color;

public interface TextViewInterface
{
    public static final String TYPEFACE_MONOSPACE_STRING = "Monospace";
    public static final String TYPEFACE_SANS_SERIF_STRING = "Sans Serif";
    public static final String TYPEFACE_SERIF_STRING = "Serif";
    public static final String TYPEFACE_DEFAULT_STRING = "Default";
    /**
     * Holds the four typeface names in a fixed order, so an index picks a name; Default is last,
     * at index 3.
     */
    public static final String[] FONT_TYPEFACE_ARRAY =
    {
        TYPEFACE_MONOSPACE_STRING,
        TYPEFACE_SANS_SERIF_STRING,
        TYPEFACE_SERIF_STRING,
        TYPEFACE_DEFAULT_STRING
    };
    public static final float ENGLISH_TEXT_HEIGHT_RATIO = 1.1f;
    public static final int    DEFAULT_TEXT_SIZE = 20;
    public static final int    DEFAULT_TEXT_COLOR = Color.BLACK;
    /**
     * Each style name is its constant's own name as text, while the 7500x codes are separate int
     * values.
     */
    public static final String STYLE_NONE = "STYLE_NONE";
    public static final String STYLE_BOLD = "STYLE_BOLD";
    public static final String STYLE_ITALIC = "STYLE_ITALIC";
    public static final String STYLE_UNDERLINE = "STYLE_UNDERLINE";
    // 相對於UI的型態
    public static final int TYPE_STYLE_BOLD = 75001;
    public static final int TYPE_STYLE_ITALIC = 75002;
    public static final int TYPE_STYLE_UNDERLINE = 75003;
    /**
     * A negative x-skew, as passed to Paint.setTextSkewX, slants glyphs to the right to imitate
     * italic; 0 removes the slant.
     */
    public static final float TEXT_ITALIC_SKEW_X = -0.25f;
    public static final float TEXT_ITALIC_NO_SKEW_X = 0.0f;
}
