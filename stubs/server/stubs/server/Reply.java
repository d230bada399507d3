package stubs.server;

/**
 * Part of the replacement backend (stubs/server): one reply in the app's BaseBean shape
 * {code, info, data}. "200" is success, "410" an expired login; any other code makes the app show
 * info as its message. A controller returns ok(data), or throws fail(code, info) from anywhere.
 */
public class Reply extends RuntimeException {
    public final String code;
    public final String info;
    public final Object data;

    Reply(String code, String info, Object data) {
        super(info, null, false, false);
        this.code = code;
        this.info = info;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply("200", "操作成功", data);
    }

    public static Reply fail(String code, String info) {
        return new Reply(code, info, null);
    }

    /** A request the server refuses (missing or wrong field): code "400" with the message shown. */
    public static Reply refuse(String info) {
        return fail("400", info);
    }
}
