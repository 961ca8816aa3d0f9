// Stand-in for the app's backend, which can't be had here: its in-memory state (users, sessions, SMS codes, works,
// interactions, messages, points records, orders, patents, uploads) and the rules shared by the endpoints
// (points charging, membership, notifications, order delivery, serving files).
package stub.backend;

import static stub.backend.BackendStub.m;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import stub.backend.BackendStub.ApiError;
import stub.backend.Catalog.Pack;

final class Store {
    static final long DAY = 86_400_000L;

    static final class User {
        final int id;
        String phone, nickname, avatar, birthday = "", province, city, signature = "", createTime;
        int sex, points, usedPoints;
        Integer packId;
        long memberStart, memberEnd;
        boolean subscribe, deleted;
        String realName, idCard, idFront, idBack, rewardDay, prettyDay;
        int prettyCount;
        // enterprise sub-accounts (staff): the enterprise user, and the team fields
        Integer parentId;
        String email, remark, joinedTime;
        int shareIntegral, recentAllocate, status = 1;
        final Set<Integer> follows = new LinkedHashSet<>();

        User(int id) {
            this.id = id;
        }
    }

    static final class Session {
        final String phone;
        int userId;

        Session(String phone, int userId) {
            this.phone = phone;
            this.userId = userId;
        }
    }

    record Code(String code, long expires) {}

    record Blob(byte[] bytes, String type, String name) {}

    /** One generation record of a work (a line of "my works"): type 1 = 2D image, 2 = 3D model. */
    record Gen(int id, int type, String url, String thumb, String format, long time) {}

    static final class Work {
        final int id, userId, ideaType; // ideaType 1 = idea work, 2 = deepen (the user's own artwork)
        int mediaType = 1, shares, browse, used;
        String productName = "", productDesc = "", intent, optimization, referenceImage, experience, createTime, updateTime;
        Integer categoryId, styleId, materialId, processId, templateId, sourceId, applyId;
        List<Integer> paramValueIds = List.of(), featureIds = List.of();
        List<String> customParams = List.of(), customFeatures = List.of();
        Map<String, Object> twoD, stl, bloom;
        final List<Map<String, Object>> threeD = new ArrayList<>(), certs = new ArrayList<>(), pdfs = new ArrayList<>();
        String twoDStatus, threeDStatus, bloomStatus, patentStatus, pureBgStatus, stlStatus, bloomWm, patentImage, patentImageWm;
        boolean isPublic, allowRemake, deleted;
        final Set<Integer> likes = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
        final List<Gen> gens = new ArrayList<>();

        Work(int id, int userId, int ideaType, String time) {
            this.id = id;
            this.userId = userId;
            this.ideaType = ideaType;
            createTime = updateTime = time;
        }
    }

    static final class Notice {
        int id, userId, bizId, bizType;
        String title, content, time, params;
        boolean read;
    }

    /** An interaction message: type "like", "collect" or "focus", from one user to another. */
    static final class Act {
        int id, fromId, toId, ideaId;
        String type, time;
        boolean read;
    }

    static final class Order {
        String orderNo, kind, productName, amount, payType, createTime, payTime;
        int userId, orderType, productId; // orderType 1 member, 2 points, 3 certificate, 4 patent
        Integer ideaId, applyId;
        boolean paid, autoRenew, useDiscount;
        Map<String, Object> invoice;
    }

    static final class Patent {
        int id, userId, flow, applyStatus, signStatus; // flow = index into Catalog.FLOW
        String applyNo, createTime;
        float feeTotal;
        boolean cancelled;
        JsonObject form;
    }

    final String base;
    private int seq = 1000;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<Integer, Work> works = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Act> acts = new ArrayList<>();
    final List<Map<String, Object>> records = new ArrayList<>(), feedback = new ArrayList<>(), reports = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Patent> patents = new LinkedHashMap<>();
    final Map<Long, JsonObject> corporates = new HashMap<>();
    final Map<Integer, Blob> blobs = new HashMap<>();
    final Map<String, List<String>> docs = new HashMap<>();
    final Map<Integer, JsonObject> pushRegistrations = new HashMap<>();

    Store(String base) {
        this.base = base;
    }

    int next() {
        return ++seq;
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String today() {
        return now().substring(0, 10);
    }

    static String serial(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + ThreadLocalRandom.current().nextInt(9000));
    }

    // ---------------------------------------------------------------- users, sessions, codes

    User userOf(String token) {
        Session s = token == null ? null : sessions.get(token);
        User u = s == null ? null : users.get(s.userId);
        return u == null || u.deleted ? null : u;
    }

