// Backend replacement (stubs): reviews (bike model, route, tuning parts): list, detail, submit, field hints.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A review is a Strategy of type 2 whose journal is the ParagraphData the app sent (subtype 1 model, 2 route,
 * 3 tuning parts, with the part of its kind under "model", "route" or "tuningparts"), so it is also in the feed,
 * detail, comments and favourites. ParagraphData.security counts the other way round (0 everyone, 2 only the
 * author) from Strategy.security (0 only the author, 2 everyone).
 */
final class EvaluateEndpoints {

    static final int TYPE = 2;
    static final String[] KINDS = {"", "model", "route", "tuningparts"};
    /** Feed category of each kind: routes are travel guides, bikes and parts go with tuning. */
    static final String[] CATEGORIES = {"", "4", "2", "4"};

    /** Per subtype: {key, hint, choices joined by "|"}. The keys are the ones the editors look up. */
    static final String[][][] HINTS = {{}, {
            {"StrategyEvaluateModelModel", "车型名称，如 CB400X"},
            {"StrategyEvaluateModelStyle", "请选择车型", "街车|跑车|巡航|ADV 探险|复古|踏板|越野"},
            {"StrategyEvaluateModelSwept", "请选择排量", "125cc 以下|125-250cc|250-400cc|400-750cc|750-1000cc|1000cc 以上"},
            {"StrategyEvaluateModelCylinder", "请选择气缸", "单缸|双缸|三缸|四缸|六缸"},
            {"StrategyEvaluateModelBuyPurpose", "请选择购车用途", "通勤代步|周末休闲|长途摩旅|赛道|越野"},
            {"StrategyEvaluateModelBuyReason", "说说为什么选它"},
            {"StrategyEvaluateModelPrice", "裸车价（元）"},
            {"StrategyEvaluateModelTotalMileage", "请选择已骑里程", "1000 公里以下|1000-5000 公里|5000-10000 公里|1-3 万公里|3 万公里以上"},
            {"StrategyEvaluateModelUpkeepCost", "请选择保养费用", "很低|较低|一般|较高|很高"},
            {"StrategyEvaluateModelUpkeepCostDesc", "每次保养的项目和花费"},
            {"StrategyEvaluateModelDriveForce", "动力", "很弱|偏弱|够用|充沛|强劲"},
            {"StrategyEvaluateModelDriveForceDesc", "起步、超车、高速巡航的动力表现"},
            {"StrategyEvaluateModelDriveHolding", "操控", "很差|较差|一般|较好|很好"},
            {"StrategyEvaluateModelDriveHoldingDesc", "过弯、刹车和低速时的操控感受"},
            {"StrategyEvaluateModelDriveOilWear", "油耗", "很高|较高|一般|较低|很低"},
            {"StrategyEvaluateModelDriveOilWearDesc", "百公里油耗和续航"},
            {"StrategyEvaluateModelComfort", "舒适", "很差|较差|一般|较好|很好"},
            {"StrategyEvaluateModelComfortDesc", "坐垫、坐姿、避震和长途疲劳感"},
            {"StrategyEvaluateModelAppearance", "外观", "很差|较差|一般|较好|很好"},
            {"StrategyEvaluateModelAppearanceDesc", "造型、做工和细节"},
            {"StrategyEvaluateModelSatisfactory", "最满意的地方"},
            {"StrategyEvaluateModelUnsatisfy", "最不满意的地方"},
            {"StrategyEvaluateModelRecommendLevel", "推荐指数", "不推荐|一般|推荐|强烈推荐"},
            {"StrategyEvaluateModelRecommendReason", "推荐或不推荐的理由"},
            {"StrategyEvaluateModelSummary", "一句话总结"}}, {
            {"StrategyEvaluateRouteTripMode", "请选择出行方式", "单人|双人|结伴|车队"},
            {"StrategyEvaluateRouteMonth", "最佳出行月份", "1 月|2 月|3 月|4 月|5 月|6 月|7 月|8 月|9 月|10 月|11 月|12 月"},
            {"StrategyEvaluateRouteDays", "行程天数"},
            {"StrategyEvaluateRoutePerson", "出行人数"},
            {"StrategyEvaluateRouteTotalMileage", "总里程（公里）"},
            {"StrategyEvaluateRouteTotalMoney", "人均花费（元）"},
            {"StrategyEvaluateRouteTotalMoneyDesc", "油费、住宿、餐饮、门票等花费明细"},
            {"StrategyEvaluateRoutePrepareDesc", "证件、装备、车辆检查等出发前准备"},
            {"StrategyEvaluateRouteIndexDifficult", "路况难度", "很容易|容易|一般|较难|很难"},
            {"StrategyEvaluateRouteIndexDifficultDesc", "路面、坡度、弯道和天气情况"},
            {"StrategyEvaluateRouteIndexScenic", "风景指数", "一般|不错|好看|很美|绝美"},
            {"StrategyEvaluateRouteIndexScenicDesc", "沿途值得停留的风景"},
            {"StrategyEvaluateRouteIndexTired", "疲劳程度", "轻松|较轻松|一般|较累|很累"},
            {"StrategyEvaluateRouteIndexTiredDesc", "每天骑行时长和休息安排"},
            {"StrategyEvaluateRouteRecommendLevel", "推荐指数", "不推荐|一般|推荐|强烈推荐"},
            {"StrategyEvaluateRouteRecommendReason", "推荐或不推荐的理由"},
            {"StrategyEvaluateRouteSummary", "一句话总结这条线路"}}, {
            {"StrategyEvaluateTuningPartsModel", "改装的车型，如 CB400X"},
            {"StrategyEvaluateTuningPartsYear", "车辆年款", "2015|2016|2017|2018|2019|2020|2021|2022|2023|2024|2025"},
            {"StrategyEvaluateTuningPartsCategory", "请选择配件类别", "排气|进气|避震|刹车|轮毂轮胎|灯光|保险杠|边箱尾箱|座垫|其他"},
            {"StrategyEvaluateTuningPartsName", "配件名称和型号"},
            {"StrategyEvaluateTuningPartsMoney", "配件价格（元）"},
            {"StrategyEvaluateTuningPartsSource", "购买渠道", "原厂|4S 店|改装店|网购|二手"},
            {"StrategyEvaluateTuningPartsMaterial", "材质", "钢|不锈钢|铝合金|钛合金|碳纤维|塑料|橡胶"},
            {"StrategyEvaluateTuningPartsWeight", "重量变化", "明显减重|略减|不变|略增|明显增重"},
            {"StrategyEvaluateTuningPartsOperateType", "安装方式", "自己动手|改装店安装|4S 店安装"},
            {"StrategyEvaluateTuningPartsOperateMoney", "安装费用（元）"},
            {"StrategyEvaluateTuningPartsAppearance", "外观", "很差|较差|一般|较好|很好"},
            {"StrategyEvaluateTuningPartsAppearanceDesc", "装上后的样子"},
            {"StrategyEvaluateTuningPartsPerform", "性能", "变差|不变|略有提升|明显提升"},
            {"StrategyEvaluateTuningPartsPerformDesc", "动力、声浪或制动的变化"},
            {"StrategyEvaluateTuningPartsStability", "稳定性", "很差|较差|一般|较好|很好"},
            {"StrategyEvaluateTuningPartsStabilityDesc", "使用一段时间后的表现"},
            {"StrategyEvaluateTuningPartsRecommendLevel", "推荐指数", "不推荐|一般|推荐|强烈推荐"},
            {"StrategyEvaluateModelRecommendReason", "推荐或不推荐的理由"},
            {"StrategyEvaluateModelSummary", "一句话总结"}}};

