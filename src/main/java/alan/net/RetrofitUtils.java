/*
 * Builds a Retrofit instance over an OkHttp client limited to HTTP/1.1. The client has 30-second
 * timeouts, optional body logging, a BaseInterceptor, a custom response converter and an RxJava2
 * call adapter. Each getInstance call constructs a new object, which rebuilds the client and
 * Retrofit and replaces the static reference. API interfaces are then obtained through create.
 */
package alan.net;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitUtils {

    protected Retrofit mRetrofit;

    /**
     * Read only while the client is built, so setDebug affects instances created after the call,
     * not ones already made.
     */
    protected static boolean mIsDebug = true;

    protected static final String base_url = " https://api.sample.example";

    /**
     * 超时时间  /s
     */
    public static final int TIMEOUT = 30;

    protected static volatile RetrofitUtils mInstance;

    protected RetrofitUtils() {
        initRetrofit();
    }

    protected void initRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Restricting the protocols to HTTP/1.1 stops OkHttp from negotiating HTTP/2 on this
        // client.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        if (mIsDebug) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added. So the logger, when present,
        // sees requests before BaseInterceptor changes them and sees responses after
        // BaseInterceptor has handled them.
        builder.addInterceptor(new BaseInterceptor());
        OkHttpClient client = builder.build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .client(client)
                .addConverterFactory(ResponseConvert.create())//自定义格式化
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//加载RxJava的适配器
                .build();
    }

    /**
     * 每次调用都创建新的API实例
     */
    public static RetrofitUtils getInstance() {
        // Always builds a new instance with its own OkHttpClient, so the current setDebug value
        // applies to it; the static field holds the most recent instance.
        mInstance = new RetrofitUtils();
        return mInstance;
    }

    public static void setDebug(boolean isDebug) {
        mIsDebug = isDebug;
    }

    /**
     * 获取API的具体方法接口
     *
     * @param clazz retrofit接口类
     * @param <T>   接口类
     */
    public <T> T create(Class<T> clazz) {
        // Retrofit generates the interface's implementation, and calls on it use this instance's
        // client, base URL, converter and call adapter.
        return mRetrofit.create(clazz);
    }


    private static X509TrustManager mTrustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    private static SSLSocketFactory getSSLContext() {
        try {
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[]{mTrustManager}, new SecureRandom());
            return ssl.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }
}
