/*
 * Listens on EventBus from onCreate to onDestroy and, for each CHECK_LOCATION_CACHE event,
 * measures the distance between the reported and the place's coordinates, stamps the time and
 * prepends the entry to a list kept through SPUtil under CHECK_LOCATION_CACHE. getCheckLocations
 * reads that same list back for other screens.
 */
package com.landera.anjiangtong.serivce;

import alan.event.EventBeans;
import alan.utils.LogUtils;
import alan.utils.SPUtil;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import com.valratro.lib_public.model.CacheCheckLocationModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Runs while MainActivity lives. It keeps each check-in position (event 121) with its distance
 * from the place, for the developer screen CheckDistanceActivity.
 */
public class BaoHuoService extends Service {
    public static final String CHECK_LOCATION_CACHE = "CacheCheckLocation";

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which registers
        // the subscriber again in onCreate.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        if (beans.event == EventBeans.CHECK_LOCATION_CACHE) {
            // This event's data must be a CacheCheckLocationModel; anything else throws
            // ClassCastException here.
            CacheCheckLocationModel model = (CacheCheckLocationModel) beans.data;
            float[] distance = new float[1];
            // Location.distanceBetween puts the distance in metres into distance[0].
            Location.distanceBetween(model.latitude, model.longitude, model.checkLatitude, model.checkLongitude, distance);
            model.distance = distance[0];
            model.dateTime = System.currentTimeMillis();
            ArrayList<CacheCheckLocationModel> list = getCheckLocations();
            // Index 0 keeps the list newest first; if saving fails the entry is only logged and
            // lost.
            list.add(0, model);
            try {
                SPUtil.setSerializable(CHECK_LOCATION_CACHE, list);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Gives a new empty list when nothing is stored or reading fails, so callers never get null.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<CacheCheckLocationModel> getCheckLocations() {
        try {
            Object list = SPUtil.getSerializable(CHECK_LOCATION_CACHE);
            if (list != null)
                return (ArrayList<CacheCheckLocationModel>) list;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return new ArrayList<>();
    }
}
