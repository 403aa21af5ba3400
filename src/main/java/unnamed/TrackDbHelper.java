/*
 * Opens the private track database file and, on first creation, builds the single track table that
 * TrackDao reads and writes; its column names must match TrackDao's mappings.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorlevik.mobilefieldwork.ui.work.attend.bean.AttendTrackBean;

public class TrackDbHelper extends SQLiteOpenHelper
{
    private static final String DB_NAME = "wqb_attend_track.dat";
    private static final int DB_VERSION = 1;

    public TrackDbHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        StringBuilder builder = null;
        builder = new StringBuilder();
        // IF NOT EXISTS lets the statement run against a file that already has the table without
        // failing.
        builder.append("CREATE TABLE IF NOT EXISTS track(");
        builder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        builder.append("userId VARCHAR(255),");
        builder.append("stru_id VARCHAR(255),");
        builder.append("staff_id VARCHAR(255),");
        builder.append("kq_data_id VARCHAR(255),");
        builder.append("seq_num VARCHAR(255),");
        // Coordinates are text columns; TrackDao parses them back into doubles.
        builder.append("longitude VARCHAR(255),");
        builder.append("latitude VARCHAR(255),");
        builder.append("arrive_time VARCHAR(255),");
        builder.append("leave_time VARCHAR(255),");
        builder.append("keep_time VARCHAR(255),");
        builder.append("distince VARCHAR(255),");
        builder.append("speed VARCHAR(255),");
        // addr_type and upload_status default to the TRACK and UNUPLOAD ordinals, the same values
        // TrackDao falls back to when a bean leaves them empty.
        builder.append("addr_type INTEGER NOT NULL DEFAULT ").append(AttendTrackBean.AttendAddrType.TRACK.ordinal()).append(",");
        builder.append("address VARCHAR(255),");
        builder.append("loc_type INTEGER,");
        builder.append("speed_type INTEGER,");
        builder.append("content VARCHAR(255),");
        builder.append("stopLocus INTEGER,");
        builder.append("upload_status VARCHAR(255) NOT NULL DEFAULT ").append(AttendTrackBean.AttendUploadStatus.UNUPLOAD.ordinal()).append(",");
        // creat_time is declared DATE, but TrackDao stores epoch seconds in it and reads it with
        // getLong.
        builder.append("creat_time DATE);");
        db.execSQL(builder.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }
}
