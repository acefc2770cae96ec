/*
 * Lazily created single instance of the table named mine_table. Its one content column holds each
 * saved roulette as JSON text, which RouletteViewModel.loadMine reads back into RouletteModel
 * objects.
 */
package me.bribevio.roulette.cache;

import java.util.ArrayList;

import me.bribevio.analytics.Column;
import me.bribevio.analytics.Table;

public class MineTable extends Table {

    private static MineTable instance;

    private MineTable() {
        super("mine_table");
    }

    public static MineTable getInstance() {
        if (instance == null) {
            synchronized (MineTable.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // creating another instance.
                if (instance == null) {
                    instance = new MineTable();
                }
            }
        }
        return instance;
    }

    @Override
    protected void defineColumns(ArrayList<Column> columns) {
        columns.add(new Column("content", "TYPE_TEXT"));
    }
}
