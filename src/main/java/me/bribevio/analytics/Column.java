package me.bribevio.analytics;

public class Column {
    public String name;
    public String type;

    public Column(String name, String type) {
        // These empty defaults are overwritten at once, so null arguments still give null fields.
        this.name = "";
        this.type = "";
        this.name = name;
        this.type = type;
    }
}
