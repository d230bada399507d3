/*
 * Callback that receives the chosen images when the picker's commit is pressed.
 */
package alan.image;

import alan.image.bean.ImageBean;

import java.util.List;

public interface OnImageListener {
    /**
     * 选择完成
     */
    void onImageSelected(List<ImageBean> images);
}
