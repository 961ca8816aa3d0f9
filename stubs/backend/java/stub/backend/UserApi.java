// Stand-in for the app's backend, which can't be had here: accounts, social and common endpoints
// (UserApiService and CommonApiService): SMS login, profile, follows, messages, team sub-accounts, points records,
// uploads, reports, feedback and the server's settings.
package stub.backend;

import static stub.backend.BackendStub.m;
import static stub.backend.BackendStub.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import stub.backend.BackendStub.ApiError;
import stub.backend.BackendStub.Req;
import stub.backend.Store.Act;
import stub.backend.Store.User;

final class UserApi {
    private static final String F = "/api/front/";
    private final BackendStub s;
    private final Store st;
    /** Ads added by the admin path (targetAudience "all" or one user's id) and published app versions (userId null = everyone). */
    private final List<Map<String, Object>> ads = new ArrayList<>(), releases = new ArrayList<>();

    UserApi(BackendStub s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        // ------------------------------------------------------------ login
        s.on("POST", F + "login/send/code", r -> {
            st.sendCode(r.req("phone"));
            return true;
        });
        s.on("POST", F + "login/mobile/captcha", r -> {
            String phone = r.req("phone");
            st.checkCode(phone, r.req("captcha"));
            User u = st.userByPhone(phone, false);
            boolean isNew = u == null;
            if (isNew) u = st.newUser(phone);
            return st.loginInfo(u, st.login(u, phone), isNew);
        });
        BackendStub.Handler unreachable = r -> {
            throw new ApiError(503, "该登录方式的第三方服务当前不可用，请使用手机号验证码登录");
        };
        s.on("POST", F + "login/umeng/oneclick", unreachable);
        s.on("POST", F + "login/wechat/app/login", unreachable);
        s.on("POST", F + "login/wechat/register/binding/phone", unreachable);
        s.on("POST", F + "login/wechat/app/auth", r -> {
            r.user();
            throw new ApiError(503, "微信服务当前不可用，暂时无法绑定微信");
        });
        s.on("GET", F + "login/logout", r -> {
            if (r.token != null) st.sessions.remove(r.token);
            return true;
        });
        s.on("POST", F + "user/logoff", r -> {
            User u = r.user();
            u.deleted = true;
            for (User x : st.users.values()) if (u.id == (x.parentId == null ? -1 : x.parentId)) x.deleted = true;
            st.sessions.values().removeIf(x -> x.userId == u.id);
            st.works.values().forEach(w -> w.deleted |= w.userId == u.id);
            return true;
        });

        // ------------------------------------------------------------ profile and phone
        s.on("GET", F + "user/info", r -> {
            User u = r.user();
            return m("avatar", u.avatar, "birthday", u.birthday, "city", u.city, "id", u.id, "nickname", u.nickname, "phone", u.phone,
                    "province", u.province, "sex", u.sex, "signature", u.signature);
        });
        s.on("POST", F + "user/user/edit", r -> {
            User u = r.user();
            String nick = r.req("nickname");
            if (nick.length() > 20) throw new ApiError(400, "昵称不能超过20个字");
            u.nickname = nick;
            u.avatar = r.s("avatar", u.avatar);
            u.birthday = r.s("birthday", u.birthday);
            u.sex = r.i("sex", u.sex);
            u.signature = r.s("signature", u.signature);
            u.province = r.s("province", u.province);
            u.city = r.s("city", u.city);
            return true;
        });
        s.on("POST", F + "user/phone/code", r -> {
            st.sendCode(r.user().phone);
            return true;
        });
        s.on("POST", F + "user/update/binding/phone/code", r -> {
            User u = r.user();
            String phone = r.req("phone");
            st.checkCode(u.phone, r.req("captcha"));
            if (st.userByPhone(phone, false) != null) throw new ApiError(400, "该手机号已注册");
            st.sendCode(phone);
            return true;
        });
        s.on("POST", F + "user/update/binding", r -> {
            User u = r.user();
            String phone = r.req("phone");
            if (st.userByPhone(phone, false) != null) throw new ApiError(400, "该手机号已注册");
            st.checkCode(phone, r.req("captcha"));
            u.phone = phone;
            return true;
        });
        s.on("POST", F + "idnice/user/center", r -> st.center(r.user(), r.user()));
        s.on("GET", F + "idnice/user/other/center/{userId}", r -> {
            User u = st.users.get(r.i("userId"));
            if (u == null || u.deleted) throw new ApiError(404, "用户不存在");
            return st.center(u, r.optUser());
        });
        s.on("GET", F + "idnice/user/level/list", r -> {
            User u = r.optUser();
            int used = u == null ? 0 : u.usedPoints;
            Catalog.Honor cur = Catalog.honor(used);
            List<Object> l = new ArrayList<>();
            for (Catalog.Honor h : Catalog.HONORS)
                l.add(m("achieved", used >= h.min(), "achievedTime", used >= h.min() ? u == null ? null : u.createTime : null,
                        "achievedPercent", String.valueOf(st.users.values().stream().filter(x -> !x.deleted && x.usedPoints >= h.min()).count() * 100
                                / Math.max(1, st.users.values().stream().filter(x -> !x.deleted).count())) + "%",
                        "current", h == cur, "currentIntegral", used, "iconUrl", st.img("honor", h.id()) + "?s=96", "id", h.id(),
                        "levelCode", h.code(), "levelDesc", h.desc(), "levelName", h.name(), "levelNameEn", h.nameEn(),
                        "integralToNextLevel", h.max() == null ? null : Math.max(0, h.max() + 1 - used), "maxIntegral", h.max(),
                        "minIntegral", h.min(), "sort", h.id()));
            return l;
        });
        s.on("POST", F + "idea/product/realName/authentication", r -> {
            User u = r.user();
            String name = r.req("name"), id = r.req("idCard");
            checkIdCard(id);
            if (r.s("phone") != null) st.checkCode(r.s("phone"), r.req("code"));
            u.realName = name;
            u.idCard = id;
            return true;
        });
        s.on("POST", F + "patent/realname/auth", r -> {
            User u = r.user();
            String name = r.req("realName"), id = r.req("idCardNo"), front = r.req("idCardFrontUrl"), back = r.req("idCardBackUrl");
            checkIdCard(id);
            if (st.blobOf(front) == null || st.blobOf(back) == null) throw new ApiError(400, "请先上传身份证正反面照片");
            u.realName = name;
            u.idCard = id;
            u.idFront = front;
            u.idBack = back;
            return true;
        });

        // ------------------------------------------------------------ daily reward and points records
        s.on("POST", F + "idnice/user/integral/receive", r -> {
            User u = r.user();
            if (u.parentId != null) throw new ApiError(400, "子账号不能领取登录积分");
            if (Store.today().equals(u.rewardDay)) throw new ApiError(400, "今日已领取");
            u.rewardDay = Store.today();
            // a member (isMember of the user centre: a membership held, effective or expired) gets the bonus
            int points = Catalog.DAILY_LOGIN_POINTS + (Catalog.pack(st.memberOf(u).packId) != null ? Catalog.DAILY_LOGIN_MEMBER_BONUS : 0);
            st.addPoints(u, points, "login", "每日登录奖励", "", "");
            return points;
        });
        s.on("POST", F + "idnice/user/integral/consume/list", r -> {
            int id = st.payer(r.user()).id;
            String type = r.s("consumeType");
            return page(r, st.records.stream().filter(x -> x.get("userId").equals(id) && (type == null || type.isEmpty() || type.equals(x.get("consumeType")))).toList(), x -> x);
        });

        // ------------------------------------------------------------ follows
        s.on("POST", F + "focus/follow/{targetUserId}", r -> {
            User u = r.user(), t = st.users.get(r.i("targetUserId"));
            if (t == null || t.deleted) throw new ApiError(404, "用户不存在");
            if (t.id == u.id) throw new ApiError(400, "不能关注自己");
            if (u.follows.add(t.id)) st.act("focus", u, t.id, 0);
            return m("focusStatus", t.follows.contains(u.id) ? 2 : 1);
        });
        s.on("POST", F + "focus/unfollow/{targetUserId}", r -> {
            r.user().follows.remove(r.i("targetUserId"));
            return m("focusStatus", 0);
        });
        s.on("POST", F + "focus/focus/list", r -> {
            User u = r.user();
            return page(r, st.users.values().stream().filter(x -> !x.deleted && u.follows.contains(x.id)).toList(), x -> follower(u, x));
        });
        s.on("POST", F + "focus/fans/list", r -> {
            User u = r.user();
            return page(r, st.users.values().stream().filter(x -> !x.deleted && x.follows.contains(u.id)).toList(), x -> follower(u, x));
        });

        // ------------------------------------------------------------ messages (reading a page marks it read)
        s.on("POST", F + "idnice/user/system/notification/list", r -> {
            User u = r.user();
            return page(r, st.notices.stream().filter(n -> n.userId == u.id).toList(), n -> {
                Map<String, Object> v = m("bizId", n.bizId, "bizType", n.bizType, "content", n.content, "createdTime", n.time, "id", n.id,
                        "isRead", n.read ? 1 : 0, "title", n.title, "updatedTime", n.time, "userId", n.userId, "customParams", n.params,
                        "customParamsMap", n.params == null ? null : com.google.gson.JsonParser.parseString(n.params));
                n.read = true;
                return v;
            });
        });
        s.on("POST", F + "like/interaction/list", r -> interactions(r, "like"));
        s.on("POST", F + "collect/interaction/list", r -> interactions(r, "collect"));
        s.on("POST", F + "focus/interaction/list", r -> interactions(r, "focus"));
        s.on("GET", F + "message/unread/count", r -> {
            User u = r.user();
            long sys = st.notices.stream().filter(n -> n.userId == u.id && !n.read).count();
            Function<String, Long> count = t -> st.acts.stream().filter(a -> a.toId == u.id && !a.read && a.type.equals(t)).count();
            long like = count.apply("like"), collect = count.apply("collect"), focus = count.apply("focus");
            return m("totalCount", sys + like + collect + focus, "systemCount", sys, "likeCount", like, "collectCount", collect, "focusCount", focus);
        });

        // ------------------------------------------------------------ enterprise team
        s.on("POST", F + "idnice/enterprise/sub-account/list", r -> {
            User owner = teamOwner(r.user());
            return page(r, st.users.values().stream().filter(x -> !x.deleted && Integer.valueOf(owner.id).equals(x.parentId)).toList(), x ->
                    m("recentAllocateIntegral", x.recentAllocate, "integral", x.points, "createTime", x.createTime, "email", x.email == null ? "" : x.email,
                            "id", x.id, "joinedTime", x.joinedTime, "mobile", x.phone, "remark", x.remark == null ? "" : x.remark,
                            "shareIntegralSwitch", x.shareIntegral, "status", x.status, "avatar", x.avatar, "subName", x.nickname, "usedIntegral", x.usedPoints));
        });
        s.on("POST", F + "idnice/enterprise/sub-account/add", r -> {
            User owner = teamOwner(r.user());
            String mobile = r.req("mobile");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号");
            long count = st.users.values().stream().filter(x -> !x.deleted && Integer.valueOf(owner.id).equals(x.parentId)).count();
            Integer max = Catalog.pack(owner.packId).maxSub();
            if (max != null && count >= max) throw new ApiError(6666, "子账号数量已达上限（" + max + "个）");
            for (User x : st.users.values())
                if (!x.deleted && mobile.equals(x.phone) && Integer.valueOf(owner.id).equals(x.parentId)) throw new ApiError(400, "该手机号已是团队成员");
            User sub = st.newUser(mobile);
            sub.parentId = owner.id;
            sub.nickname = r.req("subName");
            sub.email = r.s("email");
            sub.remark = r.s("remark");
            sub.status = r.i("status", 1);
            sub.shareIntegral = r.i("shareIntegralSwitch", 0);
            allot(owner, sub, r.i("allocateIntegral", 0));
            return sub.id;
        });
        s.on("POST", F + "idnice/enterprise/sub-account/edit", r -> {
            User owner = teamOwner(r.user()), sub = subOf(owner, r.i("id"));
            sub.nickname = r.req("subName");
            sub.email = r.s("email", sub.email);
            sub.shareIntegral = r.i("shareIntegralSwitch", sub.shareIntegral);
            allot(owner, sub, r.i("addIntegral", 0));
            return true;
        });
        s.on("POST", F + "idnice/enterprise/sub-account/delete", r -> {
            User owner = teamOwner(r.user()), sub = subOf(owner, r.i("id"));
            if (sub.points > 0) st.addPoints(owner, sub.points, "reclaim", "子账号积分收回", "", sub.nickname);
            sub.points = 0;
            sub.deleted = true;
            st.sessions.values().removeIf(x -> x.userId == sub.id);
            return true;
        });
        s.on("POST", F + "idnice/user/login/list", r -> {
            User u = r.user();
            Store.Session session = st.session(r.token);
            List<Object> l = new ArrayList<>();
            for (User x : st.users.values())
                if (!x.deleted && session.phone.equals(x.phone))
                    l.add(m("accountType", x.parentId != null ? 3 : st.levelType(x) == 4 ? 2 : 1, "avatar", x.avatar, "beSelected", x.id == u.id,
                            "nickName", x.nickname, "phone", x.phone));
            return l;
        });
        s.on("POST", F + "idnice/user/login/switch", r -> {
            r.user();
            Store.Session session = st.session(r.token);
            User to = st.userByPhone(session.phone, r.i("switchType", 1) == 2);
            if (to == null) throw new ApiError(404, "没有可切换的账号");
            if (to.status != 1) throw new ApiError(400, "该子账号已停用");
            session.userId = to.id;
            return st.loginInfo(to, r.token, false);
        });

        // ------------------------------------------------------------ common
        s.on("POST", F + "push/jpush/report", r -> {
            st.pushRegistrations.put(r.i("userId", 0), r.body);
            return true;
        });
        s.on("POST", F + "user/feedback", r -> {
            User u = r.optUser();
            String content = r.req("content");
            st.feedback.add(m("userId", u == null ? r.i("userId") : u.id, "content", content, "attachments", r.body.get("attachments"),
                    "phoneNumber", r.s("phoneNumber"), "versionCode", r.s("versionCode"), "time", Store.now()));
            if (u != null) st.notice(u.id, 0, 0, "反馈已收到", "感谢您的反馈，我们会尽快处理", null);
            return true;
        });
        s.on("POST", F + "report/option", r -> Catalog.REPORT_OPTIONS.stream().map(o -> m("reportId", o.id(), "reportName", o.name(), "reportContent", o.desc())).toList());
        s.on("POST", F + "report/product", r -> report(r, "ideaId", st.work(r.i("ideaId")).id));
        s.on("POST", F + "report/user", r -> {
            User t = st.users.get(r.i("passiveUserId"));
            if (t == null || t.deleted) throw new ApiError(404, "用户不存在");
            return report(r, "passiveUserId", t.id);
        });
        s.on("POST", F + "upload/image", r -> upload(r, true));
        s.on("POST", F + "upload/file", r -> upload(r, false));
        s.on("POST", F + "qrcode/str/to/base64", r -> m("code", Media.qrDataUri(r.req("text"), r.i("width", 300))));
        s.on("POST", F + "user/version/update", r -> {
            User u = r.optUser();
            Map<String, Object> newest = null;
            for (Map<String, Object> rel : releases)
                if ((rel.get("userId") == null || u != null && rel.get("userId").equals(u.id)) && newer((String) rel.get("versionCode"), r.s("versionCode", Catalog.APP_VERSION))
                        && (newest == null || newer((String) rel.get("versionCode"), (String) newest.get("versionCode"))))
                    newest = rel;
            if (newest == null) return m("versionCode", Catalog.APP_VERSION, "appType", 2, "appChannel", r.s("appChannel", ""),
                    "appUrl", "", "appSize", "0", "appTitle", "当前已是最新版本", "appContent", "", "versionStatus", 1,
                    "forceUpdate", 0, "downloadType", 1);
            Map<String, Object> info = new java.util.LinkedHashMap<>(newest);
            info.remove("userId");
            info.put("appChannel", r.s("appChannel", ""));
            return info;
        });
        s.on("GET", F + "version/control/audit/mode", r -> m("auditMode", false));
        s.on("GET", F + "city/list/tree", r -> Catalog.REGIONS.stream().map(this::region).toList());
        s.on("GET", F + "idnice/system/index/tab", r -> Catalog.TABS.stream().map(t -> m("id", t[0], "showStatus", 1, "type", t[0], "typeName", t[1])).toList());
        s.on("GET", F + "idnice/advertise/list", r -> {
            User u = r.optUser();
            List<Map<String, Object>> list = new ArrayList<>(List.of(m("id", 1, "bannerUrl", st.img("ad", 1) + "?s=600", "type", 4,
                    "pointUrl", "/page/member/center", "targetAudience", "all", "triggerFrequency", 0, "status", 1, "bgBlurry", 1, "lastShowTime", 0)));
            for (Map<String, Object> ad : ads)
                if ("all".equals(ad.get("targetAudience")) || u != null && String.valueOf(u.id).equals(ad.get("targetAudience"))) list.add(ad);
            return list;
        });
        s.on("GET", F + "idea/product/setting", r -> m("idea2DConsume", Catalog.COST_2D, "idea3DConsume", Catalog.COST_3D,
                "patentImageConsume", Catalog.COST_PATENT_IMAGE, "ideaPrettyTextConsume", Catalog.COST_PRETTY, "convert3dConsume", Catalog.COST_CONVERT_3D,
                "imagePureBgConsume", Catalog.COST_PURE_BG, "memberPackageImageUrl", st.img("member-package") + "?s=600",
                "companyMemberImageUrl", st.img("company-member") + "?s=600", "ideaDownloadQrcode", st.img("download-qrcode") + "?s=256",
                "ideaDownloadUrl", st.base + "/files/app.apk", "normalTextCount", Catalog.FREE_PRETTY_NORMAL, "trialTextCount", Catalog.FREE_PRETTY_TRIAL,
                "vipTextCount", Catalog.FREE_PRETTY_VIP, "integralRule", "2D生成" + Catalog.COST_2D + "积分，3D生成" + Catalog.COST_3D + "积分，每日登录送"
                        + Catalog.DAILY_LOGIN_POINTS + "积分", "inviteImage", st.img("invite") + "?s=600", "inviteRule", "邀请好友注册",
                "wxGroupQrcode", st.img("wx-group") + "?s=256", "kfLink", "", "crowdfundingKfLink", "", "giftIntegralSwitch", true));
    }

