package core.data.db.util;

import android.database.Cursor;

public class CursorUtils {
    /**
     * The named column of the first row; a fresh cursor is moved there first. Null when there is
     * no row or no such column.
     */
    public static String getColumnString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || (cursor.isBeforeFirst() && !cursor.moveToFirst()) || cursor.isAfterLast()) {
            return null;
        }
        return cursor.getString(index);
    }
}
