/*
 * Uploads a local file as a multipart part to the backend and reports progress, success or failure
 * to a listener. upload moves the work off the main thread, and doUpload runs the blocking
 * Retrofit call. The file body is wrapped in a counting body, so each chunk written to the network
 * fires onProgress. position is passed through unchanged so that callers can match callbacks to
 * items.
 */
package alan.oss;

import alan.net.BaseBean;
import alan.presenter.RxUtils;
import alan.utils.ThreadTask;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 文件上传：阿里云存储在此不可用，改为上传到后台的 BasisApi/Upload 接口，
 * 回调 onSuccess(position, 文件名, 文件地址)。回调在上传线程中执行。
 */
public class OssManager {

    private static final OssManager sInstance = new OssManager();

    public static OssManager getInstance() {
        return sInstance;
    }

    interface UploadApi {
        @Multipart
        @POST("/WebApi/BasisApi/Upload")
        Call<BaseBean<JsonObject>> upload(@Part MultipartBody.Part file);
    }

    /**
     * On the main thread the upload is handed to ThreadTask's network executor. From any other
     * thread it runs inline and blocks until done.
     */
    public void upload(Activity activity, final int position, final String localPath, final OnUploadListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadTask.getInstance().executorNetThread(new Runnable() {
                @Override
                public void run() {
                    doUpload(position, localPath, listener);
                }
            }, 5);
        } else {
            doUpload(position, localPath, listener);
        }
    }

    private void doUpload(final int position, String localPath, final OnUploadListener listener) {
        File file = new File(localPath);
        // Missing paths and directories fail at once, without a request.
        if (!file.isFile()) {
            listener.onFailure(position);
            return;
        }
        final RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody progressBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The total is the file length, so written reaches it once the whole file has
                // passed. Multipart headers and boundaries are written outside this body and are
                // not counted.
                final long total = contentLength();
                // A fresh counter is built on every writeTo, so if the body is written again,
                // progress restarts from zero.
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        listener.onProgress(position, written, total);
                    }
                });
                body.writeTo(counting);
                // The buffered sink holds bytes until flushed. Without the flush, the last chunk
                // would neither reach the request nor be counted.
                counting.flush();
            }
        };
        MultipartBody.Part part = MultipartBody.Part.createFormData("imageFile", file.getName(), progressBody);
        try {
            Response<BaseBean<JsonObject>> response = RxUtils.getInstance().create(UploadApi.class).upload(part).execute();
            BaseBean<JsonObject> bean = response.body();
            // Success needs a body, code "200" and a FilePath in data. An HTTP error yields a null
            // body and ends in onFailure.
            if (bean != null && "200".equals(bean.getCode()) && bean.getData() != null && bean.getData().has("FilePath")) {
                JsonObject data = bean.getData();
                // FileName is optional; the local file name stands in when the server omits it.
                String name = data.has("FileName") ? data.get("FileName").getAsString() : file.getName();
                listener.onSuccess(position, name, data.get("FilePath").getAsString());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onFailure(position);
    }

    public interface OnUploadListener {
        void onSuccess(int position, String uploadPath, String url);

        void onFailure(int position);

        void onProgress(int position, long currentSize, long totalSize);
    }
}
