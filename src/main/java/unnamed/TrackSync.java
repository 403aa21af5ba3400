/*
 * Passes a new-record filter to LocalDatabase.queryLatest, then updates the row whose sid equals
 * that record's id, setting only isNew to 0, and returns updateRecord's result.
 */
package unnamed;

import android.content.ContentValues;

/**
 * 标记为已同步的轨迹<br>
 */
public class TrackSync {
    public static int syncFlag = 2;
    /**标记为同步*/
    public static int markSynced(){
        TrackData td = new TrackData();
        td.setIsNew(1);
        LocalDatabase.queryLatest("TRACK_TABLE", td);
        ContentValues values = new ContentValues();
        TrackData yy = new TrackData();
        values.put("isNew",0);
        yy.setValues(values);
        yy.setSelection("sid="+td.getId());
        return LocalDatabase.updateRecord("TRACK_TABLE", yy);
    }
}
