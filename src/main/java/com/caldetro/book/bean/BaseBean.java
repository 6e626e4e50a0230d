/*
 * Serializable root bean holding a single selection flag, which stays false until setSelected
 * changes it.
 */
package com.caldetro.book.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{

    protected boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
