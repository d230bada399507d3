/*
 * Turns Retrofit responses wrapped in BaseBean into calls to success or failed. Only HTTP 200 with
 * a body code equal to the string "200" reaches success. Any other body code passes the body's
 * info; an empty body reports "200" with no message; a non-200 status reports its status code and
 * message.
 */
package alan.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallBack<T> implements Callback<BaseBean<T>> {
    /**
     * Reported for transport failures that were not cancelled; cancelled calls go to onCanceled
     * instead.
     */
    private static final String ERROR_CODE = "403";

    @Override
    public void onResponse(Call<BaseBean<T>> call, Response<BaseBean<T>> response) {
        if (response.code() == 200) {
            if (response.body() != null) {
                if ("200".equals(response.body().getCode())) {
                    success(response.body().getCode(), response.body().getData());
                } else {
                    failed(response.body().getCode(), response.body().getInfo());
                }
            } else {
                failed(response.code() + "", null);
            }
        } else {
            failed(response.code() + "", response.message());
        }
    }

    @Override
    public void onFailure(Call<BaseBean<T>> call, Throwable t) {
        if (!call.isCanceled()) {
            failed(ERROR_CODE, t.getMessage());
        } else {
            onCanceled();
        }
    }

    /**
     * 成功
     */
    public abstract void success(String code, T data);

    /**
     * 失败
     */
    public void failed(String code, String msg) {

    }

    public void onCanceled() {

    }
}
