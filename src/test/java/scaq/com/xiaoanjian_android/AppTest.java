package scaq.com.xiaoanjian_android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import alan.app.base.ActivityManager;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valratro.lib_public.application.InitUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.ApiServer;

/**
 * Base of the app's tests: the replacement server of stubs/server runs on this machine (one per
 * JVM) and the app reaches it through the xiaoanjian.server setting; ARouter is initialised again
 * with each test's Application, since its state is static.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        server();
    }

    /** Starts the server (once in each sandbox) and points the app at it before any request. */
    public static String server() {
        String url = ApiServer.start(0);
        System.setProperty("xiaoanjian.server", url);
        return url;
    }

    @Before
    public void startApp() {
        server();
        // outside debug mode ARouter keeps its first Application: reset it whole and start it again
        // through the app's own InitUtil, which registers the route groups before ARouter.init
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (InitException firstTestInSandbox) {
        }
        InitUtil.getInitUtil().init(RuntimeEnvironment.getApplication());
        // FileProvider keeps the first test's folders as its roots
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // screens of earlier tests stay registered on the static EventBus: each test begins with a fresh one
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // requests run at once on the calling thread; their answers come back through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Screens start ticking threads that end only with their views (ServiceFragment's pager), which
     * a finished test leaves standing: their fragments are put out of sight, so the ticks that reach
     * the next test are dropped. Their windows are closed too (see below).
     */
    @After
    public void stopApp() throws ReflectiveOperationException {
        Field field = ActivityManager.class.getDeclaredField("mActivities");
        field.setAccessible(true);
        for (Object activity : (List<?>) field.get(ActivityManager.getInstance())) {
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    fragment.setUserVisibleHint(false);
                }
            }
        }
        ActivityManager.getInstance().exit();
        // as Android does when its screens end, their windows close: a countdown's tick or an image
        // that arrives later can no longer lay them out while the next test's app is being set up
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /** Runs the main looper until the server's answers have arrived and been shown. */
    public static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity was started from " + from.getClass().getSimpleName());
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a view as a user on a phone would: fails when the view is not shown, lies outside the
     * window's visible area while no scrolling container holds it, or shows no word. A list's row
     * without a click listener of its own is tapped as its list's item.
     */
    public static void tap(View view) {
        String name = name(view);
        if (!reachable(view)) {
            throw new AssertionError(name + " is not on the screen: a user can't reach it");
        }
        if (!hasWord(view)) {
            throw new AssertionError(name + " shows no word");
        }
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        idle();
    }

    static boolean reachable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof NestedScrollView
                    || p instanceof AbsListView || p instanceof RecyclerView) {
                return true;
            }
        }
        Rect r = new Rect();
        return view.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0;
    }

    /**
     * Views whose only word may be a content description (rule 5 of the screens note): the first
     * commit's Java builds them itself, or picks their picture per item or per screen from art this
     * project doesn't have or from the server.
     */
    static final java.util.Set<String> PICTURES = new java.util.HashSet<>(java.util.Arrays.asList(
            // the title bars' iv_add / iv_search: the place screens' Java sets their image (edit, share, list)
            "iv_add", "iv_search",
            // the image preview's page is the photo itself (a tap closes it)
            "iv_banner",
            // PbAnQuanDaKaActivity builds its settings icon in code
            "ImageView"));

    /**
     * A word shows on the view: its own text or hint, a shown descendant's, or the text of a shown
     * TextView that takes no tap and lies inside the view's rectangle on the screen; or the view, or a
     * shown view with an id inside it (a title bar's container), is one of the PICTURES with its description.
     */
    static boolean hasWord(View view) {
        return shown(view, v -> v instanceof TextView && (((TextView) v).getText().length() > 0
                        || ((TextView) v).getHint() != null && ((TextView) v).getHint().length() > 0))
                || shown(view.getRootView(), v -> v instanceof TextView && v != view && !v.isClickable()
                        && ((TextView) v).getText().length() > 0 && v.getWidth() > 0 && v.getHeight() > 0
                        && screenRect(view).contains(screenRect(v)))
                || shown(view, v -> (v == view || v.getId() != View.NO_ID) && PICTURES.contains(name(v))
                        && v.getContentDescription() != null && v.getContentDescription().length() > 0);
    }

    /** The view, or a view inside it, is shown (it and its parents up to the view) and passes the test. */
    private static boolean shown(View view, java.util.function.Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (test.test(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shown(group.getChildAt(i), test)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    private static Rect screenRect(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Lets the phone report where it is, as the location stand-in reads it. */
    public static void locate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(22.53);
        l.setLongitude(113.93);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts the view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
