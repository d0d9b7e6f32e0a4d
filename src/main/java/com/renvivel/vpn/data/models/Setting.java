/*
 * A single string value with a getter and setter, null until it is set.
 */
package com.renvivel.vpn.data.models;

/** A value the API answers with. */
public class Setting {
    private String value;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