    private Map<String, Object> follower(User me, User x) {
        boolean mine = me.follows.contains(x.id), theirs = x.follows.contains(me.id);
        return m("avatar", x.avatar, "isFocus", mine, "focusStatus", mine ? (theirs ? 2 : 1) : 0, "nickname", x.nickname, "userId", x.id, "signature", x.signature);
    }

    private Object interactions(Req r, String type) {
        User u = r.user();
        return page(r, st.acts.stream().filter(a -> a.toId == u.id && a.type.equals(type)).toList(), (Act a) -> {
            User from = st.users.get(a.fromId);
            Store.Work w = st.works.get(a.ideaId);
            a.read = true;
            Map<String, Object> v = m("avatar", from.avatar, "id", a.id, "nickname", from.nickname, "time", a.time, "userId", from.id,
                    "isFans", from.follows.contains(u.id));
            if (!type.equals("focus")) {
                v.put("ideaId", a.ideaId);
                v.put("productName", w == null ? "" : w.productName);
                v.put("fileUrl", w == null || w.twoD == null ? w == null ? null : w.referenceImage : w.twoD.get("fileUrl"));
            }
            return v;
        });
    }

    /** The enterprise (levelType 4, not staff) that owns the team. */
    private User teamOwner(User u) {
        if (u.parentId != null) throw new ApiError(403, "请联系主账号管理团队");
        if (st.levelType(u) != 4) throw new ApiError(6666, "团队管理需要企业会员");
        return u;
    }

