/*
 * Defines the integer event codes used across the app and a small event object that carries one
 * code plus an optional payload. Callers create one with crate or a constructor, attach data with
 * data or setData, and send it through the default EventBus with post or postSticky. Subscribers
 * tell events apart only by the event int. SelectDateBean is a separate immutable value holding a
 * month flag and a date range.
 */
package alan.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局事件类
 */
public class EventBeans {
    /**
     * 点击更新
     */
    public static final int MY_UPDATA = 1;
    /**
     * 更新数据
     */
    public static final int UPDATA = 2;
    /**
     * 转专家责提交
     */
    public static final int TO_ZHUAN_JIA_YI_JIAN_DATA = 3;
    /**
     * 检察
     */
    public static final int JIAN_CHA_COMMIT = 4;
    /**
     * 退出登录
     */
    public static final int EXIT_LOGIN = 5;
    /**
     * 更新消防设施
     */
    public static final int UPDATE_XIAO_FANG_SHE_SI = 6;
    /**
     * 更新培训
     */
    public static final int UPDATE_PEI_XUN = 7;
    /**
     * token失效
     */
    public static final int TOKEN_TIME_OUT = 8;
    /**
     * 已选地点
     */
    public static final int SELECTED_LOCATION = 9;
    /**
     * 更新营业
     */
    public static final int UPDATA_YING_YI = 10;
    /**
     * 两级 楼宇 单元 。。。
     */
    public static final int CHOOSE_ZU_ZI = 100;
    /**
     * 两级 楼宇 单元 。。。结束
     */
    public static final int CHOOSE_ZU_ZI_END = 101;
    public static final int UPDATE_USER_INFO = 102;
    public static final int UPDATE_CACHE_DATA = 103;
    /**
     * 修改公司名称
     */
    public static final int UPDATE_GONGSI = 105;
    /**
     * 促成银环最终确定
     */
    public static final int CHECK_YIN_HUAN_ZHENG_GAI = 106;
    /**
     * 促成银环整改评论
     */
    public static final int CHECK_YIN_HUAN_JING_DU_ADD = 107;
    /**
     * 公司人员---添加楼宇信息
     */
    public static final int COMPANY_PERSON_MANAGE_1 = 111;
    /**
     * 公司人员---设置管理员---记录姓名
     */
    public static final int COMPANY_PERSON_MANAGE_2 = 112;
    /**
     * 公司人员---设置管理员---保存管辖区域
     */
    public static final int COMPANY_PERSON_MANAGE_3 = 113;
    /**
     * 公司人员---楼宇列表更改
     */
    public static final int COMPANY_TRANSFER_LIST = 114;
    public static final int COMPANY_CHOOSE_PERSON_ITEM = 115;
    public static final int COMPANY_UPDATA = 116;
    /**
     * These three jump to 100000 and up, then the list returns to 121 and to values between 12 and
     * 61. A new code must therefore be checked against the whole class, not just its neighbours.
     */
    public static final int FIVE_LEVEL_LOCATION = 100000;
    public static final int INIT_LOCATION = 100001;
    public static final int CHECK_LOCATION = 100002;
    public static final int CHECK_LOCATION_CACHE = 121;
    /**
     * The CHOOSE_TRANSFER_ codes are not consecutive: they use 38 to 41 plus 51 and 61.
     */
    public static final int CHOOSE_TRANSFER_COUNT = 38;
    public static final int CHOOSE_TRANSFER_DATA = 39;
    public static final int CHOOSE_TRANSFER_DATA_OK = 51;
    public static final int CHOOSE_TRANSFER_REMOVE = 40;
    public static final int CHOOSE_TRANSFER_CLEAR = 41;
    public static final int CHOOSE_TRANSFER_OK = 61;
    /**
     * 12 and 13 start the run from 12 to 37 that the documented constants below continue.
     */
    public static final int EXPERT_OPINION_COMMIT = 12;
    public static final int GET_CHECK_DATA = 13;
    /**
     * 移动地图到指定位置
     */
    public static final int MOVE_MAP = 14;
    /**
     * 督察员签名提交
     */
    public static final int JIAN_CHA_QIAN_MING_COMMIT = 15;
    /**
     * 因患整改 图片回调
     */
    public static final int YIN_HUAN_ZHENG_GAI = 16;
    /**
     * 刷新我创建的信息
     */
    public static final int MY_CREATE_JIAN_ZHU = 17;
    /**
     * 安全制度修改
     */
    public static final int UPDATA_AN_QUAN_ZHI_DU = 18;
    /**
     * 0图片上传defult
     */
    public static final int UPLOADING_IMAGE = 19;
    /**
     * 0图片上传error
     */
    public static final int UPLOADED_IMAGE = 20;
    /**
     * 认领住宅
     */
    public static final int REN_LING_ZHU_ZHAI = 21;
    /**
     * 地理解析
     */
    public static final int LOCATION_ADDRESS_ANALYSIS = 22;
    /**
     * 刷新我的列表
     */
    public static final int MY_LIST_REFRESHED = 23;
    /**
     * 重新搜索我的列表
     */
    public static final int REFRESH_MY_LIST = 24;
    /**
     * 检察整改
     */
    public static final int JIAN_CHA_ZHENG_GAI_COMMIT = 25;
    /**
     * 阅读消息
     */
    public static final int READ_MESSAGE = 26;
    /**
     * 阅读消息高度变换
     */
    public static final int POST_READ_MESSAGE = 27;
    /**
     * 一键已读
     */
    public static final int READ_MESSAGE_ALL = 28;
    /**
     * 删除消息
     */
    public static final int DELETE_MESSAGE = 29;
    /**
     * 未读消息刷新
     */
    public static final int UNREAD_MESSAGE = 30;
    /**
     * 结构人员信息添加或修改
     */
    public static final int ADD_ADMIN_INFO = 31;
    /**
     * 32 to 37 close that run, with 36 declared before 35.
     */
    public static final int REFRESH_MY_CREATE = 32;
    public static final int REFRESH_OTHER_CREATE = 33;
    public static final int CHECK_UPDATE_UI = 34;
    public static final int CHECK_UPDATE_UI_ITEM = 36;
    public static final int REN_ZHENG_FINSH = 35;
    public static final int LOCATION_ADDRESS_ANALYSIS_MAP = 37;
    /**
     * From here the values are scattered again: 160, 66, 67, 70 to 72, 301, 302, and 150 to 157,
     * 180 and 181, in no order.
     */
    public static final int PDF_DOWN_LOAD = 160;
    public static final int LOCATION_ADDRESS_LOGIN = 66;
    public static final int LOCATION_ADDRESS_CHECK = 67;
    public static final int JIA_GOU_TU_EDIT = 70;
    public static final int JIA_GOU_TU_REFRESH = 71;
    public static final int REN_MING_SHU_REFRESH = 72;
    public static final int devices_create_building_room = 301;
    public static final int devices_create_building = 302;
    public static final int ZHI_SHI_TI_KU_KAO_SHI_UPDATE = 153;
    public static final int ZHI_SHI_TI_KU_SHOU_CANG_UPDATE = 155;
    public static final int ZHI_SHI_TI_KU_CUO_TI_UPDATE = 156;
    public static final int ZHI_SHI_TI_KU_SHUN_XU_UPDATE = 157;
    public static final int HUO_DONG_DA_TI_FINSH = 180;
    public static final int HUO_DONG_CHOU_JIANG_FINSH = 181;
    public static final int ZHI_SHI_TI_KU_BAO_GAO_FINSH = 154;
    public static final int ZHI_SHI_TI_KU_ZAI_ZUO_YI_BIAN = 152;
    public static final int ZHI_SHI_TI_KU_JIE_XI_ERROR = 151;
    public static final int ZHI_SHI_TI_KU_JIE_XI_ALL = 150;

