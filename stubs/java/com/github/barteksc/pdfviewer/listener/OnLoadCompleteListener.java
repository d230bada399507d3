// Stand-in for android-pdf-viewer's OnLoadCompleteListener (its native pdfium renderer can't run here): told the page count once the file is read.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
