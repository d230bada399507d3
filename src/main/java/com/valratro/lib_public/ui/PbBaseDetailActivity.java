/*
 * Base screen for the detail page of one record, typed by the model T that a subclass gives as its
 * direct type argument. getType reads that argument by reflection, and getTypeByT and getClassByT
 * turn it into a request type key and a registration screen to open. setType gates the tiles by
 * level. getMonthExamine fetches this month's figures for the record in t, fills the hint and the
 * open-hazard badge, and runs again on every restart. delete shows either a delete-reason popup,
 * which calls the subclass's deleteInfo on confirm, or a not-yours hint, depending on the admin
 * check.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.QuickObserver;
import alan.utils.TSUtil;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.MonthExamineModel;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.utils.PbToOtherPage;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Subclasses must extend this with a concrete model class such as GgInfo, because getType only
 * inspects the direct generic superclass; the onClick shared by all tiles is left to the subclass.
 */
public abstract class PbBaseDetailActivity<T extends BaseInfo> extends AppActivity implements View.OnClickListener {
    public ImageFilterView rlJiBen,rlTongJi,rlDangAn,rlYinHuanJiLu,rlJianChaJiLu,rlRiChangJianCha;
    public ImageFilterView rlJianGuan,rlZiCha,rlQunZhong;
    public ImageFilterView zibao,rlLingDao,peiXun,yanLian;
    /**
     * The record being shown, read by delete and getMonthExamine; nothing in this class assigns
     * it, so it must be set elsewhere before those run.
     */
    protected T t;
    /**
     * One presenter per screen instance, used only for the monthly summary request.
     */
    private AppPresenter appPresenter=new AppPresenter();

