/*
 * Shared helpers for the small-place tests, built on AppTest's tap, next, dialog, idle and locate.
 * A test first logs in a new user (login), registers a place through the presenter (addPlace), and
 * opens the ledger from the main screen (hub, ledger). call runs one presenter request and waits
 * for it, so tests get server data in the same order the screens would. The view helpers walk the
 * window's view tree in layout order to find, tap, type into, photograph and sign controls, and
 * the assertion helpers check texts and toasts.
 */
package com.landera.sanxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alan.image.ImageHelper;
import alan.image.ImageSelectActivity;
import alan.image.bean.ImageBean;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landera.sanxiao.model.SanXiaoDetail;
import com.landera.sanxiao.net.AppPresenter;
import com.valratro.lib_public.model.YinHuan;
import com.landera.anjiangtong.ui.MainActivity;
import com.valratro.lib_public.R;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.MDataInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.ZuZiModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import scaq.com.xiaoanjian_android.AppTest;
import stubs.server.ApiServer;

/**
 * Base of the place-template tests, run through sanxiao (三小场所): a user logged in as LoginActivity
 * does it (SMS code, then Login, then the default organisation), a place of theirs registered
 * through sanxiao's own presenter, and the user's taps (photos, location).
 */
public abstract class SxTest extends AppTest {
    /**
     * Counts logins in this JVM so two logins in the same microsecond still get different numbers.
     */
    private static int phones = 0;

    /** Logs a new user in by SMS code through the app shell's presenter and keeps it as the app does. */
    protected static LoginInfo login() {
        // "139" plus eight digits: with nanoTime/1000 at 1234567890123 and the counter at 1, the
        // sum mod 10^8 is 67890124, giving 13967890124; %08d pads short values such as 42 to
        // 00000042.
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
        com.landera.anjiangtong.net.AppPresenter shell = new com.landera.anjiangtong.net.AppPresenter();
        // Asks the server to send a code, then reads that code back from the stub server's store,
        // where it is kept per mobile number.
        SxTest.<Object>call(o -> shell.getLoginCode(phone, o));
        String code = ApiServer.store().find("SmsCode", "Mobile", phone).get("Code").getAsString();
        LoginInfo info = SxTest.<LoginInfo>call(o -> shell.login(phone, code, 0, o));
        AnJianTongApplication.setLoginInfo(info);
        // The organisation is set by hand after login, as the default organisation is chosen in
        // the app.
        info.zuZiModel = new ZuZiModel("0", "普通用户");
        // Refreshes the app's cached places before any screen reads them.
        bindings();
        return info;
    }

    /** The user's places of each type, fetched and kept as MainActivity does on resume. */
    protected static void bindings() {
        // Each login or new place must be followed by this, or screens show the previous user's
        // places.
        AnJianTongApplication.setmDataInfo(SxTest.<MDataInfo>call(o -> new com.landera.anjiangtong.net.AppPresenter().getUserBinding(o)));
    }

    /** A place of the logged-in user, registered through sanxiao's presenter; returns it as listed. */
    protected static SxInfo addPlace(String name) {
        SanXiaoDetail d = new SanXiaoDetail();
        d.RoomName = name;
        d.Address = name + "路1号";
        d.OwnerName = "张三";
        d.OwnerPhone = "13912345678";
        // The place number is made from the name, so the same name always gives the same number.
        d.PlaceNo = "PN" + Math.abs(name.hashCode());
        d.Lat = 22.54;
        d.ProvinceId = "440000";
        d.CityId = "440300";
        d.AreaId = "440305";
        d.StreetId = "440305001";
        d.CommunityId = "440305001001";
        d.Long = 113.95;
        // Adds the place, then reads the user's places to get it back with its server id.
        SxTest.<String>call(o -> new AppPresenter().addSxInfo(d, o));
        List<SxInfo> mine = SxTest.<List<SxInfo>>call(o -> new AppPresenter().getUserBinding(o));
        bindings();
        // Matched by name, so the first of several places with the same name is returned.
        for (SxInfo i : mine) if (name.equals(i.RoomName)) return i;
        throw new AssertionError("place not listed: " + name);
    }

