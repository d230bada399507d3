/*
 * Generic envelope that Gson fills by reflection. Callers read code and info, then the typed data.
 */
package alan.net;

/**
 * 接口统一返回 {code, info, data}，code "200" 成功，"410" 登录失效
 */
public class BaseBean<T> {
    private String code;
    private String info;
    private T data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
