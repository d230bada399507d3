/*
 * Builds and launches the image picker. with() creates a helper for a host activity, the chained
 * setters record mode, limit, camera option and preset images, and start() asks for camera
 * permission before opening ImageSelectActivity. Just before launch, the preset images replace the
 * contents of the shared selection list kept by ImageLoaderManager. The same instance can also
 * take a photo directly: openCamera() creates the target file and starts the capture, and
 * handleCameraResult() later checks that file, so both calls must go to one helper. The selection
 * is tied to the host's lifetime through the callback registered in the constructor.
 */
package alan.image;

import alan.adapter.DefActivityLifecycleCallbacks;
import alan.app.base.BaseActivity;
import alan.image.bean.ImageBean;
import alan.utils.FileProvider7;
import alan.utils.FileUtil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageHelper {
    private boolean mOnly;
    private boolean mCrop;
    private int mMode;
    public static final String EXTRA_SHOW_CAMERA = "EXTRA_SHOW_CAMERA";
    public static final String EXTRA_SELECT_ONLY = "EXTRA_SELECT_ONLY";
    public static final String EXTRA_SELECT_CROP = "EXTRA_SELECT_CROP";
    public static final String EXTRA_SELECT_MODE = "EXTRA_SELECT_MODE";
    public static final String EXTRA_SELECT_COUNT = "EXTRA_SELECT_COUNT";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "EXTRA_DEFAULT_SELECTED_LIST";
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    public static final int MODE_MULTI = 0x00000011;
    public static final int MODE_SINGLE = 0x00000012;
    private boolean mShowCamera;
    private File mPhotoFile;
    /**
     * Default limit of 9. count() overwrites it, and it is forwarded as EXTRA_SELECT_COUNT.
     */
    private int mMaxCount = 9;
    private Activity mActivity;
    /**
     * Images preselected when the picker opens. Null or empty leaves the selection empty.
     */
    private List<ImageBean> mOriginData;


    public static final int CAMERA_REQUEST_CODE = 0x00000033;
    public static final int PHOTO_REQUEST_CODE = 0x00000044;

    public ImageHelper(Activity activity) {
        mMode = MODE_MULTI;
        mShowCamera = true;
        mActivity = activity;
        // The callback stays registered until the host activity is destroyed. It clears the shared
        // selection then, unless the host is ImageSelectActivity or the preview screen.
        if(activity!=null)
            activity.getApplication().registerActivityLifecycleCallbacks(new DefActivityLifecycleCallbacks(){
            @Override
            public void onActivityDestroyed(Activity activity) {
                if(mActivity==activity){
                    if(!(mActivity instanceof ImageSelectActivity)&&!(activity instanceof ImagePreViewActivity)){
                        ImageLoaderManager.getSelectedImages().clear();
                    }
                    mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }

            }
        });


    }


    public static ImageHelper with(Activity activity) {
        return new ImageHelper(activity);
    }

    public ImageHelper single() {
        mMode = MODE_SINGLE;
        return this;
    }
    public ImageHelper onlySelect() {
        mOnly = true;
        return this;
    }
    public ImageHelper crop(boolean crop) {
        mCrop = crop;
        return this;
    }
    public ImageHelper multi() {
        mMode = MODE_MULTI;
        return this;
    }

    public ImageHelper count(int count) {
        mMaxCount = count;
        return this;
    }

    public ImageHelper showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    public ImageHelper origin(List<ImageBean> images) {
        mOriginData = images;
        return this;
    }

    /**
     * A null image leaves any list set earlier unchanged. Otherwise the list becomes just that
     * image.
     */
    public ImageHelper origin(ImageBean image) {
        if (image == null) return this;
        mOriginData = new ArrayList<>();
        mOriginData.add(image);
        return this;
    }

    /**
     * mActivity must be a BaseActivity, because both the popup and its dismissal cast to it. The
     * permission explanation popup is shown before the CAMERA request and is closed in onDismiss.
     */
    public void start(final OnImageListener imageListener) {
        ((BaseActivity)mActivity).showPopup("读写文件及使用摄像头权限说明",
                "为了实现扫码定位隐患场所，或从手机相册中找到隐患场所的场所码，进入隐患场所详情页面以便整改隐患，请您允许小安检文件读写权限、摄像头权限。");
        new XPermission(mActivity)
                .permissions(Permission.CAMERA)
                .request(new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        Intent intent = new Intent(mActivity, ImageSelectActivity.class);
                        addParamsByIntent(intent);
                        // The listener is handed over through a static setter on
                        // ImageSelectActivity rather than through the intent, and it is set before
                        // the activity is started.
                        ImageSelectActivity.setImageListener(imageListener);
                        mActivity.startActivity(intent);
                    }
                    @Override
                    public void onDismiss() {
                        ((BaseActivity)mActivity ).DismissPopup();
                    }
                });
    }

    private void addParamsByIntent(Intent intent) {
        intent.putExtra(EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(EXTRA_SELECT_ONLY, mOnly);
        intent.putExtra(EXTRA_SELECT_COUNT, mMaxCount);
        // Clearing first keeps a selection left from an earlier pick out of this one. With origin
        // data, the picker opens with exactly those images checked.
        getSelectedImages().clear();
        if (mOriginData != null && mOriginData.size() > 0) {
            getSelectedImages().addAll(mOriginData);
        }
        intent.putExtra(EXTRA_SELECT_MODE, mMode);
    }

    public void photo(OnImageListener imageListener){
        // Opens the picker for one image in select-only mode. The mode stays whatever single() or
        // multi() last set, which is MODE_MULTI by default.
        count(1).onlySelect().start(imageListener);
    }

    private Intent getCameraIntent() {
        // mPhotoFile must be set before the intent is built, because its content URI becomes
        // EXTRA_OUTPUT, the place where the camera app writes the photo.
        createFilePath();
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(mActivity, mPhotoFile));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0x33);
        return intent;
    }

    public void createFilePath() {
        mPhotoFile = FileUtil.createImageFilePath();
    }

    public File getPhotoFile() {
        return mPhotoFile;
    }

    private boolean hasCamera() {
        return (mActivity.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA));
    }

    public void openCamera() {
        ((BaseActivity)mActivity).showPopup("读写文件及使用摄像头权限说明", "为了实现扫码定位隐患场所，或从手机相册中找到隐患场所的场所码，进入隐患场所详情页面以便整改隐患，请您允许小安检文件读写权限、摄像头权限。");
        new XPermission(mActivity)
                .permissions(Permission.CAMERA)
                .request(new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        // A device without the camera feature gets a toast instead of the capture
                        // intent.
                        if (hasCamera()) {
                            Intent intent = getCameraIntent();
                            // The host's onActivityResult has to pass the request code back to
                            // handleCameraResult on this same helper, since only this instance
                            // holds mPhotoFile.
                            mActivity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
                        } else {
                            Toast.makeText(mActivity, "启动相机失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onDismiss() {
                        ((BaseActivity)mActivity ).DismissPopup();
                    }
                });


    }

    /**
     * Returns the captured photo's absolute path. It returns null for any other request code, or
     * when the file is missing, is not a regular file, or is 1 byte or smaller, so an empty file
     * counts as no photo. The result code is never checked; the file alone decides.
     */
    public String handleCameraResult(Activity activity, int requestCode) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            File photoFile = getPhotoFile();
            if (photoFile != null && photoFile.exists() && photoFile.isFile() && photoFile.length() > 1) {
                String mTmpFile = photoFile.getAbsolutePath();
                // Asks the media scanner to index the new file so that it appears in MediaStore
                // queries such as ImageLoaderManager.loadAllImage.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));
                return mTmpFile;
            }
        }
        return null;
    }


    public static List<ImageBean> getSelectedImages() {
        return ImageLoaderManager.getSelectedImages();
    }

    public static void clear() {
        ImageLoaderManager.getSelectedImages().clear();
    }


    /**
     * The boolean is stored under the isOnlyShow key, so true hides the preview's selection
     * checkbox; the two-argument overload passes true. imageBeans must be an ArrayList, because it
     * is cast for the Serializable extra. A null or empty list starts nothing.
     */
    public static void preview(Activity context, List<ImageBean> imageBeans, int position, boolean isShowCamera) {
        if (context != null && imageBeans != null && imageBeans.size() > 0) {
            Intent intent = new Intent(context, ImagePreViewActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("isOnlyShow", isShowCamera);
            intent.putExtra("ImageBeans", (ArrayList<ImageBean>) imageBeans);
            context.startActivity(intent);
        }
    }

    public static void preview(Activity context, List<ImageBean> imageBeans, int position) {
        preview(context,imageBeans,position,true);
    }


}