    private EvaluateEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        Views v = new Views(st);

        s.on("strategy/evaluate/list.ashx", c -> {
            Store.User me = c.user();
            int subtype = c.i("subtype", 0);
            String code = c.str("code", "");
            List<Store.Strategy> hits = st.published().stream()
                    .filter(x -> x.type == TYPE && (subtype == 0 || subtype(x) == subtype)
                            && (code.isEmpty() || code.equals(brandCode(st, x))) && st.canView(x, me))
                    .collect(Collectors.toList());
            return c.page(hits, x -> v.strategy(x, me));
        });

        s.on("strategy/evaluate/detail.ashx", c -> {
            Store.Strategy x = StrategyEndpoints.viewable(st, c);
            if (x.type != TYPE) {
                throw Reply.error("该内容不是评测");
            }
            return detail(x);
        });

        s.on("strategy/evaluate/submit.ashx", c -> {
            Store.User me = c.me();
            JsonObject d = data(c);
            int subtype = d.has("subtype") ? d.get("subtype").getAsInt() : 0;
            if (subtype < 1 || subtype >= KINDS.length) {
                throw Reply.error("未知的评测类型");
            }
            JsonObject part = obj(d, KINDS[subtype]);
            Store.Strategy x = StrategyEndpoints.owned(st, me, Views.str(d, "id"), true);
            boolean isNew = x == null;
            if (isNew) {
                x = new Store.Strategy();
                x.id = st.nextId();
                x.ownerId = me.id;
                x.time = Store.now();
                st.strategies.put(x.id, x);
            } else if (x.type != TYPE) {
                throw Reply.error("该内容不是评测");
            }
            JsonObject j = d.deepCopy();
            j.remove("id");
            j.addProperty("type", TYPE);
            x.type = TYPE;
            x.show = 1;
            x.journal = j;
            x.categoryid = CATEGORIES[subtype];
            x.title = Views.str(d, "title").trim().isEmpty() ? title(subtype, part) : Views.str(d, "title").trim();
            x.cover = cover(d, part);
            x.security = 2 - Math.max(0, Math.min(2, num(d, "security")));
            x.acceptcost = num(d, "acceptcost");
            x.closecomment = num(d, "closecomment");
            x.contribute = num(d, "contribute");
            locate(st, x, me, part);
            String msg = "已保存";
            if (isNew) {
                StrategyEndpoints.tellFollowers(st, me, x);
                st.addScore(me, StrategyEndpoints.PUBLISH_SCORE, "发布评测", 5, "发布", x.id);
                msg = "发布成功 +" + StrategyEndpoints.PUBLISH_SCORE + "积分";
            }
            return Reply.ok(detail(x)).msg(msg);
        });

