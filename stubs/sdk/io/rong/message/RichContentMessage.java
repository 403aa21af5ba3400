// Stand-in for io.rong.message.RichContentMessage of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONObject;

/**
 * 图文消息: title, text, image URL, link URL and an extra string.
 * Built from, and encoded as, UTF-8 JSON with the keys title, content, imageUrl, url, extra.
 */
@MessageTag("RC:ImgTextMsg")
public class RichContentMessage extends MessageContent {

    private String title;
    private String content;
    private String imageUrl;
    private String url;
    private String extra;

    public RichContentMessage(byte[] data) {
        JSONObject json = toJson(data);
        title = opt(json, "title");
        content = opt(json, "content");
        imageUrl = opt(json, "imageUrl");
        url = opt(json, "url");
        extra = opt(json, "extra");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "title", title);
        put(json, "content", content);
        put(json, "imageUrl", imageUrl);
        put(json, "url", url);
        put(json, "extra", extra);
        return toBytes(json);
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public String getUrl() {
        return url;
    }
}
