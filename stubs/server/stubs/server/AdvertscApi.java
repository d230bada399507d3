/*
 * Answers these learning-content actions only from the records of the in-memory store, which are
 * loaded from the seed files, so lists and details show the seeded content plus whatever this run
 * has added.
 */
package stubs.server;

import com.google.gson.JsonObject;

/**
 * Part of the replacement backend (stubs/server): AdvertscApi's learning content: focus articles,
 * videos, safety companies with their products, videos and job posts, and the complaints about a
 * merchant ("AdvertscApi/StoreReport"). The question bank of the same controller is QuestionBankApi.
 */
public class AdvertscApi extends VideoController {

    public Object GetFocusObservationItem(Req r) {
        return out(db.all("AdvertscApi/FocusItem"));
    }

    public Object GetFocusObservationList(Req r) {
        return page("AdvertscApi/Focus", r, "ItemId");
    }

    public Object GetSecurityVideoList(Req r) {
        return page("AdvertscApi/Video", r, "Type");
    }

    public Object SafetyCompanyVideoPage(Req r) {
        return page("AdvertscApi/Video", r, "CompanyId");
    }

    public Object GetSafetyCompanyItem(Req r) {
        return out(db.all("AdvertscApi/CompanyItem"));
    }

    public Object GetSafetyCompanyList(Req r) {
        return page("AdvertscApi/Company", r, "ItemId");
    }

    public Object GetSafetyCompanyInfo(Req r) {
        JsonObject c = one("AdvertscApi/Company", "CompanyId", r);
        c.addProperty("BrowseTimes", Store.num(c, "BrowseTimes", 0) + 1);
        return out(c);
    }

    public Object GetSecurityProductItem(Req r) {
        return out(db.all("AdvertscApi/ProductItem"));
    }

    public Object GetSecurityProductPage(Req r) {
        return page("AdvertscApi/Product", r, "ItemId");
    }

    public Object GetSecurityProductList(Req r) {
        return page("AdvertscApi/Product", r, "CompanyId");
    }

    public Object GetSecurityProductInfo(Req r) {
        JsonObject p = one("AdvertscApi/Product", "ProductId", r).deepCopy();
        JsonObject c = db.find("AdvertscApi/Company", "CompanyId", Store.str(p, "CompanyId"));
        if (c != null) {
            for (String f : new String[]{"CompanyName", "LinkName", "LinkPhone", "Email", "WebSite", "Address"}) {
                p.add(f, c.get(f));
            }
        }
        return out(p);
    }

    public Object GetBusinessNeedsList(Req r) {
        return page("AdvertscApi/BusinessNeeds", r, "CompanyId");
    }

    public Object GetBusinessNeedsInfo(Req r) {
        JsonObject n = one("AdvertscApi/BusinessNeeds", "NeedsId", r).deepCopy();
        JsonObject c = db.find("AdvertscApi/Company", "CompanyId", Store.str(n, "CompanyId"));
        if (c != null) n.add("CompanyName", c.get("CompanyName"));
        return out(n);
    }

    /** Keeps a complaint about a merchant as sent (StoreId, ReportRemark, ReportImgs), with who sent it. */
    public Object AddStoreReport(Req r) {
        JsonObject u = r.user();
        JsonObject rec = r.json.deepCopy();
        rec.addProperty("AddUserId", Store.str(u, "UserId"));
        rec.addProperty("ReportUserName", Store.str(u, "RealName"));
        return db.add("AdvertscApi/StoreReport", "StoreReportId", rec);
    }
}
