// Stand-in for the app's backend: in-memory state seeded from data.json and one handler per API name (served by StubServer).
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Backend {
    static final int PAGE = 10;
    static final String KEY = "yueyue-electric";

    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    interface H { Object h(Req r); }

    /** One request: its form fields. */
    static class Req {
        final Map<String, String> f;
        Req(Map<String, String> f) { this.f = f; }
        String s(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }
        String need(String k) { String v = s(k); if (v.isEmpty()) throw fail("缺少参数" + k); return v; }
        int p() { try { return Math.max(1, Integer.parseInt(s("p"))); } catch (NumberFormatException e) { return 1; } }
    }

    final JSONObject data;
    final Map<String, H> api = new HashMap<>();
    final Map<String, JSONObject> users = new LinkedHashMap<>(), singers = new LinkedHashMap<>(), songs = new LinkedHashMap<>(),
            boxes = new LinkedHashMap<>(), cates = new LinkedHashMap<>(), pics = new LinkedHashMap<>(), notices = new LinkedHashMap<>();
    final List<JSONObject> comments = new ArrayList<>(), feedback = new ArrayList<>();
    /** Relations: "zan:<dance>", "czan:<comment>" -> uids; "fol:<uid>" -> "3:<person>" / "4:<box>". */
    final Map<String, Set<String>> rel = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random rnd = new Random();
    String base = "";
    int ids = 2000;

    Backend(JSONObject data) {
        this.data = data;
        load("users", "uid", users);
        load("singers", "id", singers);
        load("songs", "id", songs);
        load("boxes", "id", boxes);
        load("categories", "id", cates);
        load("pictures", "id", pics);
        load("notices", "id", notices);
        for (Object o : data.getJSONArray("comments")) comments.add(0, (JSONObject) o);
        for (JSONObject u : users.values()) {
            int days = u.getIntValue("vip_days");
            if (days > 0) u.put("_vip_end", System.currentTimeMillis() + days * 86400000L);
            u.remove("vip_days");
            fill(u, "path", "avatar/" + u.getString("uid") + ".png", "sex", "0", "birthday", "", "intro", "", "phone", "", "login_imei", "", "share_coin", 0, "sign_coin", 0, "_invited", "2024-05-01 10:00:00");
        }
        for (JSONObject s : singers.values()) fill(s, "path", "singer/" + s.getString("id") + ".png");
        for (JSONObject s : songs.values()) {
            String id = s.getString("id");
            fill(s, "url", "song/" + id + ".mp3", "down_url", "hq/" + id + ".mp3", "url_type", "23", "down_type", "23", "play_type", "1",
                    "path", "cover/" + id + ".png", "status", "3", "upload_type", "0", "_down", 0);
        }
        for (JSONObject b : boxes.values())
            fill(b, "path", "box/" + b.getString("id") + ".png", "intro", "", "cate_id", "", "rec", "0", "hits", 0, "status", "3",
                    "createtime", "2024-04-01 10:00:00");
        register();
    }

    void load(String key, String idKey, Map<String, JSONObject> into) {
        for (Object o : data.getJSONArray(key)) into.put(((JSONObject) o).getString(idKey), (JSONObject) o);
    }

    static void fill(JSONObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.putIfAbsent((String) kv[i], kv[i + 1]);
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static Fail fail(String msg) { return new Fail("400", msg); }

    String next() { return String.valueOf(++ids); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** Absolute URL of an image path kept relative in the state. */
    String img(String rel) { return rel == null || rel.isEmpty() || rel.startsWith("http") ? rel : base + "/media/img/" + rel; }

    // ---- request entry ----

    JSONObject call(String name, Map<String, String> form) {
        try {
            TreeMap<String, String> m = new TreeMap<>(form);
            m.remove("sign");
            m.remove("file");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : m.entrySet()) sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            if (!md5(sb + "&key=" + KEY).equals(form.get("sign"))) throw new Fail("401", "签名错误");
            H h = api.get(name);
            if (h == null) throw new Fail("404", "接口不存在");
            Object res = h.h(new Req(form));
            return o("code", "200", "msg", "ok", "result", res == null ? new JSONObject() : res);
        } catch (Fail e) {
            return o("code", e.code, "msg", e.getMessage());
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- lookups ----

    JSONObject user(Req r) {
        JSONObject u = users.get(r.need("uid"));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    JSONObject optUser(Req r) { return r.s("uid").isEmpty() ? null : user(r); }

    JSONObject person(String id) { return singers.containsKey(id) ? singers.get(id) : users.get(id); }

    JSONObject who(Req r) {
        String id = r.s("singer_id").isEmpty() ? r.need("uid") : r.s("singer_id");
        JSONObject u = users.get(id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    JSONObject song(String id) {
        JSONObject s = songs.get(id);
        if (s == null) throw fail("歌曲不存在");
        return s;
    }

    JSONObject box(String id) {
        JSONObject b = boxes.get(id);
        if (b == null) throw fail("歌单不存在");
        return b;
    }

    JSONObject ownBox(JSONObject u, String id) {
        JSONObject b = box(id);
        if (!u.getString("uid").equals(b.getString("owner"))) throw fail("无权操作该歌单");
        return b;
    }

    Set<String> set(String key) { return rel.computeIfAbsent(key, k -> new LinkedHashSet<>()); }

    boolean has(JSONObject u, String key, String v) { return u != null && set(key).contains(v); }

    static String flag(boolean b) { return b ? "1" : "0"; }

    JSONArray arr(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) o.put(key, a = new JSONArray());
        return a;
    }

    List<JSONObject> published() { return songs.values().stream().filter(s -> "3".equals(s.getString("status"))).collect(Collectors.toList()); }

    List<JSONObject> songsOf(String personId) {
        return published().stream().filter(s -> personId.equals(s.getString("singer_id"))).sorted(by(2)).collect(Collectors.toList());
    }

    List<JSONObject> albumsOf(String id) {
        return boxesWhere(b -> "album".equals(b.getString("kind")) && id.equals(b.getString("owner")) && "3".equals(b.getString("status")));
    }

    List<JSONObject> boxesWhere(Predicate<JSONObject> p) { return boxes.values().stream().filter(p).collect(Collectors.toList()); }

    Set<String> followsOf(String uid) { return set("fol:" + uid); }

    List<JSONObject> fans(String id) {
        return users.values().stream().filter(u -> followsOf(u.getString("uid")).contains("3:" + id)).collect(Collectors.toList());
    }

    List<JSONObject> invitees(JSONObject u) {
        return users.values().stream().filter(x -> u.getString("uid").equals(x.getString("father_uid"))).collect(Collectors.toList());
    }

    boolean vip(JSONObject u) { return u != null && u.getLongValue("_vip_end") > System.currentTimeMillis(); }

    int collects(String songId) { return (int) boxes.values().stream().filter(b -> arr(b, "songs").contains(songId)).count(); }

    /** Song order: 1 newest, 2 plays, 3 collected, 4 liked, 5 downloaded. */
    Comparator<JSONObject> by(int t) {
        if (t == 1) return Comparator.comparing((JSONObject s) -> s.getString("createtime")).reversed();
        return Comparator.comparingInt((JSONObject s) -> t == 3 ? collects(s.getString("id")) : t == 4 ? set("zan:" + s.getString("id")).size()
                : t == 5 ? s.getIntValue("_down") : s.getIntValue("hits")).reversed();
    }

    // ---- rendering ----

    static JSONObject pub(JSONObject src) {
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, Object> e : src.entrySet())
            if (!e.getKey().startsWith("_") && !e.getKey().equals("pwd") && !e.getKey().equals("songs")) o.put(e.getKey(), e.getValue());
        return o;
    }

    JSONObject track(JSONObject s, JSONObject u) {
        JSONObject t = pub(s);
        String id = s.getString("id"), sid = s.getString("singer_id");
        JSONObject g = person(sid), c = cates.get(s.getString("cate_id"));
        t.put("path", img(s.getString("path")));
        t.put("singer_name", g == null ? "" : g.getString("name"));
        t.put("singer_path", g == null ? "" : img(g.getString("path")));
        t.put("singer_hits", songsOf(sid).stream().mapToInt(x -> x.getIntValue("hits")).sum());
        t.put("dance_num", songsOf(sid).size());
        t.put("cate_name", c == null ? "" : c.getString("name"));
        t.put("zan_num", set("zan:" + id).size());
        t.put("zan_status", flag(u != null && set("zan:" + id).contains(u.getString("uid"))));
        t.put("attent_status", flag(u != null && followsOf(u.getString("uid")).contains("3:" + sid)));
        t.put("comment_num", comments.stream().filter(x -> "1".equals(x.getString("type")) && id.equals(x.getString("type_id"))).count());
        t.put("sum_coin", s.getString("coin"));
        t.put("sum_size", String.format("%.2fM", WAV_SIZE / 1048576.0));
        t.put("best_createtime", s.getString("createtime"));
        return t;
    }

    static final long WAV_SIZE = StubServer.wav("").length;

    List<JSONObject> tracks(Collection<JSONObject> list, JSONObject u) { return list.stream().map(s -> track(s, u)).collect(Collectors.toList()); }

    JSONObject boxOut(JSONObject b, JSONObject u, boolean withSongs) {
        JSONObject o = pub(b);
        String id = b.getString("id");
        JSONObject g = person(b.getString("owner"));
        JSONArray ids = arr(b, "songs");
        o.put("title", b.getString("name"));
        o.put("path", img(b.getString("path")));
        o.put("dance_num", String.valueOf(ids.size()));
        o.put("num", String.valueOf(ids.size()));
        o.put("uid", b.getString("owner"));
        o.put("singer_id", b.getString("owner"));
        fill(o, "singer_name", g == null ? "" : g.getString("name"));
        o.put("user_path", g == null ? "" : img(g.getString("path")));
        o.put("attent_status", flag(u != null && followsOf(u.getString("uid")).contains("4:" + id)));
        if (withSongs) {
            List<JSONObject> l = new ArrayList<>();
            for (Object sid : ids) if (songs.containsKey(sid)) l.add(track(songs.get(sid), u).fluentPut("down_id", id + "_" + sid));
            o.put("dance_list", l);
        }
        return o;
    }

    List<JSONObject> boxesOut(List<JSONObject> l, JSONObject u, boolean withSongs) {
        return l.stream().map(b -> boxOut(b, u, withSongs)).collect(Collectors.toList());
    }

    JSONObject personOut(String id, JSONObject u) {
        JSONObject g = person(id);
        return o("id", id, "name", g.getString("name"), "singer_name", g.getString("name"), "path", img(g.getString("path")),
                "singer_path", img(g.getString("path")), "intro", g.getString("intro"), "attent_status", flag(u != null && followsOf(u.getString("uid")).contains("3:" + id)));
    }

    JSONObject commentOut(JSONObject c, JSONObject u) {
        JSONObject w = users.get(c.getString("uid"));
        String id = c.getString("id");
        return o("id", id, "content", c.getString("content"), "createtime", c.getString("createtime"), "reply_num", "0",
                "singer_id", c.getString("uid"), "singer_name", w == null ? "" : w.getString("name"), "singer_path", w == null ? "" : img(w.getString("path")),
                "zan_num", String.valueOf(set("czan:" + id).size()), "zan_status", flag(u != null && set("czan:" + id).contains(u.getString("uid"))));
    }

    JSONObject info(JSONObject u) {
        JSONObject o = pub(u);
        String uid = u.getString("uid");
        long end = u.getLongValue("_vip_end");
        o.put("path", img(u.getString("path")));
        o.put("coin", String.valueOf(u.getIntValue("coin")));
        o.put("cash_money", String.format("%.2f", u.getDoubleValue("cash_money")));
        // music income: the balance left to withdraw, what came in today and in all
        String today = LocalDate.now().toString();
        o.put("dance_dividend_money", String.format("%.2f", u.getDoubleValue("dance_dividend_money")));
        o.put("day_dividend_money", String.format("%.2f", arr(u, "_dividend").stream().map(x -> (JSONObject) x)
                .filter(x -> x.getString("createtime").startsWith(today)).mapToDouble(x -> x.getDoubleValue("money")).sum()));
        o.put("all_dance_dividend_money", String.format("%.2f", arr(u, "_dividend").stream().mapToDouble(x -> ((JSONObject) x).getDoubleValue("money")).sum()));
        o.put("follow_num", String.valueOf(followsOf(uid).stream().filter(x -> x.startsWith("3:")).count()));
        o.put("fans_num", String.valueOf(fans(uid).size()));
        o.put("order_num", String.valueOf(arr(u, "_orders").size()));
        o.put("message_num", String.valueOf(notices.size() - arr(u, "_read").size()));
        o.put("invite_num", invitees(u).size());
        o.put("vip_status", flag(vip(u)));
        o.put("vip_level", flag(vip(u)));
        o.put("vip_end", end > 0 ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(end)) : "");
        return o;
    }

    /** One page of a list: the rows under each key and "p" = the page to ask next (the same page on the last one). */
    static JSONObject page(List<?> all, Req r, String... keys) {
        int p = r.p(), from = Math.min(all.size(), (p - 1) * PAGE), to = Math.min(all.size(), p * PAGE);
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, new ArrayList<>(all.subList(from, to)));
        o.put("p", String.valueOf(to < all.size() ? p + 1 : p));
        return o;
    }

    // ---- state changes ----

    void order(JSONObject u, String type, String coin, String money, String memo) {
        arr(u, "_orders").add(0, o("id", next(), "coin", coin, "money", money, "createtime", now(), "memo", memo, "status_name", "已完成", "type_name", type));
    }

    void spend(JSONObject u, int n) {
        if (u.getIntValue("coin") < n) throw fail("金币不足");
        u.put("coin", u.getIntValue("coin") - n);
    }

    void income(JSONObject u, int coin, double cash, String memo) {
        u.put("coin", u.getIntValue("coin") + coin);
        u.put("share_coin", u.getIntValue("share_coin") + coin);
        u.put("cash_money", u.getDoubleValue("cash_money") + cash);
        arr(u, "_income").add(0, o("id", next(), "name", memo, "memo", memo, "coin", String.valueOf(coin), "money", String.format("%.2f", cash),
                "createtime", now(), "type_name", "推广收益"));
    }

    /** Takes the money off the balance under key (cash_money, or dance_dividend_money for music income) and records the request. */
    void cashOut(JSONObject u, String key, String money, String bank, String account, String name) {
        double m;
        try { m = Double.parseDouble(money); } catch (NumberFormatException e) { throw fail("金额无效"); }
        if (m <= 0) throw fail("金额无效");
        if (m > u.getDoubleValue(key) + 1e-9) throw fail("余额不足");
        u.put(key, u.getDoubleValue(key) - m);
        arr(u, "_cash").add(0, o("id", next(), "money", String.format("%.2f", m), "bank_name", bank, "bank_number", account, "name", name,
                "createtime", now(), "status_name", "审核中"));
    }

    String saveImage(Req r) {
        String f = r.f.get("file");
        if (f == null || !f.startsWith("data:image/") || f.indexOf(',') < 0) throw fail("请选择图片");
        try {
            byte[] b = Base64.getMimeDecoder().decode(f.substring(f.indexOf(',') + 1));
            String p = "up/" + next() + (f.startsWith("data:image/png") ? ".png" : ".jpg");
            files.put(p, b);
            return p;
        } catch (IllegalArgumentException e) {
            throw fail("图片格式错误");
        }
    }

    boolean hasImage(Req r) { return r.f.get("file") != null && r.f.get("file").length() > 23; }

    String phone(Req r) {
        String ph = r.need("phone");
        if (!ph.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return ph;
    }

    JSONObject byPhone(String ph) { return users.values().stream().filter(u -> ph.equals(u.getString("phone"))).findFirst().orElse(null); }

    void checkCode(String ph, String code) {
        if (!code.equals(codes.get(ph))) throw fail("验证码错误");
        codes.remove(ph);
    }

    void verify(String ph) { if (!verified.remove(ph)) throw fail("请先验证手机号"); }

    JSONObject newUser(String phone, String name, String path) {
        String uid = next();
        JSONObject u = o("uid", uid, "phone", phone, "pwd", "", "name", name.isEmpty() ? "用户" + uid : name, "path", path.isEmpty() ? "avatar/" + uid + ".png" : path,
                "sex", "0", "birthday", "", "intro", "", "coin", 0, "cash_money", 0.0, "invite_code", "Y" + uid, "login_imei", "", "share_coin", 0, "sign_coin", 0);
        users.put(uid, u);
        return u;
    }

    JSONObject login(JSONObject u, Req r, boolean isNew) {
        u.put("login_imei", r.s("login_imei"));
        return o("uid", u.getString("uid"), "new_user", flag(isNew), "phone", u.getString("phone"), "name", u.getString("name"), "path", img(u.getString("path")));
    }

    Object set(Req r, String key, String value) {
        user(r).put(key, value);
        return null;
    }

    /** Days signed in the current 7-day round (a round restarts after a missed day or a full week). */
    int signedDays(JSONObject u) {
        JSONArray s = arr(u, "_signs");
        LocalDate d = LocalDate.now();
        boolean today = s.contains(d.toString());
        if (!today) d = d.minusDays(1);
        int n = 0;
        while (s.contains(d.toString())) { n++; d = d.minusDays(1); }
        int done = n == 0 ? 0 : (n - 1) % 7 + 1;
        return !today && done == 7 ? 0 : done;
    }

    Object follow(Req r, boolean on) {
        JSONObject u = user(r);
        String t = r.need("type"), id = r.need("type_id");
        if ("3".equals(t)) {
            if (person(id) == null) throw fail("用户不存在");
            if (id.equals(u.getString("uid"))) throw fail("不能关注自己");
        } else if ("4".equals(t)) box(id);
        else throw fail("类型无效");
        if (on) followsOf(u.getString("uid")).add(t + ":" + id);
        else followsOf(u.getString("uid")).remove(t + ":" + id);
        return null;
    }

    Object removeFromBox(JSONObject b, Collection<String> ids) {
        if (!arr(b, "songs").removeAll(ids)) throw fail("歌曲不在歌单中");
        return null;
    }

    JSONObject buy(JSONObject u, JSONObject s, int price) {
        JSONArray b = arr(u, "_bought");
        b.remove(s.getString("id"));
        b.add(0, s.getString("id"));
        s.put("_down", s.getIntValue("_down") + 1);
        return track(s, u).fluentPut("sum_coin", String.valueOf(price));
    }

    /** The songs of a comma-joined id list (a batch download sends several). */
    List<JSONObject> songList(String csv) { return Arrays.stream(csv.split(",")).map(this::song).collect(Collectors.toList()); }

    int price(JSONObject u, JSONObject s) { return vip(u) || arr(u, "_bought").contains(s.getString("id")) ? 0 : s.getIntValue("coin"); }

    List<JSONObject> idsToSongs(JSONArray ids) {
        return ids.stream().map(songs::get).filter(Objects::nonNull).collect(Collectors.toList());
    }

    JSONObject retail(JSONObject u, List<?> rows, Req r, String... keys) {
        return page(rows, r, keys).fluentPut("count", rows.size()).fluentPut("total_coin", String.valueOf(u.getIntValue("share_coin")));
    }

    JSONObject account(JSONObject u, Req r, JSONObject acc) {
        JSONObject bank = data.getJSONArray("banks").stream().map(x -> (JSONObject) x).filter(x -> x.getString("id").equals(r.s("bank_id"))).findFirst().orElse(null);
        if (bank == null) throw fail("请选择银行");
        boolean ali = "支付宝".equals(bank.getString("name"));
        if (!r.need("bank_number").matches(ali ? "1\\d{10}|[^@\\s]+@[^@\\s]+\\.\\w+" : "\\d{12,19}")) throw fail(ali ? "支付宝账号格式不正确" : "银行卡号格式不正确");
        acc.put("bank_id", r.need("bank_id"));
        acc.put("bank_number", r.need("bank_number"));
        acc.put("bank_user", r.need("bank_user"));
        acc.put("name", bank.getString("name"));
        return acc;
    }

    JSONObject uploadSong(JSONObject u, Req r) {
        String path = r.need("dance_path"), name = r.need("name"), cate = r.need("cate_id"), coin = r.s("coin");
        if (!files.containsKey(path)) throw fail("文件不存在，请重新上传");
        if (!cates.containsKey(cate)) throw fail("分类不存在");
        JSONObject album = r.s("album_id").isEmpty() ? null : ownBox(u, r.s("album_id"));
        String id = next(), type = path.endsWith(".mp4") ? "24" : "23";
        JSONObject s = o("id", id, "name", name, "singer_id", u.getString("uid"), "cate_id", cate, "coin", coin.matches("\\d+") ? Integer.parseInt(coin) : 0, "intro", r.s("intro"),
                "hits", 0, "url", path, "down_url", path, "url_type", type, "down_type", type, "play_type", "1",
                "path", hasImage(r) ? saveImage(r) : "cover/" + id + ".png", "status", "1", "upload_type", "1", "createtime", now(), "_down", 0);
        songs.put(id, s);
        if (album != null) arr(album, "songs").add(id);
        return s;
    }

    // ---- the routes: POST /api/<name> ----

    void on(String names, H h) { for (String n : names.split(" ")) api.put(n, h); }

    void register() {
        // accounts
        on("send_phone_code", r -> {
            String ph = phone(r), c = String.format("%06d", rnd.nextInt(1000000));
            codes.put(ph, c);
            System.out.println("[stub-server] code for " + ph + ": " + c);
            return null;
        });
        on("check_code", r -> {
            String ph = phone(r);
            checkCode(ph, r.need("code"));
            verified.add(ph);
            return null;
        });
        on("reset_password", r -> {
            String ph = phone(r), pwd = r.need("pwd");
            JSONObject u = byPhone(ph);
            if (u == null) throw fail("该手机号未注册");
            verify(ph);
            u.put("pwd", pwd);
            return null;
        });
        on("bind_phone", r -> {
            JSONObject u = user(r), other = byPhone(phone(r));
            if (other != null && other != u) throw fail("该手机号已被绑定");
            verify(phone(r));
            u.put("phone", phone(r));
            return null;
        });
        on("login", r -> {
            String ph = phone(r);
            JSONObject u = byPhone(ph);
            if (!r.s("code").isEmpty()) {
                // not used up here: after a new user's invite-code step the app signs in again with the same code
                if (!r.s("code").equals(codes.get(ph))) throw fail("验证码错误");
                if (u == null) return login(newUser(ph, "", ""), r, true);
            } else if (u == null || !r.need("pwd").equals(u.getString("pwd"))) throw fail("手机号或密码错误");
            return login(u, r, false);
        });
        on("login_third_party", r -> {
            String key = r.need("type") + ":" + r.need("openid");
            JSONObject u = users.values().stream().filter(x -> key.equals(x.getString("_openid"))).findFirst().orElse(null);
            if (u != null) return login(u, r, false);
            u = newUser("", r.s("name"), r.s("path"));
            u.put("_openid", key);
            return login(u, r, true);
        });
        on("bind_invite_code", r -> {
            JSONObject u = user(r);
            String c = r.s("invite_code");
            if (c.isEmpty()) return null;
            JSONObject f = users.values().stream().filter(x -> c.equalsIgnoreCase(x.getString("invite_code"))).findFirst().orElse(null);
            if (f == null || f == u) throw fail("邀请码无效");
            if (u.containsKey("father_uid")) throw fail("已绑定过邀请人");
            u.put("father_uid", f.getString("uid"));
            u.put("_invited", now());
            JSONObject rt = data.getJSONObject("retail");
            income(f, rt.getIntValue("invite_coin"), rt.getDoubleValue("invite_cash"), "邀请好友 " + u.getString("name"));
            return null;
        });
        // profile
        on("user_info", r -> info(user(r)));
        on("update_nick_name", r -> set(r, "name", r.need("name")));
        on("update_intro", r -> set(r, "intro", r.s("intro")));
        on("update_sex", r -> {
            if (!r.need("sex").matches("[12]")) throw fail("性别无效");
            return set(r, "sex", r.s("sex"));
        });
        on("update_birthday", r -> {
            if (!r.need("birthday").matches("-?\\d+")) throw fail("生日无效");
            return set(r, "birthday", r.s("birthday"));
        });
        on("change_header", r -> {
            JSONObject u = user(r);
            u.put("path", saveImage(r));
            return o("path", img(u.getString("path")));
        });
        // vip, coins, orders, sign-in
        on("vip_price", r -> data.getJSONArray("vip_prices"));
        on("open_vip_by_coin", r -> {
            JSONObject u = user(r);
            String amount = r.need("amount");
            JSONObject plan = data.getJSONArray("vip_prices").stream().map(x -> (JSONObject) x).filter(x -> amount.equals(x.getString("points"))).findFirst().orElse(null);
            if (plan == null) throw fail("套餐不存在");
            spend(u, Integer.parseInt(amount));
            u.put("_vip_end", Math.max(System.currentTimeMillis(), u.getLongValue("_vip_end")) + plan.getIntValue("day") * 86400000L);
            order(u, "开通VIP", "-" + amount, "0", plan.getString("day") + "天VIP");
            return null;
        });
        on("order_list", r -> page(arr(user(r), "_orders"), r, "list"));
        on("sign_list", r -> {
            int done = signedDays(user(r));
            JSONArray coins = data.getJSONArray("sign_coins"), out = new JSONArray();
            for (int i = 1; i <= 7; i++) out.add(o("day", i, "coin", coins.getString(i - 1), "sign_status", flag(i <= done)));
            return out;
        });
        on("add_coin", r -> {
            JSONObject u = user(r);
            if (arr(u, "_signs").contains(LocalDate.now().toString())) throw fail("今天已经签到过了");
            int day = signedDays(u) + 1, coin = data.getJSONArray("sign_coins").getIntValue(day - 1);
            arr(u, "_signs").add(LocalDate.now().toString());
            u.put("coin", u.getIntValue("coin") + coin);
            u.put("sign_coin", u.getIntValue("sign_coin") + coin);
            order(u, "签到", "+" + coin, "0", "第" + day + "天签到");
            return o("coin", coin, "day", day);
        });
        // catalogue
        on("home_page", r -> o(
                "banner_list", data.getJSONArray("banners").stream().map(b -> pub((JSONObject) b).fluentPut("path", img(((JSONObject) b).getString("path")))).collect(Collectors.toList()),
                "dj_list", singers.keySet().stream().sorted(Comparator.comparingInt((String id) -> fans(id).size()).reversed()).limit(6)
                        .map(id -> personOut(id, null).fluentPut("singer_id", id)).collect(Collectors.toList()),
                "album_list", boxesOut(boxesWhere(b -> "box".equals(b.getString("kind")) && "1".equals(b.getString("rec"))), null, false),
                "label_list", data.getJSONArray("labels").stream().map(l -> o("name", l)).collect(Collectors.toList())));
        on("library", r -> o("cate_list", cates.values().stream().filter(c -> "music".equals(c.getString("kind")) && "0".equals(c.getString("parent")))
                .map(c -> o("id", c.getString("id"), "name", c.getString("name"), "dance_list", tracks(inCate(c.getString("id"), "").stream().sorted(by(2)).limit(6).collect(Collectors.toList()), null)))
                .collect(Collectors.toList())));
        on("library_cate_first", r -> o("cate_list", cateList(c -> "music".equals(c.getString("kind")) && "0".equals(c.getString("parent")))));
        on("library_cate_second", r -> o("cate_list", cateList(c -> "music".equals(c.getString("kind")) && !"0".equals(c.getString("parent")))));
        on("library_cate_third", r -> o("cate_list", cateList(c -> "box".equals(c.getString("kind")))));
        on("category_info", r -> {
            String c = r.need("cate_id"), t = r.s("type");
            if (!cates.containsKey(c)) throw fail("分类不存在");
            List<JSONObject> l = inCate(c, r.s("son_cate_id")).stream().sorted(by("1".equals(t) ? 4 : "3".equals(t) ? 1 : 2)).collect(Collectors.toList());
            return page(tracks(l, optUser(r)), r, "dance_list").fluentPut("cate_list", cateList(x -> c.equals(x.getString("parent"))));
        });
        on("ranking_list", r -> {
            JSONObject out = new JSONObject(true);
            String[] keys = {"new_list", "hot_list", "collect_list", "zan_list", "down_list"};
            for (int i = 0; i < 5; i++) out.put(keys[i], tracks(published().stream().sorted(by(i + 1)).limit(3).collect(Collectors.toList()), null));
            return out;
        });
        on("ranking", r -> {
            if (!r.need("type").matches("[1-5]")) throw fail("榜单不存在");
            return page(tracks(published().stream().sorted(by(Integer.parseInt(r.s("type")))).collect(Collectors.toList()), optUser(r)), r, "list");
        });
        on("day_ranking", r -> {
            String day = LocalDate.now().toString();
            return page(tracks(published().stream().sorted(Comparator.comparingInt(s -> (day + s.getString("id")).hashCode())).limit(PAGE).collect(Collectors.toList()), optUser(r)), r, "dance_list");
        });
        on("daily_album", r -> page(boxesOut(boxesWhere(b -> "box".equals(b.getString("kind")) && (!"1".equals(r.s("type")) || "1".equals(b.getString("rec"))))
                .stream().sorted(Comparator.comparing((JSONObject b) -> b.getString("createtime")).reversed()).collect(Collectors.toList()), optUser(r), false), r, "album_list"));
        on("hot_song_list", r -> page(boxesOut(boxesWhere(b -> "box".equals(b.getString("kind")) && (r.s("cate_id").isEmpty() || r.s("cate_id").equals(b.getString("cate_id"))))
                .stream().sorted(Comparator.comparingInt((JSONObject b) -> b.getIntValue("hits")).reversed()).collect(Collectors.toList()), optUser(r), false), r, "box_list"));
        on("singer_list", r -> {
            JSONObject u = optUser(r);
            return page(singers.keySet().stream().sorted(Comparator.comparingInt((String id) -> fans(id).size()).reversed())
                    .map(id -> personOut(id, u)).collect(Collectors.toList()), r, "dj_list");
        });
        on("singer_info", r -> {
            String id = r.need("singer_id");
            if (person(id) == null) throw fail("歌手不存在");
            List<JSONObject> own = songsOf(id);
            return o("singer_info", personOut(id, optUser(r)).fluentPut("attent_num", String.valueOf(followsOf(id).stream().filter(x -> x.startsWith("3:")).count()))
                    .fluentPut("fans_num", String.valueOf(fans(id).size())).fluentPut("dance_num", String.valueOf(own.size()))
                    .fluentPut("hits", String.valueOf(own.stream().mapToInt(s -> s.getIntValue("hits")).sum()))
                    .fluentPut("dance_list", "1".equals(r.s("dance_status")) ? tracks(own, optUser(r)) : null)
                    .fluentPut("album_list", "1".equals(r.s("dance_status")) ? boxesOut(albumsOf(id), optUser(r), false) : null)
                    .fluentPut("album_num", String.valueOf(albumsOf(id).size())));
        });
        on("singer_hot user_dance", r -> page(tracks(songsOf(r.need("singer_id")), optUser(r)), r, "list", "dance_list"));
        on("singer_album singer_albums_v1", r -> page(boxesOut(albumsOf(r.need("singer_id")), optUser(r), false), r, "album_list", "list"));
        on("singer_music_boxes", r -> {
            String id = r.need("singer_id");
            return o("list", boxesOut(boxesWhere(b -> "box".equals(b.getString("kind")) && id.equals(b.getString("owner"))), optUser(r), true));
        });
        on("album_music box_music", r -> {
            JSONObject b = box(r.need("box_id")), u = optUser(r);
            if (r.p() == 1) b.put("hits", b.getIntValue("hits") + 1);
            JSONObject all = boxOut(b, u, true);
            return page((List<?>) all.remove("dance_list"), r, "dance_list", "list").fluentPut("box_info", all);
        });
        on("music_info", r -> {
            JSONObject s = song(r.need("dance_id")), u = optUser(r);
            if (u != null) {
                arr(u, "_history").remove(s.getString("id"));
                arr(u, "_history").add(0, s.getString("id"));
            }
            return o("dance_info", track(s, u), "dance_list", tracks(songsOf(s.getString("singer_id")).stream().filter(x -> x != s).limit(PAGE).collect(Collectors.toList()), u));
        });
        // search
        on("search_single_music", r -> {
            String k = r.s("keys").toLowerCase();
            return page(tracks(published().stream().filter(s -> (s.getString("name") + " " + track(s, null).getString("singer_name")).toLowerCase().contains(k))
                    .sorted(by(2)).collect(Collectors.toList()), null), r, "list");
        });
        on("search_song_list", r -> {
            String k = r.s("keys").toLowerCase();
            return page(boxesOut(boxesWhere(b -> "box".equals(b.getString("kind")) && b.getString("name").toLowerCase().contains(k)), null, false), r, "list");
        });
        // comments, likes, follows
        on("comment_list", r -> {
            JSONObject u = optUser(r);
            String t = r.need("type"), id = r.need("type_id");
            List<JSONObject> all = comments.stream().filter(c -> t.equals(c.getString("type")) && id.equals(c.getString("type_id"))).map(c -> commentOut(c, u)).collect(Collectors.toList());
            List<JSONObject> hot = r.p() > 1 ? Collections.<JSONObject>emptyList() : all.stream().filter(c -> c.getIntValue("zan_num") > 0)
                    .sorted(Comparator.comparingInt((JSONObject c) -> c.getIntValue("zan_num")).reversed()).limit(3).collect(Collectors.toList());
            JSONObject out = page(all, r, "list");
            return out.fluentPut("last_p", out.remove("p")).fluentPut("hot_list", hot);
        });
        on("add_comment", r -> {
            JSONObject u = user(r);
            String t = r.need("type"), id = r.need("type_id"), text = r.need("content");
            if ("1".equals(t)) song(id);
            comments.add(0, o("id", next(), "type", t, "type_id", id, "uid", u.getString("uid"), "content", text, "createtime", now()));
            return null;
        });
        on("comment_zan", r -> {
            JSONObject u = user(r);
            String id = r.need("comment_id");
            if (comments.stream().noneMatch(c -> id.equals(c.getString("id")))) throw fail("评论不存在");
            return toggle("czan:" + id, u);
        });
        on("dance_zan", r -> {
            JSONObject u = user(r);
            return toggle("zan:" + song(r.need("dance_id")).getString("id"), u);
        });
        on("attention", r -> follow(r, true));
        on("attention_cancel", r -> follow(r, false));
        on("my_attention_dj", r -> {
            JSONObject u = user(r);
            return page(followsOf(u.getString("uid")).stream().filter(x -> x.startsWith("3:") && person(x.substring(2)) != null)
                    .map(x -> personOut(x.substring(2), u)).collect(Collectors.toList()), r, "list");
        });
        on("dynamic_home", r -> {
            String id = r.need("singer_id");
            if (person(id) == null) throw fail("用户不存在");
            return page(fans(id).stream().map(f -> personOut(f.getString("uid"), users.get(id))).collect(Collectors.toList()), r, "list");
        });
        // music boxes
        on("music_box_list", r -> {
            // uid is the owner: the user's own lists, or a singer's when the singer page asks (its id as uid)
            String id = r.need("uid");
            if (person(id) == null) throw fail("用户不存在");
            return o("list", boxesOut(boxesWhere(b -> "box".equals(b.getString("kind")) && id.equals(b.getString("owner"))), users.get(id), true));
        });
        on("other_music_box_list", r -> o("list", boxesOut(collected(user(r)), user(r), true)));
        on("collect_album", r -> page(boxesOut(collected(user(r)), user(r), false), r, "album_list", "list"));
        on("music_box_add", r -> {
            JSONObject u = user(r);
            String id = next();
            JSONObject b = o("id", id, "name", r.need("title"), "kind", "box", "owner", u.getString("uid"), "intro", r.s("intro"), "rec", "0", "hits", 0, "status", "3",
                    "createtime", now(), "songs", new JSONArray());
            editBox(b, r);
            boxes.put(id, b);
            return o("box_id", id);
        });
        on("edit_music_box", r -> {
            JSONObject b = ownBox(user(r), r.need("box_id"));
            b.put("name", r.need("title"));
            b.put("intro", r.s("intro"));
            editBox(b, r);
            return null;
        });
        on("delete_music_box", r -> {
            JSONObject b = ownBox(user(r), r.need("box_id"));
            boxes.remove(b.getString("id"));
            return null;
        });
        on("add_music_to_box", r -> {
            // dance_id is one id or several joined by commas (a whole queue): songs already in the box are skipped
            JSONObject b = ownBox(user(r), r.need("box_id"));
            List<String> ids = new ArrayList<>();
            for (String id : r.need("dance_id").split(",")) ids.add(song(id).getString("id"));
            ids.removeIf(arr(b, "songs")::contains);
            if (ids.isEmpty()) throw fail("歌曲已在歌单中");
            for (String id : ids) if (!arr(b, "songs").contains(id)) arr(b, "songs").add(id);
            return null;
        });
        on("delete_from_box", r -> removeFromBox(ownBox(user(r), r.need("box_id")), Arrays.asList(r.need("dance_id").split(","))));
        on("delete_box_music", r -> {
            JSONObject u = user(r);
            String csv = r.s("down_id").isEmpty() ? r.need("ids") : r.s("down_id");
            for (String d : csv.split(",")) {
                int i = d.indexOf('_');
                if (i < 0) throw fail("参数错误");
                removeFromBox(ownBox(u, d.substring(0, i)), Collections.singletonList(d.substring(i + 1)));
            }
            return null;
        });
        on("move_to_box", r -> {
            JSONObject u = user(r), to = ownBox(u, r.need("box_id")), from = r.s("from_box_id").isEmpty() ? null : ownBox(u, r.s("from_box_id"));
            for (String id : r.need("dance_id").split(",")) {
                song(id);
                if (from != null) arr(from, "songs").remove(id);
                if (!arr(to, "songs").contains(id)) arr(to, "songs").add(id);
            }
            return null;
        });
        // downloads, bought, records
        on("music_download", r -> {
            JSONObject u = user(r);
            List<JSONObject> l = songList(r.need("dance_id"));
            String url = l.get(0).getString("down_url");
            return o("dance_type", url.substring(url.lastIndexOf('.') + 1).toUpperCase(), "bit_rate", "128kbps",
                    "sum_coin", String.valueOf(l.stream().mapToInt(s -> price(u, s)).sum()), "ddyg_size", WAV_SIZE * l.size() / 1048576L);
        });
        on("down_deduction", r -> {
            JSONObject u = user(r);
            List<JSONObject> l = songList(r.need("dance_id"));
            int total = l.stream().mapToInt(s -> price(u, s)).sum();
            if (total > 0) {
                spend(u, total);
                order(u, "下载扣费", "-" + total, "0", l.stream().map(s -> s.getString("name")).collect(Collectors.joining("、")));
            }
            return o("album_list", l.stream().map(s -> buy(u, s, price(u, s))).collect(Collectors.toList()));
        });
        on("dance_insert", r -> {
            buy(user(r), song(r.need("dance_id")), 0);
            return null;
        });
        on("down_list", r -> page(tracks(idsToSongs(arr(user(r), "_bought")), user(r)), r, "dance_list"));
        on("down_record", r -> page(tracks(idsToSongs(arr(who(r), "_bought")), optUser(r)), r, "dance_list", "list"));
        on("play_history", r -> page(tracks(idsToSongs(arr(who(r), "_history")), optUser(r)), r, "list", "dance_list"));
        on("like_record", r -> {
            String uid = who(r).getString("uid");
            return page(tracks(published().stream().filter(s -> set("zan:" + s.getString("id")).contains(uid)).collect(Collectors.toList()), optUser(r)), r, "list", "dance_list");
        });
        on("collect_dance", r -> {
            JSONObject u = user(r);
            Set<String> ids = new LinkedHashSet<>();
            boxesWhere(b -> "box".equals(b.getString("kind")) && u.getString("uid").equals(b.getString("owner"))).forEach(b -> arr(b, "songs").forEach(x -> ids.add((String) x)));
            return page(tracks(idsToSongs(new JSONArray(new ArrayList<Object>(ids))), u), r, "list", "dance_list");
        });
        // uploads, my music
        on("upload_music", r -> {
            uploadSong(user(r), r);
            return null;
        });
        on("add_music_album", r -> {
            JSONObject u = user(r);
            String id = next();
            boxes.put(id, o("id", id, "name", r.need("name"), "kind", "album", "owner", u.getString("uid"), "cate_id", r.s("cate_id"), "company", r.s("company"),
                    "language", r.s("language"), "intro", r.s("intro"), "singer_name", r.s("singer_name").isEmpty() ? u.getString("name") : r.s("singer_name"),
                    "path", hasImage(r) ? saveImage(r) : "box/" + id + ".png", "rec", "0", "hits", 0, "status", "1", "createtime", now(), "songs", new JSONArray()));
            return null;
        });
        on("my_music", r -> {
            JSONObject u = user(r);
            String t = r.need("type");
            return page(tracks(songs.values().stream().filter(s -> u.getString("uid").equals(s.getString("singer_id")) && t.equals(s.getString("status")))
                    .sorted(by(1)).collect(Collectors.toList()), u), r, "list");
        });
        on("delete_my_music", r -> {
            JSONObject u = user(r), s = song(r.need("dance_id"));
            if (!u.getString("uid").equals(s.getString("singer_id"))) throw fail("无权删除该作品");
            songs.remove(s.getString("id"));
            boxes.values().forEach(b -> arr(b, "songs").remove(s.getString("id")));
            return null;
        });
        on("my_music_album", r -> {
            JSONObject u = user(r);
            String t = r.s("type");
            return page(boxesOut(boxesWhere(b -> "album".equals(b.getString("kind")) && u.getString("uid").equals(b.getString("owner"))
                    && (t.isEmpty() || t.equals(b.getString("status")))), u, false), r, "list");
        });
        on("delete_my_music_album", r -> {
            JSONObject b = ownBox(user(r), r.need("album_id"));
            boxes.remove(b.getString("id"));
            return null;
        });
        // pictures
        on("picture_list", r -> {
            String c = r.s("cate_id");
            List<JSONObject> l = pics.values().stream().filter(a -> c.isEmpty() || c.equals(a.getString("cate_id")))
                    .sorted("1".equals(r.s("type")) ? Comparator.comparingInt((JSONObject a) -> a.getIntValue("hits")).reversed() : Comparator.comparing((JSONObject a) -> a.getString("id")).reversed())
                    .map(a -> {
                        JSONObject g = person(a.getString("singer_id"));
                        int n = a.getJSONArray("photos").stream().mapToInt(x -> ((JSONObject) x).getIntValue("n")).sum();
                        return o("id", a.getString("id"), "name", a.getString("name"), "path", img("pic/" + a.getString("id") + "_1.png"), "num", String.valueOf(n),
                                "singer_name", g == null ? "" : g.getString("name"), "singer_path", g == null ? "" : img(g.getString("path")));
                    }).collect(Collectors.toList());
            return page(l, r, "album_list").fluentPut("cate_list", data.getJSONArray("picture_cates"));
        });
        on("picture_album_details", r -> {
            JSONObject a = pics.get(r.need("photo_album_id"));
            if (a == null) throw fail("图集不存在");
            if (r.p() == 1) a.put("hits", a.getIntValue("hits") + 1);
            List<JSONObject> groups = new ArrayList<>();
            int k = 0;
            for (Object x : a.getJSONArray("photos")) {
                List<JSONObject> l = new ArrayList<>();
                for (int i = 0; i < ((JSONObject) x).getIntValue("n"); i++) l.add(o("path", img("pic/" + a.getString("id") + "_" + (++k) + ".png")));
                groups.add(o("ymd_time", ((JSONObject) x).getString("ymd_time"), "list", l));
            }
            return page(groups, r, "photo_list");
        });
        // retail, cash-out
        on("retail_introduce", r -> {
            JSONObject u = user(r), rt = data.getJSONObject("retail");
            int n = invitees(u).size();
            String level = rt.getJSONArray("levels").stream().map(x -> (JSONObject) x).filter(x -> n >= x.getIntValue("start") && n < x.getIntValue("end"))
                    .map(x -> x.getString("vip_str")).findFirst().orElse("");
            return o("vip_name", level, "get_user_invite_num", String.valueOf(n), "notice", rt.getString("notice"), "list", rt.getJSONArray("levels"));
        });
        on("retail_msg", r -> {
            user(r);
            return o("notice", data.getJSONObject("retail").getString("notice"));
        });
        on("retail_list retail_invite_type", r -> {
            JSONObject u = user(r), rt = data.getJSONObject("retail");
            return retail(u, invitees(u).stream().map(x -> o("uid", x.getString("uid"), "name", x.getString("name"), "user_name", x.getString("name"), "path", img(x.getString("path")),
                    "phone", x.getString("phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"), "coin", rt.getString("invite_coin"), "createtime", x.getString("_invited"),
                    "status_name", vip(x) ? "已开通VIP" : "已注册", "father_uid", u.getString("uid"), "first_uid", u.getString("uid"))).collect(Collectors.toList()), r, "user_list");
        });
        on("retail_payment_type", r -> retail(user(r), arr(user(r), "_income"), r, "list"));
        on("income_list", r -> o("list", arr(user(r), "_dividend")));
        on("retail_cash_type", r -> retail(user(r), arr(user(r), "_cash"), r, "user_list", "list"));
        on("share_path_list", r -> o("path", img("share/qr.png")));
        on("bank_list", r -> {
            user(r);
            return data.getJSONArray("banks").stream().map(b -> pub((JSONObject) b).fluentPut("path", img("bank/" + ((JSONObject) b).getString("id") + ".png"))).collect(Collectors.toList());
        });
        on("cash_number_list", r -> arr(user(r), "_accounts").stream().map(a -> pub((JSONObject) a).fluentPut("path", img("bank/" + ((JSONObject) a).getString("bank_id") + ".png")))
                .collect(Collectors.toList()));
        on("add_cash_number", r -> {
            JSONObject u = user(r);
            arr(u, "_accounts").add(account(u, r, o("id", next())));
            return null;
        });
        on("edit_cash_number", r -> {
            JSONObject u = user(r);
            String id = r.need("id");
            account(u, r, arr(u, "_accounts").stream().map(a -> (JSONObject) a).filter(a -> id.equals(a.getString("id"))).findFirst().orElseThrow(() -> fail("账户不存在")));
            return null;
        });
        on("request_cash", r -> {
            JSONObject u = user(r), a = arr(u, "_accounts").stream().map(x -> (JSONObject) x).filter(x -> x.getString("id").equals(r.s("cash_bank_id"))).findFirst().orElse(null);
            if (a == null) throw fail("请选择提现账户");
            cashOut(u, "cash_money", r.need("money"), a.getString("name"), a.getString("bank_number"), a.getString("bank_user"));
            return null;
        });
        on("withdraw_cash", r -> {
            JSONObject u = user(r);
            String way = "1".equals(r.s("pay_type")) ? "微信" : "2".equals(r.s("pay_type")) ? "支付宝" : null;
            if (way == null) throw fail("请选择到账方式");
            cashOut(u, "dance_dividend_money", r.need("money"), way, r.need("account"), r.need("name"));
            return null;
        });
        // notices, feedback, files, logs, version
        on("notice_list", r -> {
            JSONObject u = user(r);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject n : notices.values()) l.add(0, pub(n).fluentPut("read_status", flag(arr(u, "_read").contains(n.getString("id")))));
            return page(l, r, "notice_list");
        });
        on("attention_time", r -> {
            JSONObject u = user(r);
            String id = r.need("id");
            if (!notices.containsKey(id)) throw fail("消息不存在");
            if (!arr(u, "_read").contains(id)) arr(u, "_read").add(id);
            return null;
        });
        on("feedback", r -> {
            JSONObject u = user(r);
            feedback.add(o("uid", u.getString("uid"), "title", r.s("title"), "path", r.s("path"), "content", r.need("content"), "contact", r.s("contact"), "createtime", now()));
            return null;
        });
        on("upload_file", r -> {
            user(r);
            return o("path", img(saveImage(r)));
        });
        on("event_log", r -> {
            if ("2".equals(r.need("type"))) {
                JSONObject s = song(r.need("type_id"));
                s.put("hits", s.getIntValue("hits") + 1);
            }
            return null;
        });
        on("play_log", r -> null);
        on("app_version", r -> {
            JSONObject v = data.getJSONObject("version");  // version_code stays at the manifest's versionCode: no update offered
            return o("version_code", v.getIntValue("version_code"), "version_name", v.getString("version_name"),
                    "url", base + "/media/" + v.getString("url"), "content", v.getString("content"));
        });
    }

    Object toggle(String key, JSONObject u) {
        Set<String> s = set(key);
        String uid = u.getString("uid");
        boolean on = s.add(uid);
        if (!on) s.remove(uid);
        return o("zan_status", flag(on), "zan_num", String.valueOf(s.size()));
    }

    List<JSONObject> inCate(String c, String son) {
        return published().stream().filter(s -> {
            String sc = s.getString("cate_id");
            JSONObject cat = cates.get(sc);
            return son.isEmpty() ? c.equals(sc) || cat != null && c.equals(cat.getString("parent")) : son.equals(sc);
        }).collect(Collectors.toList());
    }

    List<JSONObject> cateList(Predicate<JSONObject> p) {
        return cates.values().stream().filter(p).map(c -> o("id", c.getString("id"), "name", c.getString("name"))).collect(Collectors.toList());
    }

    List<JSONObject> collected(JSONObject u) {
        return followsOf(u.getString("uid")).stream().filter(x -> x.startsWith("4:") && boxes.containsKey(x.substring(2))).map(x -> boxes.get(x.substring(2))).collect(Collectors.toList());
    }

    void editBox(JSONObject b, Req r) {
        if (!r.s("cate_id").isEmpty()) {
            if (!cates.containsKey(r.s("cate_id"))) throw fail("分类不存在");
            b.put("cate_id", r.s("cate_id"));
        }
        if (hasImage(r)) b.put("path", saveImage(r));
        if (!b.containsKey("path")) b.put("path", "box/" + b.getString("id") + ".png");
    }

    // ---- web pages: GET /web/<name>?uid= ----

    String web(String name, String uid) {
        JSONObject u = users.get(uid);
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(name)).append("</title></head><body>");
        if (u != null) sb.append("<p>").append(esc(u.getString("name"))).append("，金币 ").append(u.getIntValue("coin"))
                .append(vip(u) ? "，VIP有效期至 " + info(u).getString("vip_end") : "，尚未开通VIP").append("</p>");
        if (name.contains("recharge")) {
            sb.append("<h1>金币充值</h1><ul>");
            for (Object x : data.getJSONArray("coin_packs")) sb.append("<li>").append(((JSONObject) x).getString("coin")).append(" 金币 — ￥").append(((JSONObject) x).getString("money")).append("</li>");
        } else if (name.contains("vip")) {
            sb.append("<h1>开通VIP会员</h1><ul>");
            for (Object x : data.getJSONArray("vip_prices")) {
                JSONObject p = (JSONObject) x;
                sb.append("<li>").append(p.getString("day")).append(" 天 — ￥").append(p.getString("money")).append(" 或 ").append(p.getString("points")).append(" 金币</li>");
            }
        } else sb.append("<h1>").append(esc(name)).append("</h1><ul>");
        return sb.append("</ul><p>本地服务不收款：金币可在应用内兑换VIP，在线支付暂不可用。</p></body></html>").toString();
    }

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
