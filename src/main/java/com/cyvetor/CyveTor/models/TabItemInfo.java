package com.cyvetor.CyveTor.models;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Holds one bottom tab's label, icon resource and page fragment, plus two things MainActivity
 * fills in later: whether the tab is selected and the inflated view that draws it.
 */
public class TabItemInfo {

    private String text;
    private boolean selected;
    private int image;
    /**
     * Null until MainActivity inflates the tab view; initTabItemView does nothing while it is
     * null.
     */
    private View customView;
    private Fragment item;

    public TabItemInfo(String text, int image, Fragment item) {
        this.text = text;
        this.image = image;
        this.item = item;
    }

    public String getText() {
        return text;
    }

    public int getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public Fragment getItem() {
        return item;
    }
}
