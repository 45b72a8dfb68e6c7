package com.ralvalor.safeclient.database.service;

/**
 * Plays the app's DatabaseHelper, the class that AdviseDBModule's pointcut names.
 */
public class DatabaseHelper {

    public String initTable(String name, int version) {
        return name + version;
    }

    public String query(String sql) {
        return sql;
    }
}
