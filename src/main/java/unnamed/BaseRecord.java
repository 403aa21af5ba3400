/*
 * Holds a row id plus an optional prebuilt ContentValues map and selection string; subclasses such
 * as TrackData return these instead of building their own when they are set.
 */
package unnamed;

import android.content.ContentValues;

public class BaseRecord {
    private int id;

    private android.content.ContentValues values;
    private String selection;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setValues(ContentValues values) {
        this.values = values;
    }
    public void setSelection(String selection) {
        this.selection = selection;
    }
    public String getSelection() {
        return selection;
    }
    public ContentValues getValues() {
        return values;
    }
}
