// Stand-in for io.rong.message.LocationMessage of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONObject;

/**
 * 位置消息: a point and its place name.
 * Built from, and encoded as, UTF-8 JSON with the keys latitude, longitude, poi, extra.
 */
@MessageTag("RC:LBSMsg")
public class LocationMessage extends MessageContent {

    private String latitude;
    private String longitude;
    private String poi;
    private String extra;

    public LocationMessage(byte[] data) {
        JSONObject json = toJson(data);
        latitude = opt(json, "latitude");
        longitude = opt(json, "longitude");
        poi = opt(json, "poi");
        extra = opt(json, "extra");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "latitude", latitude);
        put(json, "longitude", longitude);
        put(json, "poi", poi);
        put(json, "extra", extra);
        return toBytes(json);
    }
}
