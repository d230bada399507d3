/*
 * Drives the app from launch to the main screen, as a user would. After each step, show prints the
 * screen's texts joined by " | " and writes a PNG of its root view. The order matters: next()
 * takes the intent started by the tap just before it, so each next call must follow its own tap.
 * The consent dialog must have been shown by the time welcome has been set up and idled, or
 * dialog() is null.
 */
package scaq.com.xiaoanjian_android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.landera.anjiangtong.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): launches the launcher activity against the replacement server,
 * prints what the screen shows and writes a screenshot; then agrees to the consent dialog and does
 * the same for the screen that follows, and for the main screen once the seeded user has logged in.
 * Not part of the test run (its name ends in App).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        System.out.println("server: " + server());
        ActivityController<WelcomeActivity> start = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Activity welcome = start.get();
        idle();
        show("1-welcome", welcome.getWindow().getDecorView());
        View consent = dialog().getWindow().getDecorView();
        show("1-consent-dialog", consent);
        tap(consent.findViewById(R.id.mv_ok));
        Activity login = next(welcome);
        show("2-" + login.getClass().getSimpleName(), login.getWindow().getDecorView());
        // the welcome screen has finished and goes, as Android would; the seeded user logs in with a
        // password: the main screen with its five tabs
        start.pause().stop().destroy();
        // The fields below are filled with setText rather than tapped, so no reachability or word
        // check applies to them.
        tap(login.findViewById(R.id.mv_qie_huan));
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_verification_code)).setText("123456");
        tap(login.findViewById(R.id.cb_xie_yi));
        tap(login.findViewById(R.id.bt_login));
        Activity main = next(login);
        show("3-" + main.getClass().getSimpleName(), main.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws IOException {
        System.out.println("== " + name + ": " + String.join(" | ", texts(root)));
        // createBitmap refuses a zero width or height, so a root not yet laid out (0×0) gives a
        // 1×1 blank image instead.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a screen name that comes again
        // overwrites the earlier image.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }
}
