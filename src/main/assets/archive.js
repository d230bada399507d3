// 档案页面共用：把传入的 JSON 显示为表格，每个值列在应用里这一项的名称下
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
    IsPoint: '是否消防安全重点单位', ISChemicals: '是否存放化学品', UsageState: '使用情况', F_ItemName: '场所类型',
    ProvinceName: '省', CityName: '市', AreaName: '区(县)', StreetName: '街道', CommunityName: '社区',
    AreaGridName: '网格', TinyGridName: '微网格', HeadPicture: '门头照片', Imgs: '照片', FilePath: '照片',
    AddTime: '时间', Title: '标题', Remark: '隐患描述', AfterRemark: '整改情况',
    HireName: '甲方', RentName: '乙方', HireSignature: '甲方签名', RentSignature: '乙方签名',
    DutySignature: '责任人签名', CheckerSignature: '检查人签名', EmergencyTitle: '标题', EntirePeriod: '整改期限'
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
function html(v) {
    if (v === null || v === undefined) return '';
    if (Array.isArray(v)) return v.map(html).join('<hr>');
    if (typeof v === 'object') {
        var r = '<table>';
        for (var k in v) if (WORDS[k] && v[k] !== null && v[k] !== '') r += '<tr><th>' + esc(WORDS[k]) + '</th><td>' + html(v[k]) + '</td></tr>';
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
        '</td></tr><tr><th>场所编号</th><td>' + esc(d.id || '') + '</td></tr></table>';
}
