/*
 * Room queries for the stored notifications: insert one, list all newest first, delete by id, and
 * save edits by rewriting the whole row.
 */
package app.server.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.renvivel.vpn.data.models.Notification;

import java.util.List;

/** The notifications inbox; callers run it off the main thread. */
@Dao
public interface NotificationDao {
    @Insert
    long insert(Notification notification);

    @Query("SELECT * FROM notifications ORDER BY receiveTime DESC")
    List<Notification> loadAll();

    @Query("DELETE FROM notifications WHERE id = :id")
    void cancel(long id);

    @Update
    void update(Notification notification);

    /**
     * Sets the flag on the caller's object before the write, so the object and the row agree
     * afterwards; update finds the row by its id.
     */
    default void markAsRead(Notification notification) {
        notification.setRead(true);
        update(notification);
    }
}
