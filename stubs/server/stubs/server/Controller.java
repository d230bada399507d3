package stubs.server;

/**
 * Part of the replacement backend (stubs/server): the base of one controller class. Any concrete
 * subclass in package stubs.server is found and registered when the server starts. It answers
 * /WebApi/&lt;name&gt;/&lt;Action&gt; for each name in names() (default: its simple class name) through its
 * public method named exactly like the action, taking a Req: it returns the reply's data (or a
 * Reply), or throws Reply.fail/refuse. Such a method wins over any fallback, so a class may add or
 * replace single actions of a controller another class serves.
 */
public abstract class Controller {
    protected ApiServer server;
    protected Store db;

    public String[] names() {
        return new String[]{getClass().getSimpleName()};
    }

    /** Answers an action no class has a method for; null means unknown action. */
    public Object fallback(Req r) throws Exception {
        return null;
    }

    protected static Reply ok(Object data) {
        return Reply.ok(data);
    }

    protected static Reply fail(String code, String info) {
        return Reply.fail(code, info);
    }
}
