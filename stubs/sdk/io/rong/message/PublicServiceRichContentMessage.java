// Stand-in for io.rong.message.PublicServiceRichContentMessage of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 公众服务图文消息: its articles travel as the JSON it was built from, unchanged.
 */
@MessageTag("RC:PSImgTxtMsg")
public class PublicServiceRichContentMessage extends MessageContent {

    private byte[] data;

    public PublicServiceRichContentMessage(byte[] data) {
        this.data = toBytes(toJson(data));
    }

    @Override
    public byte[] encode() {
        return data.clone();
    }
}
