/*
 * Room queries for the stored server list: a bulk insert, a full wipe, and single-server lookups
 * by id, at random, or ranked by ping and load. With an empty table the single-row queries return
 * null.
 */
package app.server.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.renvivel.vpn.data.models.Server;

import java.util.List;

/** The servers table; callers run it off the main thread. */
@Dao
public interface ServerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Server> servers);

    @Query("DELETE FROM servers WHERE 1")
    void deleteAll();

    @Query("SELECT * FROM servers ORDER BY `order` ASC")
    List<Server> getAllServers();

    @Query("SELECT * FROM servers WHERE id = :id")
    Server getServerById(int id);

    @Query("SELECT * FROM servers WHERE id IN (SELECT id FROM servers ORDER BY RANDOM() LIMIT 1)")
    Server getRandomServer();

    /**
     * Lowest ping wins and connectedDevices only breaks ties; the query below reverses that
     * priority.
     */
    @Query("SELECT * FROM servers ORDER BY ping, connectedDevices ASC LIMIT 1")
    Server getBestServer();

    @Query("SELECT * FROM servers ORDER BY connectedDevices, ping ASC LIMIT 1")
    Server getLeastLoadedServer();
}
