/*
 * Lazily created singleton that builds the app's Retrofit instance and hands out service proxies
 * through create. initRetrofit picks the base URL and logging from the static debug flag, or in
 * release from a stored development-mode switch and settings, and a system property can then
 * override the URL. The client uses HTTP/1.1, a TLS socket factory with the platform's default
 * trust manager, 30-second timeouts, and an interceptor that adds a gzip Accept-Encoding header.
 * The configuration is read only once, in the constructor, so setDebug must be called before the
 * first getInstance to have any effect.
 */
package alan.presenter;

import alan.net.ResponseConvert;
import alan.utils.GsonUtils;
import alan.utils.SPUtil;

import android.util.Log;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxUtils {

    /**
     * Protected and non-final, so subclasses or startup code can replace them; they are read only
     * when initRetrofit runs.
     */
    protected static String BASE_URL_DEBUG = "https://test.api.example";
    protected static String BASE_URL_RELEASE = "https://api.example";

    private static RxUtils mRxUtils;
    public static final int TIMEOUT = 30;
    protected Retrofit mRetrofit;

    private String base_url = BASE_URL_DEBUG;
    public static boolean mIsDebug;

    protected RxUtils() {
        initRetrofit();
    }

    /**
     * The instance is built on the first call and reused afterwards, so later changes to mIsDebug
     * or the stored settings never rebuild the client.
     */
    public static RxUtils getInstance() {
        if (mRxUtils == null) {
            mRxUtils = new RxUtils();
        }
        return mRxUtils;
    }

    protected void initRetrofit() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Rebuilding with the original method and body keeps the request unchanged apart
                // from the added header.
                Request build = request.newBuilder().addHeader("Accept-Encoding", "gzip")
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(build);
            }
        };
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // Both arguments come from static state set when the class loads, so they exist before any
        // instance is constructed.
        httpClientBuilder.sslSocketFactory(getSSLContext(),mTrustManager);
        // 设置拦截器级别
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Debug always uses the debug URL with full body logging. Release uses the release URL
        // unless development mode is on, and both are still subject to the system-property
        // override below.
        if (mIsDebug) {
            base_url = BASE_URL_DEBUG;
            Log.e("dmk","地址= "+base_url);

            httpClientBuilder.addInterceptor(httpLoggingInterceptor);
        } else {
            base_url = BASE_URL_RELEASE;
            Log.e("dmk","地址BASE_URL_RELEASE= "+base_url);

            // In development mode the stored "Development" object is converted to JSON, and its
            // isTestHttp and isPrintLog flags choose the URL and whether bodies are logged. If
            // reading it throws IOException or ClassNotFoundException, the release URL stays and
            // no logging is added.
            boolean developmentMode = SPUtil.getBoolean("DevelopmentMode", false);
            if (developmentMode) {
                try {
                    String json = GsonUtils.toJson(SPUtil.getSerializable("Development"));
                    GsonUtils.json2Bean(json, JsonObject.class);
                    JsonObject javaBean = GsonUtils.json2Bean(json, JsonObject.class);
                    boolean isTestHttp = javaBean.get("isTestHttp").getAsBoolean();
                    boolean isPrintLog = javaBean.get("isPrintLog").getAsBoolean();
                    Log.e("dmk","日志打印= "+isPrintLog);
                    if (isPrintLog) {
                        httpClientBuilder.addInterceptor(httpLoggingInterceptor);
                    }
                    if (isTestHttp) {
                        base_url = BASE_URL_DEBUG;
                    } else {
                        base_url = BASE_URL_RELEASE;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        httpClientBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        // It is added after the logging interceptor, and application interceptors run in the order
        // they are added, so logged requests don't show the Accept-Encoding header.
        httpClientBuilder.addInterceptor(interceptor);
        OkHttpClient httpClient = httpClientBuilder.build();
        // 服务器地址可由系统属性 xiaoanjian.server 指定（本机的替代服务器）
        base_url = System.getProperty("xiaoanjian.server", base_url);
        mRetrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .client(httpClient)
                .addConverterFactory(ResponseConvert.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static void setDebug(boolean isDebug){
        mIsDebug = isDebug;
    }

    public static boolean getDebug(){
        return mIsDebug;
    }

    /**
     * Delegates to Retrofit, which builds a proxy implementing the given service interface from
     * its annotations.
     */
    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * Initialises a TLS context whose only trust manager is the default X509 one; any failure is
     * printed and null is returned.
     */
    private static SSLSocketFactory getSSLContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{mTrustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 使用系统默认的证书校验
    private static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Although declared last, this static initializer runs when the class loads, before
     * getInstance can construct the singleton that reads it.
     */
    private static X509TrustManager mTrustManager = getDefaultTrustManager();
}
