/*
 * Downloads the PDF named by a FaGuiModel into the app's private files directory and renders it
 * with PDFView. initData reads the model from the intent, and initTitle and initNet both use it.
 * initNet shows the loading view and starts the download; its finish callback renders the file and
 * shows the content. A file path arriving as EventBus event 160 takes the same rendering path, and
 * onDestroy recycles the viewer.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DownloadObsever;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valratro.lib_public.utils.FileDownLoadUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.lantevo.video.R;
import com.lantevo.video.model.FaGuiModel;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

public class PbPDFActivity extends AppActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    private PDFView pdfView;

    private FaGuiModel mFaGuiModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mFaGuiModel = (FaGuiModel) getIntent().getSerializableExtra("FaGuiModel");
        }
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // The title comes from the model read in initData, so initData must have run before this.
        titleBar.setTitle(mFaGuiModel.RuleName);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pb_pdf_view;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // For API levels above 9, replaces this thread's StrictMode policy with one that permits
        // all operations.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        pdfView = (PDFView) findViewById(R.id.pdfView);
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a model or a PDF address nothing is downloaded and the loading view is never
        // shown.
        if (mFaGuiModel != null && !TextUtils.isEmpty(mFaGuiModel.PDF)) {
            mLoadingLayout.showLoading();
            // The local name is the rule id plus ".PDF": rule id 12 gives <filesDir>/12.PDF, so
            // the same rule always downloads to the same path.
            String destFileName = getFilesDir().getAbsolutePath() + File.separator + mFaGuiModel.RuleId + ".PDF";
            FileDownLoadUtils.download(mFaGuiModel.PDF, destFileName, new DownloadObsever() {
                @Override
                public void onStart(Disposable d) {

                }

                @Override
                public void onProgress(long total, long progress, int currentProgress) {

                }

                @Override
                public void onFinish(File file) {
                    // Content is shown only after the download finishes; onError ends the loading
                    // view and shows the message.
                    displayFromFile(file);
                    mLoadingLayout.showContent();
                }

                @Override
                public void onError(String msg) {
                    mLoadingLayout.showContent();
                    Toast.makeText(PbPDFActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 160 carries a file path in data; its string form is rendered the same way as a
        // finished download.
        if (beans.event == 160) {
            String s = beans.data.toString();
            displayFromFile(new File(s));
            mLoadingLayout.showContent();
        }
    }

    private void displayFromFile(File file) {
        try {
            // Opens at page 0, with swipe and annotation rendering on, 5 units between pages, and
            // pages fitted in both directions. Any exception is only printed, so the callers still
            // switch to the content view, which then shows no document.
            pdfView.fromFile(file).defaultPage(0).onPageChange(this).enableSwipe(true).enableAnnotationRendering(true)
                    .onLoad(this).spacing(5).onPageError(this).pageFitPolicy(FitPolicy.BOTH).load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {
        // A page that fails to render is only logged; the other pages stay viewable.
        Log.e("PbPDFActivity", "Cannot load page " + page);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    protected void onDestroy() {
        // Recycling the viewer releases its rendering resources before the base class tears the
        // activity down.
        pdfView.recycle();
        super.onDestroy();
    }
}
