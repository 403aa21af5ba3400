/*
 * Encodes text into a QR bitmap and reads QR codes back out of bitmaps or image files, using
 * ZXing. createQrBitmap encodes as UTF-8 with a one-module margin and paints each matrix cell in
 * one of two colours. decodeBitmap turns the pixels into luminance data and tries a hybrid
 * binarizer first, then a global-histogram one. decodeFile loads the file and wraps the
 * decodeBitmap result in a QRDecodeResult.
 */
package com.dorlevik.qrcode.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorlevik.qrcode.QRDecodeResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes text into a QR code picture and reads QR codes out of pictures, with ZXing.
 */
public class QRCodeUtils {

    /**
     * Draws the text as a QR code of the given size and colours.
     */
    public static Bitmap createQrBitmap(String content, int width, int height, int foregroundColor, int backgroundColor) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // This leaves a one-module quiet zone around the code, narrower than ZXing's default.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The bitmap uses the matrix's own width and height, which can differ from the
            // requested size.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are stored row by row: with w = 200, cell (3, 2) lands at index
                    // 2*200+3 = 403. Set cells get foregroundColor and the others get
                    // backgroundColor.
                    pixels[y * w + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the QR code in the picture; null when there is none.
     */
    public static Result decodeBitmap(Bitmap bitmap) {
        // A null bitmap, such as a file BitmapFactory could not read, gives null instead of an
        // exception.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals the width, so the array holds the whole picture with no gaps between
        // rows.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER makes the reader spend more time looking, for better accuracy on hard
        // pictures.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            // A second try with the other binarizer reads some pictures the first one misses.
            try {
                // The reader is reset before the second attempt so that nothing from the failed
                // one carries over.
                reader.reset();
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (Exception again) {
                // When both binarizers fail, the result is null, the same as finding no code.
                return null;
            }
        }
    }

    /**
     * Reads the QR code in the picture file.
     */
    public static QRDecodeResult decodeFile(String path) {
        // A file that cannot be read becomes a null bitmap, so the result is a QRDecodeResult
        // whose result is null.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return new QRDecodeResult(decodeBitmap(bitmap));
    }
}
