/*
 * OkHttp interceptor that copies every outgoing request, adds an Accept-Encoding gzip header and
 * passes the copy on down the chain.
 */
package alan.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头：接收 gzip 压缩的响应（由 ResponseConvert 解压）
 */
public class BaseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends, so a request that already carries this header ends up with two
        // values.
        Request request = chain.request().newBuilder()
                .addHeader("Accept-Encoding", "gzip")
                .build();
        return chain.proceed(request);
    }
}
