/*
 * Room entity for the notifications table. Room fills it through the implicit no-argument
 * constructor and the setters.
 */
package com.renvivel.vpn.data.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A push message kept for the notifications inbox. */
@Entity(tableName = "notifications")
public class Notification {
    /**
     * Leave at 0 before inserting so SQLite assigns the next id; NotificationDao.insert returns
     * that id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String title;
    private String body;
    /**
     * NotificationDao.loadAll sorts on this, newest first.
     */
    private long receiveTime;
    private boolean read;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public long getReceiveTime() { return receiveTime; }
    public void setReceiveTime(long receiveTime) { this.receiveTime = receiveTime; }
    public boolean getRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
}
