/*
 * Stores location track points in the local SQLite track table and reads them back as
 * AttendTrackBean lists. A single shared instance owns a TrackDbHelper; toContentValues maps a
 * bean to columns for insert and update, and cursorToTracks maps rows back and closes the cursor.
 * insertTrack stamps the session's user, staff and department ids and a creation time before
 * writing, and markUploaded flips a batch of beans to uploaded inside one transaction.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.work.attend.bean.AttendTrackBean;

import java.util.ArrayList;
import java.util.List;

public class TrackDao
{
    /**
     * Zero-length array used only as the monitor for creating the shared instance.
     */
    private static final int[] LOCK = new int[0];
    private static TrackDao instance = null;
    private TrackDbHelper dbHelper = null;
    private Context context = null;
    private UserSession session = null;

    private TrackDao()
    {
    }

    private TrackDao(Context context)
    {
        dbHelper = new TrackDbHelper(context);
        session = UserSession.getInstance(context);
    }

    public static TrackDao getInstance(Context context)
    {
        // Checked again inside the lock so two threads racing here build only one instance; an
        // instance whose helper is null is rebuilt.
        if (instance == null || instance.dbHelper == null)
        {
            synchronized (LOCK)
            {
                if (instance == null || instance.dbHelper == null)
                {
                    instance = new TrackDao(context);
                }
            }
        }
        // The context field is replaced on every call, while the helper keeps the context it was
        // first built with.
        instance.context = context;
        return instance;
    }

    /**
     * 获取可写数据库
     */
    public SQLiteDatabase getWritableDb()
    {
        return dbHelper.getWritableDatabase();
    }

    public SQLiteDatabase getReadableDb()
    {
        return dbHelper.getReadableDatabase();
    }

    public ContentValues toContentValues(AttendTrackBean bean)
    {
        // _id is never put, so inserts take the autoincrement value and updates leave the key
        // unchanged.
        ContentValues values = new ContentValues();
        values.put("userId", bean.getUserId());
        values.put("stru_id", bean.getStru_id());
        values.put("staff_id", bean.getStaff_id());
        values.put("kq_data_id", bean.getKq_data_id());
        values.put("seq_num", bean.getSeq_num());
        values.put("longitude", bean.getLongitude());
        values.put("latitude", bean.getLatitude());
        values.put("arrive_time", bean.getArrive_time());
        values.put("leave_time", bean.getLeave_time());
        values.put("keep_time", bean.getKeep_time());
        values.put("distince", bean.getDistince());
        values.put("speed", bean.getSpeed());
        // An empty addr_type or upload status falls back to the TRACK or UNUPLOAD ordinal,
        // matching the column defaults in TrackDbHelper.
        values.put("addr_type", TextUtils.isEmpty(bean.getAddr_type()) ? String.valueOf(AttendTrackBean.AttendAddrType.TRACK.ordinal()) : bean.getAddr_type());
        values.put("address", bean.getAddress());
        values.put("loc_type", bean.getLoc_type());
        values.put("speed_type", bean.getSpeed_type());
        values.put("content", bean.getContent());
        values.put("stopLocus", bean.getStopLocus());
        values.put("creat_time", bean.getCreatTime());
        values.put("upload_status", TextUtils.isEmpty(bean.getUploadStatus()) ? String.valueOf(AttendTrackBean.AttendUploadStatus.UNUPLOAD.ordinal()) : bean.getUploadStatus());
        return values;
    }

    public List<AttendTrackBean> cursorToTracks(Cursor c)
    {
        List<AttendTrackBean> datas = new ArrayList<>();
        // Reads from the cursor's current position to its end and then closes it, so callers must
        // not use the cursor afterwards.
        while (c.moveToNext())
        {
            AttendTrackBean bean = new AttendTrackBean();
            bean.setId(c.getInt(c.getColumnIndex("_id")));
            bean.setUserId(c.getString(c.getColumnIndex("userId")));
            bean.setStru_id(c.getString(c.getColumnIndex("stru_id")));
            bean.setStaff_id(c.getString(c.getColumnIndex("staff_id")));
            bean.setKq_data_id(c.getString(c.getColumnIndex("kq_data_id")));
            bean.setSeq_num(c.getString(c.getColumnIndex("seq_num")));
            // Coordinates, keep_time and stopLocus are stored as text and parsed here; a null or
            // non-numeric value in any of them throws and stops the whole read.
            bean.setLongitude(Double.valueOf(c.getString(c.getColumnIndex("longitude"))));
            bean.setLatitude(Double.valueOf(c.getString(c.getColumnIndex("latitude"))));
            bean.setArrive_time(c.getString(c.getColumnIndex("arrive_time")));
            bean.setLeave_time(c.getString(c.getColumnIndex("leave_time")));
            bean.setKeep_time(Integer.valueOf(c.getString(c.getColumnIndex("keep_time"))));
            bean.setDistince(c.getString(c.getColumnIndex("distince")));
            bean.setSpeed(c.getString(c.getColumnIndex("speed")));
            bean.setAddr_type(c.getString(c.getColumnIndex("addr_type")));
            bean.setAddress(c.getString(c.getColumnIndex("address")));
            bean.setLoc_type(c.getString(c.getColumnIndex("loc_type")));
            bean.setSpeed_type(c.getString(c.getColumnIndex("speed_type")));
            bean.setContent(c.getString(c.getColumnIndex("content")));
            bean.setStopLocus(Integer.valueOf(c.getString(c.getColumnIndex("stopLocus"))));
            bean.setCreatTime(c.getLong(c.getColumnIndex("creat_time")));
            bean.setUploadStatus(c.getString(c.getColumnIndex("upload_status")));
            datas.add(bean);
        }
        c.close();
        return datas;
    }

    public List<AttendTrackBean> getRecentTracks()
    {
        // Returns the three rows with the highest _id, newest first.
        Cursor cursor = getReadableDb().rawQuery("SELECT * FROM track ORDER BY _id DESC LIMIT 3", null);
        return cursorToTracks(cursor);
    }

    public List<AttendTrackBean> getUnuploadedTracks()
    {
        Cursor cursor = getReadableDb().rawQuery("SELECT * FROM track WHERE upload_status = " + AttendTrackBean.AttendUploadStatus.UNUPLOAD.ordinal(), null);
        return cursorToTracks(cursor);
    }

    public void markUploaded(List<AttendTrackBean> beans)
    {
        SQLiteDatabase db = getWritableDb();
        try
        {
            db.beginTransaction();
            // Each update goes through getWritableDb, which returns the helper's same open
            // database, so all updates join this transaction and commit together.
            for (AttendTrackBean bean : beans)
            {
                // The bean's status is changed in memory before its row is written, so it keeps
                // the uploaded value even when the transaction rolls back.
                bean.setUploadStatus(String.valueOf(AttendTrackBean.AttendUploadStatus.UPLOADED.ordinal()));
                updateTrack(bean);
            }
            db.setTransactionSuccessful();
        } catch (Exception e)
        {
            // Failures are logged and not rethrown; endTransaction then rolls back every update
            // from this batch because success was never marked.
            RsLogger.debug("uploadUploadStatus is error." + new Throwable(e));
        } finally
        {
            db.endTransaction();
        }
    }

    public void queryById(int attendTrackId)
    {
        Cursor cursor = getWritableDb().rawQuery("SELECT * FROM track WHERE _id = ?", new String[]{String.valueOf(attendTrackId)});
        cursor.close();
    }

    public boolean insertTrack(AttendTrackBean bean)
    {
        if (bean != null)
        {
            // Session ids overwrite whatever the bean carried, and the creation time is in
            // seconds, not milliseconds.
            bean.setUserId(session.getUserId());
            bean.setStaff_id(session.getStaffId());
            bean.setStru_id(session.getDepId());
            bean.setCreatTime(System.currentTimeMillis() / 1000);
            ContentValues values = toContentValues(bean);

            long insertId = getWritableDb().insert("track", null, values);

            // SQLiteDatabase.insert returns -1 on failure, so a null bean or a failed insert both
            // give false.
            if (-1 != insertId)
            {
                return true;
            }
        }
        return false;
    }

    public void updateTrack(AttendTrackBean bean)
    {
        ContentValues values = toContentValues(bean);
        // Rewrites every mapped column of the row whose _id matches the bean's id; a bean with no
        // stored row changes nothing.
        getWritableDb().update("track", values, "_id = ?", new String[]{String.valueOf(bean.getId())});
    }

}
