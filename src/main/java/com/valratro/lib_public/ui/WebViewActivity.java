/*
 * Shows a bundled HTML page in a WebView, hands it the activity's data through a JavaScript call
 * once the page loads, and lets the user print the page or save it as an A4 PDF. The integer type
 * picks both the asset page loaded in initNet and the JS function name from getMethodName.
 * onPageFinished serializes mObject, or mWebViewModel for several types, with Gson and calls that
 * function. Printing and PDF export both depend on the static printFile flag read from stored
 * Development settings; without it a hint popup appears instead. The PDF export runs as a chain of
 * async steps (onLayout, then onLayoutSuccess, then onWrite), and those steps share descriptor,
 * printAdapter, ranges and filePath through fields.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.loading.LoadingManager;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.PagerObserver;
import alan.utils.FileUtil;
import alan.utils.SPUtil;
import alan.utils.TSUtil;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Development;
import com.valratro.lib_public.model.WebViewModel;
import com.android.dx.stock.ProxyBuilder;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Subclasses must set type, and depending on it mObject, mWebViewModel or modelType, before
 * initNet and page loads run. They must also supply getFileName, which names the saved PDF.
 */
public abstract class WebViewActivity extends AppActivity {
    protected WebView webView;
    private Gson gson = new Gson();
    protected QuickPopup hintPop;
    /**
     * Serialized with Gson and passed to the page's JS function. A null value serializes to the
     * text null, so the page receives the string 'null'.
     */
    protected Object mObject;
    private RelativeLayout rlContent;
    /**
     * Selects both the asset page in initNet and the JS function in getMethodName. Values 1 to 13
     * are mapped; any other value gives an empty function name.
     */
    protected int type;
    protected WebViewModel mWebViewModel;
    protected String modelType;
    /**
     * Refreshed on every page finish and again just before PDF export, where it sizes the page
     * range.
     */
    private int height;
    /**
     * Opened in printPDFFile and written later in onLayoutSuccess, so it must outlive the method
     * that opened it.
     */
    private ParcelFileDescriptor descriptor;
    private PrintDocumentAdapter printAdapter;
    /**
     * Built in printPDFFile and consumed by onWrite in the later write step.
     */
    private PageRange[] ranges;
    /**
     * Private app directory handed to ProxyBuilder as the cache for the callback classes it
     * generates.
     */
    private File dexCacheFile;
    private String filePath;
    protected String fileName;
    protected String fileUrl;
    protected LinearLayout llPrint;
    protected LinearLayout llDown;
    protected TextView tvPrint;
    protected TextView tvDown;
    /**
     * Static, so every instance shares it; each initView overwrites it from stored settings.
     */
    public static boolean printFile;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("档案");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        webView = (WebView) findViewById(R.id.webView);
        tvPrint = (TextView) findViewById(R.id.tv_print);
        tvDown = (TextView) findViewById(R.id.tv_down);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);// 解决图片不显示
        webView.setWebViewClient(new WebViewClientDemo());
        webView.evaluateJavascript("javascript:printVueData()", null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {// 解决跨域问题
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        // The condition is > 21, so it applies from API 22; API 21 keeps the default mixed-content
        // mode.
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        Development mDevelopment = null;
        try {
            // If reading throws, the catch blocks only log, and printFile keeps its previous
            // static value, which is false on first use.
            mDevelopment = (Development) SPUtil.getSerializable("Development");
            if (mDevelopment != null) {
                printFile = mDevelopment.isOpenFile;
            } else {
                printFile = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        llPrint = (LinearLayout) findViewById(R.id.ll_print);
        // Printing only goes ahead when printFile is set; otherwise the hint popup replaces it.
        llPrint.setOnClickListener(v -> {
            if (printFile) {
                print();
            } else {
                showHintPop();
            }
        });

        llDown = (LinearLayout) findViewById(R.id.ll_down);
        llDown.setOnClickListener(v -> {
            if (printFile) {
                // The loading view is relabeled and shown while the PDF is written;
                // onWriteFinished hides it again.
                if (mLoadingLayout != null && mLoadingLayout.mLoadingAndRetryLayout != null) {
                    TextView tvTag = (TextView) mLoadingLayout.mLoadingAndRetryLayout.getLoadingView().findViewById(R.id.tv_tag);
                    tvTag.setText("正在下载");
                    mLoadingLayout.showLoading();
                }
                printPDFFile();
            } else {
                showHintPop();
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Loading stays visible until onPageFinished calls showContent. Types 2, 4, 9, 12 and 13
        // load no page here, so they rely on a later load, such as the one in MQuickObserver.
        mLoadingLayout.showLoading();
        if (type == 1) {
            fileUrl = "file:///android_asset/cover.html";
            webView.loadUrl(fileUrl);   //加载assets目录
        } else if (type == 3) {
            fileUrl = "file:///android_asset/responsibility.html";
            Log.e("dmk", "承诺书= " + fileUrl);
            webView.loadUrl(fileUrl);   //加载assets目录
        } else if (type == 5) {
            fileUrl = "file:///android_asset/safeDuty.html";
            webView.loadUrl(fileUrl);   //加载assets目录
        } else if (type == 6) {
            fileUrl = "file:///android_asset/structure.html";
            webView.loadUrl(fileUrl);   //加载assets目录
        } else if (type == 7) {
            fileUrl = "file:///android_asset/annualPlan.html";
            webView.loadUrl(fileUrl);
        } else if (type == 8) {
            fileUrl = "file:///android_asset/regime.html";
            webView.loadUrl(fileUrl);
        } else if (type == 10) {
            fileUrl = "file:///android_asset/train.html";
            webView.loadUrl(fileUrl);
        } else if (type == 11) {
            fileUrl = "file:///android_asset/facility.html";
            webView.loadUrl(fileUrl);
        }
    }

    /**
     * Network observer that stores the response as mObject and reloads fileUrl, so that
     * onPageFinished pushes the new data into the page.
     */
    public class MQuickObserver extends PagerObserver<Object> {

        public MQuickObserver(Activity activity, LoadingManager loadingLayout) {
            super(activity, loadingLayout);
        }

        @Override
        public void onResponse(Object object) {
            // A null response returns early and leaves both mObject and the page untouched.
            if (object == null) {
                return;
            }
            // An empty ArrayList shows the empty state with no reload, but it is still stored in
            // mObject below.
            if (object instanceof ArrayList && ((ArrayList) object).size() == 0) {
                mLoadingLayout.showEmpty();
            } else {
                Log.e("dmk", "路由 = " + fileUrl);

                webView.loadUrl(fileUrl);   //加载assets目录
            }
            // loadUrl finishes asynchronously, so the page-finished callback runs after this
            // assignment and sees the new object.
            mObject = object;
        }
    }

    class WebViewClientDemo extends WebViewClient {
        //覆盖shouldOverrideUrlLoading 方法
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates on its own. URLs that
            // isLoadableUrl rejects are simply dropped.
            if (isLoadableUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("dmk", "路由1 = " + url);

            height = webView.getContentHeight();
            String methodName = getMethodName();
            // Escaping replaces backslashes first, so the backslashes added before quotes are not
            // doubled again. Example: it's becomes it\'s, and a\b becomes a\\b.
            String jsonData = gson.toJson(mObject);
            // escaped for embedding in a single-quoted JS string
            jsonData = jsonData.replace("\\", "\\\\").replace("'", "\\'");
            // checkJsFun (type 12) also receives modelType as a second quoted argument.
            // String.valueOf turns a null modelType into 'null'.
            if ("checkJsFun".equals(methodName)) {
                String jsModelType = String.valueOf(modelType).replace("\\", "\\\\").replace("'", "\\'");
                webView.loadUrl("javascript:" + methodName + "('" + jsonData + "','" + jsModelType + "')");
            } else if ("coverJsFun".equals(methodName) ||
                    "responsibilityJsFun".equals(methodName) ||
                    "safeDutyFun".equals(methodName) ||
                    "structureFun".equals(methodName) ||
                    "annualPlanFun".equals(methodName) ||
                    "regimeFun".equals(methodName) ||
                    "trainJsFun".equals(methodName) ||
                    "facilityJsFun".equals(methodName)) {
                // These types send mWebViewModel instead of mObject, escaped the same way.
                String gsonModel = gson.toJson(mWebViewModel);
                gsonModel = gsonModel.replace("\\", "\\\\").replace("'", "\\'");
                Log.e("dmk", "mGson = " + gsonModel);
                webView.loadUrl("javascript:" + methodName + "('" + gsonModel + "')");
            } else {
                // Every other type gets only mObject. An unmapped type gives an empty name, which
                // produces javascript:('...').
                webView.loadUrl("javascript:" + methodName + "('" + jsonData + "')");
            }

            // Runs after whichever branch was taken, so loading hides once the JS call has been
            // issued.
            mLoadingLayout.showContent();
        }
    }

    private static boolean isLoadableUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!"file".equalsIgnoreCase(uri.getScheme())) {
            return true;
        }
        String path = uri.getPath();
        return path != null && path.startsWith("/android_asset/") && !path.contains("..");
    }

    /**
     * Maps type to the page's JS entry point: 1 to coverJsFun, up through 13 to regulatoryJsFun.
     * Any other type gives an empty string.
     */
    protected String getMethodName() {
        return type == 1 ? "coverJsFun" :
                type == 2 ? "baseJsFun" :
                        type == 3 ? "responsibilityJsFun" :
                                type == 4 ? "agreementJsFun" :
                                        type == 5 ? "safeDutyFun" :
                                                type == 6 ? "structureFun" :
                                                        type == 7 ? "annualPlanFun" :
                                                                type == 8 ? "regimeFun" :
                                                                        type == 9 ? "planJsFun" :
                                                                                type == 10? "trainJsFun" :
                                                                                        type == 11 ? "facilityJsFun" :
                                                                                        type == 12 ? "checkJsFun":
                                                                                        type == 13 ? "regulatoryJsFun": "";
    }

    protected void print() {
        // Get a PrintManager instance
        PrintDocumentAdapter mPrintDocumentAdapter = webView.createPrintDocumentAdapter();
        PrintManager mPrintManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        // fileUrl serves as the print job name, and the system print dialog takes over from here.
        mPrintManager.print(fileUrl, mPrintDocumentAdapter, null);
    }

    protected abstract String getFileName();

    protected void printPDFFile() {
        // Does nothing below KitKat.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            dexCacheFile = getDir("dex", 0);
            if (!dexCacheFile.exists()) {
                dexCacheFile.mkdir();
            }
            filePath = FileUtil.createDangAnFilePath();
            try {
                File mFile = new File(filePath, getFileName() + ".pdf");
                // Deleting and then recreating the file starts the export from an empty file. A
                // failed createNewFile is only logged; open then throws an IOException, which the
                // outer catch logs.
                if (mFile.exists()) {
                    mFile.delete();
                }

                try {
                    mFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                descriptor = ParcelFileDescriptor.open(mFile,
                        ParcelFileDescriptor.MODE_READ_WRITE);

                // The same A4, 300 dpi, colour, no-margin attributes are passed as both the old
                // and the new layout below.
                final PrintAttributes attributes = new PrintAttributes
                        .Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .setResolution(new PrintAttributes.Resolution("id", "print", 300, 300))
                        .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                        .build();

                WebView mWebView = webView;

                height = mWebView.getContentHeight();
                // Integer division: a content height of 2216 gives 2216 / 1108 = 2, plus 20 = 22,
                // so pages 0 to 22 are requested.
                int pageCount = height / 1108 + 20;
                ranges = new PageRange[]{new PageRange(0, pageCount)};
                printAdapter = mWebView.createPrintDocumentAdapter();
                // The adapter's onStart is called before onLayout, following the
                // PrintDocumentAdapter lifecycle.
                printAdapter.onStart();

                // LayoutResultCallback cannot be subclassed directly from app code, so a
                // runtime-generated proxy routes each callback method to the handler below.
                printAdapter.onLayout(attributes, attributes,
                        new CancellationSignal(),
                        getLayoutResultCallback(
                                new InvocationHandler() {
                                    @Override
                                    public Object invoke(Object proxy,
                                                         Method method, Object[] args)
                                            throws Throwable {
                                        // onLayoutFinished moves on to the write step. Any other
                                        // callback method, such as a failed or cancelled layout,
                                        // only shows a toast.
                                        if (method.getName()
                                                .equals("onLayoutFinished")) {
                                            onLayoutSuccess();
                                        } else {
                                            TSUtil.show("监听到打印失败或者取消了打印");
                                        }
                                        return null;
                                    }
                                }, dexCacheFile.getAbsoluteFile()), new Bundle());

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Second step of the export, reached only from the layout proxy. It writes the stored ranges
     * into the stored descriptor.
     */
    private void onLayoutSuccess() throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PrintDocumentAdapter.WriteResultCallback writeResultCallback =
                    getWriteResultCallback(
                            new InvocationHandler() {
                                @Override
                                public Object invoke(Object o, Method method, Object[] objects)
                                        throws Throwable {
                                    // Only onWriteFinished hides the loading view and reports
                                    // where the file was saved; every other callback shows a
                                    // failure toast.
                                    if (method.getName().equals("onWriteFinished")) {
                                        mLoadingLayout.showContent();
                                        TSUtil.show(getFileName() + "已保存到" + filePath + "目录下");
                                    } else {
                                        TSUtil.show("导出失败");
                                    }
                                    return null;
                                }
                            }, dexCacheFile.getAbsoluteFile());
            printAdapter.onWrite(ranges, descriptor, new CancellationSignal(),
                    writeResultCallback);
        }
    }

    /**
     * Builds a new popup on every call and keeps it in hintPop so its cancel button can dismiss
     * it. The popup is anchored at the bottom of rlContent.
     */
    public void showHintPop() {
        hintPop = PopupBuilder.create(this)
                .setContentView(R.layout.pop_print_hint_view)
                .setOnClickListener(R.id.ll_cancle, view -> {
                    hintPop.dismiss();
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        TextView tvName = (TextView) hintPop.getView(R.id.tv_delete_type);
        tvName.setText("打印(保存)档案请联系微信（同手机）：13000000000");
        hintPop.showAtLocation(rlContent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获得 LayoutResultCallback 对象
     *
     * @param invocationHandler 实现LayoutResultCallback 的动态代理对象
     */
    public static PrintDocumentAdapter.LayoutResultCallback getLayoutResultCallback(InvocationHandler invocationHandler, File dexCacheFile) throws IOException {
        // ProxyBuilder generates a subclass and caches the compiled class in dexCacheFile. It
        // throws IOException if generation fails.
        return (PrintDocumentAdapter.LayoutResultCallback) ProxyBuilder.forClass(PrintDocumentAdapter.LayoutResultCallback
                .class).dexCache(dexCacheFile).handler(invocationHandler).build();
    }

    /**
     * 获得 WriteResultCallback 的代理对象
     *
     * @param invocationHandler 实现WriteResultCallback 中方法的代理
     * @return WriteResultCallback
     */
    public static PrintDocumentAdapter.WriteResultCallback getWriteResultCallback(InvocationHandler invocationHandler, File dexCacheFile) throws IOException {
        // Same proxy technique as getLayoutResultCallback, applied to the write callback.
        return (PrintDocumentAdapter.WriteResultCallback) ProxyBuilder.forClass(PrintDocumentAdapter.WriteResultCallback
                .class).dexCache(dexCacheFile).handler(invocationHandler).build();
    }
}
