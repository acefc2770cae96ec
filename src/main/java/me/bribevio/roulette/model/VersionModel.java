/*
 * One changelog entry, filled by Gson from the version log assets.
 */
package me.bribevio.roulette.model;

public class VersionModel {
    public String date;
    public String title;
    public String story;
    public String[] updates;
}
