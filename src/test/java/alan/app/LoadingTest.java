/*
 * Runs AreaActivity, a small list screen, against the server to check the title bar, the loading
 * layout's empty and retry states, and the expired-login dialog. Each test sets AreaActivity's
 * static switches, builds the activity with Robolectric and idles until the reply is handled.
 * shown and find then look for a text that is actually on screen.
 */
package alan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import alan.app.titlebar.DefTitleBar;
import alan.net.BaseBean;
import alan.presenter.BasePresenter;
import alan.presenter.PagerObserver;
import alan.presenter.QuickObserver;
import alan.presenter.RxUtils;
import alan.utils.SPUtil;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.test.basislibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import scaq.com.xiaoanjian_android.AppTest;

/** The title bar, the loading / empty / retry layouts, and the expired-login dialog. */
@Config(application = android.app.Application.class)
public class LoadingTest extends AppTest {

    /**
     * Two endpoints created through RxUtils: tinyGrid returns a list of areas, and userInfo
     * returns a single object.
     */
    interface Api {
        @POST("/WebApi/BasisApi/GetTinyGrid")
        Observable<BaseBean<List<JsonObject>>> tinyGrid(@Body JsonObject body);

        @POST("/WebApi/BasisApi/GetUserInfo")
        Observable<BaseBean<JsonObject>> userInfo(@Body JsonObject body);
    }

    /** A list screen of the app's kind: it asks the server for the areas under parentId. */
    public static class AreaActivity extends AppActivity {
        /**
         * Static because Robolectric builds the activity, so each test sets these before building
         * it. Their values carry over into later tests.
         */
        static String parentId;
        static boolean loggedOut;
        /**
         * Counts initNet calls: one during setup, plus one for each retry.
         */
        int requests;
        TextView list;

        @Override
        protected Object getContentLayout() {
            // The whole content is one TextView that receives the joined area names.
            list = new TextView(this);
            return list;
        }

        @Override
        protected void initTitle(DefTitleBar titleBar) {
            titleBar.setTitle("区域");
            titleBar.setRightText("筛选");
        }

        @Override
        protected void initNet() {
            requests++;
            Api api = RxUtils.getInstance().create(Api.class);
            JsonObject body = new JsonObject();
            // Sends an expired token to userInfo. onResponse is empty, because the test checks
            // only the dialog that the reply brings up.
            if (loggedOut) {
                body.addProperty("token", "expired");
                BasePresenter.convert(api.userInfo(body), new QuickObserver<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject item) {
                    }
                });
                return;
            }
            JsonObject data = new JsonObject();
            // With no parentId the data object goes out empty, and the server refuses it in
            // retryRequestsAgain.
            if (parentId != null) {
                data.addProperty("ParentId", parentId);
            }
            body.add("data", data);
            // The loading layout is handed to PagerObserver. The code below itself switches only
            // to the empty and content states.
            BasePresenter.convert(api.tinyGrid(body), new PagerObserver<List<JsonObject>>(this, mLoadingLayout) {
                @Override
                public void onResponse(List<JsonObject> areas) {
                    // An empty list shows the empty layout and leaves the text unchanged.
                    if (areas.isEmpty()) {
                        mLoadingLayout.showEmpty();
                        return;
                    }
                    StringBuilder names = new StringBuilder();
                    for (JsonObject area : areas) {
                        // Names are joined with spaces and then trimmed, so two areas give "南山区
                        // 福田区".
                        names.append(area.get("F_AreaName").getAsString()).append(' ');
                    }
                    list.setText(names.toString().trim());
                    mLoadingLayout.showContent();
                }
            });
        }
    }

    @Before
    public void setUp() {
        SPUtil.init(RuntimeEnvironment.getApplication());
    }

    private static View shown(AppActivity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first in child order and returns the first visible TextView whose text equals
     * the given one, or null.
     */
    private static View find(View view, String text) {
        // isShown holds only when the view and all its ancestors are visible and attached, so text
        // inside a hidden layout does not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void titleBarAndEmptyLayout() {
        AreaActivity.loggedOut = false;
        AreaActivity.parentId = "no-such-area";
        AreaActivity activity = Robolectric.buildActivity(AreaActivity.class).setup().get();
        idle();
        List<String> texts = texts(activity.getWindow().getDecorView());
        // The left bar text comes before the title in the collected texts.
        assertEquals(List.of("返回", "区域"), texts.subList(0, 2));
        assertTrue(texts.contains("筛选"));
        // nothing under this area: the empty layout
        assertTrue(shown(activity, "暂无数据") != null);
        // The left bar button closes the screen.
        tap(activity.findViewById(R.id.m_bar_iv_left));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryRequestsAgain() {
        AreaActivity.loggedOut = false;
        AreaActivity.parentId = null;
        AreaActivity activity = Robolectric.buildActivity(AreaActivity.class).setup().get();
        idle();
        // the server refused (no parent chosen): the retry layout replaces the content
        View retry = shown(activity, "网络不给力，点击重试");
        assertTrue(retry != null);
        assertFalse(activity.list.isShown());

        // Set before the tap, so the request that the retry sends carries a parent and succeeds.
        AreaActivity.parentId = "440300";
        tap((View) retry.getParent());
        // One request from setup and one from the retry.
        assertEquals(2, activity.requests);
        // The content view is back in place of the retry layout.
        assertTrue(activity.list.isShown());
        assertEquals("南山区 福田区", activity.list.getText().toString());
    }

    @Test
    public void expiredLoginShowsDialog() {
        AreaActivity.loggedOut = true;
        AreaActivity activity = Robolectric.buildActivity(AreaActivity.class).setup().get();
        idle();
        Dialog dialog = dialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("登录已失效，请重新登录"));

        // 取消: leave the app
        tap(dialog.findViewById(R.id.tv_cancle));
        // Cancel both closes the dialog and finishes the activity.
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
