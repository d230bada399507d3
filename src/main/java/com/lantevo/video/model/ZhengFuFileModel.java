/*
 * Serializable document entry of five String fields, shaped like FaGuiModel but without its Logo.
 */
package com.lantevo.video.model;

import java.io.Serializable;

/**
 * 政府文件
 */

public class ZhengFuFileModel implements Serializable {

    public String DocumentId;
    public String DocumentName;
    public String DocumentSynopsis;
    public String PDF;
    public String AddTime;
}
