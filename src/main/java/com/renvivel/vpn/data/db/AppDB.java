/*
 * Room database for the servers and notifications tables, reached through one shared instance and
 * its two DAOs.
 */
package com.renvivel.vpn.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.renvivel.vpn.data.models.Notification;
import com.renvivel.vpn.data.models.Server;

import app.server.dao.NotificationDao;
import app.server.dao.ServerDao;

/** The app's database: the server list and the notifications inbox. */
@Database(entities = {Server.class, Notification.class}, version = 1, exportSchema = false)
public abstract class AppDB extends RoomDatabase {
    // volatile lets the unsynchronized first check see an instance fully built by another thread.
    private static volatile AppDB instance;

    public abstract ServerDao serverDao();

    public abstract NotificationDao notificationDao();

    public static AppDB getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDB.class) {
                if (instance == null) {
                    // Uses the application context, so an activity passed in is not held for the
                    // life of the process.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDB.class, "app.db").build();
                }
            }
        }
        return instance;
    }
}
