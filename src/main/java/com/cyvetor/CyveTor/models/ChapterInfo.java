package com.cyvetor.CyveTor.models;

import java.io.Serializable;

/**
 * One chapter of a bani: its name in the chapter menu and the 1-based row of the text where it
 * starts. Serializable because chapters travel to BaniBookActivity as an Intent extra.
 */
public class ChapterInfo implements Serializable {

    private String name;
    private int row;

    public ChapterInfo(String name, int row) {
        this.name = name;
        this.row = row;
    }

    public String getName() {
        return name;
    }

    public int getRow() {
        return row;
    }
}
