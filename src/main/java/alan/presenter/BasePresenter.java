/*
 * Static helpers that attach RxJava request streams to observers and build request parameter maps.
 * Each request is subscribed on the io scheduler and delivers its results on the Android main
 * thread. convert unwraps a BaseBean envelope and turns any code other than "200" into an error
 * whose message the observer can inspect. convert1 only rejects null items, and execute passes the
 * envelope through untouched. The two getMap overloads collect parameters from an object's
 * declared fields or from alternating name/value strings, and log the result as JSON through the
 * shared Gson instance.
 */
package alan.presenter;

import alan.net.BaseBean;
import alan.utils.LogUtils;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class BasePresenter {

    protected static final Gson gson = new Gson();

    public BasePresenter() {
    }

    /**
     * A null item is turned into an onError call instead of reaching onNext; any other value is
     * forwarded unchanged.
     */
    public static <T> void convert1(Observable<T> observable, final Observer<T> observer) {
        observable.map(new Function<T, T>() {
            @Override
            public T apply(T httpResult) throws Exception {
                if (httpResult == null) {
                    throw new RuntimeException("请求数据异常");
                }

                return httpResult;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static <T> void convert(Observable<BaseBean<T>> observable, final Observer<T> observer) {
        observable.map(new Function<BaseBean<T>, T>() {
            @Override
            public T apply(BaseBean<T> httpResult) throws Exception {
                if (httpResult == null) {
                    throw new RuntimeException("请求数据异常");
                } else if (!"200".equals(httpResult.getCode())) {
                    if("410".equals(httpResult.getCode())){
                        throw new RuntimeException(httpResult.getInfo()+"410");
                    }
                    throw new RuntimeException(httpResult.getInfo());
                } else {
                    // A successful envelope with no data is replaced by a default value. The type
                    // is read from the observer's generic superclass, so the observer must be a
                    // subclass with a concrete type argument, such as new
                    // DialogObserver<User>(...){}. A plain class like User is built through its
                    // no-arg constructor, while a parameterized type like List<User> yields an
                    // empty ArrayList.
                    if (httpResult.getData() == null) {
                        Type genType = observer.getClass().getGenericSuperclass();
                        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                        Type actualType = params[0];
                        LogUtils.e("actualType-->>" + actualType);
                        if (actualType instanceof Class) {
                            return (T) ((Class<?>) actualType).newInstance();
                        } else {
                            return (T) new ArrayList<>();
                        }
                    }
                }
                return httpResult.getData();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Only moves the work onto io and the results onto the main thread; the envelope's code is
     * left for the observer to check.
     */
    public static <T> void execute(Observable<BaseBean<T>> observable, Observer<BaseBean<T>> observer) {
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 把实体类所有字段赋值到map集合中.
     */
    public static Map<String, Object> getMap(Object obj) {
        // Only fields declared on the object's own class are read, not inherited ones. Names
        // containing "$" and serialVersionUID are skipped, null values are left out, and an
        // inaccessible field is printed and skipped.
        Map<String, Object> param = new ArrayMap<>();
        Class<?> cls = obj.getClass();
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            try {
                String name = field.getName();
                if (name == null || name.contains("$") || name.equals("serialVersionUID"))
                    continue;
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value != null)
                    param.put(name, value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                continue;
            }
        }
        LogUtils.e("request-->>" + gson.toJson(param));
        return param;
    }

    /**
     * 把属性和值拼成map传入
     */
    public static Map<String, Object> getMap(String... params) {
        Map<String, Object> param = new ArrayMap<>();
        // Even indexes are names and odd ones their values, so ("page","1","size","10") gives
        // {page=1, size=10}. A trailing name with no value is dropped, and a repeated name keeps
        // the later value.
        String name = "";
        for (int i = 0; i < params.length; i++) {
            if (i % 2 == 0) {
                name = params[i];
            } else {
                param.put(name, params[i]);
            }
        }
        LogUtils.e("request-->>" + gson.toJson(param));
        return param;
    }
}
