/*
 * Serializable pair joining an Info header with a YinHuan report.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class PublicYinHuan implements Serializable {
    public Info HeadInfo;
    public YinHuan DangerReportInfo;
}
