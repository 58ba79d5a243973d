/*
 * Immutable pairing of an integer id with a display name, read back only through its two getters.
 */
package com.galvetix.mantra.model;

public class IdNamePair {

    private int id;
    private String name;

    public IdNamePair(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
