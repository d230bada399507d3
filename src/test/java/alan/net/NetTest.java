/*
 * Checks two network paths. A server response body, gzip-compressed or plain, must convert through
 * ResponseConvert into the same BaseBean fields. An OssManager upload must report progress and
 * success for a real file and failure for a missing one. The helper read asks for a converter for
 * BaseBean<String> and feeds it raw bytes, so both encodings go through one code path. The upload
 * test initialises SPUtil first, then waits on a latch that either upload callback counts down.
 */
package alan.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import alan.oss.OssManager;
import alan.utils.SPUtil;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import scaq.com.xiaoanjian_android.AppTest;

/** Reading the server's answers (gzip or plain) and uploading files to it. */
@Config(application = android.app.Application.class)
public class NetTest extends AppTest {

    /**
     * Used for both encodings; code, info and data are each asserted after conversion, so a change
     * here must be matched in those assertions.
     */
    private static final String JSON = "{\"code\":\"410\",\"info\":\"登录已过期\",\"data\":\"x\"}";

    @SuppressWarnings("unchecked")
    private static BaseBean<String> read(byte[] body) throws Exception {
        // The anonymous TypeToken subclass keeps the generic argument, so the converter is built
        // for BaseBean<String> rather than raw BaseBean. No annotations and no Retrofit instance
        // are passed, since the test builds no Retrofit object.
        Converter<ResponseBody, ?> converter = ResponseConvert.create().responseBodyConverter(
                new TypeToken<BaseBean<String>>() {}.getType(), new Annotation[0], null);
        return (BaseBean<String>) converter.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void readsGzipAndPlainBodies() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the gzip stream at the end of the try block writes its trailer, so zipped holds
        // a complete stream only after this block.
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write(JSON.getBytes(StandardCharsets.UTF_8));
        }
        // Compressed bytes first, then the same text uncompressed; each must yield identical code,
        // info and data.
        for (byte[] body : new byte[][]{zipped.toByteArray(), JSON.getBytes(StandardCharsets.UTF_8)}) {
            BaseBean<String> bean = read(body);
            assertEquals("410", bean.getCode());
            assertEquals("登录已过期", bean.getInfo());
            assertEquals("x", bean.getData());
        }
    }

    @Test
    public void uploadsToServerOrFails() throws Exception {
        SPUtil.init(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.png");
        byte[] bytes = "signature".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        // Slots 0 and 1 hold each upload position's outcome (its URL or "failed"); slot 2 holds
        // the latest progress reading as current/total.
        final String[] result = new String[3];
        // One count per upload; onProgress never counts down, so only a success or failure for
        // each position releases the wait.
        final CountDownLatch done = new CountDownLatch(2);
        OssManager.OnUploadListener listener = new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int position, String uploadPath, String url) {
                result[position] = url;
                done.countDown();
            }

            @Override
            public void onFailure(int position) {
                result[position] = "failed";
                done.countDown();
            }

            @Override
            public void onProgress(int position, long currentSize, long totalSize) {
                result[2] = currentSize + "/" + totalSize;
            }
        };
        OssManager.getInstance().upload(null, 0, file.getAbsolutePath(), listener);
        // Position 1 names a file that does not exist, so its listener is expected to get
        // onFailure.
        OssManager.getInstance().upload(null, 1, file.getAbsolutePath() + ".missing", listener);
        done.await(10, TimeUnit.SECONDS);

        assertEquals("failed", result[1]);
        // The file holds "signature", 9 bytes, so the last progress report must read 9/9, meaning
        // progress reached the full size.
        assertEquals(bytes.length + "/" + bytes.length, result[2]);
        // the returned address serves the stored file
        try (InputStream in = new URL(result[0]).openStream()) {
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            in.transferTo(got);
            assertArrayEquals(bytes, got.toByteArray());
        }
    }
}
