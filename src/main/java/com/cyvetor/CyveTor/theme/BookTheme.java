/*
 * Mutable holder for reader display settings: a colour scheme (main, gap and background colour), a
 * text colour, size and visibility flag for each of the Gurmukhi, Roman and English texts, and a
 * page number. BookThemeContext builds one from SharedPreferences and keeps it as the shared
 * current theme. After that it changes single fields through these setters as each setting is
 * saved.
 */
package com.cyvetor.CyveTor.theme;

/**
 * Model object for Book Theme
 *
 */
public class BookTheme {
    /**
     * Set together with gapColor and backgroundColor by BookThemeContext.saveTheme, from the same
     * index of the ThemeConstant arrays, so the three form one scheme.
     */
    private int color;
    private int gapColor;
    private int backgroundColor;
    private int gurmukhiTextColor;
    private int enTextColor;
    private int romanTextColor;
    /**
     * Page number, which is 1 when loaded with no saved value; it is stored with the colours but
     * is not part of the scheme.
     */
    private int pageNum;
    /**
     * Text sizes are 18 when no value has been saved; no unit or range is enforced here.
     */
    private int gurmukhiTextSize;
    private int romanTextSize;
    private int enTextSize;
    private boolean gurmukhiVisible;
    private boolean romanVisible;
    private boolean enVisible;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getGapColor() {
        return gapColor;
    }

    public void setGapColor(int gapColor) {
        this.gapColor = gapColor;
    }

    public int getGurmukhiTextColor() {
        return gurmukhiTextColor;
    }

    public void setGurmukhiTextColor(int gurmukhiTextColor) {
        this.gurmukhiTextColor = gurmukhiTextColor;
    }

    public int getEnTextColor() {
        return enTextColor;
    }

    public void setEnTextColor(int enTextColor) {
        this.enTextColor = enTextColor;
    }

    public int getRomanTextColor() {
        return romanTextColor;
    }

    public void setRomanTextColor(int romanTextColor) {
        this.romanTextColor = romanTextColor;
    }

    public int getGurmukhiTextSize() {
        return gurmukhiTextSize;
    }

    public void setGurmukhiTextSize(int gurmukhiTextSize) {
        this.gurmukhiTextSize = gurmukhiTextSize;
    }

    public int getEnTextSize() {
        return enTextSize;
    }

    public void setEnTextSize(int enTextSize) {
        this.enTextSize = enTextSize;
    }

    public int getRomanTextSize() {
        return romanTextSize;
    }

    public void setRomanTextSize(int romanTextSize) {
        this.romanTextSize = romanTextSize;
    }

    public boolean isGurmukhiVisible() {
        return gurmukhiVisible;
    }

    public void setGurmukhiVisible(boolean gurmukhiVisible) {
        this.gurmukhiVisible = gurmukhiVisible;
    }

    public boolean isEnVisible() {
        return enVisible;
    }

    public void setEnVisible(boolean enVisible) {
        this.enVisible = enVisible;
    }

    public boolean isRomanVisible() {
        return romanVisible;
    }

    public void setRomanVisible(boolean romanVisible) {
        this.romanVisible = romanVisible;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
