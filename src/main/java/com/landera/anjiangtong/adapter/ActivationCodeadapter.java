/*
 * Binds each CompanyPerson to an invitation-code row. The row shows the invite account and code,
 * the linked user when F_Account is set, and editable name and phone fields whose edits are
 * written back into the list item by MTextWatcher. Watchers are kept as view tags keyed by field
 * id so they can be removed on rebind and on focus loss, and a watcher is attached only while its
 * field has focus. Copy puts the account and code on the clipboard. Share encodes them as JSON
 * into a QR image file and shows it through showDialog, whose button captures the dialog's content
 * view and hands it to Share. Save checks that name and phone are filled, then passes the item to
 * PersonManageActivity.modifyCompanyUser.
 */
package com.landera.anjiangtong.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.imageload.ImageLoader;
import alan.utils.FileUtil;
import alan.utils.GsonUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;
import alan.zxing.EncodingUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratro.lib_public.model.CompanyPerson;
import com.valratro.lib_public.model.ErWeiMaModel;
import com.image.compress.ImageCompressUtil;
import com.landera.anjiangtong.ui.PersonManageActivity;

import java.io.File;
import java.util.List;

import scaq.com.xiaoanjian_android.R;
import scaq.com.xiaoanjian_android.share.Share;
import scaq.com.xiaoanjian_android.share.ShareModel;

public class ActivationCodeadapter extends QuickAdapter<CompanyPerson> {
    /**
     * Holds the last dialog built by showDialog; its button listener uses it to dismiss itself.
     */
    private QuickDialog quickDialogUnUpdate;
    /**
     * Set by showDialog to the dialog's ll_content view, which the share button later renders into
     * a bitmap.
     */
    private View view;

    public ActivationCodeadapter(Activity context, List<CompanyPerson> data) {
        super(context, data, R.layout.item_activation_code);
    }

