/*
 * Holds one category's id and name as DataBaseHelper reads them; neither can change after
 * construction.
 */
package net.gallanor.offline.module;

/**
 * One row of the categories table.
 */
public class Categorie {
    private int id;
    private String name;

    public Categorie(int id, String name) {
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
