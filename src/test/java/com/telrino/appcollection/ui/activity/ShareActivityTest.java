/*
 * Opens the share page the way the settings row does and checks its two QR images and its share
 * button under Robolectric. read pulls every pixel out of an ImageView's bitmap, asserts that
 * exactly the page's two colours appear, and hands the same pixels to ZXing's QRCodeReader. The
 * test compares each decoded text and error-correction level, then registers a receiver for APK
 * sends so the share tap can resolve, clicks share, and unwraps the chooser to reach the send
 * intent and its content URI.
 */
package com.telrino.appcollection.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telrino.appcollection.ui.fragment.SettingFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import apiserver.Answers;
import wodezmbz.ng.cn.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /** Reads the QR code an image shows; its colours are checked to be the page's two. */
    private static Result read(ShareActivity page, int id) throws Exception {
        // The cast chain assumes the view is an ImageView holding a BitmapDrawable; any other
        // drawable fails here with a ClassCastException before any decoding.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) page.findViewById(id)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Set<Integer> colours = new HashSet<>();
        for (int pixel : pixels) colours.add(pixel);
        // Comparing whole sets means any third colour fails the test, for example a blended edge
        // pixel, so the image must be drawn with exactly these two colours.
        assertEquals(new HashSet<>(Arrays.asList(page.getColor(R.color.r6g), page.getColor(R.color.x05))), colours);
        // PURE_BARCODE tells the reader the image holds only the code, so it does not search for
        // finder patterns; the pixel array is passed as width by height, row after row, as
        // getPixels filled it.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(
                bitmap.getWidth(), bitmap.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true));
    }

    /**
     * From the settings row: two codes (the download page on the API server at level L, store page at level M);
     * the share button sends the app's own APK.
     */
    @Test
    public void showsTwoCodesAndSharesTheApk() throws Exception {
        String base = Answers.server().url();
        // open also asserts that the row started ShareActivity and nothing else, and returns that
        // intent for the real launch.
        Intent open = SettingFragmentTest.open(SettingFragmentTest.show(), R.id.bu2, ShareActivity.class);
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        Result download = read(page, R.id.iv_qr_download);
        assertEquals(base + "download", download.getText());
        assertEquals("L", download.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        Result shop = read(page, R.id.iv_qr_shop);
        assertEquals("market://details?id=" + page.getPackageName(), shop.getText());
        assertEquals("M", shop.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));

        ComponentName receiver = new ComponentName("some.app", "some.app.Receive");
        // Implicit activity starts carry CATEGORY_DEFAULT, so the filter needs it for this
        // receiver to match the share's send intent.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "application/vnd.android.package-archive");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(receiver);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(receiver, filter);
        page.findViewById(R.id.iv_share_btn).performClick();
        // The started activity is the chooser; the actual send intent travels inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/vnd.android.package-archive", send.getType());
        Uri apk = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("wodezmbz.ng.cn.fileProvider", apk.getAuthority());
        // The URI path is "/root" followed by the APK path: for a resource path /a/b.apk the URI
        // path is /root/a/b.apk, and stripping "/root/" then adding "/" gives back /a/b.apk.
        assertEquals(page.getPackageResourcePath(), "/" + apk.getPath().substring("/root/".length()));
    }
}
