// Stand-in for the app's backend, which can't be had here: membership, points and certificate packages, orders and
// pay-result queries (PayApiService), invoices, and patent applications. Orders are recorded unpaid; the payment
// services are not rebuilt, so the pay-result queries answer "not paid" until a test's own call to
// POST /__admin/pay marks an order paid (see BackendStub).
package stub.backend;

import static stub.backend.BackendStub.m;
import static stub.backend.BackendStub.page;

import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import stub.backend.BackendStub.ApiError;
import stub.backend.BackendStub.Req;
import stub.backend.Catalog.Pack;
import stub.backend.Store.Order;
import stub.backend.Store.Patent;
import stub.backend.Store.User;
import stub.backend.Store.Work;

final class TradeApi {
    private static final String F = "/api/front/";
    private final BackendStub s;
    private final Store st;

    TradeApi(BackendStub s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        // ------------------------------------------------------------ packages
        s.on("POST", F + "idea/member/level/list", r -> Catalog.MEMBER_PACKS.stream().map(p -> pack(p, r.optUser())).toList());
        s.on("POST", F + "idea/member/enterprise/level/list", r -> Catalog.ENTERPRISE_PACKS.stream().map(p -> pack(p, r.optUser())).toList());
        s.on("POST", F + "idea/member/integral/package/list", r -> pointsPacks(false));
        s.on("POST", F + "idea/member/enterprise/integral/package/list", r -> pointsPacks(true));
        s.on("POST", F + "idea/product/certificate/package/list", r -> Catalog.CERT_PACKS.stream().map(c -> m("appleProductId", "", "createTime", Catalog.SEEDED,
                "id", c.id(), "price", c.price(), "discountPrice", c.discount(), "productDesc", c.desc(), "productName", c.name(),
                "productRemark", "公开作品可享优惠价", "productType", c.productType(), "updateTime", Catalog.SEEDED)).toList());
        s.on("GET", F + "idnice/advertise/membershipbenefits", r -> List.of(
                m("id", 101, "bannerUrl", st.img("benefits", "personal") + "?s=600", "type", 1, "pointUrl", "", "targetAudience", "personal", "triggerFrequency", 0, "status", 1, "bgBlurry", 1, "lastShowTime", 0),
                m("id", 102, "bannerUrl", st.img("benefits", "enterprise") + "?s=600", "type", 2, "pointUrl", "", "targetAudience", "enterprise", "triggerFrequency", 0, "status", 1, "bgBlurry", 1, "lastShowTime", 0)));

        // ------------------------------------------------------------ orders (recorded unpaid)
        s.on("POST", F + "idea/member/order/create", r -> {
            User u = r.user();
            Pack p = Catalog.pack(r.i("memberLevelId"));
            if (p == null) throw new ApiError(404, "会员套餐不存在");
            if (u.parentId != null) throw new ApiError(403, "请联系主账号购买");
            if (p.levelType() == 1 && u.packId != null) throw new ApiError(400, "体验会员仅限首次开通");
            return payment(st.newOrder(u, "ideaMember", 1, p.id(), p.name(), money(p.price()), payType(r)));
        });
        s.on("POST", F + "idea/member/integral/recharge", r -> {
            User u = r.user();
            if (u.parentId != null) throw new ApiError(403, "请联系主账号购买或分配积分");
            Catalog.PointsPack p = Catalog.POINTS_PACKS.stream().filter(x -> x.id() == r.i("packageId", -1)).findFirst().orElse(null);
            if (p == null) throw new ApiError(404, "积分套餐不存在");
            st.requireLevel(u, p.enterprise() ? 4 : 1, "购买积分");
            return payment(st.newOrder(u, "ideaRecharge", 2, p.id(), p.integral() + "积分", p.price(), payType(r)));
        });
        s.on("POST", F + "idea/product/certificate/order/create", r -> {
            User u = r.user();
            Work w = st.own(u, r.i("ideaId"));
            Catalog.CertPack c = Catalog.certPack(r.i("packageId"));
            if (c == null) throw new ApiError(404, "公证证明套餐不存在");
            if (w.twoD == null && w.threeD.isEmpty() && w.ideaType == 1) throw new ApiError(400, "作品生成完成后才能申请公证证明");
            if (c.productType() != 1 && w.threeD.isEmpty()) throw new ApiError(400, "3D模型生成完成后才能申请3D作品存证");
            for (int type : c.notarizationTypes())
                if (w.certs.stream().anyMatch(x -> x.get("notarizationType").equals(type))) throw new ApiError(400, "该作品已有公证证明");
            boolean discount = r.b("useDiscount");
            Order o = st.newOrder(u, "ideaCert", 3, c.id(), c.name(), discount ? c.discount() : c.price(), payType(r));
            o.ideaId = w.id;
            o.useDiscount = discount;
            return payment(o);
        });
        s.on("POST", F + "patent/application/order/create", r -> {
            User u = r.user();
            Patent p = patent(u, r.i("applyId"));
            if (p.cancelled) throw new ApiError(400, "申请已取消");
            if (p.flow != 0) throw new ApiError(400, "该申请已支付");
            Order o = st.newOrder(u, "ideaPatentFee", 4, p.id, "外观专利申请", money(p.feeTotal), payType(r));
            o.applyId = p.id;
            return payment(o);
        });
        s.on("POST", F + "wx/subscription/pay/sign", r -> {
            User u = r.user();
            Pack p = Catalog.pack(r.i("productId"));
            if (p == null || p.subscription() != 1) throw new ApiError(400, "该套餐不支持自动续费");
            Order o = st.newOrder(u, "ideaMember", 1, p.id(), p.name() + "（自动续费）", money(p.price()), "weixin");
            o.autoRenew = true;
            String nonce = Media.key(o.orderNo, "nonce");
            // The sign here is Media.key of the order number and nonce, not a WeChat Pay signature
            // made with a merchant key, so a contract-signing request built from these fields
            // cannot reach WeChat Pay.
            return m("appId", "stand-in-app", "codeUrl", "", "orderNo", o.orderNo, "outTradeNo", o.orderNo, "nonceStr", nonce,
                    "packageValue", "Sign=WXPay", "partnerId", "stand-in-partner", "prepayId", "prepay_" + o.orderNo, "requestSerial", Media.key(o.orderNo),
                    "sign", Media.key(o.orderNo, nonce), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "tradeType", "APP");
        });
        s.on("POST", F + "wx/subscription/contract/terminate", r -> {
            User u = r.user();
            if (!u.subscribe) throw new ApiError(400, "当前没有自动续费的套餐");
            u.subscribe = false;
            st.notice(u.id, 2, u.packId == null ? 0 : u.packId, "已取消自动续费", "会员到期后将不再自动续费", null);
            return true;
        });
        s.on("GET", F + "pay/query/ali/pay/result/{orderNo}", r -> st.order(r.req("orderNo"), r.user()).paid);
        s.on("GET", F + "pay/query/wechat/payment/result", r -> {
            Order o = st.order(r.req("orderNo"), r.user());
            String type = r.s("orderType", "");
            if (!type.isEmpty() && !type.equals(o.kind))
                throw new ApiError(400, "订单类型不匹配");
            return o.paid;
        });
        s.on("GET", F + "order/detail/{orderNo}", r -> {
            Order o = st.order(r.req("orderNo"), r.user());
            return m("orderNo", o.orderNo, "orderType", o.kind, "productName", o.productName, "payAmount", o.amount, "payType", o.payType,
                    "payStatus", o.paid ? "paid" : "unpaid", "paid", o.paid, "createTime", o.createTime, "payTime", o.payTime, "ideaId", o.ideaId, "applyId", o.applyId);
        });

        // ------------------------------------------------------------ invoices
        s.on("POST", F + "idea/member/invoice/available-order/list", r -> {
            User u = r.user();
            int type = r.i("orderType", 1);
            List<Order> l = new ArrayList<>();
            for (Order o : st.orders.values()) if (o.userId == u.id && o.paid && o.orderType == type) l.add(0, o);
            return page(r, l, o -> {
                Pack p = Catalog.pack(o.productId);
                return m("invoiceFileUrl", "", "invoiceId", o.invoice == null ? 0 : o.invoice.get("id"), "invoiceStatus", o.invoice == null ? null : 1,
                        "memberEffectiveTime", o.payTime, "memberExpireTime", p == null ? "" : Store.fmt(parse(o.payTime) + p.days() * Store.DAY),
                        "orderId", o.orderNo.hashCode() & 0x7fffffff, "orderNo", o.orderNo, "orderType", o.orderType, "payAmount", o.amount,
                        "payStatus", "paid", "payTime", o.payTime, "payType", o.payType, "isCompanyOrder", p != null && p.levelType() == 4,
                        "productIcon", p == null ? null : st.img("level", p.id()) + "?s=64", "productName", o.productName, "isAutoRenew", o.autoRenew);
            });
        });
        s.on("POST", F + "idea/member/invoice/create", r -> {
            User u = r.user();
            Order o = st.order(r.req("orderNo"), u);
            if (!o.paid) throw new ApiError(400, "订单未支付，不能开票");
            if (o.invoice != null) throw new ApiError(400, "该订单已申请开票");
            r.req("invoiceTitle");
            if (r.i("invoiceTitleType", 2) == 2) r.req("taxNo");
            o.invoice = m("id", st.next(), "time", Store.now(), "request", r.body);
            st.notice(u.id, 0, 0, "开票申请已提交", "订单" + o.orderNo + "的开票申请已提交，开具后将发送至邮箱", null);
            return true;
        });

        // ------------------------------------------------------------ patents
        s.on("GET", F + "patent/fee/list", r -> {
            int type = r.i("feeType", 1);
            return Catalog.FEES.stream().filter(f -> f.feeType() == type).map(f -> m("id", f.id(), "createTime", Catalog.SEEDED, "defaultAmount", f.amount(),
                    "feeDesc", f.desc(), "feeName", f.name(), "feeType", f.feeType(), "feeCategory", f.category(), "isEnable", 1,
                    "isOptional", f.optional() ? 1 : 0, "isSelected", !f.optional())).toList();
        });
        s.on("GET", F + "patent/application/flow/list", r -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < Catalog.FLOW.size(); i++) {
                String[] f = Catalog.FLOW.get(i);
                l.add(m("createTime", Catalog.SEEDED, "flowName", f[1], "flowType", f[0], "id", i + 1, "isEnable", 1, "record", f[2], "sceneType", 1, "sort", i + 1));
            }
            return l;
        });
        s.on("POST", F + "patent/corporate/save", r -> {
            r.user();
            JsonObject b = r.body.deepCopy();
            for (String k : new String[]{"enterpriseName", "creditCode", "legalPersonName", "legalPersonIdCard", "legalPersonPhone"}) r.req(k);
            if (!r.req("creditCode").matches("[0-9A-Z]{18}")) throw new ApiError(400, "统一社会信用代码格式错误");
            UserApi.checkIdCard(r.req("legalPersonIdCard"));
            if (!r.req("legalPersonPhone").matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号");
            long id = st.next();
            st.corporates.put(id, b);
            return id;
        });
        s.on("POST", F + "patent/application/submit", r -> {
            User u = r.user();
            int type = r.i("applicationType", 1);
            List<Integer> feeIds = r.ints("feeIds");
            float total = 0;
            for (Catalog.Fee f : Catalog.FEES) {
                if (f.feeType() == type && !f.optional() && !feeIds.contains(f.id())) throw new ApiError(400, "缺少必选费用：" + f.name());
                if (feeIds.contains(f.id())) total += f.amount();
            }
            if (feeIds.stream().anyMatch(id -> Catalog.FEES.stream().noneMatch(f -> f.id() == id && f.feeType() == type))) throw new ApiError(400, "费用项目不存在");
            if (r.strs("productImageUrls").isEmpty()) throw new ApiError(400, "请上传产品外观图片");
            if (type == 2 && !st.corporates.containsKey(r.body.has("corporateId") ? r.body.get("corporateId").getAsLong() : -1L)) throw new ApiError(400, "请先填写企业信息");
            Work w = r.i("ideaId") == null ? null : st.own(u, r.i("ideaId"));
            Patent p;
            if (r.i("id") != null) {
                p = patent(u, r.i("id"));
                if (p.cancelled || (p.flow != 0 && p.applyStatus != 3)) throw new ApiError(400, "当前状态不能修改申请");
                p.applyStatus = 0;
            } else {
                p = new Patent();
                p.id = st.next();
                p.userId = u.id;
                p.applyNo = Store.serial("ZL");
                p.createTime = Store.now();
                st.patents.put(p.id, p);
            }
            p.form = r.body.deepCopy();
            p.feeTotal = total;
            if (w != null) w.applyId = p.id;
            return m("applyId", p.id, "orderPrice", money(total));
        });
        s.on("GET", F + "patent/application/list", r -> {
            User u = r.user();
            List<Patent> l = new ArrayList<>();
            for (Patent p : st.patents.values()) if (p.userId == u.id) l.add(0, p);
            return page(r, l, p -> {
                Map<String, Object> d = st.patentDetail(p);
                d.put("feeTotal", money(p.feeTotal));
                return d;
            });
        });
        s.on("POST", F + "patent/application/cancel/{id}", r -> {
            Patent p = patent(r.user(), r.i("id"));
            if (p.flow != 0) throw new ApiError(400, "已支付的申请不能取消");
            p.cancelled = true;
            return true;
        });
        s.on("GET", F + "patent/application/detail/{id}", r -> st.patentDetail(patent(r.user(), r.i("id"))));
        s.on("POST", F + "patent/agreement/create", r -> {
            Patent p = patent(r.user(), r.i("applyId"));
            if (p.flow < 3) throw new ApiError(400, "审核通过后才能签署协议");
            return m("signStatus", p.signStatus, "signUrl", st.base + "/sign/" + p.id);
        });
    }

    private Patent patent(User u, Integer id) {
        Patent p = id == null ? null : st.patents.get(id);
        if (p == null || p.userId != u.id) throw new ApiError(404, "专利申请不存在");
        return p;
    }

    private Map<String, Object> pack(Pack p, User u) {
        return m("createTime", Catalog.SEEDED, "currentPrice", p.price(), "originalPrice", p.original(), "giveIntegral", p.giveIntegral(),
                "iconUrl", st.img("level", p.id()) + "?s=64", "id", p.id(), "integralValidityDays", p.days(), "levelDesc", p.desc(), "levelName", p.name(),
                "levelNameEn", p.nameEn(), "levelType", p.levelType(), "rechargeMonths", p.months(), "remark", "", "sort", p.id(), "status", true,
                "updateTime", Catalog.SEEDED, "maxSubAccounts", p.maxSub(), "isBuySubscription", u != null && u.subscribe && Integer.valueOf(p.id()).equals(u.packId),
                "isSubscription", p.subscription(), "newLevelDesc", p.desc(), "cornerTag", p.levelType() == 1 ? "新人专享" : null);
    }

    private List<Object> pointsPacks(boolean enterprise) {
        return Catalog.POINTS_PACKS.stream().filter(p -> p.enterprise() == enterprise).map(p -> (Object) m("createTime", Catalog.SEEDED, "id", p.id(),
                "integral", p.integral(), "price", p.price(), "sort", p.id(), "status", true, "updateTime", Catalog.SEEDED)).toList();
    }

    private static String payType(Req r) {
        String t = r.req("payType");
        if (!t.equals("alipay") && !t.equals("weixin")) throw new ApiError(400, "不支持的支付方式：" + t);
        return t;
    }

    private static String money(float f) {
        return String.format(Locale.ROOT, "%.2f", f);
    }

    private static long parse(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /** OrderPayment: the order number and what the chosen payment app would need (the payment services are not rebuilt). */
    private Object payment(Order o) {
        if (o.payType.equals("alipay")) {
            // The order string has no sign or sign_type field, unlike the signed order string that
            // Alipay's app payment requires, so Alipay cannot start a payment from it.
            String info = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.orderNo + "&total_amount=" + o.amount
                    + "&subject=" + URLEncoder.encode(o.productName, StandardCharsets.UTF_8);
            return m("orderNo", o.orderNo, "alipayRequest", info);
        }
        // The nonce and paySign both come from Media.key of the order number. WeChat Pay's APP
        // payment expects a paySign computed with the merchant's key over the listed fields, so
        // the client cannot complete a payment with these values.
        String nonce = Media.key(o.orderNo, "nonce");
        return m("orderNo", o.orderNo, "jsConfig", m("appId", "stand-in-app", "mwebUrl", "", "nonceStr", nonce, "outTradeNo", o.orderNo,
                "packages", "Sign=WXPay", "partnerid", "stand-in-partner", "paySign", Media.key(o.orderNo, nonce), "prepayid", "prepay_" + o.orderNo,
                "signType", "MD5", "ticket", "", "timeStamp", String.valueOf(System.currentTimeMillis() / 1000)));
    }
}
