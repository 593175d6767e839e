/*
 * Describes one book in the book list: header, title, name, a Gurmukhi flag, an optional chapter
 * array and a settable time. It is Serializable because its chapter array is passed between
 * screens as an intent extra.
 */
package com.cyvetor.CyveTor.models;

import java.io.Serializable;

public class BaniBookInfo implements Serializable {

    private String header;
    private String name;
    private String title;
    private boolean isGurmukhi;
    private long time;
    /**
     * Defaults to an empty array, so books built without chapters report length 0, and
     * BaniBookActivity then hides its chapter button.
     */
    private ChapterInfo[] chapters = new ChapterInfo[]{};

    /**
     * Leaves chapters at the empty default and time at 0.
     */
    public BaniBookInfo(String header, String title, String name, boolean isGurmukhi) {
        this.header = header;
        this.title = title;
        this.name = name;
        this.isGurmukhi = isGurmukhi;
    }

    /**
     * The given array is stored as passed; a null here would reach BaniBookActivity's chapter
     * handling as null rather than as an empty array.
     */
    public BaniBookInfo(String header, String title, String name, boolean isGurmukhi, ChapterInfo[] chapters) {
        this.header = header;
        this.title = title;
        this.name = name;
        this.isGurmukhi = isGurmukhi;
        this.chapters = chapters;
    }

    /**
     * Shorthand for a non-Gurmukhi book with chapters.
     */
    public BaniBookInfo(String header, String title, String name, ChapterInfo[] chapters) {
        this(header, title, name, false, chapters);
    }

    public BaniBookInfo(String header, String title, String name) {
        this(header, title, name, false);
    }

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGurmukhi() {
        return isGurmukhi;
    }

    public long getTime() {
        return time;
    }

    /**
     * No constructor sets time, so it stays 0 until this is called.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public ChapterInfo[] getChapters() {
        return chapters;
    }
}
