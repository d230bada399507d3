// Stand-in for android-pdf-viewer's FitPolicy (its native pdfium renderer can't run here): how a page is fitted.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
