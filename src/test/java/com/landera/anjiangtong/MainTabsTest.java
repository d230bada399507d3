/*
 * Robolectric tests of MainActivity: switching pages from the bottom navigation, the login prompt
 * on the my tab, stopping the service tab's thread on destroy, the header's message centre,
 * markers on the map tab, and the profile text. main, tab and fragment are helpers that other test
 * classes also use. main builds a set-up screen. tab taps a navigation item and reports the page
 * that results. fragment finds a shown fragment by class, including a page's child header.
 */
package com.landera.anjiangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.landera.anjiangtong.ui.LoginActivity;
import com.landera.anjiangtong.ui.MainActivity;
import com.landera.anjiangtong.ui.MapFragment;
import com.landera.anjiangtong.ui.MessageListActivity;
import com.landera.anjiangtong.ui.MyFragment;
import com.landera.anjiangtong.ui.ServiceFragment;
import com.landera.anjiangtong.ui.TopFragment;
import com.landera.anjiangtong.ui.TouSuMessageActivity;
import com.lantevo.lib_map.view.MapView;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.LoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import scaq.com.xiaoanjian_android.R;

/** The main screen: its tabs, the header's message centre, the map tab and the profile tab. */
public class MainTabsTest extends ShellTest {

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle() runs work the screen queued during setup, so callers see loaded content.
        idle();
        return main;
    }

    static int tab(MainActivity main, int item) {
        tap(main.findViewById(R.id.bottom_navigation).findViewById(item));
        // Returning the pager's current item lets callers check which page a tap selected, or that
        // the page stayed the same.
        return ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            // A page's header is its own child; the shown page is the resumed one.
            if (f.isResumed()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(c)) return (T) c;
                }
            }
        }
        // Only top-level fragments and the children of resumed ones are searched, so a child
        // inside a page that is not resumed is never found.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void bottomNavigationSwitchesTabs() {
        login("13922220001");
        MainActivity main = main();
        // A logged-in user starts on page 2, and the other four navigation items lead to pages 0,
        // 1, 3 and 4.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertEquals(0, tab(main, R.id.room_fragment));
        assertEquals(1, tab(main, R.id.info_fragment));
        assertEquals(3, tab(main, R.id.map_fragment));
        assertEquals(4, tab(main, R.id.my_fragment));
    }

    @Test
    public void myTabAsksForLoginWhenLoggedOut() {
        MainActivity main = main();
        // Logged out, the tap leaves page 2 selected and starts LoginActivity instead.
        assertEquals(2, tab(main, R.id.my_fragment));
        assertTrue(next(main) instanceof LoginActivity);
    }

    @Test
    public void serviceTabStopsTickingWithItsView() throws InterruptedException {
        // Threads alive before the screen starts are recorded, so only new threads are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        List<Thread> ticking = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Matching on the name prefix catches ServiceFragment's nested and anonymous thread
            // classes, whose names begin with the outer class name and a '$'.
            if (t.getClass().getName().startsWith(ServiceFragment.class.getName()) && !before.contains(t)) ticking.add(t);
        }
        // Exactly one such thread must start, and after destroy it must end within a one-second
        // join.
        assertEquals(1, ticking.size());
        main.pause().stop().destroy();
        ticking.get(0).join(1000);
        assertFalse(ticking.get(0).isAlive());
    }

    @Test
    public void messageCentreShowsCategoriesAndOpensOne() {
        login("13922220002");
        MainActivity main = main();
        View header = fragment(main, TopFragment.class).getView();
        assertTrue(String.join("|", texts(header)).contains("1"));
        click(header, R.id.rl_message);
        Activity centre = next(main);
        assertTrue(centre instanceof MessageListActivity);
        String shown = shown(centre);
        assertTrue(shown, shown.contains("系统通知|欢迎使用小安检，请及时完善场所信息。"));
        assertTrue(shown.contains("隐患投诉|暂无消息"));
        // Tapping the first row opens that category's list, which shows the category name and its
        // message.
        tap(((RecyclerView) centre.findViewById(R.id.recyclerView)).getChildAt(0));
        Activity list = next(centre);
        assertTrue(list instanceof TouSuMessageActivity);
        assertTrue(shown(list).contains("系统通知"));
        assertTrue(shown(list).contains("欢迎使用小安检，请及时完善场所信息。"));
        click(list, R.id.iv_delete);
        click(dialog().getWindow().getDecorView(), R.id.bt_join);
        // Confirming the dialog deletes the message, and no further screen may be started by it.
        assertFalse(shown(list).contains("欢迎使用小安检，请及时完善场所信息。"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void mapTabMarksMyPlaces() throws ReflectiveOperationException {
        LoginInfo me = login("13922220003");
        place(me, "地图小店", 22.53, 113.93);
        MainActivity main = main();
        tab(main, R.id.map_fragment);
        // Markers are read from the AMap behind the fragment's MapView. Exactly one marker must
        // stand for the seeded place, with its title, Info object and latitude.
        List<Marker> markers = map(fragment(main, MapFragment.class)).getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("地图小店", markers.get(0).getTitle());
        assertEquals("地图小店", ((Info) markers.get(0).getObject()).Name);
        assertEquals(22.53, markers.get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void myTabShowsProfile() {
        loginSeedUser();
        MainActivity main = main();
        tab(main, R.id.my_fragment);
        String shown = String.join("|", texts(fragment(main, MyFragment.class).getView()));
        assertTrue(shown, shown.contains("张安全|13800000000"));
    }

    /** The map the tab draws on (the stand-in keeps its markers). */
    static AMap map(MapFragment fragment) throws ReflectiveOperationException {
        // Both fields are private and read by reflection. A renamed field makes this throw
        // NoSuchFieldException, which is a ReflectiveOperationException.
        Field view = MapFragment.class.getDeclaredField("mMapView");
        view.setAccessible(true);
        Field map = MapView.class.getDeclaredField("aMap");
        map.setAccessible(true);
        return (AMap) map.get(view.get(fragment));
    }
}
