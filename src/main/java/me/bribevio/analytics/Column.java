/*
 * Pairs a column name with the type string that table SQL is built from.
 */
package me.bribevio.analytics;

public class Column {
    public String name;
    public String type;

    public Column(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
