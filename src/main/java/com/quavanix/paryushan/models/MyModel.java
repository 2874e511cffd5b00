package com.quavanix.paryushan.models;

/**
 * One row of the "paryushan" node: its title and the name shown below it.
 */
public class MyModel {
    private String title;
    private String name;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
