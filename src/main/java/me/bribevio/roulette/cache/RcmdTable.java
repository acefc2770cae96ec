/*
 * Lazily created single instance of the table named rcmd_table. Its one content column holds the
 * JSON of each model from remote page 0, written by RouletteRemoteLoader and read back by
 * RouletteViewModel.loadRcmd.
 */
package me.bribevio.roulette.cache;

import java.util.ArrayList;

import me.bribevio.analytics.Column;
import me.bribevio.analytics.Table;

public class RcmdTable extends Table {

    private static RcmdTable instance;

    private RcmdTable() {
        super("rcmd_table");
    }

    public static RcmdTable getInstance() {
        if (instance == null) {
            synchronized (RcmdTable.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // creating another instance.
                if (instance == null) {
                    instance = new RcmdTable();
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
