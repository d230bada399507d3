/*
 * Runs the image picker, the capture-then-edit flow and the preview against a test media store.
 * setUp writes one JPEG into a Camera folder, registers Gallery as the MediaStore provider so the
 * picker lists that file, clears ImageHelper's selection and starts a Host. Each test opens a
 * screen from the Host through ImageHelper, taps its views, and checks what reaches picked or
 * ImageHelper.getSelectedImages.
 */
package alan.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.image.bean.ImageBean;
import alan.utils.FileUtil;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.test.basislibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.minetsh.imaging.IMGEditActivity;
import scaq.com.xiaoanjian_android.AppTest;

/** Picking from the gallery, taking a photo (camera and editor stand-in) and previewing. */
@Config(application = android.app.Application.class)
public class ImageSelectTest extends AppTest {

    /** A screen of the app's kind that opens the picker, as the place screens do. */
    public static class Host extends AppActivity {
        @Override
        protected Object getContentLayout() {
            // An empty frame is enough, since the Host only opens other screens; QuickAdapterTest
            // also adds its list to it.
            return new FrameLayout(this);
        }

        /**
         * Leaves the title bar without a title.
         */
        @Override
        protected void initTitle(DefTitleBar defTitleBar) {
        }
    }

    /** The phone's media store: one photo in the Camera folder. */
    public static class Gallery extends ContentProvider {
        /**
         * Path of the single photo. It is set in setUp before the provider is registered.
         */
        static String photo;

        @Override
        public boolean onCreate() {
            // Nothing to prepare; returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same single row, whatever its uri or selection. Values are
            // placed by position into the caller's projection, and MatrixCursor rejects a row of a
            // different length, so the picker's projection must have six columns in this order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{photo, "a.jpg", "1700000000", "image/jpeg", 200000L, 1L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Collects the images the picker passes to its callback.
     */
    private final List<ImageBean> picked = new ArrayList<>();
    private Host host;

    @Before
    public void setUp() throws IOException {
        FileUtil.init(RuntimeEnvironment.getApplication());
        // Granted up front for the camera path in takePhotoThenEdit.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The folder is named Camera, the name the first test expects among the picker's texts.
        File camera = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera");
        camera.mkdirs();
        Gallery.photo = jpeg(new File(camera, "a.jpg")).getAbsolutePath();
        // From here on, MediaStore queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // ImageHelper's selection lives in static state, so it is cleared before each test.
        ImageHelper.clear();
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private static File jpeg(File file) throws IOException {
        // A 40 by 30 single-colour bitmap is written at JPEG quality 90. try-with-resources closes
        // the stream, and the same file is returned.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private ImageSelectActivity openPicker() {
        // Images the picker returns are appended to picked through the callback.
        ImageHelper.with(host).count(3).start(picked::addAll);
        ImageSelectActivity select = next(host);
        RecyclerView grid = select.findViewById(R.id.two_way_view);
        // The grid fills asynchronously, so this idles up to 50 times until the adapter holds two
        // items (the camera tile and the one photo) and the grid shows two children. If that never
        // happens, the later taps fail.
        for (int i = 0; i < 50 && (grid.getAdapter().getItemCount() < 2 || grid.getChildCount() < 2); i++) {
            idle();
        }
        return select;
    }

    @Test
    public void pickPhotoFromGallery() {
        ImageSelectActivity select = openPicker();
        List<String> shown = texts(select.getWindow().getDecorView());
        // The folder name, the other labels and a count of 0 must be on screen. On failure the
        // message lists every text found.
        assertTrue(shown.toString(), shown.contains("Camera") && shown.contains("相册") && shown.contains("确定(0)"));

        RecyclerView grid = select.findViewById(R.id.two_way_view);
        // Child 1 is the photo; tapping its select mark raises the count to 1.
        tap(grid.getChildAt(1).findViewById(R.id.iv_select));
        assertTrue(texts(select.getWindow().getDecorView()).contains("确定(1)"));
        // Committing hands the selection to the callback and closes the picker.
        tap(select.findViewById(R.id.btn_commit));

        assertEquals(1, picked.size());
        assertEquals(Gallery.photo, picked.get(0).path);
        assertTrue(select.isFinishing());
    }

    @Test
    public void takePhotoThenEdit() throws IOException {
        // Declares a camera on the device before the picker opens, for the camera tile at child 0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ImageSelectActivity select = openPicker();
        RecyclerView grid = select.findViewById(R.id.two_way_view);
        tap(grid.getChildAt(0));

        // the camera writes the photo where the app asked for it
        ShadowActivity.IntentForResult capture = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test expects the picker's output file in the image folder under the app's external
        // files, named after the uri's last segment. Writing a JPEG there does the camera's part.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "image/" + output.getLastPathSegment());
        jpeg(photo);
        // receiveResult finds the pending request by its intent, so the original capture intent is
        // passed back.
        shadowOf(select).receiveResult(capture.intent, Activity.RESULT_OK, null);

        // then the image editor (stand-in) saves it back, and the photo joins the selection
        ShadowActivity.IntentForResult edit = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(IMGEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Built with the intent the picker sent; it sets RESULT_OK during setup.
        IMGEditActivity editor = Robolectric.buildActivity(IMGEditActivity.class, edit.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(select).receiveResult(edit.intent, Activity.RESULT_OK, null);

        // The edited photo is already selected, so committing returns just that one image.
        tap(select.findViewById(R.id.btn_commit));
        assertEquals(1, picked.size());
        assertEquals(photo.getAbsolutePath(), picked.get(0).path);
    }

    @Test
    public void previewAndSelect() {
        List<ImageBean> images = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            ImageBean bean = new ImageBean();
            bean.path = new File(Gallery.photo).getParent() + "/" + name;
            images.add(bean);
        }
        // Opens at index 1, which the counter shows as 2/2.
        ImageHelper.preview(host, images, 1, false);
        ImagePreViewActivity preview = next(host);
        assertTrue(texts(preview.getWindow().getDecorView()).contains("2/2"));

        View select = preview.findViewById(R.id.iv_image_title_right);
        // The title mark toggles the current image: the first tap selects the second bean, and the
        // second tap removes it again.
        tap(select);
        assertEquals(images.subList(1, 2), ImageHelper.getSelectedImages());
        tap(select);
        assertTrue(ImageHelper.getSelectedImages().isEmpty());

        // Tapping the image itself closes the preview.
        tap(preview.findViewById(R.id.iv_banner));
        assertTrue(preview.isFinishing());
    }
}