    public ActivationCodeadapter(Activity context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(QuickViewHolder holder, CompanyPerson item, int positon) {
        // The shown index is one-based: position 0 shows "1".
        holder.setText(R.id.m_index,positon+1+"");
        holder.setText(R.id.tv_user_name,"邀请账号："+item.InviteName);
        holder.setText(R.id.tv_pass_word,"邀请码："+item.InvitePcypher);

        holder.setText(R.id.tv_gl_name,"关联用户："+item.F_RealName);
        holder.setText(R.id.tv_gl_phone,"电话："+item.F_Account);
        // Each stored watcher writes to the position it was created for. Removing the watchers
        // left by the previous binding must happen before any setText. Otherwise the new text
        // would fire onTextChanged and be copied into that older item.
        detachWatcher((EditText) holder.getView(R.id.et_mark_name), R.id.et_mark_name);
        detachWatcher((EditText) holder.getView(R.id.et_mark_phone), R.id.et_mark_phone);
        holder.setText(R.id.et_mark_name,item.UserName);
        holder.setText(R.id.et_mark_phone,item.UserPhone);
        EditText etMarkName=holder.getView(R.id.et_mark_name);
        EditText etMarkPhone=holder.getView(R.id.et_mark_phone);
        // This text is set while no watcher is attached. A watcher is only attached while the
        // field has focus, so rebinding a recycled row does not overwrite another item's name or phone.
        etMarkName.setText(item.UserName);
        etMarkPhone.setText(item.UserPhone);
        // If a field still has focus when the row is rebound, a fresh watcher for the current
        // position is attached so typing keeps updating the right item.
        if (etMarkName.hasFocus()) attachWatcher(etMarkName, R.id.et_mark_name, new MTextWatcher(1,positon));
        if (etMarkPhone.hasFocus()) attachWatcher(etMarkPhone, R.id.et_mark_phone, new MTextWatcher(2,positon));
        MsgView m_index= (MsgView) holder.getView(R.id.m_index);
        // A non-empty F_Account means the code is already bound to a user. The linked-user block
        // is shown, copy and share are hidden, texts are dark grey (#333333) and the index badge
        // is blue. Otherwise everything is light grey (#999999) and copy and share are offered.
        if(!TextUtils.isEmpty( item.F_Account)){//已绑定
            holder.setVisible(R.id.ll_guan_lian,View.VISIBLE);
            holder.setVisible(R.id.iv_copy,View.GONE);
            holder.setVisible(R.id.iv_share,View.GONE);

            holder.setTextColor(R.id.tv_user_name, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_pass_word, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_gl_name, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_gl_phone, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_tag_password, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_tag_name, Color.parseColor("#333333"));
            m_index.setBackgroundColor(Color.parseColor("#0099FF"));

        }else{
            holder.setVisible(R.id.ll_guan_lian,View.GONE);
            holder.setVisible(R.id.iv_copy,View.VISIBLE);
            holder.setVisible(R.id.iv_share,View.VISIBLE);
            holder.setTextColor(R.id.tv_user_name, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_pass_word, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_gl_name, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_gl_phone, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_tag_password,Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_tag_name, Color.parseColor("#999999"));
            m_index.setBackgroundColor(Color.parseColor("#999999"));
        }


        // Copy and share both require item.isEnable. The clipboard text is two lines: the account,
        // then the code.
        holder.setOnClickListener(R.id.iv_copy,v->{
            if(item.isEnable){
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", "邀请账号："+ item.InviteName+ "\n邀请码："+ item.InvitePcypher );
                cm.setPrimaryClip( mClipData);
                TSUtil.show("已经复制到粘贴板");
            }else{
                TSUtil.show("没有保存姓名电话，不能复制");
            }
        });
        holder.setOnClickListener(R.id.iv_share,v->{
            if(item.isEnable) {
                // The QR payload is ErWeiMaModel with t="y" and d.i and d.m holding the invite
                // account and code. It is serialised to JSON by GsonUtils, encoded at size 200 and
                // saved at quality 100 to a new image file. That path is shown in the dialog
                // together with the item's current name and phone.
                ErWeiMaModel model=new ErWeiMaModel();
                model.t="y";
                // D is a non-static inner class, so it needs an enclosing ErWeiMaModel instance. A
                // separate one is created here just for that.
                model.d=new ErWeiMaModel().new D();
                model.d.i=item.InviteName;
                model.d.m=item.InvitePcypher;
                Bitmap mBitmap= EncodingUtils.createCode(GsonUtils.toJson(model),200);
                File file=FileUtil.createImageFilePath();
                ImageCompressUtil.compress(mBitmap,file.getAbsolutePath(),100);
                showDialog(file.getAbsolutePath(),item.UserName,item.UserPhone);
            }else {
                TSUtil.show("没有保存姓名电话，不能分享");
            }
        });
        // The check reads item.UserName and item.UserPhone, which the focus watchers keep in step
        // with the fields, not the EditTexts themselves. When the context is not a
        // PersonManageActivity, nothing is saved.
        holder.setOnClickListener(R.id.m_save,v->{
            if(TextUtils.isEmpty(item.UserName)|| TextUtils.isEmpty(item.UserPhone) ){
                TSUtil.show("姓名、电话为必填项");
            }else {
                if(mContext instanceof PersonManageActivity){
                    ((PersonManageActivity)mContext).modifyCompanyUser(item);
                }
            }
        });
        // A tap makes the field focusable in touch mode and requests focus. The focus listener
        // below then attaches the watcher.
        holder.setOnClickListener(R.id.et_mark_name,v->{
            holder.getView(R.id. et_mark_name).setFocusableInTouchMode(true);
            holder.getView(R.id. et_mark_name).setFocusable(true);
            holder.getView(R.id. et_mark_name).requestFocus();
        });
        holder.setOnClickListener(R.id.et_mark_phone,v->{
            holder.getView(R.id. et_mark_phone).setFocusableInTouchMode(true);
            holder.getView(R.id. et_mark_phone).setFocusable(true);
            holder.getView(R.id. et_mark_phone).requestFocus();
        });
        // A new listener is set on every bind, replacing the old one. On focus gain it first
        // detaches any stored watcher, then attaches its own, so at most one watcher sits under
        // the tag. On loss it detaches and drops the watcher, so the next focus creates one for
        // the position of the latest bind.
        etMarkName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private MTextWatcher mMTextWatcher;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(mMTextWatcher==null) mMTextWatcher=new MTextWatcher(1,positon);
                if (hasFocus) {
                    detachWatcher(etMarkName, R.id.et_mark_name);
                    attachWatcher(etMarkName, R.id.et_mark_name, mMTextWatcher);
                } else {
                    detachWatcher(etMarkName, R.id.et_mark_name);
                    mMTextWatcher = null;
                }
            }
        });
        // Same focus handling as the name field, using type 2 so edits go to UserPhone.
        etMarkPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private MTextWatcher mMTextWatcher;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(mMTextWatcher==null) mMTextWatcher=new MTextWatcher(2,positon);
                if (hasFocus) {
                    detachWatcher(etMarkPhone, R.id.et_mark_phone);
                    attachWatcher(etMarkPhone, R.id.et_mark_phone, mMTextWatcher);
                } else {
                    detachWatcher(etMarkPhone, R.id.et_mark_phone);
                    mMTextWatcher = null;
                }
            }
        });
    }

    /**
     * The watcher is stored under the field's resource id. Android requires setTag keys to be
     * resource ids, and separate ids keep the name and phone slots apart.
     */
    private void attachWatcher(EditText et, int key, TextWatcher watcher) {
        et.addTextChangedListener(watcher);
        et.setTag(key, watcher);
    }

    /**
     * Removes whatever watcher was stored under the key and clears the tag. It does nothing
     * harmful when no watcher was stored.
     */
    private void detachWatcher(EditText et, int key) {
        Object old = et.getTag(key);
        if (old instanceof TextWatcher) et.removeTextChangedListener((TextWatcher) old);
        et.setTag(key, null);
    }

    /**
     * Copies edits into mData at the position captured at creation. It stays correct only while
     * the list order is unchanged during editing.
     */
    class MTextWatcher implements TextWatcher {
        /**
         * Type 1 updates UserName and type 2 updates UserPhone. Any other value is ignored.
         */
        private int type;//1姓名,2电话
        private int positon;

        public MTextWatcher(int type,int positon) {
            this.type=type;
            this.positon=positon;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the field's whole current text, so each keystroke replaces the stored value
            // rather than appending to it.
            if(type==1){
                mData.get(positon).UserName=s.toString();
            }else if(type==2){
                mData.get(positon).UserPhone=s.toString();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Builds a cancelable dialog at 0.75 of the width showing the QR image at imgPath with the
     * given name and phone. A new dialog is created on each call.
     */
    public void showDialog(String imgPath,String userName,String userPhone) {
        quickDialogUnUpdate = DialogBuilder.create(mContext)
                .setContentView(R.layout.dialog_share_activation_code)
                .setWidthScale(0.75f)
                .setOnClickListener(R.id.bt_join, v -> {
                    // Dismisses first, then renders the stored view into a bitmap and saves it to
                    // a new image file. It then shares it as shareType 1, passing both the content
                    // URI from FileUtil.getFileUri and the absolute path.
                    quickDialogUnUpdate.dismiss();
                    Bitmap mBitmap=Share.view(view);
                    File file=FileUtil.createImageFilePath();
                    ImageCompressUtil.compress(mBitmap,file.getAbsolutePath(),100);
                    String uri=FileUtil.getFileUri(mContext,file);
                    ShareModel shareModel=new ShareModel();
                    shareModel.title="小安检组织邀请码";
                    shareModel.imageUrl=uri;
                    shareModel.shareType=1;
                    shareModel.imagePath=file.getAbsolutePath();
                    Share.showDialog(mContext,shareModel);
                }).setCancelable(true).create();
        ImageView iv_code_share= quickDialogUnUpdate.getView(R.id.iv_code_share);
        TextView tv_name=quickDialogUnUpdate.getView(R.id.tv_name);
        TextView tv_phone=quickDialogUnUpdate.getView(R.id.tv_phone);
        tv_name.setText("姓名："+userName);
        tv_phone.setText("电话："+userPhone);
        // Assigned before show so the button listener finds it. A later showDialog call overwrites
        // it.
        view=quickDialogUnUpdate.getView(R.id.ll_content);
        ImageLoader.displayImage(iv_code_share,imgPath);
        quickDialogUnUpdate.show();
    }

}
