/*
 * Opens address.db at version 1 and creates the addressStr table on the first open.
 */
package com.orm.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The area cache read and written by AddressJsonDao: table addressStr (id, time, area).
 */
public class AddressHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "address.db";
    private static final int DB_VERSION = 1;

    public AddressHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is assigned automatically; time is an integer column and area holds free text.
        db.execSQL("create table addressStr (id integer primary key autoincrement, time integer, area text)");
    }

    /**
     * With DB_VERSION fixed at 1 this does not run; if the version is raised, this empty body
     * leaves the table as it was.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
