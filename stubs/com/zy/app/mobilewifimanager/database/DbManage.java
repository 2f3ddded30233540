// Stand-in for the wifi tool module's database manager: clearDatabase only sets a flag.
package com.zy.app.mobilewifimanager.database;

public final class DbManage {
    private static final DbManage INSTANCE = new DbManage();
    public static boolean cleared;

    private DbManage() {
    }

    public static DbManage getInstance() {
        return INSTANCE;
    }

    public void clearDatabase() {
        cleared = true;
    }
}
