// Stand-in for the app's backend, which can't be had here: the server's configuration, seeded in code at start
// (categories, styles, materials, features, parameters, templates, settings, tabs, ads, member levels and packages,
// patent fees and flow, honor levels, report options, regions). These are configuration, not canned answers.
package stub.backend;

import java.util.List;

final class Catalog {
    private Catalog() {}

    static final String SEEDED = "2025-06-01 10:00:00";
    static final String APP_VERSION = "2.3.0703";

    record Cat(int id, int parentId, String code, String name, String nameEn, String... keywords) {}

    record Style(int id, int parentId, String name, String nameEn, String desc, int unlockLevel) {}

    record Material(int id, String name, int... processIds) {}

    record Named(int id, String name, String desc) {}

    record Param(int id, String name, String type, boolean required, int... valueIds) {}

    record ParamVal(int id, int paramId, String value, boolean isDefault) {}

    record Template(int id, String name, String desc, int categoryId, int styleId, int materialId, int processId,
                    List<Integer> paramValueIds, List<Integer> featureIds) {}

    record Pack(int id, int levelType, String name, String nameEn, float price, float original, int days, int months,
                int giveIntegral, Integer maxSub, int subscription, String desc) {}

    record PointsPack(int id, int integral, String price, boolean enterprise) {}

    /** productType as the app reads it: 1 the 2D work, 2 the 3D work, 3 both ("双作品存证"). */
    record CertPack(int id, int productType, String name, String price, String discount, String desc) {
        /** The certificates it delivers, by notarizationType as the app reads it (1 = 2D, 2 = 3D). */
        int[] notarizationTypes() {
            return productType == 3 ? new int[]{1, 2} : new int[]{productType};
        }
    }

    record Fee(int id, int feeType, String name, String category, float amount, boolean optional, String desc) {}

    record Honor(int id, String code, String name, String nameEn, String desc, int min, Integer max) {}

    record Region(int id, int parentId, String name, String letter, int type, Region... children) {}

    static final List<Cat> CATEGORIES = List.of(
            new Cat(1, 0, "home", "家居用品", "Home"),
            new Cat(11, 1, "cup", "杯子", "Cup", "杯", "cup", "mug"),
            new Cat(12, 1, "lamp", "台灯", "Lamp", "灯", "lamp", "light"),
            new Cat(13, 1, "vase", "花瓶", "Vase", "花瓶", "花器", "vase"),
            new Cat(2, 0, "digital", "数码配件", "Digital"),
            new Cat(21, 2, "headphone", "耳机", "Headphones", "耳机", "headphone", "earphone"),
            new Cat(22, 2, "stand", "手机支架", "Phone stand", "支架", "stand", "holder"),
            new Cat(3, 0, "gift", "文创礼品", "Gifts"),
            new Cat(31, 3, "keychain", "钥匙扣", "Keychain", "钥匙", "keychain"),
            new Cat(32, 3, "figurine", "摆件", "Figurine", "摆件", "玩偶", "公仔", "figurine", "toy"));

    static final List<Style> STYLES = List.of(
            new Style(100, 0, "现代", "Modern", "简洁利落的现代设计", 0),
            new Style(101, 100, "极简", "Minimal", "少即是多，线条干净", 0),
            new Style(102, 100, "北欧", "Nordic", "自然材质与柔和色彩", 0),
            new Style(200, 0, "国潮", "Guochao", "传统元素的当代表达", 0),
            new Style(201, 200, "新中式", "New Chinese", "东方韵味与现代工艺", 0),
            new Style(202, 200, "敦煌", "Dunhuang", "壁画色彩与飞天纹样", 2),
            new Style(300, 0, "未来", "Future", "面向未来的科技感", 0),
            new Style(301, 300, "赛博朋克", "Cyberpunk", "霓虹光影与金属质感", 3),
            new Style(302, 300, "科幻", "Sci-fi", "流线造型与发光细节", 2));

    static final List<Material> MATERIALS = List.of(
            new Material(1, "陶瓷", 1, 2), new Material(2, "金属", 3, 4), new Material(3, "木材", 5), new Material(4, "塑料", 6));

    static final List<Named> PROCESSES = List.of(new Named(1, "釉烧", ""), new Named(2, "哑光", ""), new Named(3, "拉丝", ""),
            new Named(4, "电镀", ""), new Named(5, "雕刻", ""), new Named(6, "注塑", ""));

    static final List<Named> FEATURES = List.of(new Named(1, "便携", "小巧轻便，易于携带"), new Named(2, "可折叠", "折叠收纳，节省空间"),
            new Named(3, "环保", "可回收材料"), new Named(4, "智能", "带有智能交互"), new Named(5, "防水", "日常防水防溅"));

