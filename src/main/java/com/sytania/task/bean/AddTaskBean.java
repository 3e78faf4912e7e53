/*
 * Describes one row of a multi-layout form list. The label, hint and required flag are fixed at
 * construction, while the content, arrow and hidden flags can change. The list adapter reads
 * getItemType through MultiItemEntity to choose each row's layout, and reads the other getters to
 * fill that row.
 */
package com.sytania.task.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One row of the add-task form. itemType picks the layout: 0 text, 1 toggle, 2 cycle, 3 time, 4 day.
 */
public class AddTaskBean implements Serializable, MultiItemEntity {
    private String name;
    private String content;
    private String hint;
    /**
     * This flag is only exposed through isRequired. Nothing here checks content against it.
     */
    private boolean isRequired;
    private boolean isShowArrow;
    private boolean isHideItem;
    /**
     * There is no setter, so a row keeps the layout type it was built with.
     */
    private int itemType;

    public AddTaskBean(String name, String content, String hint, boolean isRequired, boolean isShowArrow, int itemType) {
        // Rows built with this constructor start visible.
        this(name, content, hint, isRequired, isShowArrow, itemType, false);
    }

    /**
     * A hidden row (the periodic task's rows) shows only after the toggle turns it on.
     */
    public AddTaskBean(String name, String content, String hint, boolean isRequired, boolean isShowArrow, int itemType, boolean isHideItem) {
        this.name = name;
        this.content = content;
        this.hint = hint;
        this.isRequired = isRequired;
        this.isShowArrow = isShowArrow;
        this.itemType = itemType;
        this.isHideItem = isHideItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    /**
     * The content is the only text that changes after construction; name and hint stay as given.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getHint() {
        return hint;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean isShowArrow) {
        this.isShowArrow = isShowArrow;
    }

    public boolean isHideItem() {
        return isHideItem;
    }

    public void setHideItem(boolean isHideItem) {
        this.isHideItem = isHideItem;
    }
}
