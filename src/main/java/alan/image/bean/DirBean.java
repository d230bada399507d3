/*
 * Serializable holder for one image folder: its path, name, first image, image list and image
 * count, the count kept as a string.
 */
package alan.image.bean;

import java.io.Serializable;
import java.util.List;

public class DirBean implements Serializable {
    public String dir;//当前目录路径
    public String firstImagePath;//第一张图片地址
    public String dirName;//文件夹名称
    public List<ImageBean> images;//图片列表
    public String count;//图片个数
}
