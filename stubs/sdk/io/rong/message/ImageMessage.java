// Stand-in for io.rong.message.ImageMessage of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.message;

import android.net.Uri;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONObject;

/**
 * 图片消息: the image's remote, local and thumbnail Uris.
 * Built from, and encoded as, UTF-8 JSON with the keys imageUri, localUri, thumUri, extra.
 */
@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {

    private String imageUri;
    private String localUri;
    private String thumUri;
    private String extra;

    public ImageMessage(byte[] data) {
        JSONObject json = toJson(data);
        imageUri = opt(json, "imageUri");
        localUri = opt(json, "localUri");
        thumUri = opt(json, "thumUri");
        extra = opt(json, "extra");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "imageUri", imageUri);
        put(json, "localUri", localUri);
        put(json, "thumUri", thumUri);
        put(json, "extra", extra);
        return toBytes(json);
    }

    public Uri getLocalUri() {
        return localUri == null ? null : Uri.parse(localUri);
    }

    public Uri getRemoteUri() {
        return imageUri == null ? null : Uri.parse(imageUri);
    }

    public Uri getThumUri() {
        return thumUri == null ? null : Uri.parse(thumUri);
    }
}
