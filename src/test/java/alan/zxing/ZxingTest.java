/*
 * Round-trips a place's QR code, then a scan. EncodingUtils.createCode renders the content into a
 * 240-pixel bitmap, and ZXing's QRCodeReader must decode it back to the same text. The scan half
 * starts ZxingUtil.scan from a host activity and types the content into the capture screen's input
 * field. It then presses the screen's button and expects the callback to receive exactly that text
 * and the capture screen to finish.
 */
package alan.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import alan.image.ImageSelectTest;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import scaq.com.xiaoanjian_android.AppTest;

/** A place's QR code is made for real; scanning goes through the capture stand-in. */
@Config(application = android.app.Application.class)
public class ZxingTest extends AppTest {

    @Test
    public void makeCodeThenScan() throws Exception {
        String content = "{\"t\":\"pn\",\"d\":{\"i\":\"440305\"}}";
        Bitmap code = EncodingUtils.createCode(content, 240);
        // One int per pixel, with a row stride of 240, matching the size passed to createCode.
        int[] pixels = new int[240 * 240];
        code.getPixels(pixels, 0, 240, 0, 0, 240, 240);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, pixels)));
        assertEquals(content, new QRCodeReader().decode(image).getText());

        ImageSelectTest.Host host = Robolectric.buildActivity(ImageSelectTest.Host.class).setup().get();
        List<String> scanned = new ArrayList<>();
        ZxingUtil.scan(host, scanned::add);
        // next yields the activity the host has just started, here the capture screen that
        // ZxingUtil.scan opened.
        CaptureActivity capture = next(host);
        ((EditText) capture.findViewById(android.R.id.input)).setText(content);
        tap(capture.findViewById(android.R.id.button1));
        assertEquals(List.of(content), scanned);
        assertTrue(capture.isFinishing());
    }
}