    static final List<Param> PARAMS = List.of(new Param(1, "尺寸", "single", true, 11, 12, 13), new Param(2, "颜色", "single", false, 21, 22, 23, 24));

    static final List<ParamVal> PARAM_VALUES = List.of(new ParamVal(11, 1, "小", false), new ParamVal(12, 1, "中", true),
            new ParamVal(13, 1, "大", false), new ParamVal(21, 2, "白色", true), new ParamVal(22, 2, "黑色", false),
            new ParamVal(23, 2, "红色", false), new ParamVal(24, 2, "蓝色", false));

    static final List<Template> TEMPLATES = List.of(
            new Template(1, "星空马克杯", "深蓝釉面上点缀星点，杯柄弯成新月形", 11, 101, 1, 1, List.of(12, 24), List.of(3)),
            new Template(2, "竹影台灯", "竹节造型灯杆，柔光灯罩投下竹影", 12, 201, 3, 5, List.of(12, 21), List.of(4)),
            new Template(3, "山水花瓶", "瓶身起伏如远山，哑光渐变釉色", 13, 201, 1, 2, List.of(13, 21), List.of()),
            new Template(4, "机甲耳机", "分块机甲外壳，侧面发光条纹", 21, 302, 4, 6, List.of(12, 22), List.of(4, 5)),
            new Template(5, "折叠手机支架", "一体折叠结构，金属拉丝表面", 22, 101, 2, 3, List.of(11, 22), List.of(1, 2)),
            new Template(6, "熊猫钥匙扣", "圆润熊猫抱竹，木质雕刻", 31, 102, 3, 5, List.of(11, 21), List.of(1)));

    static final List<String> INTENTS = List.of("一只会发光的猫咪造型台灯", "适合露营的可折叠马克杯", "敦煌飞天纹样的花瓶",
            "赛博朋克风格的头戴耳机", "熊猫造型的钥匙扣", "极简风格的桌面手机支架");

    static final List<Pack> MEMBER_PACKS = List.of(
            new Pack(1, 1, "体验会员", "Trial", 9.9f, 29.9f, 7, 0, 50, null, 0, "新用户专享7天体验"),
            new Pack(2, 2, "VIP月卡", "VIP", 39f, 49f, 30, 1, 300, null, 1, "解锁VIP风格，每月赠送积分"),
            new Pack(3, 2, "VIP年卡", "VIP", 398f, 588f, 365, 12, 4000, null, 0, "全年VIP权益"),
            new Pack(4, 3, "SVIP月卡", "SVIP", 99f, 129f, 30, 1, 1000, null, 0, "解锁全部风格，更多积分"));

    static final List<Pack> ENTERPRISE_PACKS = List.of(
            new Pack(11, 4, "企业版", "Enterprise", 2980f, 3980f, 365, 12, 20000, 5, 0, "团队子账号与共享积分"));

    static final List<PointsPack> POINTS_PACKS = List.of(new PointsPack(1, 100, "10.00", false), new PointsPack(2, 500, "45.00", false),
            new PointsPack(3, 1200, "99.00", false), new PointsPack(11, 10000, "699.00", true), new PointsPack(12, 50000, "2999.00", true));

    static final List<CertPack> CERT_PACKS = List.of(new CertPack(1, 1, "2D作品存证", "99.00", "69.00", "2D设计图区块链存证与公证证明"),
            new CertPack(2, 2, "3D作品存证", "199.00", "139.00", "3D模型区块链存证与公证证明"),
            new CertPack(3, 3, "双作品存证", "259.00", "179.00", "2D设计图与3D模型一并存证与公证证明"));

    static final List<Fee> FEES = List.of(
            new Fee(1, 1, "申请费", "base_firstYear", 500f, false, "外观设计专利申请官费"),
            new Fee(2, 1, "代理服务费", "base_proxyA", 800f, false, "资料整理、提交与跟进"),
            new Fee(3, 1, "加急服务", "optional_expedited", 300f, true, "优先提交"),
            new Fee(11, 2, "申请费", "base_firstYear", 500f, false, "外观设计专利申请官费"),
            new Fee(12, 2, "企业代理服务费", "base_proxyA", 1200f, false, "企业资料整理、提交与跟进"),
            new Fee(13, 2, "加急服务", "optional_expedited", 300f, true, "优先提交"));