    Session session(String token) {
        return sessions.get(token);
    }

    User userByPhone(String phone, boolean staff) {
        for (User u : users.values()) if (!u.deleted && phone.equals(u.phone) && (u.parentId != null) == staff) return u;
        return null;
    }

    User newUser(String phone) {
        User u = new User(next());
        u.phone = phone;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.avatar = img("avatar", u.id) + "?s=128";
        u.createTime = u.joinedTime = now();
        users.put(u.id, u);
        return u;
    }

    String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + 5 * 60_000));
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the SMS code sent to the phone. */
    void checkCode(String phone, String code) {
        Code c = phone == null ? null : codes.get(phone);
        if (c == null || c.expires < System.currentTimeMillis()) throw new ApiError(400, "验证码已失效，请重新获取");
        if (!c.code.equals(code == null ? "" : code.trim())) throw new ApiError(400, "验证码错误");
        codes.remove(phone);
    }

    String login(User u, String phone) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(phone, u.id));
        return token;
    }

    // ---------------------------------------------------------------- points and membership

    /** The member whose level applies: the enterprise for its staff. */
    User memberOf(User u) {
        return u.parentId != null && users.containsKey(u.parentId) ? users.get(u.parentId) : u;
    }

    /** Whose points pay: the enterprise when the sub-account shares its points. */
    User payer(User u) {
        return u.parentId != null && u.shareIntegral == 1 && users.containsKey(u.parentId) ? users.get(u.parentId) : u;
    }

    boolean effective(User u) {
        User mem = memberOf(u);
        return mem.packId != null && mem.memberEnd > System.currentTimeMillis();
    }

    int levelType(User u) {
        Pack p = Catalog.pack(memberOf(u).packId);
        return p != null && effective(u) ? p.levelType() : 0;
    }

    /** 6666 unless the user's membership is effective at this level (enterprise counts as every level). */
    void requireLevel(User u, int level, String what) {
        int have = levelType(u);
        if (level > 0 && have != 4 && have < level) throw new ApiError(6666, what + "需要" + (level >= 3 ? "SVIP" : "VIP") + "会员");
    }

    /** Takes points for a paid action, or answers 6666 when there are not enough. */
    void charge(User u, int cost, String type, String typeName, String related) {
        User p = payer(u);
        if (p.points < cost) throw new ApiError(6666, "积分不足，" + typeName + "需要" + cost + "积分，当前" + p.points + "积分");
        addPoints(p, -cost, type, typeName, related, "");
        u.usedPoints += cost;
    }

    void addPoints(User u, int n, String type, String typeName, String related, String remark) {
        u.points += n;
        records.add(0, m("id", next(), "userId", u.id, "balance", u.points, "consumeIntegral", n, "consumeNo", serial("JF"),
                "consumeTime", now(), "consumeType", type, "consumeTypeName", typeName, "relatedNo", related, "remark", remark));
    }

    void setMember(User u, Pack p, Integer days) {
        long now = System.currentTimeMillis();
        boolean extend = effective(u) && Objects.equals(Catalog.pack(u.packId) == null ? null : Catalog.pack(u.packId).levelType(), p.levelType());
        if (!extend) u.memberStart = now;
        u.memberEnd = (extend ? u.memberEnd : now) + (days != null ? days : p.days()) * DAY;
        u.packId = p.id();
        notice(u.id, 2, p.id(), "会员开通成功", "您已开通" + p.name() + "，有效期至" + fmt(u.memberEnd), null);
    }

    void notice(int userId, int bizType, int bizId, String title, String content, String params) {
        Notice n = new Notice();
        n.id = next();
        n.userId = userId;
        n.bizType = bizType;
        n.bizId = bizId;
        n.title = title;
        n.content = content;
        n.params = params;
        n.time = now();
        notices.add(0, n);
    }

    void act(String type, User from, int toId, int ideaId) {
        if (from.id == toId) return;
        Act a = new Act();
        a.id = next();
        a.type = type;
        a.fromId = from.id;
        a.toId = toId;
        a.ideaId = ideaId;
        a.time = now();
        acts.add(0, a);
    }

    // ---------------------------------------------------------------- works

    Work work(Integer id) {
        Work w = id == null ? null : works.get(id);
        if (w == null || w.deleted) throw new ApiError(404, "作品不存在或已删除");
        return w;
    }

    Work own(User u, Integer id) {
        Work w = work(id);
        if (w.userId != u.id) throw new ApiError(403, "无权操作该作品");
        return w;
    }

    List<Work> worksOf(int userId) {
        List<Work> l = new ArrayList<>();
        for (Work w : works.values()) if (!w.deleted && w.userId == userId) l.add(0, w);
        return l;
    }

    String img(Object... parts) {
        return base + "/media/img/" + Media.key(parts) + ".png";
    }

    Map<String, Object> file(String format, String type, String name, String url, String wm, int attr) {
        return m("id", next(), "fileFormat", format, "fileType", type, "fileName", name, "fileMd5", Media.key(url), "fileSize", "",
                "fileUrl", url, "fileWatermarkUrl", wm, "filePreviewUrl", "image".equals(type) ? url + "?s=256" : null, "generateId", seq,
                "isValid", true, "remark", "", "createTime", now(), "updateTime", now(), "uploadTime", now(), "fileAttr", attr);
    }

    /** Issues a certificate (status 2 = ready) for the work, with its PDF served by this server; notarizationType 1 = its 2D design, 2 = its 3D model. */
    void issueCert(Work w, int notarizationType) {
        String key = Media.key("cert", w.id, w.certs.size());
        String no = serial("CZ");
        docs.put(key, List.of("Certificate of Work", "No. " + no, "Work ID: " + w.id, "Owner ID: " + w.userId, "Issued: " + now()));
        w.certs.add(m("previewImage", base + "/media/img/" + key + ".png?s=400", "storageSubject", users.get(w.userId).nickname,
                "certTime", now(), "callbackFilePath", base + "/media/pdf/" + key + ".pdf", "storageNo", no,
                "notarizationType", notarizationType, "status", 2, "businessId", w.id));
        notice(w.userId, 1, w.id, "公证证明已出具", "作品「" + w.productName + "」的公证证明已出具", ideaParams(w));
    }

    /** customParams of a work's notification: its kind (the app opens deepen works on ideaType 2) and its picture. */
    static String ideaParams(Work w) {
        return BackendStub.GSON.toJson(m("ideaType", w.ideaType, "iconUrl", w.twoD != null ? w.twoD.get("fileUrl") : w.referenceImage));
    }

    // ---------------------------------------------------------------- orders

    Order newOrder(User u, String kind, int orderType, int productId, String productName, String amount, String payType) {
        Order o = new Order();
        o.orderNo = serial(kind.equals("ideaRecharge") ? "PT" : "OD");
        o.userId = u.id;
        o.kind = kind;
        o.orderType = orderType;
        o.productId = productId;
        o.productName = productName;
        o.amount = amount;
        o.payType = payType;
        o.createTime = now();
        orders.put(o.orderNo, o);
        return o;
    }

    Order order(String no, User owner) {
        Order o = orders.get(no);
        if (o == null || (owner != null && o.userId != owner.id)) throw new ApiError(404, "订单不存在");
        return o;
    }

    /** Marks an order paid and delivers what it bought. Reached only from the test-only admin path. */
    Object deliver(Order o) {
        if (!o.paid) {
            o.paid = true;
            o.payTime = now();
            User u = users.get(o.userId);
            switch (o.kind) {
                case "ideaMember" -> {
                    Pack p = Catalog.pack(o.productId);
                    setMember(u, p, null);
                    if (p.giveIntegral() > 0) addPoints(u, p.giveIntegral(), "member", "会员赠送", o.orderNo, p.name());
                    u.subscribe = o.autoRenew;
                }
                case "ideaRecharge" -> {
                    addPoints(u, Catalog.POINTS_PACKS.stream().filter(p -> p.id() == o.productId).findFirst().orElseThrow().integral(),
                            "recharge", "积分充值", o.orderNo, "");
                    notice(u.id, 3, 0, "积分到账", "您购买的积分已到账，当前积分" + u.points, null);
                }
                case "ideaCert" -> {
                    for (int type : Catalog.certPack(o.productId).notarizationTypes()) issueCert(work(o.ideaId), type);
                }
                case "ideaPatentFee" -> {
                    Patent p = patents.get(o.applyId);
                    p.flow = 1;
                    p.applyStatus = 0;
                    notice(u.id, 0, p.id, "专利申请已支付", "专利申请" + p.applyNo + "已支付，等待平台审核", null);
                }
                default -> { }
            }
        }
        return m("orderNo", o.orderNo, "paid", true);
    }

    // ---------------------------------------------------------------- shared views

    Map<String, Object> identity(User u) {
        Pack p = Catalog.pack(memberOf(u).packId);
        Catalog.Honor h = Catalog.honor(u.usedPoints);
        return m("levelCode", h.code(), "levelName", h.name(), "memberLevelType", p == null ? null : p.levelType(),
                "memberLevelName", p == null ? null : p.name(), "integral", payer(u).points, "memberValid", effective(u));
    }

    Map<String, Object> loginInfo(User u, String token, boolean isNew) {
        return m("avatar", u.avatar, "id", u.id, "hasAuthWechat", false, "isNew", isNew, "key", null, "nickname", u.nickname,
                "phone", u.phone, "token", token, "type", "login", "wechatPublicUserAgreeStatus", false, "idniceIdentity", identity(u));
    }

    /** UserCenterInfo of u as seen by viewer (points, phone and real name only for the user itself). */
    Map<String, Object> center(User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id, eff = effective(u);
        User mem = memberOf(u);
        Pack p = Catalog.pack(mem.packId);
        Catalog.Honor h = Catalog.honor(u.usedPoints);
        List<Work> mine = worksOf(u.id);
        int c2 = 0, c3 = 0, likes = 0, collects = 0, certs = 0, fans = 0;
        for (Work w : mine) {
            for (Gen g : w.gens) if (g.type() == 1) c2++; else c3++;
            likes += w.likes.size();
            collects += w.collects.size();
            certs += w.certs.size();
        }
        for (User x : users.values()) if (!x.deleted && x.follows.contains(u.id)) fans++;
        long unread = notices.stream().filter(n -> n.userId == u.id && !n.read).count() + acts.stream().filter(a -> a.toId == u.id && !a.read).count();
        return m("avatar", u.avatar, "count2d", c2, "count3d", c3, "createTime", u.createTime,
                "hasReceiveTodayLoginIntegral", today().equals(u.rewardDay), "id", u.id, "integral", self ? payer(u).points : null,
                "level", h.id(), "levelCode", h.code(), "memberEndTime", p == null ? null : fmt(mem.memberEnd),
                "memberLevelIcon", p == null ? null : img("level", p.id()) + "?s=64", "memberLevelId", p == null ? null : p.id(),
                "memberLevelName", p == null ? null : p.name(),
                "memberRemainingDays", eff ? (int) Math.ceil((mem.memberEnd - System.currentTimeMillis()) / (double) DAY) : 0,
                "memberStartTime", p == null ? "" : fmt(mem.memberStart), "memberStatus", p == null ? null : eff ? "effective" : "expired",
                "nickname", u.nickname, "phone", self ? u.phone : null, "userLevelTitleIcon", img("honor-title", h.id()) + "?s=64",
                "userLevelIcon", img("honor", h.id()) + "?s=64", "userLevelName", h.name(), "isMember", p != null,
                "isBindingWechat", false, "isRealNameAuthentication", u.realName != null,
                "realNameAuth", self && u.realName != null ? m("realName", u.realName, "identityCardNo", u.idCard, "idCardFront", u.idFront, "idCardBack", u.idBack) : null,
                "memberLevelType", p == null ? null : p.levelType(), "ideaNum", mine.size(), "certNum", certs,
                "patentNum", patents.values().stream().filter(x -> x.userId == u.id && !x.cancelled).count(),
                "hasUnreadNotification", self && unread > 0, "isSubscribe", mem.subscribe, "signature", u.signature,
                "isStaff", u.parentId != null, "isFocus", viewer != null && viewer.follows.contains(u.id),
                "userFansCount", fans, "userFocusCount", u.follows.size(), "ideaLikeCount", likes, "ideaCollectCount", collects);
    }

    /** ParentOrderDetail of a patent application. */
    Map<String, Object> patentDetail(Patent p) {
        JsonObject f = p.form;
        String[] node = Catalog.FLOW.get(p.flow);
        List<Integer> feeIds = new ArrayList<>();
        List<Object> feeDetails = new ArrayList<>();
        f.getAsJsonArray("feeIds").forEach(e -> feeIds.add(e.getAsInt()));
        for (Catalog.Fee fee : Catalog.FEES) if (feeIds.contains(fee.id())) feeDetails.add(m("amount", fee.amount(), "feeName", fee.name()));
        Map<String, Object> d = m("id", p.id, "applyNo", p.applyNo, "createTime", p.createTime, "applicationType", f.get("applicationType").getAsInt(),
                "applicationTypeDesc", f.get("applicationType").getAsInt() == 2 ? "企业申请" : "个人申请", "flowType", node[0],
                "applyStatusDesc", node[1], "nodeRecord", node[2], "applyStatus", p.applyStatus, "failType", -1, "failDesc", "",
                "feeIds", feeIds, "feeDetails", feeDetails, "feeTotal", p.feeTotal, "isCancelled", p.cancelled, "hasPaid", p.flow > 0,
                "patentFileUrl", null, "patentPreviewImage", null);
        if (node[0].equals("success") && p.applyStatus == 2) {
            // the granted patent's certificate: a PDF and its preview picture, served by this server
            String key = Media.key("patent", p.id);
            docs.putIfAbsent(key, List.of("Design Patent Certificate", "Application No. " + p.applyNo, "Patent ID: " + p.id, "Granted: " + now()));
            d.put("patentFileUrl", base + "/media/pdf/" + key + ".pdf");
            d.put("patentPreviewImage", base + "/media/img/" + key + ".png?s=400");
        }
        for (String k : new String[]{"ideaId", "idCardBackUrl", "idCardFrontUrl", "businessLicenseUrl", "corporateId", "feeReductionUrl",
                "patentName", "socialSecurityCertUrl", "needInvoice"})
            d.put(k, f.has(k) && !f.get(k).isJsonNull() ? BackendStub.GSON.fromJson(f.get(k), Object.class) : null);
        d.put("needInvoice", f.has("needInvoice") ? f.get("needInvoice").getAsInt() : 0);
        d.put("productImageUrls", f.has("productImageUrls") ? f.get("productImageUrls") : List.of());
        d.put("inventUserList", f.has("inventUserList") ? f.get("inventUserList") : List.of());
        if (f.has("invoiceInfo") && f.get("invoiceInfo").isJsonObject()) {
            Map<String, Object> inv = BackendStub.GSON.fromJson(f.get("invoiceInfo"), new com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>>() {}.getType());
            inv.put("invoiceStatus", 0);
            inv.put("invoiceStatusDesc", "待开票");
            inv.putIfAbsent("invoiceSubtype", 1);
            d.put("invoiceInfo", inv);
        }
        return d;
    }

    // ---------------------------------------------------------------- files served by this server

    String putBlob(byte[] bytes, String type, String name) {
        int id = next();
        blobs.put(id, new Blob(bytes, type, name));
        return base + "/files/" + id + "/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The bytes of an uploaded file, if the URL points at one. */
    Blob blobOf(String url) {
        if (url == null || !url.startsWith(base + "/files/")) return null;
        String[] p = url.substring(base.length() + 7).split("/");
        try {
            return blobs.get(Integer.parseInt(p[0]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    byte[] file(String path, Map<String, String> q, String[] type) {
        String[] p = path.split("/");
        if (p.length < 3) return null;
        String name = p[p.length - 1], key = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        switch (p[1]) {
            case "files" -> {
                Blob b = blobOf(base + path);
                if (b == null) return null;
                type[0] = b.type();
                return b.bytes();
            }
            case "media" -> {
                if (p.length != 4 || !key.matches("[0-9a-f]{16}")) return null;
                switch (p[2]) {
                    case "img" -> {
                        type[0] = "image/png";
                        return Media.png(key, q.containsKey("s") ? Integer.parseInt(q.get("s")) : 512, "1".equals(q.get("wm")));
                    }
                    case "glb" -> {
                        type[0] = "model/gltf-binary";
                        return Media.glb(key);
                    }
                    case "stl" -> {
                        type[0] = "model/stl";
                        return Media.stl(key);
                    }
                    case "pdf" -> {
                        type[0] = "application/pdf";
                        return Media.pdf(docs.getOrDefault(key, List.of("Document " + key)));
                    }
                    default -> {
                        return null;
                    }
                }
            }
            case "sign" -> {
                Patent pt = patents.get(Integer.parseInt(key));
                if (pt == null) return null;
                if ("1".equals(q.get("confirm")) && pt.signStatus == 0) {
                    pt.signStatus = 1;
                    if (Catalog.FLOW.get(pt.flow)[0].equals("signAgreement")) {
                        pt.flow++;
                        pt.applyStatus = 0;
                    }
                }
                type[0] = "text/html;charset=utf-8";
                return ("<html><body><h3>专利代理委托协议</h3><p>申请号：" + pt.applyNo + "</p>"
                        + (pt.signStatus == 1 ? "<p>已签署</p>" : "<p><a href=\"?confirm=1\">确认签署</a></p>") + "</body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            }
            default -> {
                return null;
            }
        }
    }
}