    /**
     * ZFB posts 201 after a successful authorization, with the auth code as data, and 202 with no
     * data otherwise.
     */
    public static final int zhi_fu_bao_shou_quan_success = 201;
    public static final int zhi_fu_bao_shou_quan_error = 202;
    public static final int wei_xin_shou_quan_success = 203;
    public static final int wei_xin_shou_quan_error = 204;

    /**
     * ZFB posts 205 after a success status, with the synchronous result info as data, and 206 with
     * the status string otherwise.
     */
    public static final int zhi_fu_bao_zhi_fu_success = 205;
    public static final int zhi_fu_bao_zhi_fu_error = 206;
    public static final int wei_xin_zhi_fu_success = 207;
    public static final int wei_xin_zhi_fu_error = 208;
    public static final int wei_xin_zhi_fu_cancel = 209;

    /**
     * This is the code subscribers switch on. It is public and can be changed after creation.
     */
    public int event;
    /**
     * Optional payload, null unless a constructor, data or setData set it; its type depends on the
     * event code.
     */
    public Object data;

    public EventBeans(int event) {
        this.event = event;
    }

    /**
     * Factory that sets only the code. Chain data(...) and post() on the result, as ZFB does.
     */
    public static EventBeans crate(int event) {
        return new EventBeans(event);
    }

    /**
     * Same effect as data(Object); both return this so calls can be chained.
     */
    public EventBeans setData(Object object) {
        this.data = object;
        return this;
    }

    /**
     * Delivers to subscribers registered at this moment; nothing is kept for later ones.
     */
    public void post() {
        EventBus.getDefault().post(this);
    }

    /**
     * The default EventBus keeps this as the latest sticky event of its class, so subscribers that
     * register later can still receive it.
     */
    public void postSticky() {
        EventBus.getDefault().postSticky(this);
    }

    public EventBeans(int event, Object data) {
        this(event);
        this.data = data;
    }

    public EventBeans data(Object data) {
        this.data = data;
        return this;
    }

    /**
     * @desc 选择日期后将要调用的接口
     * @desc 选择日期回调
     */
    public static class SelectDateBean {
        /**
         * True when the range was picked as a month. fromDate and toDate are plain strings passed
         * through unchanged, with no format check.
         */
        private boolean isMonth;
        private String fromDate;
        private String toDate;

        public SelectDateBean(boolean isMonth, String fromDate, String toDate) {
            this.isMonth = isMonth;
            this.fromDate = fromDate;
            this.toDate = toDate;
        }

        public boolean isMonth() {
            return isMonth;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getToDate() {
            return toDate;
        }
    }
}