    private User subOf(User owner, Integer id) {
        User sub = id == null ? null : st.users.get(id);
        if (sub == null || sub.deleted || !Integer.valueOf(owner.id).equals(sub.parentId)) throw new ApiError(404, "子账号不存在");
        return sub;
    }

    /** Moves points from the enterprise to a sub-account. */
    private void allot(User owner, User sub, int n) {
        if (n <= 0) return;
        if (owner.points < n) throw new ApiError(6666, "企业积分不足，当前" + owner.points + "积分");
        st.addPoints(owner, -n, "allocate", "分配给子账号", "", sub.nickname);
        st.addPoints(sub, n, "allocate", "企业分配", "", "");
        sub.recentAllocate = n;
    }

    private Object report(Req r, String field, int target) {
        User u = r.user();
        int reportId = r.i("reportId", -1);
        if (Catalog.REPORT_OPTIONS.stream().noneMatch(o -> o.id() == reportId)) throw new ApiError(400, "请选择举报类型");
        st.reports.add(m("userId", u.id, "reportId", reportId, field, target, "time", Store.now()));
        return true;
    }

    /** Admin: adds an ad (status 1) of a type (0-3 = the Home tab it shows over, 4 = patent banner), for everyone or one user. */
    Object addAd(Req r) {
        int id = st.next();
        Map<String, Object> ad = m("id", id, "bannerUrl", st.img("ad", id) + "?s=600", "type", r.i("type", 1), "pointUrl", r.s("pointUrl", ""),
                "targetAudience", r.s("userId", "all"), "triggerFrequency", r.i("triggerFrequency", 0), "status", r.i("status", 1),
                "bgBlurry", r.i("bgBlurry", 1), "lastShowTime", 0);
        ads.add(ad);
        return ad;
    }

