// Stand-in for the image editor me.minetsh.imaging (never published): no editing; it copies the image at IMAGE_URI to IMAGE_SAVE_PATH and returns RESULT_OK.
package me.minetsh.imaging;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IMGEditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra("IMAGE_URI");
        String savePath = getIntent().getStringExtra("IMAGE_SAVE_PATH");
        int result = RESULT_CANCELED;
        if (uri != null && savePath != null) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream image = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    image.write(buffer, 0, n);
                }
                // Read whole before writing: the save path may be the image itself.
                try (OutputStream out = new FileOutputStream(new File(savePath))) {
                    image.writeTo(out);
                }
                result = RESULT_OK;
            } catch (IOException | RuntimeException e) {
                result = RESULT_CANCELED;
            }
        }
        setResult(result);
        finish();
    }
}
