/*
 * Retrofit converter factory that handles every request and response type with one Gson instance.
 * Request objects become UTF-8 JSON bodies. Response bodies are read fully into memory, gunzipped
 * when they begin with the gzip magic bytes, decoded as UTF-8 and parsed into the declared return
 * type.
 */
package alan.net;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * json 转换：请求体写成 json；响应体按 json 解析。请求头手动加了 Accept-Encoding: gzip，
 * OkHttp 不再自动解压，服务器以 Content-Encoding: gzip 返回的响应体以 gzip 头（1f 8b）开头，在这里解压。
 */
public class ResponseConvert extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson = new Gson();

    public static ResponseConvert create() {
        return new ResponseConvert();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returned for any type, so once registered this factory claims every response type.
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // The whole body is read at once, because both the header check and gunzip
                    // need all the bytes.
                    byte[] bytes = value.bytes();
                    // The length check keeps the two-byte test off empty or one-byte bodies; those
                    // are parsed as they are.
                    if (bytes.length > 1 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b) {
                        bytes = gunzip(bytes);
                    }
                    return gson.fromJson(new String(bytes, UTF_8), type);
                } finally {
                    // Closing in finally releases the body even when gunzip or Gson throws.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create(JSON, gson.toJson(value));
            }
        };
    }

    /**
     * Inflates the whole stream into memory in 4096-byte reads until the end. Malformed gzip data
     * surfaces as an IOException from convert.
     */
    private static byte[] gunzip(byte[] bytes) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