    /** Admin: publishes a newer app version (forceUpdate 0/1), for everyone or one user (a gray release); its APK is served here. */
    Object release(Req r) {
        String version = r.req("versionCode");
        if (!newer(version, Catalog.APP_VERSION)) throw new ApiError(400, "版本号须高于 " + Catalog.APP_VERSION);
        byte[] apk = ("PK\u0003\u0004 OneDesign " + version).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        Map<String, Object> rel = m("versionCode", version, "appType", 2, "appChannel", "", "appUrl",
                st.putBlob(apk, "application/vnd.android.package-archive", "OneDesign-" + version + ".apk"), "appSize", String.valueOf(apk.length),
                "appTitle", "发现新版本 V" + version, "appContent", r.s("appContent", "修复已知问题"), "versionStatus", 1,
                "forceUpdate", r.i("forceUpdate", 0), "downloadType", r.i("downloadType", 1), "userId", r.i("userId"));
        releases.add(rel);
        return rel;
    }

    /** Dotted version a is higher than b. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0, q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private Object upload(Req r, boolean image) {
        r.user();
        if (r.fileBytes == null || r.fileBytes.length == 0) throw new ApiError(400, "请选择要上传的文件");
        String name = r.fileName == null || r.fileName.isBlank() ? "file" : r.fileName.replaceAll("[/\\\\]", "_");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = r.fileType != null ? r.fileType : "application/octet-stream";
        if (image && !type.startsWith("image/")) type = "image/" + (ext.isEmpty() ? "png" : ext.replace("jpg", "jpeg"));
        String url = st.putBlob(r.fileBytes, type, name);
        return m("extName", ext, "fileName", name, "fileSize", r.fileBytes.length, "type", type, "url", url);
    }

    private Map<String, Object> region(Catalog.Region g) {
        return m("child", g.children().length == 0 ? null : java.util.Arrays.stream(g.children()).map(this::region).toList(), "parentId", g.parentId(),
                "regionId", g.id(), "regionName", g.name(), "regionType", g.type(), "firstLetter", g.letter());
    }

    /** An 18-character mainland ID number with a valid check character. */
    static void checkIdCard(String id) {
        String w = "7 9 10 5 8 4 2 1 6 3 7 9 10 5 8 4 2";
        if (!id.matches("\\d{17}[\\dXx]")) throw new ApiError(400, "身份证号格式错误");
        String[] ws = w.split(" ");
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * Integer.parseInt(ws[i]);
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) throw new ApiError(400, "身份证号校验失败");
    }
}
