/*
 * Holds shared constants: a log tag, a device id, the external Download folder path, a database
 * version, and the location strings that BaseDialogFragment.settingBottomUpDialog compares to pick
 * window gravity.
 */
package alan.dialog

import android.os.Environment
import java.io.File

interface AppParameter {
    companion object {
        const val TAG: String = "DMK~_~~_~~_~---> "
        const val DEVICE_ID = "000000000001"
        val PATH_DOWNLOAD = (Environment.getExternalStorageDirectory().toString()
                + File.separator + "Download" + File.separator)
        var DB_VERSION = "15"
        var LAYOUT_PARAMS_CENTER = "center"
        var LAYOUT_PARAMS_BOTTOM = "bottom"
        var LAYOUT_PARAMS_TOP = "top"
    }
}
