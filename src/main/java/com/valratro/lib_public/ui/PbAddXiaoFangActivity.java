/*
 * Abstract base screen for registering fire facilities: device categories, each holding rows of
 * devices, plus a list of maintenance-company entries. A subclass passes data into formatData,
 * which rebuilds every view and stores the data in mXiaoFangSheBeiList, and it receives the
 * validated results through the abstract commitData(deviceList, weiBaoList). Each category ends
 * with an add row. That row opens showAddDialog, and a confirmed name goes to addItem, which
 * inserts an entry, copies the on-screen input back into the model with updateData, then rebuilds
 * through formatData. viewList and wbViewList hold the current row views in display order and are
 * cleared on every rebuild.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.utils.GsonUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.XFWeiBaoModel;
import com.valratro.lib_public.model.XiaoFangSheBei;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.model.XiaoFangType;
import com.valratro.lib_public.view.CtrlMsgFragment;
import com.valratro.lib_public.view.XiaoFangSheBeiView;
import com.valratro.lib_public.view.XiaoFangWeiBao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PbAddXiaoFangActivity extends AppActivity implements View .OnClickListener{

    protected LinearLayout llContent;
    protected LinearLayout llWeiBao;
    protected Button btJoin;
    protected Button btCancle;
    protected ImageView ivAdd;
    protected ImageView ivAddItem;
    protected ImageView ivRemoveItem;

    protected boolean isFrsit = true;
    private CtrlMsgFragment fragment;
    /**
     * Set at the end of formatData, so addItem does nothing until formatData has succeeded once.
     */
    protected XiaoFangSheBeiList mXiaoFangSheBeiList;
    /**
     * One XiaoFangSheBeiView for each DeviceItemList entry, in list order. updateData and
     * commitData both read it.
     */
    protected List<XiaoFangSheBeiView> viewList;
    protected List<XiaoFangWeiBao> wbViewList;

    /**
     * The most recently created add dialog and its name field; both are replaced each time
     * showAddDialog runs.
     */
    protected QuickDialog addDialog;
    protected EditText etName;

    public PbAddXiaoFangActivity() {
        viewList = new ArrayList<>();
        wbViewList = new ArrayList<>();
    }

    @Override
    protected void initTitle( DefTitleBar titleBar) {
        View view = View.inflate(this,R.layout.view_title_add,null);
        view.findViewById(R.id. iv_search).setVisibility(View.GONE);
        ivAdd = (ImageView) view.findViewById(R.id. iv_add);
        ivAdd.setImageResource(R.mipmap. icon_list);
        // Starts hidden, and no code in this class makes it visible.
        ivAdd.setVisibility(View. GONE );
        titleBar.addRightView(view);

        titleBar.setTitle("登记消防设施");
    }


    @Override
    protected Object getContentLayout() {
        return R.layout.activity_new_add_xiao_fang;
    }

    @Override
    protected void initView(View contentView) {
        super .initView(contentView);

        llContent = (LinearLayout)findViewById(R.id. ll_content);
        llWeiBao = (LinearLayout)findViewById(R.id. ll_wei_bao);
        ivAddItem = (ImageView)findViewById(R.id. iv_add_item);
        ivRemoveItem = (ImageView)findViewById(R.id. iv_remove_item);
        btJoin =(Button)findViewById(R.id. bt_join);
        btCancle = (Button) findViewById(R.id. bt_cancle);

        btJoin.setOnClickListener( this);
        btCancle.setOnClickListener( this);
        ivAdd.setOnClickListener( this);
        ivAddItem.setOnClickListener( this);
        ivRemoveItem.setOnClickListener( this);

    }


    /**
     * Groups rows by F_ItemId and relies on entries of the same category being adjacent, because
     * each change of id closes the current group. DeviceItemList needs at least one entry, since
     * the first group's title is read from index 0. Null data or a null DeviceItemList returns
     * without touching any view.
     */
    protected void formatData(XiaoFangSheBeiList data){

        if(data==null || data .DeviceItemList ==null){

            return;
        }

        llContent.removeAllViews();
        View view = View. inflate(PbAddXiaoFangActivity. this, R.layout.view_add_xiao_fang_she_shi_type, null);
        TextView name = (TextView)view.findViewById(R.id. tv_tag);
        LinearLayout ll = (LinearLayout)view.findViewById(R.id. ll_views);
        String lastId = data .DeviceItemList  .get(0).F_ItemId ;
        name.setText(data .DeviceItemList  .get(0).F_ItemName );

         Log .e( "dmk" ,"formatData加载页面消防设施数据=" + GsonUtils. toJson(data .DeviceItemList ));
        Log .e( "dmk" ,"formatData加载页面详情=" + GsonUtils. toJson(data .DeviceList ));

        viewList.clear();
        checkSameName(data .DeviceItemList );
        for ( int i = 0;i < data.DeviceItemList .size();i++){

            // The id changed, so the previous group is closed: its add row is appended, the group
            // is attached to llContent, and a fresh group view is started for the new category.
            if(!lastId.equals(data .DeviceItemList  .get(i).F_ItemId )){
                final View addView = View. inflate(PbAddXiaoFangActivity. this, R.layout.view_add_xiao_fang_add_item, null);
                ll.addView(addView);
                llContent.addView(view);

                view = View. inflate(PbAddXiaoFangActivity. this, R.layout.view_add_xiao_fang_she_shi_type, null);
                name = (TextView)view.findViewById(R.id. tv_tag);
                ll = (LinearLayout)view.findViewById(R.id. ll_views);
                name.setText(data .DeviceItemList  .get(i).F_ItemName );
                // The tag is set before lastId advances, so the add row points at the category it
                // closes. For ids A, A, B, the first add row is tagged A.
                addView.setTag(lastId);
                addView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAddDialog(addView.getTag().toString());
                    }
                });

                lastId = data .DeviceItemList  .get(i).F_ItemId ;
            }

            // Each row receives its own item together with the whole DeviceList.
            XiaoFangSheBeiView xiaoFangSheBeiView = new XiaoFangSheBeiView(PbAddXiaoFangActivity. this,getSupportFragmentManager(),ll);
            xiaoFangSheBeiView.setData(data .DeviceItemList  .get(i),data .DeviceList );


            ll.addView(xiaoFangSheBeiView.getContentView());
            viewList.add(xiaoFangSheBeiView);

            // No id change follows the last entry, so the final group is closed here in the same
            // way.
            if(i==data.DeviceItemList .size()-1){
                final View addView = View. inflate(PbAddXiaoFangActivity. this, R.layout.view_add_xiao_fang_add_item, null);
                ll.addView(addView);
                llContent.addView(view);
                addView.setTag(lastId);
                addView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAddDialog(addView.getTag().toString());
                    }
                });
            }

        }

        wbViewList.clear();
        llWeiBao.removeAllViews();
        // When MaintenanceList is null or empty, a single blank entry is added, so the section
        // always shows at least one form.
        if(data .MaintenanceList !=null && data .MaintenanceList .size()>0){


            for( int i=0;i<data .MaintenanceList .size();i++){
                XiaoFangWeiBao xiaoFangWeiBao = new XiaoFangWeiBao(PbAddXiaoFangActivity.this,llWeiBao);
                llWeiBao.addView(xiaoFangWeiBao.getContentView());
                xiaoFangWeiBao.setData(data .MaintenanceList .get(i),false);
                wbViewList.add(xiaoFangWeiBao);
            }
        }else {
            XiaoFangWeiBao xiaoFangWeiBao = new XiaoFangWeiBao(PbAddXiaoFangActivity.this,llWeiBao);
            llWeiBao.addView(xiaoFangWeiBao.getContentView());
            xiaoFangWeiBao.setData(null,false);
            wbViewList.add(xiaoFangWeiBao);
        }

        mXiaoFangSheBeiList = data;
    }

    /**
     * Filled by checkSameName with a count per item name. A repeated name overwrites its earlier
     * count.
     */
    Map<String,Integer> sameNameMap = new HashMap<>();

    private void checkSameName(List<XiaoFangType> deviceItemList){

        for (int i=0;i<deviceItemList.size();i++){
            XiaoFangType vo1 =deviceItemList.get(i);
            int count = Collections.frequency(deviceItemList, vo1.F_ItemName);
            if(count>0){
                sameNameMap.put(vo1.F_ItemName,count);
                Log .e( "dmk" ,"count=" +count+" name="+vo1.F_ItemName);
            }
        }
    }

    /**
     * The id is the category id taken from the add row's tag. The dialog cannot be cancelled, so
     * only its two buttons close it. An empty name shows a toast and keeps the dialog open.
     */
    protected void showAddDialog(final String id){

        addDialog = DialogBuilder.create(PbAddXiaoFangActivity. this)
                .setContentView(R.layout.dialog_add_xiao_fang_name)
                .setWidthScale(0.9f)
                .setOnClickListener(R.id. bt_join, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.isEmpty(etName.getText().toString())){
                            TSUtil.show("没有填写类别名称");
                        }else {
                            addDialog.dismiss();
                            if(etName!=null){
                                addItem(id,etName.getText().toString());

                            }
                        }
                    }
                }).setOnClickListener(R.id. bt_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addDialog.dismiss();
                    }
                }).setCancelable( false )
                .create();
        // Assigned right after create, before the user can press confirm, so the click handler
        // reads this field.
        etName = (EditText)addDialog.getView(R.id. et_name);
        addDialog.show();
    }

    /**
     * The new entry carries only the category id and, in F_QuickQuery, the typed name. updateData
     * must run before formatData, because the rebuild discards the row views and any typed input
     * not yet copied into the model.
     */
    protected void addItem(String id,String name){

        if(mXiaoFangSheBeiList==null || mXiaoFangSheBeiList .DeviceItemList ==null){
            return;
        }

        // Ends as the index just after the category's run when another item follows it. For ids A,
        // A, B, B, C and id B the loop stops at 4, giving A, A, B, B, new, C. An unknown id leaves
        // 0, which inserts at the front.
        int index = 0;

        // insertion point: right after the last item of this category
        for ( int i=0;i<mXiaoFangSheBeiList.DeviceItemList.size();i++){
            if(id.equals(mXiaoFangSheBeiList.DeviceItemList .get(i).F_ItemId )){
                index = i;
            }else {
                if(index>0 || id.equals(mXiaoFangSheBeiList.DeviceItemList .get(0).F_ItemId )){
                    index = i;
                    break;
                }
            }
        }


        // When the category is the last run, the loop ends on its last item, so the index is moved
        // one step past it. For ids A, B, B and id B, the index goes from 2 to 3 and the entry is
        // appended.
        if(index==mXiaoFangSheBeiList.DeviceItemList .size()-1){
            index ++;
        }
        XiaoFangType xiaoFangType = new XiaoFangType();
        xiaoFangType.F_ItemId = id;
        xiaoFangType.F_QuickQuery = name;
        mXiaoFangSheBeiList.DeviceItemList.add(index,xiaoFangType);
        updateData(id);

        formatData(mXiaoFangSheBeiList);


    }

    /**
     * Captures each row's current input with getData(false) and skips null results; the captured
     * list replaces DeviceList. A device with an empty DeviceItemId is flagged isNew once the last
     * DeviceItemList entry of its category is reached.
     */
    private void updateData(String id){

        List<XiaoFangSheBei> list = new ArrayList<>();
      Log .e( "dmk" ,"updateData页面数量= " +viewList.size());
        for ( int i=0;i<viewList.size();i++){
            Log .e( "dmk" ,"updateData页面数量= " +i);
            XiaoFangSheBei sheBei = viewList .get(i).getData(false);
            Log .e( "dmk" ,"updateData设备详情XiaoFangSheBei= "+ GsonUtils. toJson(sheBei));
            if(sheBei!=null){
                list.add(sheBei);
            }
        }

        mXiaoFangSheBeiList.DeviceList = list;
        for( int i = 0;i< mXiaoFangSheBeiList.DeviceList .size();i++){

            String deviceClassifyId = mXiaoFangSheBeiList.DeviceList .get(i).DeviceClassifyId;
            String deviceItemId = mXiaoFangSheBeiList.DeviceList .get(i).DeviceItemId;
            if (TextUtils.isEmpty(deviceItemId)){
                int num = mXiaoFangSheBeiList.DeviceItemList .size();
                Log .e( "新增" ,"总数="+num);
                for( int j = 0;j<num;j++){
                    if(deviceClassifyId.equals(mXiaoFangSheBeiList.DeviceItemList .get(j).F_ItemId )){
                        if(j<mXiaoFangSheBeiList.DeviceItemList .size()-1
                                && deviceClassifyId.equals(mXiaoFangSheBeiList.DeviceItemList .get(j+1).F_ItemId )){
                            continue;
                        }
                        XiaoFangType xiaoFangType = new XiaoFangType();
                        xiaoFangType.F_ItemId = mXiaoFangSheBeiList.DeviceList .get(i).DeviceClassifyId;
                        xiaoFangType.isNew = true;
                        mXiaoFangSheBeiList.DeviceList .get(i).isNew = true;
                        xiaoFangType.F_QuickQuery = mXiaoFangSheBeiList.DeviceList .get(i).DeviceName;
                        xiaoFangType.DeviceNum = mXiaoFangSheBeiList.DeviceList .get(i).DeviceNum;
                        xiaoFangType.Remark = mXiaoFangSheBeiList.DeviceList .get(i).Remark;
                        xiaoFangType.DeviceImg = mXiaoFangSheBeiList.DeviceList .get(i).DeviceImg;
                        break;

                    }
                }

            }else {
                // A device that already has an item id copies its count, remark and image onto
                // every DeviceItemList entry matching both its category and detail id, so the
                // rebuilt rows show what was typed.
                for( int j = 0;j<mXiaoFangSheBeiList.DeviceItemList .size();j++){
                    if (deviceClassifyId.equals(mXiaoFangSheBeiList.DeviceItemList .get(j).F_ItemId )
                            && deviceItemId.equals(mXiaoFangSheBeiList.DeviceItemList .get(j).F_ItemDetailId )) {


                        mXiaoFangSheBeiList.DeviceItemList .get(j).DeviceNum= mXiaoFangSheBeiList.DeviceList .get(i).DeviceNum;
                        mXiaoFangSheBeiList.DeviceItemList .get(j).Remark= mXiaoFangSheBeiList.DeviceList .get(i).Remark;
                        mXiaoFangSheBeiList.DeviceItemList .get(j).DeviceImg= mXiaoFangSheBeiList.DeviceList .get(i).DeviceImg;
                    }
                }

            }

        }
    }

        protected abstract void commitData(List<XiaoFangSheBei> deviceList,List<XFWeiBaoModel> weiBaoList);

        /**
         * Reads each row with getData(true) and skips null results. A non-null row whose List is
         * empty stops the whole submit without a toast from this class.
         */
        protected void commitData(){

            List<XiaoFangSheBei> deviceList = new ArrayList<>();

        Log .e( "dmk" ,"页面数量= " +viewList.size());
            for( int i = 0;i< viewList .size();i++){

                XiaoFangSheBei data =viewList .get(i).getData( true );
                Log .e( "dmk" ,"设备详情XiaoFangSheBei= "+ GsonUtils. toJson(data));

                if(data!=null){
                    if(data.List.size()==0){
                        return;
                    }
                    deviceList.add(data);
                }

            }

            List<XFWeiBaoModel> weiBaoList = new ArrayList<>();

            for( int i = 0;i< wbViewList .size();i++){

                XFWeiBaoModel data =wbViewList .get(i).getData();

                // An entry counts as blank when its name, phone and images are all empty. A null
                // entry stops the submit. A blank entry shows a toast and stops only when there
                // are several entries; a single blank form is skipped, so the upload can go ahead
                // with no maintenance info.
                if(data==null || (TextUtils.isEmpty( data .MaintenanceName ) && TextUtils.isEmpty( data .MaintenancePhone ) && (data .ImgList ==null || data .ImgList .size()==0) )){
                    if(data==null ){
                        return;
                    }
                    else if(wbViewList .size()>1 ){
                        TSUtil.show("请填写维保单位信息");
                        return;
                    }
                    continue;
                }
                weiBaoList.add(data);


            }

            // Reached only when every device row and every maintenance entry passed the checks
            // above.
            commitData(deviceList,weiBaoList);

    }
}
