/*
 * Plain title and content pair, filled by field assignment.
 */
package me.bribevio.roulette.model;

public class AboutModel {
    public String  title;
    public String content;
}
