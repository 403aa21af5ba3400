/*
 * Contract for records that describe their table columns, where clause and key columns, and
 * convert themselves to and from database rows.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Hashtable;

public interface DbEntity {
    Hashtable<String,String> getSchema();
    String getWhereClause();
    ContentValues toContentValues() throws Exception;
    void readFromCursor(Cursor cursor) throws Exception;
    String getKeyColumns();
}
