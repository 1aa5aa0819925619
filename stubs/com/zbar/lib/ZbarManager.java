/*
 * Stand-in for the outside ZBar wrapper com.zbar.lib (native code served by no registry): reads a QR
 * code from a grey (luminance) camera frame with ZXing's QRCodeReader, which is on the class path.
 */
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.util.EnumMap;
import java.util.Map;

public class ZbarManager {

    /**
     * The text of the QR code in the {@code width} x {@code height} grey frame {@code data} (one byte
     * a pixel, row by row), or null when none is read. With {@code isCrop} only the rectangle at
     * ({@code x}, {@code y}) of {@code cropWidth} x {@code cropHeight} is searched, clipped to the frame.
     */
    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cropWidth,
                         int cropHeight) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        int left = 0;
        int top = 0;
        int w = width;
        int h = height;
        if (isCrop) {
            left = Math.max(0, Math.min(x, width));
            top = Math.max(0, Math.min(y, height));
            w = Math.min(cropWidth, width - left);
            h = Math.min(cropHeight, height - top);
            if (w <= 0 || h <= 0) {
                return null;
            }
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, w, h,
                    false);
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        }
    }
}
