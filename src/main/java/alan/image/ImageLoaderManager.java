/*
 * Queries the device's MediaStore for PNG and JPEG images, newest first, and returns both a flat
 * list and the same images grouped by folder. It also owns the static selection list that the
 * adapter, the helper and the preview screen share for the whole process. A preview launcher here
 * can strip a leading camera tile from a grid's data. loadAllImage runs through the host
 * activity's LoaderManager, so results arrive in onLoadFinished on the main thread.
 */
package alan.image;

import alan.image.bean.ImageBean;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ImageLoaderManager {

    private Activity mActivity;
    private static final int ALL_IMAGE_ID = 0x00000011;
    /**
     * Limit read by ImagePreViewActivity when it toggles selection. It is separate from the count
     * used by ImageHelper and ImageAdapter.
     */
    public static int mMaxCount = 8;
    private static List<ImageBean> mSelectedImages = new ArrayList<>();

    /**
     * The query and the cursor reads refer to these columns by index: 0 path, 1 name, 2 date
     * added, 3 MIME type, 4 size.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID
    };

    public interface OnImageLoadedListener {

        void onImageLoaded(List<ImageBean> images, Map<String, List<ImageBean>> floderList);

    }

    private ImageLoaderManager(Activity activity) {
        mActivity = activity;
    }

    public static ImageLoaderManager with(Activity activity) {
        return new ImageLoaderManager(activity);
    }

    public void loadAllImage(final OnImageLoadedListener loadedListener) {
        // Because the loader id is fixed, a repeat call on the same activity reuses the existing
        // loader instead of starting a second query.
        mActivity.getLoaderManager().initLoader(ALL_IMAGE_ID, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                String selection = PROJECTION[4] + " >102400 AND " + PROJECTION[3] + " =? OR " + PROJECTION[3] + " =? ";
                String[] selectionArgs = {"image/png", "image/jpeg"};
                String sortOrder = PROJECTION[2] + " DESC";
                return new CursorLoader(mActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                List<ImageBean> images = new ArrayList<>();
                // LinkedHashMap keeps insertion order. The all-images entry, whose list is the
                // same object as images, therefore comes first, followed by the folders in the
                // order their first image appeared.
                Map<String, List<ImageBean>> folderMap = new LinkedHashMap<>();
                folderMap.put("所有图片", images);
                if (data != null && data.getColumnCount() > 0) {
                    while (data.moveToNext()) {
                        ImageBean bean = new ImageBean();
                        // The bean is added to the flat list before the folder checks, so an image
                        // whose path has no parent still appears there but belongs to no folder
                        // group.
                        images.add(bean);
                        bean.path = data.getString(data.getColumnIndexOrThrow(PROJECTION[0]));
                        bean.name = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));
                        bean.dataTime = data.getString(data.getColumnIndexOrThrow(PROJECTION[2]));
                        bean.size = data.getLong(data.getColumnIndexOrThrow(PROJECTION[4]));
                        File pf = new File(bean.path).getParentFile();
                        if (pf == null) continue;
                        String dir = pf.getAbsolutePath();
                        if (dir == null) continue;
                        String folderName = pf.getName();
                        // Groups are keyed by the folder's simple name, so two directories with
                        // the same name in different places share one list.
                        List<ImageBean> folderImages = folderMap.get(folderName);
                        if (folderImages == null) {
                            folderImages = new ArrayList<>();
                        }
                        bean.parentDir = dir;
                        bean.dirName = pf.getName();
                        folderImages.add(bean);
                        folderMap.put(folderName, folderImages);
                    }
                    // A null or column-less cursor produces no callback at all, not an empty
                    // result.
                    if (loadedListener != null) {
                        loadedListener.onImageLoaded(images, folderMap);
                    }
                }

            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }


    public static void preview(Context context, List<ImageBean> imageBeans, int position, boolean isShowCamera) {
        if (context != null && imageBeans != null && imageBeans.size() > 0) {
            // 去掉首位的拍照项
            if(isShowCamera&&imageBeans!=null&&imageBeans.size()>0){
                List<ImageBean> beans = new ArrayList<>(imageBeans);
                beans.remove(0);
                imageBeans = beans;
                position-=1;
            }
            Intent intent = new Intent(context, ImagePreViewActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("ImageBeans", (ArrayList<ImageBean>) imageBeans);
            context.startActivity(intent);
        }
    }

    public static List<ImageBean> getSelectedImages() {
        return mSelectedImages;
    }


}