    /**
     * A logged-in user's new place, opened as the app does it from its start: the main screen's
     * home tab, its 三小场所 tile, the ledger of my places (the place's hub); returns the hub.
     */
    protected static Activity hub(String name) {
        login();
        addPlace(name);
        return ledger();
    }

    /** The main screen's home tab, its 三小场所 tile tapped; returns the screen it opens. */
    protected static <T extends Activity> T ledger() {
        // A new main screen each time, so its tiles show the bindings just cached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((BottomNavigationView) main.findViewById(scaq.com.xiaoanjian_android.R.id.bottom_navigation))
                .setSelectedItemId(scaq.com.xiaoanjian_android.R.id.info_fragment);
        idle();
        View tile = text(main.getWindow().getDecorView(), "三小场所");
        while (!(tile.getParent() instanceof AdapterView)) tile = (View) tile.getParent();
        tap(tile);
        return next(main);
    }

    /** The first text view under root that shows this text. */
    protected static TextView text(View root, String text) {
        // Depth-first and exact: the whole text must match, and the first match in layout order
        // wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the first row of the screen's lists that opens something (month headers do not). */
    protected static <T extends Activity> T row(Activity list) {
        for (RecyclerView rv : lists(list.getWindow().getDecorView())) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                // Rows without click listeners, such as month headers, are skipped; the first
                // clickable row of the first list that has one is tapped.
                if (rv.getChildAt(i).hasOnClickListeners()) {
                    tap(rv.getChildAt(i));
                    return next(list);
                }
            }
        }
        throw new AssertionError("no row");
    }

    /**
     * Collects every RecyclerView under root in layout order; a RecyclerView's own children are
     * not searched for further lists.
     */
    protected static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        if (root instanceof RecyclerView) out.add((RecyclerView) root);
        else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(lists(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Taps a view of the screen and returns the screen it opens. */
    protected static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    /**
     * One presenter method, given the observer that receives its result.
     */
    interface Call<T> {
        void run(Observer<T> observer);
    }

    /** Runs one presenter call against the server and returns its data. */
    protected static <T> T call(Call<T> c) {
        // The observer records only the latest value and any error; a call that emits nothing
        // returns null.
        AtomicReference<T> out = new AtomicReference<>();
        AtomicReference<Throwable> err = new AtomicReference<>();
        c.run(new Observer<T>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(T t) {
                out.set(t);
            }

            public void onError(Throwable e) {
                err.set(e);
            }

            public void onComplete() {
            }
        });
        // The request's result is delivered while idle runs, so both references are set by the
        // time they are read.
        idle();
        // A failed request fails the test with the server's error as its cause.
        if (err.get() != null) throw new AssertionError(err.get());
        return out.get();
    }

    /** Reports hazards (one item per remark, no photos) about a 三小场所 through the app's presenter, as the report form sends them. */
    public static void reportHazards(String roomId, String... remarks) {
        YinHuan report = new YinHuan();
        report.Dangers = new ArrayList<>();
        for (String remark : remarks) {
            // YinHuanItem is an inner class, so each item is created from the report that holds
            // it.
            YinHuan.YinHuanItem item = report.new YinHuanItem();
            item.ReportRemark = remark;
            item.DangerImgs = new ArrayList<>();
            report.Dangers.add(item);
        }
        // The hazards are reported to the 三小场所 module by room id.
        SxTest.<YinHuan>call(o -> new com.valratro.lib_public.net.AppPresenter().addYinHuanList(roomId, "SmallPlaces", report, o));
    }

    /**
     * Posts straight to the server's WebApi with a JSON body holding the token and the data; a
     * null token is sent as an empty string, and an I/O failure fails the test.
     */
    protected static JsonObject post(String action, String data, String token) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token == null ? "" : token);
        body.addProperty("data", data);
        Request req = new Request.Builder().url(server() + "/WebApi/" + action)
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(req).execute()) {
            return new Gson().fromJson(res.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view with this id in the activity's window (the shown one that reacts to taps, where several hold the id). */
    protected static void click(Activity a, int id) {
        // findViewById's first match is kept when no shown, clickable view holds the id, so a
        // hidden view can still be tapped.
        View v = a.findViewById(id);
        for (View w : all(a.getWindow().getDecorView(), id)) {
            if (w.isShown() && w.hasOnClickListeners()) {
                v = w;
                break;
            }
        }
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " in " + a.getClass().getSimpleName());
        tap(v);
    }

    /** Taps the field with this id and types the text into it. */
    protected static void type(Activity a, int id, String text) {
        enter(a.findViewById(id), text);
    }

    /** Taps the field (which focuses it, as a touch does) and types the text into it. */
    protected static void enter(View field, String text) {
        tap(field);
        // Focus is requested after the tap so that the field's focus handling runs before the text
        // is set.
        field.requestFocus();
        ((TextView) field).setText(text);
    }

    /** Taps the text view (through AppTest.tap), then the first link in its text. */
    protected static void tapLink(TextView t) {
        tap(t);
        ((Spanned) t.getText()).getSpans(0, t.length(), ClickableSpan.class)[0].onClick(t);
        idle();
    }

    /** Taps the view with this id that reacts to taps, scrolling the screen's lists to find it (screens hold several of some ids). */
    protected static void tapListed(Activity a, int id) {
        tap(find(a, id, true));
    }

    /** The view with this id, scrolling the screen's lists to their top, then their bottom, to find it. */
    protected static View find(Activity a, int id, boolean clickable) {
        // Three passes: end -1 leaves the lists as they are, 0 scrolls them to position 0, 1 to
        // their last item, so a list of 12 items goes to position 11.
        for (int end = -1; end < 2; end++) {
            for (View v : all(a.getWindow().getDecorView(), R.id.pd_recyclerView)) {
                RecyclerView rv = (RecyclerView) v;
                // Lists without an adapter are not scrolled.
                if (end >= 0 && rv.getAdapter() != null) rv.scrollToPosition(end * (rv.getAdapter().getItemCount() - 1));
            }
            // idle lets the scrolled lists lay out the rows just brought into view before the id
            // is looked for.
            idle();
            // With clickable false any view with the id is returned; with true only one with click
            // listeners.
            for (View v : all(a.getWindow().getDecorView(), id)) if (!clickable || v.hasOnClickListeners()) return v;
        }
        throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
    }

    /** Marks the first items as hazards, one a remark (description and photo), and the rest as fine, then submits. */
    protected static void inspect(Activity check, String... remarks) throws IOException {
        View root = check.getWindow().getDecorView();
        // The yes and no boxes are both in item order, so index i of each belongs to the same
        // item.
        List<View> yes = all(root, R.id.cb_you_yin_huan), no = all(root, R.id.cb_wu_yin_huan);
        for (int i = 0; i < remarks.length; i++) {
            tap(yes.get(i));
            enter(all(root, R.id.et_info).get(i), remarks[i]);
            // Each item holds two image grids; the even one (2i) takes the hazard's photo, the odd
            // one the rectification's.
            photo(check, all(root, R.id.grid_layout).get(2 * i));
        }
        // Items after the hazards are marked fine, so every item is answered before the
        // submission.
        for (int i = remarks.length; i < no.size(); i++) tap(no.get(i));
        locate();
        // Submitting shows a confirm dialog whose own button sends the inspection.
        click(check, R.id.bt_join);
        tap(dialog().findViewById(R.id.bt_join));
    }

    /**
     * Registers a place as a new user does on the form: submitting it empty is refused, then each
     * field and picker is tapped from top to bottom (no two fields sharing a hint), the name and
     * address typed, the area picked and the location taken from the map; then it is submitted.
     */
    protected static void register(Activity form, String name) {
        // Submitting the empty form must fail on the province and city check first.
        click(form, R.id.bt_join);
        assertEquals("请选择所在省、市", toast());
        // The phone's location is set before the map is opened further down.
        locate();
        List<String> hints = new ArrayList<>();
        // The views are listed once before the loop, so the dialogs and map opened in it do not
        // change what is visited.
        for (View v : views(form.findViewById(android.R.id.content))) {
            if (!v.isShown()) continue;
            if (v instanceof EditText && v.isEnabled()) {
                String hint = String.valueOf(((EditText) v).getHint());
                // A hint seen twice fails the test, so each field can be told apart by its hint.
                assertFalse(hint + " names two fields", hints.contains(hint));
                hints.add(hint);
                // Only the name and address get text; the other enabled fields are tapped and set
                // empty.
                enter(v, v.getId() == R.id.et_name ? name : v.getId() == R.id.et_address ? name + "路1号" : "");
            } else if (v.getId() == R.id.tv_sheng) {
                pickArea(form);
            } else if (v.getId() == R.id.iv_location) {
                // Opens the map from the location icon and confirms it, which fills in the
                // location.
                click(open(form, R.id.iv_location), R.id.bt_join);
            }
        }
        click(form, R.id.bt_join);
    }

    /** No two shown controls of the screen say the same: each tells where it goes. */
    protected static void assertDistinctWords(Activity a) {
        List<String> words = new ArrayList<>();
        for (View v : views(a.getWindow().getDecorView())) {
            // Hidden views, views without click listeners and text fields are not checked.
            if (!v.isShown() || !v.hasOnClickListeners() || v instanceof EditText) continue;
            CharSequence d = v.getContentDescription();
            // The label is the content description when it has one, else every text under the
            // control joined by spaces.
            String word = d != null && d.length() > 0 ? d.toString() : String.join(" ", texts(v));
            assertFalse(word + " names two controls", words.contains(word));
            words.add(word);
        }
    }

    /** The views under root, from top to bottom. */
    protected static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        // Pre-order: each view comes before its children, which come in child order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** Picks the first entry of each area level the form offers, as the user taps through them. */
    public static void pickArea(Activity a) {
        for (int id : new int[]{R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu, R.id.tv_jie_dao, R.id.tv_she_qu}) {
            click(a, id);
            // A level that opens no dialog, or only a dialog closed earlier, is skipped.
            if (dialog() == null || !dialog().isShowing()) continue;
            ListView lv = dialog().findViewById(R.id.listview);
            // The first listed entry is tapped; the next level then offers that entry's children.
            tap(lv.getChildAt(0));
            // The dialog is dismissed here so that it is not taken for the next level's dialog.
            dialog().dismiss();
            idle();
        }
    }

    protected static void assertShows(View root, String text) {
        List<String> t = texts(root);
        // Passes when any text under root contains the text; the failure lists every text found.
        assertTrue(text + " not in " + t, t.stream().anyMatch(s -> s.contains(text)));
    }

    protected static void assertShows(Activity a, String text) {
        assertShows(a.getWindow().getDecorView(), text);
    }

    /** Every view under root with this id, in layout order. */
    protected static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        // Pre-order, the root itself included when it holds the id.
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /**
     * Rectifies the first hazard of the hub's daily inspection (remark and photo), marks the other items
     * free of hazards and submits; then opens the owner report's rectified records and returns the first.
     */
    protected static Activity rectifyFirstHazard(Activity hub) throws IOException {
        Activity check = open(hub, R.id.ifv_detail_0);
        View root = check.getWindow().getDecorView();
        // The first item's rectify button opens its rectification remark field and photo grid.
        tap(all(root, R.id.tv_zheng_gai).get(0));
        enter(all(root, R.id.et_info_zheng_gai).get(0), "已更换灭火器");
        // Grid 1 is the first item's rectification grid, the odd one of its pair.
        photo(check, all(root, R.id.grid_layout).get(1));
        List<View> no = all(root, R.id.cb_wu_yin_huan);
        // Starts at 1 because the first item is answered by the rectification.
        for (int i = 1; i < no.size(); i++) tap(no.get(i));
        locate();
        click(check, R.id.bt_join);
        tap(dialog().findViewById(R.id.bt_join));
        assertEquals("提交成功", toast());

        Activity report = open(hub, R.id.ifv_13);
        // The report counts the rectification once it is submitted.
        assertShows(report, "已整改：1");
        click(report, R.id.ll_yizhenggai);
        // The rectified tab's record count sits in a list, so it is found by scrolling.
        tapListed(report, R.id.ll_jilushu);
        return row(next(report));
    }

    /** Registers 4 hand-held extinguishers, in order, on the facilities list; the place's controller keeps them. */
    protected static void addFireFacility(Activity facilities, String controller) {
        Activity add = open(facilities, R.id.iv_add);
        // Ticks the first device name before the count is filled in.
        click(add, R.id.cb_name);
        click(add, R.id.bt_join);
        // An empty count is refused; the count must be above 0.
        assertEquals("数量是必填项，且只能填大于0的数", toast());
        type(add, R.id.et_num, "4");
        click(add, R.id.rb_status_true);
        click(add, R.id.bt_join);
        assertEquals("更新成功", toast());
        assertShows(facilities, "手提式灭火器");
        // The device row is kept under the controller's path, and its first entry holds the count
        // 4 as a string.
        assertEquals("4", ApiServer.store().find(controller + "/Device", "DeviceName", "手提式灭火器")
                .getAsJsonArray("DeviceList").get(0).getAsJsonObject().get("DeviceNum").getAsString());
    }

    /** Takes a photo into an image grid (a VTCThree) as the user does, and waits for its upload. */
    protected static void photo(Activity host, View grid) throws IOException {
        ViewGroup g = (ViewGroup) grid;
        // The last child of the grid is its add control.
        ImageBean bean = pick(host, g.getChildAt(g.getChildCount() - 1));
        // Up to 50 idle rounds for the upload to set the image URL; the assertion fails if it
        // never does.
        for (int i = 0; i < 50 && bean.imageUrl == null; i++) idle();
        assertTrue("photo not uploaded", bean.imageUrl != null);
        idle();
    }

    /** Taps a control that opens the image picker and picks a new photo in it. */
    protected static ImageBean pick(Activity host, View control) throws IOException {
        // Camera and storage permissions are granted first so the picker opens without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(control);
        ImageSelectActivity picker = next(host);
        File f = File.createTempFile("photo", ".png");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8 by 8 pixel PNG written to a temporary file is the picked photo.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageBean bean = new ImageBean();
        bean.path = f.getAbsolutePath();
        // The picker reads its result from ImageHelper's shared list of selected images, so the
        // bean is added there before commit.
        ImageHelper.getSelectedImages().add(bean);
        click(picker, com.test.basislibrary.R.id.btn_commit);
        return bean;
    }

    /** What the latest popup (a PopupWindow) shows. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Signs a signature row (a SignatureItem) with one stroke, and waits for the upload. */
    protected static void sign(View row) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(row.findViewById(R.id.ll_signature));
        // The pad is in the latest dialog, opened by the tap on the signature row.
        View pad = dialog().findViewById(R.id.signatureView);
        long t = SystemClock.uptimeMillis();
        for (int[] p : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_UP, 120}}) {
            // Down at (10, 5), move to (60, 30), up at (120, 60): y is half of x, and all three
            // share one time.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, p[0], p[1], p[1] / 2f, 0));
        }
        tap(dialog().findViewById(R.id.bt_join));
        // Four idle rounds let the signature image be saved and uploaded.
        for (int i = 0; i < 4; i++) idle();
    }

    protected static String toast() {
        // Only the latest toast's text, so each check must follow the action that shows it.
        return ShadowToast.getTextOfLatestToast();
    }
}
