package com.dorlevik.qrcode;

import com.google.zxing.Result;

/**
 * The outcome of decoding a picture: the QR code found in it, or null.
 */
public class QRDecodeResult {

    /**
     * The decoded code (its text is getText()), null when the picture holds no readable code.
     */
    public Result result = null;

    public QRDecodeResult(Result result) {
        this.result = result;
    }
}
