/*
 * Name, package name and icon are fixed at construction; only the active flag can change
 * afterwards.
 */
package com.renvivel.vpn.data.models;

import android.graphics.drawable.Drawable;

/** An installed app that uses the internet; active apps go through the VPN. */
public class Application {
    private final String name;
    private final String packageName;
    private final Drawable icon;
    /**
     * Starts true, so each new instance counts as active until setActive(false) is called.
     */
    private boolean active = true;

    public Application(String name, String packageName, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getName() { return name; }
    public String getPackageName() { return packageName; }
    public Drawable getIcon() { return icon; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
}
