/*
 * A track point record that maps itself to and from table rows through the DbEntity contract.
 * getSchema lists column names with SQL types, toContentValues and getWhereClause build a write
 * map and a filter from the fields unless BaseRecord already holds a prebuilt map or selection,
 * and readFromCursor fills the fields back from a row. The constructor's defaults make a fresh
 * record describe a new track point, which is the filter TrackSync passes to LocalDatabase.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Hashtable;

/**
 * 轨迹<br>
 */
public class TrackData extends BaseRecord implements DbEntity {
    private String struId;
    /** 人员id */
    private String staffId;
    /** 考勤日期 */
    private String kqDate;
    /** 纬度 */
    private double latitude;
    /** 经度 */
    private double longitude;
    /** 到达时间 */
    private String arriveTime;
    /** 离开时间 */
    private String leaveTime;
    /** 停留时间 */
    private String keepTime;
    /** 地址 */
    private String address;
    /** 距离 */
    private String distance;
    /** 速度 */
    private String speed;
    /** 描述 */
    private String description;
    /** 位置类型 */
    private int trackType;
    /** 定位类型 */
    private int locType;
    /** 速度类型 */
    private int speedType;
    /**
     * Defaults to 1 and is part of the default where clause; TrackSync writes 0 to it.
     */
    private int isNew;
    private int stopLocus;
    /**
     * Defaults to 0; no method here changes it except readFromCursor.
     */
    private int isUpload;

    @Override
    public Hashtable<String, String> getSchema() {
        Hashtable<String, String> hash = new Hashtable<String, String>();
        hash.put("struId", "TEXT");
        hash.put("staffId", "TEXT");
        hash.put("kqDate", "TEXT");
        // Coordinates are declared TEXT even though toContentValues puts doubles, so SQLite's TEXT
        // affinity stores them as text, and readFromCursor parses them back with parseDouble.
        hash.put("latitude", "TEXT");
        hash.put("longitude", "TEXT");
        hash.put("arriveTime", "TEXT");
        hash.put("leaveTime", "TEXT");
        hash.put("keepTime", "TEXT");
        hash.put("address", "TEXT");
        hash.put("distance", "TEXT");
        hash.put("speed", "TEXT");
        // The description field is stored under the column name desc.
        hash.put("desc", "TEXT");
        hash.put("trackType", "INTEGER");
        hash.put("locType", "INTEGER");
        hash.put("speedType", "INTEGER");
        hash.put("isNew", "INTEGER");
        hash.put("stopLocus", "INTEGER");
        hash.put("isUpload", "INTEGER");
        return hash;
    }

    /**
     * Strings start empty rather than null so readFromCursor's null fallback keeps ""; trackType 2
     * and isNew 1 form the default filter, while coordinates, locType and speedType stay 0.
     */
    public TrackData() {
        //initial
        struId="";
        staffId="";
        kqDate="";
        arriveTime="";
        leaveTime="";
        keepTime="";
        address="";
        distance="";
        speed="";
        description="";
        trackType=2;
        isNew=1;
        stopLocus=0;
        isUpload=0;
    }

    @Override
    public String getWhereClause() {
        String where;
        // With no selection set, a fresh record gives "isNew = 1 and trackType = 2"; a set
        // selection is returned as is and the fields are ignored.
        if(getSelection()==null){
            StringBuilder sb = new StringBuilder();
            sb.append("isNew").append(" = ").append(this.isNew);
            sb.append(" and ");
            sb.append("trackType").append(" = ").append(this.trackType);
            where=sb.toString();
        }else{
            where=getSelection();
        }
        return where;
    }

    @Override
    public ContentValues toContentValues() throws Exception {
        ContentValues values;
        // When a prebuilt map is set it is returned alone, so only its columns are written;
        // TrackSync uses this to update isNew without touching the other fields.
        if(getValues()==null){
            values = new ContentValues();
            values.put("struId", this.struId);
            values.put("staffId", this.staffId);
            values.put("kqDate", this.kqDate);
            values.put("latitude", this.latitude);
            values.put("longitude", this.longitude);
            values.put("arriveTime", this.arriveTime);
            values.put("leaveTime", this.leaveTime);
            values.put("keepTime", this.keepTime);
            values.put("address", this.address);
            values.put("distance", this.distance);
            values.put("speed", this.speed);
            values.put("desc", this.description);
            values.put("trackType", this.trackType);
            values.put("locType", this.locType);
            values.put("speedType", this.speedType);
            values.put("isNew", this.isNew);
            values.put("stopLocus", this.stopLocus);
            values.put("isUpload", this.isUpload);
        }else{
            values=getValues();
        }
        return values;
    }

