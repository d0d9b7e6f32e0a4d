/*
 * Room entity for one VPN server, also passed along as Serializable. Identity is the id alone:
 * equals and hashCode ignore every other field, so two copies with the same id count as one in
 * sets and maps. The Auto entry uses this class with id -1 and blank fields. The helpers build the
 * profile name, location and flag from the country code.
 */
package com.renvivel.vpn.data.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import app.utils.CountryFlags;
import app.vpn.internal.VpnPreferences;

/** A VPN server of the API's list, stored in the servers table. */
@Entity(tableName = "servers")
public class Server implements Serializable {
    /** The id of the "Auto" entry, which stands for no server in particular. */
    public static final int AUTO_ID = -1;

    /**
     * Not generated: the caller supplies it, and ServerDao.insertAll replaces a stored row that
     * has the same id.
     */
    @PrimaryKey
    private int id;
    private String countryCode;
    /**
     * Sort key for ServerDao.getAllServers, ascending.
     */
    private int order;
    private int freeConnectDuration;
    private String ip;
    private int port;
    private String username;
    private String password;
    private String city;
    private int connectedDevices;
    private boolean useFile;
    private String protocol;
    private boolean isFree;
    /**
     * Not a constructor argument, so it stays 0 until setPing; ServerDao's best and least-loaded
     * queries sort on it.
     */
    private long ping;

    public Server(int id, String countryCode, int order, int freeConnectDuration, String ip, int port,
                  String username, String password, String city, int connectedDevices, boolean useFile,
                  String protocol, boolean isFree) {
        this.id = id;
        this.countryCode = countryCode;
        this.order = order;
        this.freeConnectDuration = freeConnectDuration;
        this.ip = ip;
        this.port = port;
        this.username = username;
        this.password = password;
        this.city = city;
        this.connectedDevices = connectedDevices;
        this.useFile = useFile;
        this.protocol = protocol;
        this.isFree = isFree;
    }

    /** The "Auto" entry at the top of the server list. */
    public static Server auto() {
        // Order -1, free, with no credentials or protocol; getProfileName gives "" + "-" + -1,
        // which is "--1".
        return new Server(AUTO_ID, "", -1, 0, "", 0, null, null, "", 0, false, null, true);
    }

    /** The name of this server's VPN profile. */
    public String getProfileName() {
        // E.g. country code DE and id 7 give "DE-7".
        return countryCode + "-" + id;
    }

    public boolean isAuto() {
        return id == AUTO_ID;
    }

    /** Country name and city, e.g. "Germany, Berlin". */
    public String getLocationName(Context context) {
        // The language comes from VpnPreferences.getStoredString; when that is null, CountryFlags
        // uses English.
        String country = CountryFlags.getCountryName(VpnPreferences.getStoredString(), countryCode);
        // A null or empty city gives just the country, e.g. "Germany" rather than "Germany, ".
        return city == null || city.isEmpty() ? country : country + ", " + city;
    }

    /** The flag drawable named flag_<country code>, or the fallback when there is none. */
    public Drawable getFlagDrawable(Context context, Drawable fallback) {
        int res = CountryFlags.getFlagResId(context, countryCode);
        // getIdentifier returns 0 when no flag_<code> drawable exists, and that selects the
        // fallback.
        return res == 0 ? fallback : ContextCompat.getDrawable(context, res);
    }

    public int getId() { return id; }
    public String getCountryCode() { return countryCode; }
    public int getOrder() { return order; }
    public int getFreeConnectDuration() { return freeConnectDuration; }
    public String getIp() { return ip; }
    public int getPort() { return port; }
    public String getUsername() { return username; }
    public String getPassword() { return password; }
    public String getCity() { return city; }
    public int getConnectedDevices() { return connectedDevices; }
    public boolean getUseFile() { return useFile; }
    public String getProtocol() { return protocol; }
    public boolean isFree() { return isFree; }
    public long getPing() { return ping; }
    public void setPing(long ping) { this.ping = ping; }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        return o instanceof Server && ((Server) o).id == id;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes.
        return id;
    }

    @NonNull
    @Override
    public String toString() {
        return countryCode + " " + city;
    }
}
