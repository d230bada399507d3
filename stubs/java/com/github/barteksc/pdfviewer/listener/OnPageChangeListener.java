// Stand-in for android-pdf-viewer's OnPageChangeListener (its native pdfium renderer can't run here): told the page now shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
