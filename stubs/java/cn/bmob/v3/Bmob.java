/*
 * Stand-in for the Bmob backend client (no registry serves it): a small working replacement that
 * answers queries from local table files instead of the Bmob cloud. See the README.
 */
package cn.bmob.v3;

public class Bmob {
    private static BmobConfig config;

    public static void initialize(BmobConfig bmobConfig) {
        config = bmobConfig;
    }
}
