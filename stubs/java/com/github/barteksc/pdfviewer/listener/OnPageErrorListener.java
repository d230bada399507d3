// Stand-in for android-pdf-viewer's OnPageErrorListener (its native pdfium renderer can't run here): told when pages can't be read.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
