/*
 * Holds the text content and text styling of one view element (color, alpha, font index, size,
 * line count and three style flags), adding to the position and size fields that ViewMeta
 * provides. Each setting has a plain getter and setter. The three style flags can also be read and
 * written as string names, one flag per call, chosen by a numeric style mode; converting a flag
 * and then setting it back with the same mode restores it.
 */
package com.velnedor.commonui.metadata;

import android.graphics.Color;

import com.velnedor.commonui.framework.TextViewInterface;

public class TextBox extends ViewMeta implements TextViewInterface {
    private String text = "";
    private int textColor = Color.BLACK;
    private int textAlpha = 0;
    private int textFontIndex = 0;
    private float textSize = 30;
    private int lineCount = 1;
    private boolean textStyleBold = false;
    private boolean textStyleItalic = false;
    private boolean textStyleUnderline = false;

    /**
     * Apart from setUpdated, nothing in this class changes this flag, so a style or text change
     * does not set it.
     */
    private boolean isUpdated = false;

    public TextBox() {
        super();
    }

    /**
     * Copies every text setting and the left, top, width and height fields from the source. The
     * copy goes through the no-argument super constructor rather than the view-id one, and its
     * isUpdated starts false whatever the source holds.
     */
    public TextBox(TextBox textBox) {
        super();
        this.text = textBox.text;
        this.textColor = textBox.textColor;
        this.textAlpha = textBox.textAlpha;
        this.textFontIndex = textBox.textFontIndex;
        this.textSize = textBox.textSize;
        this.lineCount = textBox.lineCount;
        this.textStyleBold = textBox.textStyleBold;
        this.textStyleItalic = textBox.textStyleItalic;
        this.textStyleUnderline = textBox.textStyleUnderline;
        this.left = textBox.left;
        this.top = textBox.top;
        this.width = textBox.width;
        this.height = textBox.height;
    }

    public TextBox(String viewId) {
        super(viewId);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getTextFontIndex() {
        return textFontIndex;
    }

    public void setTextFontIndex(int textFontIndex) {
        this.textFontIndex = textFontIndex;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public boolean isTextStyleBold() {
        return textStyleBold;
    }

    public void setTextStyleBold(boolean textStyleBold) {
        this.textStyleBold = textStyleBold;
    }

    public boolean isTextStyleItalic() {
        return textStyleItalic;
    }

    public void setTextStyleItalic(boolean textStyleItalic) {
        this.textStyleItalic = textStyleItalic;
    }

    public boolean isTextStyleUnderline() {
        return textStyleUnderline;
    }

    public void setTextStyleUnderline(boolean textStyleUnderline) {
        this.textStyleUnderline = textStyleUnderline;
    }

    // styleMode: 75001 = bold, 75002 = italic, 75003 = underline
    public String convertTextStyleToString(int styleMode) {
        String styleSetting;

        // A style name comes back only when the mode matches and that flag is set. For example,
        // mode 75002 with italic off gives STYLE_NONE, and so does any other mode such as 75004.
        if (styleMode == 75001 && isTextStyleBold()){
            styleSetting = "STYLE_BOLD";
        }
        else if (styleMode == 75002 && isTextStyleItalic()){
            styleSetting = "STYLE_ITALIC";
        }
        else if (styleMode == 75003 && isTextStyleUnderline()){
            styleSetting = "STYLE_UNDERLINE";
        }
        else{
            styleSetting = "STYLE_NONE";
        }

        return styleSetting;
    }

    // styleMode: 75001 = bold, 75002 = italic, 75003 = underline
    public void setTextStyleFromString(int styleMode, String styleSetting) {
        // A known mode sets its flag only on an exact match with its own name and clears it for
        // any other string, so passing STYLE_BOLD with mode 75002 turns italic off. An unknown
        // mode changes nothing, and a null setting throws NullPointerException for any known mode.
        if (styleMode == 75001){
            if (styleSetting.equals("STYLE_BOLD")){
                setTextStyleBold(true);
            }
            else{
                setTextStyleBold(false);
            }
        }
        else if (styleMode == 75002){
            if (styleSetting.equals("STYLE_ITALIC")){
                setTextStyleItalic(true);
            }
            else{
                setTextStyleItalic(false);
            }
        }
        else if (styleMode == 75003){
            if (styleSetting.equals("STYLE_UNDERLINE")){
                setTextStyleUnderline(true);
            }
            else{
                setTextStyleUnderline(false);
            }
        }
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }
}
