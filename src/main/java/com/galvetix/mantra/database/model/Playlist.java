/*
 * Names a playlist with a numeric id. The name-only constructor leaves the id at 0 until setId
 * assigns one, and toString returns the name.
 */
package com.galvetix.mantra.database.model;

public class Playlist {
    private long id;
    private String name;


    public Playlist(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Playlist(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }


    @Override
    public String toString() {
        return name;
    }
}
