/*
 * Drives a verification-code countdown. countdown builds an Observable of remaining seconds that
 * ticks once per second and delivers on the main thread. getQuickObserver builds an observer that
 * shows each value on a MsgView and puts the button back to its enabled state when the count
 * reaches zero or the subscription is cancelled. Subscribing the observer to the countdown ties
 * the two together.
 */
package alan.utils;

import alan.presenter.QuickObserver;
import alan.view.tab.MsgView;

import android.app.Activity;
import android.graphics.Color;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxUtils {
    /**
     * 倒计时方法
     *
     * @param time 时间
     */
    public static Observable<Integer> countdown(int time) {
        // Negative times are clamped to 0, so take receives at least 1 and a single 0 is emitted.
        if (time < 0)
            time = 0;
        final int countTime = time;
        // interval emits 0, 1, 2, ... with the first item at once. Mapping each to countTime minus
        // that value and taking time+1 items gives, for time 3, the values 3, 2, 1, 0 one second
        // apart, and then the stream completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        return countTime - increaseTime.intValue();
                    }
                }).take(time + 1)
                .subscribeOn(Schedulers.io())//主要是看在哪个线程发起Worker，这个只能指定一次
                .observeOn(AndroidSchedulers.mainThread());//将后续的操作切换到主线程
    }

    /**
     * 默认2分钟倒计时
     */
    public static Observable<Integer> countdown() {
        return countdown(120);
    }

    /**
     * A null tvGetCode is tolerated; the observer then ignores every value and cancellation.
     */
    public static QuickObserver<Integer> getQuickObserver(Activity activity, final MsgView tvGetCode) {
        return new QuickObserver<Integer>(activity) {
            @Override
            public void onResponse(Integer data) {
                if (tvGetCode == null) return;
                tvGetCode.setEnabled(false);
                tvGetCode.setBackgroundColor(Color.parseColor("#cccccc"));
                tvGetCode.setText("重新获取(" + data + "s)");
                // Zero is always the last value countdown emits, so this branch leaves the button
                // enabled, green and showing its original label once the wait is over.
                if (data <= 0) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setBackgroundColor(Color.parseColor("#47A02C"));
                    tvGetCode.setText("获取验证码");
                }
            }

            @Override
            public void cancel() {
                super.cancel();
                if (tvGetCode == null) return;
                tvGetCode.setEnabled(true);
                tvGetCode.setBackgroundColor(Color.parseColor("#47A02C"));
                tvGetCode.setText("获取验证码");
            }
        };

    }

}
