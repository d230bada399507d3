/*
 * Serializable record of one local image, holding file details, a selection flag and upload
 * fields. Equality and hashing use only the path, so two beans for the same file match in sets,
 * maps and list lookups.
 */
package alan.image.bean;

import java.io.Serializable;

/**
 * 本地图片 bean
 */
public class ImageBean implements Serializable {
    public static final int STATE_UPLOADING= 1;
    public static final int STATE_SUCCEED= 2;
    public static final int STATE_FAILURE= 3;

    public String imageId;
    public String name;//图片的文件名
    public String path;//图片的路径
    public long size;//图片的大小
    public String dataTime;
    public boolean isSelected;
    public String dirName;//相册文件夹名称
    public String parentDir;//父目录


    public String imageUrl;
    public int progress;

    /**
     * 0 matches none of the STATE_ constants, so a new bean is in no upload state until one is
     * assigned.
     */
    public int state = 0;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageBean imageBean = (ImageBean) o;

        // Two beans with null paths count as equal, and hashCode gives both 0 to match.
        return path != null ? path.equals(imageBean.path) : imageBean.path == null;

    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
