/*
 * Holds one chat message: its role, text, integer message type, display position, extra content
 * and creation time, each with a plain getter and setter. Both constructors stamp the current
 * time, so the timestamp is set from creation unless setTimestamp later overwrites it.
 */
package com.mideno.deliprint.yxq.ai.models;

public class ChatObject {
    /**
     * Neither constructor sets this field, so it stays 0 until setId assigns it.
     */
    private int id;
    private String role;
    private String content;
    private int messageType;
    private long timestamp;
    private int showDirection;
    /**
     * A second text slot beside content. It is set by the five-argument constructor or by
     * setExtContent, and is null after the no-argument constructor.
     */
    private String extContent;

    /**
     * 聊天模型
     */
    public ChatObject() {
        // Milliseconds since the epoch. All other fields keep Java defaults here: null for the
        // strings and 0 for the ints.
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * 聊天模型
     *
     * @param role          角色
     * @param content       内容
     * @param messageType   指定消息类型
     * @param showDirection 指定显示的位置
     */
    public ChatObject(String role, String content, int messageType, int showDirection, String extContent) {
        this.role = role;
        this.content = content;
        this.messageType = messageType;
        this.showDirection = showDirection;
        this.extContent = extContent;
        this.timestamp = System.currentTimeMillis();
    }

    public String getContent() {
        return content;
    }

    public String getExtContent() {
        return extContent;
    }

    public int getId() {
        return id;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getRole() {
        return role;
    }

    public int getShowDirection() {
        return showDirection;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtContent(String extContent) {
        this.extContent = extContent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setShowDirection(int showDirection) {
        this.showDirection = showDirection;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
