/*
 * Reads and writes time-stamped area strings in the addressStr table through AddressHelper,
 * opening and closing the database on each call.
 */
package com.orm.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garvebex.app.bean.AddressString;

public class AddressJsonDao {

    private static final String TAG = "AddressJsonDao";
    private Context mConText;
    private AddressHelper mAddressHelper;

    public AddressJsonDao(Context context) {
        this.mConText = context;
        mAddressHelper = new AddressHelper(context);
    }

    public AddressString query(long time) throws Exception {
        SQLiteDatabase db = mAddressHelper.getReadableDatabase();
        // The single comma-joined entry selects id, time and area, so cursor indexes 0, 1 and 2
        // map to them in that order.
        String[] columns = new String[]{"id" + "," + "time" + "," + "area"};
        String selections = "time" + "<?";
        Cursor cursor = db.query("addressStr", columns, selections, new String[]{String.valueOf(time)}, null, null, "id");
        int id;
        long responseTime;
        String area;
        // Rows with time strictly below the argument are sorted by id, and the last one, with the
        // highest id, is returned. For rows (1,100), (2,50) and (3,200), query(150) returns id 2
        // with time 50. No match returns null.
        if (cursor.getCount() > 0) {
            cursor.moveToLast();
            id = cursor.getInt(0);
            responseTime = cursor.getLong(1);
            area = cursor.getString(2);
            cursor.close();
            db.close();
            return new AddressString(id, responseTime
                    , area);
        } else {
            cursor.close();
            db.close();
            Log.d(TAG, "query: =====暂无数据");
            return null;
        }
    }

    public void add(long time, String area) throws Exception {
        SQLiteDatabase db = mAddressHelper.getReadableDatabase();
        // Time and area are bound as parameters rather than concatenated into the SQL.
        db.execSQL("insert into addressStr (time,area)" + " values (?,?)", new Object[]{time, area});
        db.close();

    }
}
