// Backend replacement (stubs): resBaseUrl content: html pages, rendered strategy pages, images, uploaded files.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Upload (the Qiniu stand-in): POST or PUT the file bytes as the body to RES_BASE + "upload?key=..&token=.."
 * (also accepted on the API port, or at RES_BASE + key?token=..) with a token from system/qiniu.ashx; answers
 * {"key","hash"} like Qiniu's form upload, and the file is then served at RES_BASE + key.
 */
final class ResEndpoints {

    static final String UPLOAD_PATH = "upload";

    private final Store st;
    private final Views v;
    private final Map<String, byte[]> generated = new HashMap<>();

    ResEndpoints(Store st) {
        this.st = st;
        this.v = new Views(st);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(Call.decode(pair.substring(0, eq)), Call.decode(pair.substring(eq + 1)));
                }
            }
        }
        return q;
    }

    private static String path(HttpExchange ex) {
        return ex.getRequestURI().getPath().replaceFirst("^/+", "");
    }

    boolean isUpload(HttpExchange ex) {
        String m = ex.getRequestMethod();
        if (!"POST".equalsIgnoreCase(m) && !"PUT".equalsIgnoreCase(m)) {
            return false;
        }
        String p = path(ex);
        return p.equals(UPLOAD_PATH) || p.equals("qiniu/upload") || query(ex).containsKey("token") && !p.endsWith(".ashx");
    }

    void upload(HttpExchange ex, byte[] body) throws IOException {
        Map<String, String> q = query(ex);
        String token = q.get("token");
        String key = q.get("key");
        String p = path(ex);
        if (key == null && !p.equals(UPLOAD_PATH) && !p.equals("qiniu/upload")) {
            key = p;
        }
        String reqId = Long.toHexString(System.nanoTime());
        ex.getResponseHeaders().set("X-Reqid", reqId);
        JsonObject o = new JsonObject();
        int status = 200;
        synchronized (st) {
            String scope = token == null ? null : st.uploadTokens.get(token);
            if (scope == null) {
                status = 401;
                o.addProperty("error", "bad token");
            } else if (key != null && !key.equals(scope)) {
                status = 403;
                o.addProperty("error", "key doesn't match with scope");
            } else {
                st.uploads.put(scope, body);
                o.addProperty("key", scope);
                o.addProperty("hash", etag(body));
            }
        }
        BackendServer.send(ex, status, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Qiniu's etag of a small file: 0x16 + SHA-1, url-safe base64. */
    static String etag(byte[] data) {
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] out = new byte[21];
            out[0] = 0x16;
            System.arraycopy(sha, 0, out, 1, 20);
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (Exception e) {
            return "";
        }
    }

    void serve(HttpExchange ex) throws IOException {
        String p = path(ex);
        Map<String, String> q = query(ex);
        byte[] up;
        synchronized (st) {
            up = st.uploads.get(p);
        }
        if (up != null) {
            BackendServer.send(ex, 200, typeOf(p), up);
            return;
        }
        String html = null;
        synchronized (st) {
            if (p.startsWith("html/") && PAGES.containsKey(p)) {
                String[] page = PAGES.get(p);
                html = page(page[0], page[1]);
            } else if (p.equals("strategy/page")) {
                Store.Strategy s = st.strategy(q.get("id"));
                html = s == null ? null : strategyPage(s.title, s, s.journal);
            } else if (p.equals("strategy/preview")) {
                Store.Preview pv = st.previews.get(q.getOrDefault("p", ""));
                Store.Strategy s = st.strategy(q.get("s"));
                html = pv != null ? strategyPage(Views.str(pv.journal, "title"), null, pv.journal)
                        : s != null ? strategyPage(s.title, s, s.journal) : null;
            } else if (p.equals("strategy/statistics")) {
                Store.Strategy s = st.strategy(q.get("id"));
                html = s == null ? null : statistics(s);
            } else if (p.equals("qrlogin")) {
                String code = st.createQrLogin();
                html = page("扫码登录", "<p>请用 App 扫描二维码登录</p><p id=\"code\">" + code + "</p>");
            } else if (p.equals("qrlogin/status")) {
                JsonObject qr = st.qrLogin(q.getOrDefault("code", ""));
                BackendServer.send(ex, qr == null ? 404 : 200, "application/json", String.valueOf(qr).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (p.startsWith("share/")) {
                html = sharePage(p.substring(6), q.getOrDefault("id", ""));
            }
        }
        if (html != null) {
            BackendServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (p.matches("images/.+\\.(jpg|jpeg|png)")) {
            BackendServer.send(ex, 200, typeOf(p), image(p));
        } else if (p.matches("music/.+\\.wav")) {
            BackendServer.send(ex, 200, "audio/wav", silence());
        } else {
            BackendServer.send(ex, 404, "text/plain; charset=utf-8", ("not found: " + p).getBytes(StandardCharsets.UTF_8));
        }
    }

    static String typeOf(String p) {
        String l = p.toLowerCase();
        return l.endsWith(".png") ? "image/png" : l.endsWith(".jpg") || l.endsWith(".jpeg") ? "image/jpeg"
                : l.endsWith(".mp4") ? "video/mp4" : l.endsWith(".gif") ? "image/gif" : "application/octet-stream";
    }

    static final Map<String, String[]> PAGES = new HashMap<>();

    static {
        PAGES.put("html/help.html", new String[]{"帮助", "<p>首页按分类浏览攻略与动态；“+”发布攻略或动态；导航页开始骑行并记录轨迹；车队页创建或加入车队一起出发。</p>"});
        PAGES.put("html/jfgzjs.html", new String[]{"积分规则", "<ul><li>每日签到 +" + UserEndpoints.SIGN_SCORE
                + " 积分</li><li>首次完善个人资料 +" + UserEndpoints.PROFILE_SCORE + " 积分</li><li>发布攻略 +"
                + StrategyEndpoints.PUBLISH_SCORE + " 积分，发布动态 +" + StrategyEndpoints.MOMENT_SCORE
                + " 积分</li><li>发表评论 +" + StrategyEndpoints.COMMENT_SCORE + " 积分（每天最多 10 次）</li>"
                + "<li>分享 +2 积分（每天最多 5 次）</li><li>完成导航每骑行 1 公里 +1 积分</li></ul><p>等级 = 1 + 积分 / 100。</p>"});
        PAGES.put("html/mbgzjs.html", new String[]{"摩币规则", "<p>摩币可用于打赏攻略作者、升级车队。1 元 = " + WalletEndpoints.COINS_PER_RMB
                + " 摩币。打赏的摩币全部计入作者账户。</p>"});
        PAGES.put("html/mbcztx.html", new String[]{"充值与提现", "<p>充值通过微信或支付宝完成，到账后计入余额。提现到支付宝账户，每 7 天可提现一次，"
                + WalletEndpoints.COINS_PER_RMB + " 摩币 = 1 元。</p>"});
        PAGES.put("html/yhxy.html", new String[]{"使用规范", "<p>请遵守交通法规，文明骑行。发布内容须真实合法，不得侵犯他人权益。</p>"});
        PAGES.put("html/sqyzzz.html", new String[]{"自驾队员招募计划和协议", "<p>申请人须实名认证，熟悉所申请的线路与景区，如实提交资料，审核通过后获得队员身份。</p>"});
        PAGES.put("html/yzzzkhbz.html", new String[]{"自驾会员评价规则和体系", "<p>队员依据线路经验、服务评价与安全记录综合评定，每季度复核一次。</p>"});
        PAGES.put("html/yhdjsm.html", new String[]{"等级说明", "<p>用户等级由积分决定：每 100 积分升一级，最高 20 级。</p>"});
        PAGES.put("html/zdgzjs.html", new String[]{"指点规则", "<p>对攻略的指点须友善、具体，优质指点会获得作者打赏。</p>"});
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body
                + "<script>function stopAllMedia(){var m=document.querySelectorAll('audio,video');"
                + "for(var i=0;i<m.length;i++){m[i].pause();}}</script></body></html>";
    }

    private String strategyPage(String title, Store.Strategy s, JsonObject journal) {
        StringBuilder b = new StringBuilder();
        if (s != null) {
            Store.User u = st.user(s.ownerId);
            b.append("<p class=\"author\">").append(esc(u == null ? "" : u.name)).append(" · ")
                    .append(new SimpleDateFormat("yyyy-MM-dd").format(new Date(s.time))).append("</p>");
        }
        String music = Views.str(journal.getAsJsonObject("bgmusic"), "url");
        if (!music.isEmpty()) {
            b.append("<audio src=\"").append(esc(music)).append("\" autoplay loop></audio>");
        }
        if (journal.has("paragraphs") && journal.get("paragraphs").isJsonArray()) {
            journal.getAsJsonArray("paragraphs").forEach(e -> {
                JsonObject p = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                String type = Views.str(p, "type");
                if ("1".equals(type)) {
                    b.append("<img src=\"").append(esc(Views.str(p, "picture"))).append("\" style=\"width:100%\">");
                } else if ("2".equals(type)) {
                    b.append("<video src=\"").append(esc(Views.str(p, "video"))).append("\" controls style=\"width:100%\"></video>");
                }
                if (!Views.str(p, "text").isEmpty()) {
                    b.append("<div class=\"text\">").append(Views.str(p, "text")).append("</div>");
                }
                if (!Views.str(p, "addr").isEmpty()) {
                    b.append("<p class=\"addr\">").append(esc(Views.str(p, "addr"))).append("</p>");
                }
            });
        }
        int subtype = Views.str(journal, "subtype").isEmpty() ? 0 : journal.get("subtype").getAsInt();
        if (s != null && s.type == EvaluateEndpoints.TYPE && subtype > 0 && subtype < EvaluateEndpoints.KINDS.length
                && journal.get(EvaluateEndpoints.KINDS[subtype]) instanceof JsonObject) {
            review(b, journal.getAsJsonObject(EvaluateEndpoints.KINDS[subtype]));
        }
        return page(title, b.toString());
    }

    /** The fields of a review: plain values as a table, pictures, then each paragraph (title, text, picture, place). */
    private static void review(StringBuilder b, JsonObject part) {
        b.append("<table class=\"review\">");
        part.entrySet().forEach(e -> {
            if (e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty() && !"0".equals(e.getValue().getAsString())) {
                b.append("<tr><td>").append(esc(e.getKey())).append("</td><td>").append(esc(e.getValue().getAsString())).append("</td></tr>");
            }
        });
        b.append("</table>");
        part.entrySet().forEach(e -> {
            JsonArray items = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : new JsonArray();
            if (e.getValue().isJsonObject()) {
                items.add(e.getValue());
            }
            items.forEach(x -> {
                if (x.isJsonPrimitive() && x.getAsString().startsWith("http")) {
                    b.append("<img src=\"").append(esc(x.getAsString())).append("\" style=\"width:100%\">");
                } else if (x.isJsonObject() && x.getAsJsonObject().has("text")) {
                    JsonObject p = x.getAsJsonObject();
                    b.append("<section class=\"").append(esc(e.getKey())).append("\"><h3>").append(esc(Views.str(p, "title"))).append("</h3>");
                    if (!Views.str(p, "picture").isEmpty()) {
                        b.append("<img src=\"").append(esc(Views.str(p, "picture"))).append("\" style=\"width:100%\">");
                    }
                    b.append("<p>").append(esc(Views.str(p, "text"))).append("</p><p class=\"addr\">").append(esc(Views.str(p, "addr")))
                            .append("</p></section>");
                }
            });
        });
    }

    private String statistics(Store.Strategy s) {
        long comments = st.comments.values().stream().filter(c -> c.strategyId.equals(s.id)).count();
        double tips = st.moneyRecords.stream().filter(m -> s.id.equals(m.strategyId) && m.type == 0).mapToDouble(m -> m.money).sum();
        return page("数据统计：" + s.title, "<table><tr><td>浏览</td><td>" + s.visit + "</td></tr><tr><td>访客</td><td>"
                + s.visitors.size() + "</td></tr><tr><td>点赞</td><td>" + s.praises.size() + "</td></tr><tr><td>收藏</td><td>"
                + s.favs.size() + "</td></tr><tr><td>评论</td><td>" + comments + "</td></tr><tr><td>分享</td><td>"
                + s.shares.size() + "</td></tr><tr><td>打赏摩币</td><td>" + (long) tips + "</td></tr></table>");
    }

    private String sharePage(String what, String id) {
        if (what.equals("navigate")) {
            Store.Navigation n = st.navigation(id);
            if (n == null) {
                return null;
            }
            StringBuilder b = new StringBuilder("<p>距离 " + String.format("%.1f", n.distance / 1000.0) + " 公里，最高时速 "
                    + String.format("%.0f", n.maxspeed) + " km/h</p><ol>");
            for (JsonObject pt : n.points) {
                b.append("<li>").append(Views.str(pt, "lat")).append(", ").append(Views.str(pt, "lng")).append("</li>");
            }
            return page("骑行轨迹", b.append("</ol>").toString());
        }
        if (what.equals("team")) {
            Store.Team t = st.team(id);
            return t == null ? null : page("车队：" + t.name, "<p>" + esc(t.signature) + "</p><p>成员 " + t.members.size() + " 人</p>");
        }
        if (what.equals("app")) {
            return page("一起去摩旅", "<p>记录每一次出发，和骑友一起探索远方。</p>");
        }
        return null;
    }

    /** A placeholder picture for seed image paths, its colour taken from the path. */
    private synchronized byte[] image(String p) throws IOException {
        byte[] cached = generated.get(p);
        if (cached == null) {
            boolean png = p.endsWith(".png");
            int w = png ? 64 : 480, h = png ? 64 : 320;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x404040 | (p.hashCode() & 0xBFBFBF)));
            g.fillRect(0, 0, w, h);
            g.setColor(Color.WHITE);
            g.fillRect(w / 4, h / 2 - 2, w / 2, 4);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, png ? "png" : "jpg", out);
            cached = out.toByteArray();
            generated.put(p, cached);
        }
        return cached;
    }

    /** One second of 8 kHz mono silence as WAV. */
    private static byte[] silence() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) 128);
        }
        return b.array();
    }
}
