/*
 * Reads the first type argument of an object's direct generic superclass, for example Bar for new
 * Foo<Bar>(){}. The cast throws when that superclass isn't parameterized.
 */
package alan.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtils {

    /**
     * 对象直接父类的第一个泛型参数
     */
    public static Type parameterType(Object o) {
        return ((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
