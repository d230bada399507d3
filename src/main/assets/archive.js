// 档案页面共用：把传入的 JSON 显示为表格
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
        for (var k in v) r += '<tr><th>' + esc(k) + '</th><td>' + html(v[k]) + '</td></tr>';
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
    show({'场所类型': d.ModuleType, '场所编号': d.id});
}
