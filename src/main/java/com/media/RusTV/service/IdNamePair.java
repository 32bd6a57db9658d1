/*
 * Mutable id and name holder. The no-argument constructor starts with id -1 and an empty name, the
 * same defaults ChannelEntry uses.
 */
package com.media.RusTV.service;

public class IdNamePair {
    private int id;
    private String name;

    public IdNamePair()
    {
        this.id = -1;
        this.name = "";
    }

    public IdNamePair(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }
}
