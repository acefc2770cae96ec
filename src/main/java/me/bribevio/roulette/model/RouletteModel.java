/*
 * A saved roulette as a type tag, a title and weighted options, stored through Bmob.
 */
package me.bribevio.roulette.model;

import cn.bmob.v3.BmobObject;

import java.util.ArrayList;

public class RouletteModel extends BmobObject {
    public String type;
    public String title;
    public ArrayList<Item> options;
    /**
     * One roulette option: the text shown and its integer weight.
     */
    public static class Item {
        public String name;
        public int weight;
    }
}
