/*
 * A message whose id, title, content and creation time are read-only; only its status string can
 * be changed, through setStatus.
 */
package com.sytania.ygf.shop.bean;

public class MsgCntrBean {
    private int id;
    public int getId() {
        return id;
    }
    private String title;
    public String getTitle() {
        return title;
    }
    private String content;
    public String getContent() {
        return content;
    }
    private String createdAt;
    public String getCreatedAt() {
        return createdAt;
    }
    private String status;
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
}
