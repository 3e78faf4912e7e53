/*
 * A list item whose constructor sets every field: an id, an int image, and strings for the unread
 * count, title, content and time. Only getters follow, so no method changes the fields after
 * construction.
 */
package com.sytania.ygf.shop.ui.wait_tobe_done.bean;

public class BacklogItemBean {
    private int id;
    public int getId() {
        return id;
    }
    private int image;
    public int getImage() {
        return image;
    }
    /**
     * Kept as a String rather than a number, so no arithmetic is done on it here.
     */
    private String unreadCount;
    public String getUnreadCount() {
        return unreadCount;
    }
    private String title;
    public String getTitle() {
        return title;
    }
    private String content;
    public String getContent() {
        return content;
    }
    private String time;
    public String getTime() {
        return time;
    }
    public BacklogItemBean(int id, int image, String unreadCount, String title, String content, String time) {
        this.id = id;
        this.image = image;
        this.unreadCount = unreadCount;
        this.title = title;
        this.content = content;
        this.time = time;
    }
}
