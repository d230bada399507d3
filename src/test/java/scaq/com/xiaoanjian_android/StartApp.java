package scaq.com.xiaoanjian_android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.landera.anjiangtong.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): launches the launcher activity against the replacement server,
 * prints what the screen shows and writes a screenshot; then agrees to the consent dialog and does
 * the same for the screen that follows. Not part of the test run (its name ends in App).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        System.out.println("server: " + server());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        show("1-welcome", welcome.getWindow().getDecorView());
        View consent = dialog().getWindow().getDecorView();
        show("1-consent-dialog", consent);
        consent.findViewById(R.id.mv_ok).performClick();
        idle();
        Activity login = next(welcome);
        show("2-" + login.getClass().getSimpleName(), login.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws IOException {
        System.out.println("== " + name + ": " + String.join(" | ", texts(root)));
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }
}
