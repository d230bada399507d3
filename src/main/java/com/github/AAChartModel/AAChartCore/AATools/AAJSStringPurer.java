/*
 * Escapes a script text for use inside a quoted string and puts it on one line; null passes
 * through.
 */
package com.github.AAChartModel.AAChartCore.AATools;

public class AAJSStringPurer {

    /**
     * Makes a JS function text safe to embed in a JSON string: one line, quotes and backslashes escaped.
     */
    public static String pureAnonymousJSFunctionString(String javaScriptString) {
        if (javaScriptString == null) {
            return null;
        }
        // Backslashes are doubled first; done later, the backslash added before each quote would
        // be doubled too, so say "hi" would end as say \\"hi\\" instead of say \"hi\".
        return javaScriptString
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("'", "\\'")
                .replace("\r", "")
                .replace("\n", "")
                .replace("\t", " ");
    }
}
