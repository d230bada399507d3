/*
 * Lists two contact rows, each of which opens the phone dialer with its own fixed number. Before
 * the dialer opens, callPhone shows an explanation popup and asks for the PHONE permission group.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;

import scaq.com.xiaoanjian_android.R;

public class PingTaiLianXiActivity extends AppActivity {

    private RelativeLayout rl_jszc, rl_swhz;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("平台联系");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_ping_tai_lian_xi;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        rl_swhz = findViewById(R.id.rl_swhz);
        rl_jszc = findViewById(R.id.rl_jszc);
        rl_swhz.setOnClickListener(v -> {
            callPhone("10000000001");
        });
        rl_jszc.setOnClickListener(v -> {
            callPhone("10000000002");
        });
    }

    /**
     * The popup appears before the permission request and is closed in onDismiss. The dialer opens
     * only in onSucceed.
     */
    private void callPhone(String phoneNum) {
        showPopup("获取拨打、访问电话权限说明", "为方便用户在使用中遇到问题，通过电话联系平台人员，请您允许小安检获取拨打、访问权限");
        XPermission.with(this).permissions(Permission.PHONE).request(new PermissionListener() {
            @Override
            public void onSucceed() {
                // ACTION_DIAL only fills in the number in the dialer, so the user still has to
                // press call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void onDismiss() {
                DismissPopup();
            }
        });

    }
}