    /** Patent flow: [flowType, name, record]; sort is the position + 1. */
    static final List<String[]> FLOW = List.of(
            new String[]{"pay", "订单支付", "请在提交后完成支付"},
            new String[]{"review", "平台资料审核", "平台将在1-3个工作日内审核资料"},
            new String[]{"secondReview", "机构复审", "代理机构复核申请资料"},
            new String[]{"signAgreement", "签署协议", "请签署专利代理委托协议"},
            new String[]{"submit", "机构资料提交", "代理机构向产权局提交申请"},
            new String[]{"accept", "产权局受理", "等待产权局受理"},
            new String[]{"success", "专利出证", "专利证书下发"});

    static final List<Honor> HONORS = List.of(new Honor(1, "L1", "创意新星", "Rising Star", "开始你的创作之旅", 0, 99),
            new Honor(2, "L2", "灵感达人", "Inspirer", "累计使用100积分", 100, 499), new Honor(3, "L3", "设计能手", "Designer", "累计使用500积分", 500, 1999),
            new Honor(4, "L4", "造物大师", "Master", "累计使用2000积分", 2000, null));

    static final List<Named> REPORT_OPTIONS = List.of(new Named(1, "侵权抄袭", "作品涉嫌侵犯他人权益"), new Named(2, "违规内容", "含有违法违规信息"),
            new Named(3, "垃圾广告", "含有广告或引流信息"), new Named(4, "其他", "其他原因"));

    static final List<Region> REGIONS = List.of(
            new Region(110000, 0, "北京市", "B", 1, new Region(110100, 110000, "北京市", "B", 2)),
            new Region(310000, 0, "上海市", "S", 1, new Region(310100, 310000, "上海市", "S", 2)),
            new Region(440000, 0, "广东省", "G", 1, new Region(440100, 440000, "广州市", "G", 2),
                    new Region(440300, 440000, "深圳市", "S", 2), new Region(440600, 440000, "佛山市", "F", 2)),
            new Region(330000, 0, "浙江省", "Z", 1, new Region(330100, 330000, "杭州市", "H", 2), new Region(330200, 330000, "宁波市", "N", 2)));

    /** [type, name] of the home inspiration tabs: 1 templates, 2 explore, 3 following. */
    static final List<Object[]> TABS = List.of(new Object[]{1, "模板"}, new Object[]{2, "探索"}, new Object[]{3, "关注"});

    // ---------------------------------------------------------------- costs and quotas (GlobalSettings)
    static final int COST_2D = 10, COST_3D = 30, COST_PATENT_IMAGE = 20, COST_PRETTY = 2, COST_CONVERT_3D = 30, COST_PURE_BG = 5;
    static final int FREE_PRETTY_NORMAL = 3, FREE_PRETTY_TRIAL = 10, FREE_PRETTY_VIP = 50;
    /** The daily login reward as LoginReceiveRewardsPopup announces it: 3 points, 2 more for a member (effective or expired). */
    static final int DAILY_LOGIN_POINTS = 3, DAILY_LOGIN_MEMBER_BONUS = 2;

    static Cat category(Integer id) {
        return id == null ? null : CATEGORIES.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    static Style style(Integer id) {
        return id == null ? null : STYLES.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    static Material material(Integer id) {
        return id == null ? null : MATERIALS.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    static Named process(Integer id) {
        return id == null ? null : PROCESSES.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    static Named feature(Integer id) {
        return id == null ? null : FEATURES.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    static ParamVal paramValue(Integer id) {
        return id == null ? null : PARAM_VALUES.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    static Template template(Integer id) {
        return id == null ? null : TEMPLATES.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    static Pack pack(Integer id) {
        return id == null ? null : java.util.stream.Stream.concat(MEMBER_PACKS.stream(), ENTERPRISE_PACKS.stream()).filter(p -> p.id == id).findFirst().orElse(null);
    }

    static CertPack certPack(Integer id) {
        return id == null ? null : CERT_PACKS.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    static Pack packageOfType(int levelType) {
        Pack p = java.util.stream.Stream.concat(MEMBER_PACKS.stream(), ENTERPRISE_PACKS.stream()).filter(x -> x.levelType == levelType).findFirst().orElse(null);
        if (p == null) throw new BackendStub.ApiError(400, "没有该会员等级：" + levelType);
        return p;
    }

    static Honor honor(int usedPoints) {
        Honor h = HONORS.get(0);
        for (Honor x : HONORS) if (usedPoints >= x.min) h = x;
        return h;
    }

    /** The level-2 category whose keywords occur in the text (first one wins), or null. */
    static Cat matchCategory(String text) {
        String t = text.toLowerCase();
        for (Cat c : CATEGORIES)
            for (String k : c.keywords) if (t.contains(k.toLowerCase())) return c;
        return null;
    }
}