    protected  TextView tvHint,tv_wzg;
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle(getModuleName());
        // The right-hand text view opens the registration screen through create.
        View create = View.inflate(this, R.layout.view_title_right_text, null);
        create.findViewById(R.id.tv_right).setOnClickListener(v -> create());
        titleBar.addRightView(create);
    }

    @Override
    protected  void initView(View contentView) {
        super.initView(contentView);
        rlJiBen = findViewById(R.id.ifv_detail_1);
        rlRiChangJianCha = findViewById(R.id.ifv_detail_0);
        rlJianChaJiLu = findViewById(R.id.ifv_detail_3);
        rlYinHuanJiLu = findViewById(R.id.ifv_detail_5);
        rlJianGuan = findViewById(R.id.ifv_10);
        rlTongJi = findViewById(R.id.ifv_8);
        rlDangAn = findViewById(R.id.ifv_detail_6);
        rlZiCha = findViewById(R.id.ifv_9);
        rlLingDao = findViewById(R.id.ifv_11);
        rlQunZhong = findViewById(R.id.ifv_12);
        zibao = findViewById(R.id.ifv_13);
        peiXun = findViewById(R.id.ifv_detail_2);
        yanLian = findViewById(R.id.ifv_detail_4);
        tvHint = findViewById(R.id.tv_hint);
        tv_wzg=findViewById(R.id.tv_wzg);
        // All thirteen tiles share this activity as their listener, so the subclass's onClick must
        // tell them apart by view.
        rlJiBen.setOnClickListener(this);
        rlRiChangJianCha.setOnClickListener(this);
        rlJianChaJiLu.setOnClickListener(this);
        rlYinHuanJiLu.setOnClickListener(this);
        rlJianGuan.setOnClickListener(this);
        rlTongJi.setOnClickListener(this);
        rlDangAn.setOnClickListener(this);
        rlZiCha.setOnClickListener(this);
        zibao.setOnClickListener(this);
        rlLingDao.setOnClickListener(this);
        rlQunZhong.setOnClickListener(this);
        peiXun.setOnClickListener(this);
        yanLian.setOnClickListener(this);
    }
    /**
     * Anchor for both popups, which are shown against its bottom edge.
     */
    protected abstract View getContentView();
    protected TextView tv_title;
    protected  QuickPopup deletePop,hintPop;
    protected RadioGroup radioGrop;
    protected String remark;
    protected abstract String getModuleName();

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the monthly figures when the user returns from another screen, so counts
        // changed there appear.
        getMonthExamine();
    }

    /**
     * Also refreshes the monthly figures. The two thresholds give three levels: type -2 or below
     * turns every tile off; -1 turns on only rlRiChangJianCha, rlJianChaJiLu, rlYinHuanJiLu and
     * rlQunZhong; 0 or above turns all of them on. Selected state always matches enabled state.
     */
    protected  void setType(int type){
        getMonthExamine();
        boolean enable=type>-2;
        rlRiChangJianCha.setSelected(enable);
        rlRiChangJianCha.setEnabled(enable);
        rlJianChaJiLu.setSelected(enable);
        rlJianChaJiLu.setEnabled(enable);
        rlYinHuanJiLu.setSelected(enable);
        rlYinHuanJiLu.setEnabled(enable);
        rlQunZhong.setSelected(enable);
        rlQunZhong.setEnabled(enable);

        // The flag is reused for the second threshold; -1 fails it, so the remaining nine tiles
        // stay off.
        enable=type>-1;
        rlJiBen.setSelected(enable);
        rlJiBen.setEnabled(enable);
        rlJianGuan.setSelected(enable);
        rlTongJi.setSelected(enable);
        rlDangAn.setSelected(enable);
        rlZiCha.setSelected(enable);
        rlLingDao.setSelected(enable);
        zibao.setSelected(enable);

        rlJianGuan.setEnabled(enable);
        rlTongJi.setEnabled(enable);
        rlDangAn.setEnabled(enable);
        rlZiCha.setEnabled(enable);
        rlLingDao.setEnabled(enable);
        zibao.setEnabled(enable);

        peiXun.setSelected(enable);
        yanLian.setSelected(enable);
        peiXun.setEnabled(enable);
        yanLian.setEnabled(enable);
    }
    /**
     * An empty name shows nothing. The name is painted blue over its first name.length()
     * characters, and the popup's only handler dismisses it.
     */
    public void showHintPop(String name){
        if (TextUtils.isEmpty(name))return;
        hintPop=PopupBuilder.create(this).setContentView(R.layout.pop_delete_hint_view).setOnClickListener(R.id.ll_cancle,v->hintPop.dismiss())
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        TextView tv=hintPop.getView(R.id.tv_delete_type);
        tv.setText(AnJianTong.getBlueColorString(0,name.length(),name+" ,非你创建，不能删除"));
        hintPop.showAtLocation(getContentView(), Gravity.BOTTOM,0,0);
    }
    /**
     * A new popup is built on each call. The confirm handler reads radioGrop when clicked, and
     * radioGrop is assigned right after create, so it refers to this popup's group.
     */
    public void showDeletePop(String name,String type){
        if (TextUtils.isEmpty(name))return;
        deletePop=PopupBuilder.create(this).setContentView(R.layout.pop_delete_info_view).setOnClickListener(R.id.ll_cancle,v->deletePop.dismiss())
                .setOnClickListener(R.id.ll_ok,v->{
                    // With nothing checked the id is -1: remark is cleared, a toast asks for a
                    // reason and the popup stays open. Otherwise the checked button sets remark,
                    // then the popup closes and deleteInfo runs with remark already set.
                    if (radioGrop.getCheckedRadioButtonId()!=-1){
                        if (radioGrop.getCheckedRadioButtonId() == R.id.rb_bq) {
                            remark = "搬迁";
                        } else if (radioGrop.getCheckedRadioButtonId() == R.id.rb_cf) {
                            remark = "重复";
                        } else if (radioGrop.getCheckedRadioButtonId() == R.id.rb_cw) {
                            remark = "错误";
                        } else if (radioGrop.getCheckedRadioButtonId() == R.id.rb_qt) {
                            remark = "其它";
                        }
                        deletePop.dismiss();
                        deleteInfo();
                    }else {
                        remark = "";
                        TSUtil.show("请选择删除原因");
                    }
                }).setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();

        radioGrop=deletePop.getView(R.id.radioGrop);
        TextView tv=deletePop.getView(R.id.tv_delete_type);
        tv.setText(AnJianTong.getBlueColorString(0,name.length(),name+" ,"+type));
        deletePop.showAtLocation(getContentView(), Gravity.BOTTOM,0,0);
    }
    /**
     * Requires a login and routes to the login path when there is none. The registration screen
     * gets page_type 1, and nothing starts if its class cannot be resolved.
     */
    public void create() {
        if (AnJianTongApplication.getLoginInfo()!=null) {
            Class cls = getClassByT();
            if (cls == null) return;
            Intent intent = new Intent(this, cls);
            intent.putExtra("page_type", 1);
            startActivity(intent);
        } else {
            ARouter.getInstance().build("/app/app/login").navigation();
        }
    }
    /**
     * Maps T to the fully qualified name of its registration activity and loads it by name. A name
     * not on the classpath, or the empty name left when T matches none, makes forName throw; the
     * trace is printed and null is returned.
     */
    public Class getClassByT(){
        String cls = "";
        Type type = getType();
        if (type.equals(JianZhuInfo.class)) {
            cls = "com.obvelia.zhuzhai.ui.AnQuanDengJiActivity";
        } else if (type.equals(GgInfo.class)) {
            cls = "com.lantevo.gonggongjianzhu.ui.GgAnQuanDengJiActivity";
        } else if (type.equals(GyInfo.class)) {
            cls = "com.lantevo.gongyejianzhu.ui.GyAnQuanDengJiActivity";
        } else if (type.equals(SxInfo.class)) {
            cls = "com.landera.sanxiao.ui.SxAnQuanDengJiActivity";
        } else if (type.equals(YbInfo.class)) {
            cls = "com.lantevo.yibandanwei.ui.YbAnQuanDengJiActivity";
        } else if (type.equals(QyInfo.class)) {
            cls = "com.lantevo.gongyeqiye.ui.QyAnQuanDengJiActivity";
        } else if (type.equals(GcInfo.class)) {
            cls = "com.lantevo.gonggongchangsuo.ui.GcAnQuanDengJiActivity";
        } else if (type.equals(CzInfo.class)) {
            cls = "com.lantevo.chuzufang.ui.CzAnQuanDengJiActivity";
        } else if (type.equals(LsInfo.class)) {
            cls = "com.lantevo.linshigouzhuwu.ui.LsAnQuanDengJiActivity";
        }
        try {
            Class aClass = Class.forName(cls);
            return aClass;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Uses the same mapping as getClassByT but returns the type key passed with the monthly
     * request, or null when T matches none.
     */
    protected String getTypeByT(){
        String cls = null;
        Type type = getType();
        if (type.equals(JianZhuInfo.class)) {
            cls = "HouseBuilding";
        } else if (type.equals(GgInfo.class)) {
            cls = "PublicBuilding";
        } else if (type.equals(GyInfo.class)) {
            cls = "IndustrialBuilding";
        } else if (type.equals(SxInfo.class)) {
            cls = "SmallPlaces";
        } else if (type.equals(YbInfo.class)) {
            cls = "GeneralUnit";
        } else if (type.equals(QyInfo.class)) {
            cls = "IndustrialEnterprise";
        } else if (type.equals(GcInfo.class)) {
            cls = "PublicPlace";
        } else if (type.equals(CzInfo.class)) {
            cls = "RentingHouse";
        } else if (type.equals(LsInfo.class)) {
            cls = "TempBuilding";
        }
        return cls;
    }
    /**
     * For class X extends PbBaseDetailActivity<GgInfo>, getGenericSuperclass is
     * PbBaseDetailActivity<GgInfo>, so the first argument is GgInfo.class. Returns null when the
     * direct superclass carries no type arguments.
     */
    protected Type getType() {
        Type type = null;
        Type genType =getClass().getGenericSuperclass();
        if (genType instanceof ParameterizedType){
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        return type;
    }
    /**
     * Does nothing when t is null. Admins of the record get the delete-reason popup labelled with
     * its type, and everyone else gets the hint popup. Building-style models show BuildingName and
     * room-style ones RoomName; a model outside these nine shows nothing.
     */
    public void delete(){
        if (t!=null&& AnJianTong.isAdmin(AnJianTong.getInfoByT(t))) {
            if(t instanceof JianZhuInfo){
                showDeletePop(((JianZhuInfo) t).BuildingName, getString(R.string.HouseBuilding));
            }else if (t instanceof GgInfo){
                showDeletePop(((GgInfo) t).BuildingName, "公共建筑");
            }else if (t instanceof GyInfo){
                showDeletePop(((GyInfo) t).BuildingName, "工业建筑");
            }else if (t instanceof SxInfo){
                showDeletePop(((SxInfo) t).RoomName, "三小场所");
            }else if (t instanceof YbInfo){
                showDeletePop(((YbInfo) t).RoomName, "一般单位");
            }else if (t instanceof QyInfo){
                showDeletePop(((QyInfo) t).RoomName, "工业企业");
            }else if (t instanceof GcInfo){
                showDeletePop(((GcInfo) t).RoomName, "公共场所");
            }else if (t instanceof CzInfo){
                showDeletePop(((CzInfo) t).RoomName, "居住房");
            }else if (t instanceof LsInfo){
                showDeletePop(((LsInfo) t).BuildingName, "临时构建物");
            }
        }else {
            if(t!=null) {
                if (t instanceof JianZhuInfo) {
                    showHintPop(((JianZhuInfo) t).BuildingName);
                } else if (t instanceof GgInfo) {
                    showHintPop(((GgInfo) t).BuildingName);
                } else if (t instanceof GyInfo) {
                    showHintPop(((GyInfo) t).BuildingName);
                } else if (t instanceof SxInfo) {
                    showHintPop(((SxInfo) t).RoomName);
                } else if (t instanceof YbInfo) {
                    showHintPop(((YbInfo) t).RoomName);
                } else if (t instanceof QyInfo) {
                    showHintPop(((QyInfo) t).RoomName);
                } else if (t instanceof GcInfo) {
                    showHintPop(((GcInfo) t).RoomName);
                } else if (t instanceof CzInfo) {
                    showHintPop(((CzInfo) t).RoomName);
                } else if (t instanceof LsInfo) {
                    showHintPop(((LsInfo) t).BuildingName);
                }
            }
        }
    }
    /**
     * Called only after a delete reason is chosen, with remark already holding it.
     */
    protected abstract void deleteInfo();
    /**
     * Sends the record's Id with the key from getTypeByT; the response puts JCCS, FXYH, ZGYH and
     * AQPX into a fixed sentence in tvHint, if that view exists.
     */
    protected void getMonthExamine(){
        String typeString = getTypeByT();
        Info abstractInfo=AnJianTong.getInfoByT(t);
        appPresenter.getMonthExamine(abstractInfo.Id, typeString, new QuickObserver<MonthExamineModel>() {
            @Override
            public void onResponse(MonthExamineModel data) {
                if (tvHint!=null){
                    tvHint.setText("本月您自查"+data.JCCS+"次，发现隐患"+data.FXYH+"处，整改隐患"+data.ZGYH+"处，开展培训"+data.AQPX+"次。继续保持，加油！");
                }
                // SYYH shows as a badge only when it is non-zero: 3 shows "3", and 0 hides the
                // badge.
                if (data.SYYH!=0){
                    tv_wzg.setText(data.SYYH+"");
                    tv_wzg.setVisibility(View.VISIBLE);
                }else {
                    tv_wzg.setVisibility(View.GONE);
                }
            }
        });
    }
    protected PbToOtherPage mPageToOther;
    protected abstract void toPageByView(View v);
}
