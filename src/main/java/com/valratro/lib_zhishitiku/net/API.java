/*
 * Relative URL paths of the question-bank POST endpoints, used by the @POST annotations in
 * APIService. They must stay compile-time constants because annotation values require constant
 * expressions. Each path begins with a slash, so Retrofit resolves it against the root of the base
 * URL's host and drops any path the base URL carries.
 */
package com.valratro.lib_zhishitiku.net;

public class API {

    public static final String TI_KU_TYPE                      = "/WebApi/AdvertscApi/GetQuestionItem";//栏目
    public static final String TI_KU_ZHI_SHI_JIN_DU            = "/WebApi/AdvertscApi/GetQuestionSpeed";//知识进度
    public static final String TI_KU_SHI_TI_SHOU_CANG_LIST     = "/WebApi/AdvertscApi/GetSubjectCollectList";//收藏列表
    /**
     * The wrong-question and collected lists are chosen by type codes 4 and 5 in
     * getShiTiListByType.
     */
    public static final String TI_KU_SHI_TI_CUO_TI_LIST        = "/WebApi/AdvertscApi/GetSubjectWrongList";//错题列表
    public static final String TI_KU_SHI_TI_SHOU_CANG_CANCEL   = "/WebApi/AdvertscApi/CancelCollect";//取消收藏
    public static final String TI_KU_SHI_TI_CUO_TI_DEL         = "/WebApi/AdvertscApi/DelWrong";//错题删除
    public static final String TI_KU_SHI_TI_SHOU_CANG          = "/WebApi/AdvertscApi/AddCollect";//单题收藏
    public static final String TI_KU_SHI_TI_SHI_JUAN_LIST      = "/WebApi/AdvertscApi/GetTestPaperList";//试卷列表
    public static final String TI_KU_SHI_TI_SHI_START_EXAM     = "/WebApi/AdvertscApi/StartExam";//开始考试
    public static final String TI_KU_SHI_TI_SHI_END_EXAM       = "/WebApi/AdvertscApi/EndExam";//结束考试
    public static final String TI_KU_SHI_TI_EXAM_LIST          = "/WebApi/AdvertscApi/GetExamList";//考试列表
    public static final String TI_KU_SHI_TI_LIST_BY_PAGE       = "/WebApi/AdvertscApi/GetSubjectList";//试题列表
    /**
     * The three answer-card paths (plain, wrong-question and collected) are chosen by
     * getDaTiKaByType for type codes 1, 4 and 5.
     */
    public static final String TI_KU_SHI_TI_DA_TI_KA           = "/WebApi/AdvertscApi/GetScantron";//试题答题卡
    public static final String TI_KU_SHI_TI_COMMIT             = "/WebApi/AdvertscApi/AddSubjectResult";//提交试题
    public static final String TI_KU_MO_NI_INFO                = "/WebApi/AdvertscApi/GetAnalogInfo";//模拟考试信息
    public static final String TI_KU_CUO_TI_DA_TI_KA           = "/WebApi/AdvertscApi/GetWrongScantron";//错题答题卡
    public static final String TI_KU_SHOU_CANG_DA_TI_KA        = "/WebApi/AdvertscApi/GetCollectScantron";//收藏题目答题卡

}
