/*
 * Checks XPermission's request flow through Robolectric's shadow activity. A request for
 * Permission.LOCATION must reach the activity's permission request unchanged, and the answer fed
 * back through onRequestPermissionsResult decides whether the listener hears onDismiss or
 * onSucceed. A permission that is already granted must produce onSucceed with no answer round.
 */
package com.employee.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import alan.image.ImageSelectTest;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import scaq.com.xiaoanjian_android.AppTest;

/** Runtime permissions: asked through the activity, granted or refused by the user. */
@Config(application = android.app.Application.class)
public class XPermissionTest extends AppTest {

    @Test
    public void grantedOrRefused() {
        final List<String> results = new ArrayList<>();
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onSucceed() {
                results.add("succeed");
            }

            @Override
            public void onDismiss() {
                results.add("dismiss");
            }
        };
        // Refused first, then granted, so the listener records dismiss before succeed.
        int[] answers = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        ImageSelectTest.Host activity = null;
        for (int answer : answers) {
            // one request at a time per screen, as Android allows
            activity = Robolectric.buildActivity(ImageSelectTest.Host.class).setup().get();
            XPermission.with(activity).permissions(Permission.LOCATION).request(listener);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(Permission.LOCATION, request.requestedPermissions);
            // Two answers, both the same, one for each requested entry, so the whole group is
            // refused or granted at once.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer, answer});
        }
        // CALL_PHONE is granted up front, so the third request expects onSucceed with no prompt
        // answered, giving the final list dismiss, succeed, succeed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        XPermission.with(activity).permissions(Permission.PHONE).request(listener);
        assertEquals(List.of("dismiss", "succeed", "succeed"), results);
    }
}