    @Override
    public void readFromCursor(Cursor cursor) throws Exception {
        // The id comes from column sid, not _id, so the table being read must have that column.
        setId(cursor.getInt(cursor.getColumnIndex("sid")));
        // Each text column is read twice; a null keeps the field's current value, so a fresh
        // record keeps "".
        this.struId =cursor.getString(cursor.getColumnIndex("struId"))==null?struId:cursor.getString(cursor.getColumnIndex("struId"));
        this.staffId =cursor.getString(cursor.getColumnIndex("staffId"))==null?staffId:cursor.getString(cursor.getColumnIndex("staffId"));
        this.kqDate =cursor.getString(cursor.getColumnIndex("kqDate"))==null?kqDate:cursor.getString(cursor.getColumnIndex("kqDate"));
        // A null or non-numeric coordinate makes parseDouble throw, and the exception leaves the
        // method with the earlier fields already overwritten.
        this.latitude = Double.parseDouble(cursor.getString(cursor.getColumnIndex("latitude")));
        this.longitude = Double.parseDouble(cursor.getString(cursor.getColumnIndex("longitude")));
        this.arriveTime =cursor.getString(cursor.getColumnIndex("arriveTime"))==null?arriveTime:cursor.getString(cursor.getColumnIndex("arriveTime"));
        this.leaveTime =cursor.getString(cursor.getColumnIndex("leaveTime"))==null?leaveTime:cursor.getString(cursor.getColumnIndex("leaveTime"));
        this.keepTime =cursor.getString(cursor.getColumnIndex("keepTime"))==null?keepTime:cursor.getString(cursor.getColumnIndex("keepTime"));
        this.address =cursor.getString(cursor.getColumnIndex("address"))==null?address:cursor.getString(cursor.getColumnIndex("address"));
        this.distance =cursor.getString(cursor.getColumnIndex("distance"))==null?distance:cursor.getString(cursor.getColumnIndex("distance"));
        this.speed =cursor.getString(cursor.getColumnIndex("speed"))==null?speed:cursor.getString(cursor.getColumnIndex("speed"));
        this.description =cursor.getString(cursor.getColumnIndex("desc"))==null?description:cursor.getString(cursor.getColumnIndex("desc"));
        this.trackType =cursor.getInt(cursor.getColumnIndex("trackType"));
        this.locType = cursor.getInt(cursor.getColumnIndex("locType"));
        this.speedType = cursor.getInt(cursor.getColumnIndex("speedType"));
        this.isNew = cursor.getInt(cursor.getColumnIndex("isNew"));
        this.stopLocus = cursor.getInt(cursor.getColumnIndex("stopLocus"));
        this.isUpload = cursor.getInt(cursor.getColumnIndex("isUpload"));
    }

    /**
     * Changing isNew changes the default where clause built from it.
     */
    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    @Override
    public String getKeyColumns() {
        // Returned as one comma-separated string with no spaces.
        return "staffId,latitude,longitude,arriveTime";
    }

    @Override
    public String toString() {
        // Lists every field except isUpload; the id from BaseRecord is not included either.
        return "TrackData{" +
                "" +
                ", struId='" + struId + '\'' +
                ", staffId='" + staffId + '\'' +
                ", kqDate='" + kqDate + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", arriveTime='" + arriveTime + '\'' +
                ", leaveTime='" + leaveTime + '\'' +
                ", keepTime='" + keepTime + '\'' +
                ", address='" + address + '\'' +
                ", distance='" + distance + '\'' +
                ", speed='" + speed + '\'' +
                ", desc='" + description + '\'' +
                ", trackType=" + trackType +
                ", locType=" + locType +
                ", speedType=" + speedType +
                ", isNew=" + isNew +
                ", stopLocus=" + stopLocus +
                '}';
    }
}
