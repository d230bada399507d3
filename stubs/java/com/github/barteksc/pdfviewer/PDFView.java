// Stand-in for android-pdf-viewer's PDFView (its native pdfium renderer can't run here): opens the file, reports its page count and page changes (a fling turns the page); pages are not drawn, only "page / count".
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private int pageCount, currentPage;
    private boolean swipeEnabled;
    private OnPageChangeListener pageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Each fling turns exactly one page: an upward fling (negative velocityY) goes to
                // the next page and any other fling to the previous one. android-pdf-viewer
                // instead scrolls freely through its stacked pages.
                jumpTo(currentPage + (velocityY < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void recycle() {
        pageCount = 0;
        currentPage = 0;
        pageChangeListener = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && pageCount > 0 && gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount > 0) {
            canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    private void jumpTo(int page) {
        page = Math.max(0, Math.min(page, pageCount - 1));
        if (page != currentPage) {
            currentPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(currentPage, pageCount);
            }
            invalidate();
        }
    }

    /** Android's PdfRenderer where it runs; else the page objects written in the file (not those in compressed object streams). */
    private static int countPages(File file) throws IOException {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            return renderer.getPageCount();
        } catch (IOException | RuntimeException | LinkageError rendererUnavailable) {
            byte[] bytes;
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                bytes = new byte[(int) in.length()];
                in.readFully(bytes);
            }
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) {
                throw new IOException("not a PDF file: " + file);
            }
            int pages = 0;
            for (Matcher m = PAGE.matcher(text); m.find(); ) {
                pages++;
            }
            return pages;
        }
    }

    public class Configurator {

        private final File file;
        private int defaultPage;
        private boolean swipe = true;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnPageErrorListener onPageError;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            swipe = enableSwipe;
            return this;
        }

        /** Annotations, spacing and fit shape the drawn pages, which this stand-in does not draw. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        public void load() {
            recycle();
            int pages;
            try {
                // Opening and counting the pages run on the calling thread, so onLoad and the
                // first onPageChanged fire before load() returns. android-pdf-viewer decodes the
                // file in a background task and reports later.
                pages = countPages(file);
                if (pages == 0) {
                    throw new IOException("no pages found in " + file);
                }
            } catch (IOException e) {
                // A file that can't be opened, or that has no pages found in it, is reported
                // through onPageError with page 0. android-pdf-viewer sends such load failures to
                // its onError listener and uses onPageError only when a single page fails to
                // render.
                if (onPageError != null) {
                    onPageError.onPageError(0, e);
                }
                return;
            }
            pageCount = pages;
            swipeEnabled = swipe;
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
            pageChangeListener = onPageChange;
            currentPage = -1;
            jumpTo(defaultPage);
        }
    }
}