        s.on("strategy/evaluate/hints.ashx", c -> {
            int subtype = c.i("subtype", 0);
            JsonArray a = new JsonArray();
            for (String[] h : subtype > 0 && subtype < HINTS.length ? HINTS[subtype] : new String[0][]) {
                JsonObject o = new JsonObject();
                o.addProperty("key", h[0]);
                o.addProperty("hint", h[1]);
                JsonArray values = new JsonArray();
                if (h.length > 2) {
                    for (String value : h[2].split("\\|")) {
                        values.add(value);
                    }
                }
                o.add("value", values);
                a.add(o);
            }
            return a;
        });
    }

    /** The review as ParagraphData: what was sent, with the id and the settings as they now are. */
    static JsonObject detail(Store.Strategy x) {
        JsonObject o = x.journal.deepCopy();
        o.addProperty("id", x.id);
        o.addProperty("type", TYPE);
        o.addProperty("title", x.title);
        o.addProperty("cover", x.cover);
        o.addProperty("security", 2 - x.security);
        o.addProperty("acceptcost", x.acceptcost);
        o.addProperty("closecomment", x.closecomment);
        o.addProperty("contribute", x.contribute);
        return o;
    }

    /** The "data" parameter: sent once-encoded, tolerated twice-encoded. */
    private static JsonObject data(Call c) {
        try {
            JsonElement e = JsonParser.parseString(c.need("data"));
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // fall through to the twice-encoded form
        }
        JsonObject o = c.jsonObject("data");
        if (o == null) {
            throw Reply.error("评测内容格式有误");
        }
        return o;
    }

    static int subtype(Store.Strategy x) {
        return num(x.journal, "subtype");
    }

    /** The bike brand a review is about: the model review's brand, else the author's. */
    static String brandCode(Store st, Store.Strategy x) {
        String code = Views.str(obj(obj(x.journal, "model"), "brand"), "code");
        Store.User owner = st.user(x.ownerId);
        return !code.isEmpty() || subtype(x) == 1 || owner == null ? code : owner.brand;
    }

    private static JsonObject obj(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    private static int num(JsonObject o, String k) {
        try {
            return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A title from the review itself when the author gave none. */
    private static String title(int subtype, JsonObject part) {
        String t;
        if (subtype == 1) {
            t = (Views.str(obj(part, "brand"), "name") + " " + Views.str(part, "model")).trim() + " 车型评测";
        } else if (subtype == 2) {
            String from = Views.str(obj(part, "from"), "addr"), to = Views.str(obj(part, "to"), "addr");
            t = (from.isEmpty() || to.isEmpty() ? from + to : from + " → " + to) + " 线路评测";
        } else {
            t = (Views.str(part, "model") + " " + Views.str(part, "name")).trim() + " 改装评测";
        }
        return t.trim();
    }

    /** The cover the author chose, else the first panorama picture, else the first media picture. */
    private static String cover(JsonObject d, JsonObject part) {
        JsonArray candidates = new JsonArray();
        candidates.add(Views.str(d, "cover"));
        if (part.has("panorama") && part.get("panorama").isJsonArray()) {
            candidates.addAll(part.getAsJsonArray("panorama"));
        }
        if (d.has("paragraphs") && d.get("paragraphs").isJsonArray()) {
            d.getAsJsonArray("paragraphs").forEach(p -> candidates.add(Views.str(p.isJsonObject() ? p.getAsJsonObject() : null, "picture")));
        }
        for (JsonElement e : candidates) {
            if (e.isJsonPrimitive() && e.getAsString().startsWith("http")) {
                return e.getAsString();
            }
        }
        return "";
    }

    /** Where the review is: the route's end (or start), where the bike was bought, where the parts were fitted. */
    private static void locate(Store st, Store.Strategy x, Store.User me, JsonObject part) {
        for (String k : new String[]{"to", "from", "buyaddr", "addr"}) {
            JsonObject p = obj(part, k);
            double lat = p.has("lat") ? p.get("lat").getAsDouble() : 0, lng = p.has("lng") ? p.get("lng").getAsDouble() : 0;
            if (lat != 0 && lng != 0) {
                x.lat = lat;
                x.lng = lng;
                x.addr = Views.str(p, "addr");
                Store.City city = st.cityAt(lat, lng);
                x.cityid = city == null ? "" : city.code;
                return;
            }
        }
        x.lat = me.lat;
        x.lng = me.lng;
        x.cityid = me.cityid;
        Store.City city = st.city(me.cityid);
        x.addr = city == null ? "" : city.name;
    }
}
