// 档案页面共用：把传入的 JSON 显示为表格，每个值列在登记表里这一项的名称下；列表每项一行，
// 选项显示为登记表的选项文字，-1 和空值留空，图片显示为图片；没有名称的键(各种 Id，及与 DangerImgs 相同的 ListImg)不显示
var WORDS = {
    RoomName: '建筑名称', BuildingName: '建筑名称', Address: '建筑地址', BuildingNo: '建筑编码', PlaceNo: '场所编码',
    OwnerName: '责任人', OwnerPhone: '责任人电话', OwnerCard: '责任人身份证号', OwnerUnit: '责任单位',
    ManageName: '管理人', ManagePhone: '管理人电话', ManageCard: '管理人身份证号', ManageUnit: '管理单位',
    BuildingLleaderName: '楼栋长', BuildingLleaderPhone: '楼栋长电话', BuildingLleaderPhoto: '楼栋长照片',
    GridName: '网格员', GridPhone: '网格员电话', GridPhoto: '网格员照片',
    FirePoliceName: '消防民警', FirePolicePhone: '民警电话', FirePolicePhoto: '消防民警照片',
    FireCoordinatorName: '消防协管员', FireCoordinatorPhone: '协管员电话', FireCoordinatorPhoto: '消防协管员照片',
    PeopleNum: '人员数量', MaxPeopleNum: '最大容纳人数', DoorNum: '门牌号', RoomNo: '房屋编码', BusinessNum: '营业编码',
    Acreage: '面积(平方米)', ContainArea: '总面积(平方米)', StandardArea: '标准层面积(平方米)', Height: '建筑高度(米)',
    UnderFloors: '地上层数', UnderGround: '地下层数', FloorNum: '楼层数', Floor: '所在楼层', Apartment: '户型',
    VillageName: '小区名称', SmallPlacesNum: '三小场所数量', HouseNum: '出租屋数量', PublicPlacesNum: '公共场所数量',
    CompanyNum: '工业企业数量', GeneralUnitNum: '一般单位数量', BusinessScope: '经营范围', RegCapital: '注册资本(万元)',
    FoundedTime: '成立日期', AgenciesPeopleNum: '中介机构人数', ManagePeopleNum: '管理机构人数',
    CertificateNo: '重点单位证书编号', EducationNo: '再教育证书编号', BusinessNo: '营业执照注册号',
    IsPoint: '是否消防安全重点单位', ISChemicals: '是否存放化学品', UsageState: '使用情况', F_ItemName: '类别',
    ProvinceName: '省', CityName: '市', AreaName: '区(县)', StreetName: '街道', CommunityName: '社区',
    AreaGridName: '网格', TinyGridName: '微网格', HeadPicture: '门头照片', Imgs: '照片', FilePath: '照片',
    AddTime: '时间', Title: '标题', Remark: '隐患描述', AfterRemark: '整改情况',
    HireName: '甲方', RentName: '乙方', HireSignature: '甲方签名', RentSignature: '乙方签名',
    DutySignature: '责任人签名', CheckerSignature: '检查人签名', EmergencyTitle: '标题', EntirePeriod: '整改期限',
    OldPlaceNo: '原场所编码', PlacesNature: '场所类型', BusinessType: '产权性质', EnterpriseNature: '产权性质',
    UnitNature: '产权性质', PropertyRight: '产权性质', BuildingPurpose: '建筑用途', IndustryType: '行业类型',
    KeyParts: '重点部位', OperationItems: '涉及工艺', HouseType: '房屋类型', Lat: '纬度', Long: '经度',
    ExamineNo: '检查编号', RealName: '检查人', AddName: '检查人', ExamineMode: '检查', ExamineType: '类型',
    DangerNum: '隐患数', PrincipalSignature: '责任人签名', Dangers: '隐患', ListDanger: '隐患', DangerList: '隐患',
    ExamineItemContent: '检查项目', F_QuickQuery: '检查项目', F_SimpleSpelling: '整改建议', ISDanger: '检查结果',
    DangerImgs: '隐患图片', DangerPath: '照片',
    DangerImgType: '类型', Opinion: '检查意见', Advise: '专家建议', According: '整改依据', ExpertName: '专家姓名',
    ExpertPhone: '专家电话', AdviseTime: '时间', ExamineRemark: '备注', ReformRemark: '备注', Mobile: '电话',
    EmergencyType: '方案', EmergencyRemark: '备注', EmergencyPath: '照片', TrainPath: '照片',
    BeforeTitle: '主题', BeforeRemark: '说明', AfterTitle: '整改后主题', ImgList: '照片', DocumentType: '类型',
    ReleaseType: '发布', ExamineInfo: '检查', ExamineList: '检查项目', RoomInfo: '场所', BuildingInfo: '建筑'
};
var OPTIONS = {
    IsPoint: {0: '否', 1: '是'}, ISChemicals: {0: '否', 1: '是'},
    UsageState: {1: '在使用', 2: '装修中', 3: '未使用', 4: '未开门'},
    ISDanger: {1: '有隐患', 2: '有隐患', 3: '已整改', 4: '无隐患', 5: '已整改', '3-2': '已整改'},
    HouseType: {1: '商品房', 2: '自建房', 3: '出租房'}, PlacesNature: {}, ExamineMode: {1: '日常检查', 2: '复查'}, ExamineType: {2: '部门监管', 4: '领导督查'}, ReleaseType: {2: '部门监管', 4: '领导督查'},
    DocumentType: {1: '文件', 2: '整改'}, DangerImgType: {0: '隐患图片', 1: '整改图片'},
    EmergencyType: {1: '火灾事故应急处置方案', 2: '煤气中毒事故应急处置方案', 3: '触电事故应急处置方案'}
};
var KINDS = {
    SmallPlaces: '三小场所', RentingHouse: '居住房', PublicPlace: '公共场所', IndustrialEnterprise: '工业企业',
    GeneralUnit: '一般单位', HouseBuilding: '住宅建筑', IndustrialBuilding: '工业建筑', PublicBuilding: '公共建筑',
    TempBuilding: '临时构建物'
};
function esc(s) {
    return String(s).replace(/[&<>"]/g, function (c) {
        return {'&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;'}[c];
    });
}
function blank(v) {
    return v === null || v === undefined || v === '' || v === -1 || (Array.isArray(v) && v.length === 0);
}
function html(v, k) {
    if (blank(v)) return '';
    if (OPTIONS[k]) return esc(OPTIONS[k][v] || (typeof v === 'number' ? '' : v));
    if (Array.isArray(v)) {
        var rows = '<table>';
        for (var i = 0; i < v.length; i++) rows += '<tr><td>' + html(v[i]) + '</td></tr>';
        return rows + '</table>';
    }
    if (typeof v === 'object') {
        var r = '<table>';
        for (var key in v) if (WORDS[key]) r += '<tr><th>' + esc(WORDS[key]) + '</th><td>' + html(v[key], key) + '</td></tr>';
        return r + '</table>';
    }
    var s = String(v);
    if (/^https?:\/\/\S+\.(png|jpe?g|gif)(\?.*)?$/i.test(s)) return '<img src="' + esc(s) + '">';
    return esc(s);
}
function show(json) {
    var d = typeof json === 'string' ? JSON.parse(json) : json;
    document.getElementById('c').innerHTML = html(d);
}
function showPlace(json) {
    var d = JSON.parse(json);
    document.getElementById('c').innerHTML = '<table><tr><th>场所类型</th><td>' + esc(KINDS[d.ModuleType] || '') +
        '</td></tr></table>';
}
