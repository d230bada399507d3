// Stand-in for cn.leo.click.SingleClick (not served): the annotation only; its debounce was woven in by a build plugin that is not here.
package cn.leo.click;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    int value() default 500;
}
