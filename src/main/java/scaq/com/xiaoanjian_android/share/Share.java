/*
 * Turns a view into a bitmap and sends images to WeChat by two routes: the friend button in
 * showDialog goes through ShareSDK with params from getShareParams, while the moments button
 * builds a WeChat open-SDK request in getImageShareMsg and sends it in share. Both read a
 * ShareModel. Static state is shared across calls: the last dialog shown, the logging callback and
 * the last non-http imageUrl.
 */
package scaq.com.xiaoanjian_android.share;

import alan.utils.BitmapUtils;
import alan.utils.GsonUtils;
import alan.utils.LogUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import scaq.com.xiaoanjian_android.R;

import java.util.HashMap;

public class Share {

    public static  final  int  WXSceneSession = 0; // 聊天界面
    /**
     * share copies this into req.scene, so one request builder serves both chat and moments.
     */
    public static  final  int  WXSceneTimeline = 1;

    /**
     * Thumbnails are scaled to this exact square, so a 1080x1920 image becomes 150x150 without
     * keeping its aspect ratio.
     */
    private static final  int  THUMB_SIZE = 150;

    /**
     * Exact measure size for view(), and also the bitmap size used when the view reports no
     * laid-out size.
     */
    private static final int IMAGE_WIDTH = 720;
    private static final int IMAGE_HEIGHT = 1280;

    private static String  imageUrl;

    /**
     * Receives ShareSDK results for shareImageToWechat and only logs them, so the user gets no
     * feedback on success, error or cancel.
     */
    static PlatformActionListener callback = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.e("dmk", "=========onComplete=======" + GsonUtils.toJson(hashMap));
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.e("dmk", "=========onError=======" + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.e("dmk", "=========onCancel=======");
        }
    };

    /**
     * The view is measured at exactly 720 by 1280, but the bitmap size comes from getWidth and
     * getHeight, which hold the size from the last layout. A view never laid out reports 0 and
     * takes the 720 by 1280 branch, an ARGB_8888 bitmap of 720*1280*4 = 3,686,400 bytes.
     */
    public static Bitmap view(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        int width = view.getWidth();
        int height = view.getHeight();

        LogUtils.i("=====================width="+width);
        LogUtils.i("=====================Height="+height);
        Bitmap returnedBitmap = null;
        if (width > 0 && height > 0) {
            view.layout(0, 0, width, height);
            returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            view.layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
            returnedBitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        }
        final Canvas cv = new Canvas(returnedBitmap);
        view.draw(cv);
        return returnedBitmap;
    }

    /**
     * 微信分享图片至朋友
     */
    private static void shareImageToWechat(Activity activity,ShareModel mShareModel) {
        share(activity,Share.WXSceneSession, getImageShareMsg(mShareModel));
    }

    /**
     * The file is decoded only to make the thumbnail, and the full decode is recycled right after
     * scaling to free its memory.
     */
    private static SendMessageToWX.Req getImageShareMsg(ShareModel mShareModel) {
        //初始化WXImageObject和WXMediaMessage对象
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(mShareModel.imagePath);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title=mShareModel.title;

        // If imagePath cannot be decoded, bmp is null and no thumbnail is set.
        Bitmap bmp = BitmapFactory.decodeFile(mShareModel.imagePath);
        if (bmp != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
            msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        return req;
    }

    /**
     * The scene is set here rather than in getImageShareMsg, and a new API object is created on
     * each call.
     */
    private static void share(Activity activity,int WXScene,SendMessageToWX.Req req){
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        req.scene = WXScene;
        api.sendReq(req);
    }



    /**
     * The click lambdas read this field at click time, so if showDialog runs again before a click,
     * dismiss acts on the newer dialog.
     */
    private static QuickDialog shareDialog;


    /**
     * 微信分享图片至朋友圈
     */
    private static void shareImageToWechatMoments(Activity activity,ShareModel mShareModel) {
        share(activity,Share.WXSceneTimeline,getImageShareMsg(mShareModel));
    }


    /**
     * Friend clicks use the one-argument shareImageToWechat, the ShareSDK route, while moments
     * clicks use the WeChat request route with the activity. Every button dismisses the dialog.
     */
    public static void  showDialog(Activity activity,ShareModel mShareModel){
        shareDialog = DialogBuilder.create(activity)
                .setContentView(R.layout.dialog_share_view)
                .setOnClickListener(R.id.ll_wei_xin, v -> {
                    if(mShareModel.shareType==ShareModel.TYPE_IMAGE){
                        shareImageToWechat(mShareModel);
                    }else {
                        TSUtil.show("只支持分享图片类型");
                    }
                    shareDialog.dismiss();
                })
                .setOnClickListener(R.id.ll_pyq, v -> {
                    if(mShareModel.shareType==ShareModel.TYPE_IMAGE){
                        shareImageToWechatMoments(activity,mShareModel);
                    }else {
                        TSUtil.show("只支持分享图片类型");
                    }
                    shareDialog.dismiss();
                })
                .setOnClickListener(R.id.ll_cancle, v -> {
                    shareDialog.dismiss();
                })
                .setCancelable(false)
                .setContentViewBgColor(Color.parseColor("#00000000"))
                .create();
        shareDialog.show();
    }


    /**
     * With type img the result is img followed by the current millisecond count, so two calls in
     * the same millisecond give the same string.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信分享
     */
    public static  void shareImageToWechat(ShareModel mShareModel){
        // Returns silently for a null model; the static callback is attached before each share so
        // results get logged.
        Platform.ShareParams sp = getShareParams(mShareModel);
        if (sp == null) {  return;  }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(callback);
        wechat.share(sp);
    }

    /**
     * 微信
     */
    protected static Platform.ShareParams getShareParams(ShareModel mShareModel) {
        if (mShareModel == null) {
            return null;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(mShareModel.title);
        // TYPE_TEXT matches neither branch, so no share type is set for it.
        if (mShareModel.shareType== ShareModel.TYPE_IMAGE) {
            sp.setShareType(Platform.SHARE_IMAGE);
        } else if (mShareModel.shareType== ShareModel.TYPE_WEB) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl(mShareModel.url);
            sp.setText(mShareModel.desc);
        }
        // A non-empty imageUrl that passes StringUtils.isHttpUrl is shared by URL; otherwise
        // imagePath is used, even when imageUrl holds a non-http value, which is copied into the
        // static field.
        if (!TextUtils.isEmpty(mShareModel.imageUrl)&&StringUtils.isHttpUrl(mShareModel.imageUrl)) {
            sp.setImageUrl(mShareModel.imageUrl);
        } else {
            imageUrl=mShareModel.imageUrl;
            sp.setImagePath(mShareModel.imagePath);
        }

        return sp;
    }

    /**
     * Reports the policy grant to MobSDK as accepted, always passing true.
     */
    public static void  initMob(){
        MobSDK.submitPolicyGrantResult(true);
    }

}
