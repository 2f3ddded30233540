/*
 * Renders text as a QR code bitmap with ZXing, using one QRCodeWriter kept in
 * CoopenHelper.bannerCallback and created the first time it is needed.
 */
package lorveno.util;

import android.graphics.Bitmap;

import ad.report.CoopenHelper;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Hashtable;

/**
 * <p>
 * Module註解: QrCode工具类
 * </p>
 *
 */

public final class QrCodeUtils {

    /**
     * Returns a 600×600 ARGB bitmap, with color1 for set modules and color2 for the others. Blank
     * content or a WriterException gives null. The hints ask for the given error correction level
     * and a margin of 0.
     */
    public static Bitmap createQrCode(String content, int color1, int color2, ErrorCorrectionLevel errorCorrectionLevel) {
        if (CoreUtil.isBlank(content)) return null;

        try {
            // The hints are filled in an instance initializer of an anonymous Hashtable; if the
            // charset lookup throws, only the character-set hint is left out.
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>() {
                {
                    if (CoreUtil.isNotBlank("UTF-8")) {
                        try {
                            Charset charset = Charset.forName("UTF-8");
                            put(EncodeHintType.CHARACTER_SET, charset.name());
                        } catch (UnsupportedCharsetException areaCharset) {
                        }
                    }

                    put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
                    put(EncodeHintType.MARGIN, 0);
                }
            };

            // Double-checked creation: the outer read skips the lock once the writer exists, and
            // the inner check under the CoopenHelper.class lock keeps a second thread from
            // creating another.
            if (CoopenHelper.bannerCallback == null) {
                synchronized (CoopenHelper.class) {
                    if (CoopenHelper.bannerCallback == null) {
                        CoopenHelper.bannerCallback = new QRCodeWriter();
                    }
                }
            }
            // QRCodeWriter returns a matrix at least as large as the requested 600×600, and the
            // loops below read only its top-left 600×600 area.
            BitMatrix matrix = CoopenHelper.bannerCallback.encode(content, com.google.zxing.BarcodeFormat.QR_CODE, 600, 600, hints);

            // 360000 = 600 × 600 ints, one ARGB value per pixel in row-major order; pixel (col 5,
            // row 2) is at index 2 × 600 + 5 = 1205.
            int[] pixls = new int[360000];

            for (int row = 0; row < 600; row++) {
                for (int col = 0; col < 600; col++) {
                    // 每个int保存32个模块，按位取出当前模块
                    int offset = matrix.getRowSize() * row + col / 32;
                    if (matrix.get(col, row)) {
                        pixls[row * 600 + col] = color1;
                    } else {
                        pixls[row * 600 + col] = color2;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixls, 0, 600, 0, 0, 600, 600);
            return bitmap;
        } catch (WriterException e) {
            // After the trace is printed, control falls through to return null.
            e.printStackTrace();
        }

        return null;
    }

}
