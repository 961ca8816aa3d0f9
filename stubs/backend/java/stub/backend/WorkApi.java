// Stand-in for the app's backend, which can't be had here: the product endpoints (ProductsApiService): catalogue and
// templates, creation (intent analysis stream, polish, 2D/3D generation and the paid follow-ups), works and their
// lists, likes and collections, deepen designs and certificate lists. AI generation is not rebuilt: results are
// placeholders made from the request (Media), texts are put together from the request and the catalogue.
package stub.backend;

import static stub.backend.BackendStub.m;
import static stub.backend.BackendStub.page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import stub.backend.BackendStub.ApiError;
import stub.backend.BackendStub.Req;
import stub.backend.Catalog.Cat;
import stub.backend.Catalog.Style;
import stub.backend.Catalog.Template;
import stub.backend.Store.Gen;
import stub.backend.Store.User;
import stub.backend.Store.Work;

final class WorkApi {
    private static final String F = "/api/front/";
    private final BackendStub s;
    private final Store st;
    private final Map<Integer, Integer> templateUses = new HashMap<>();

    WorkApi(BackendStub s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        // ------------------------------------------------------------ catalogue and templates
        s.on("GET", F + "idnice/template/category/tree", r -> Catalog.CATEGORIES.stream().filter(c -> c.parentId() == 0).map(c ->
                m("id", c.id(), "categoryCode", c.code(), "categoryName", c.name(), "categoryNameEn", c.nameEn(), "iconUrl", st.img("cat", c.id()) + "?s=96",
                        "children", Catalog.CATEGORIES.stream().filter(x -> x.parentId() == c.id()).map(x -> m("id", x.id(), "categoryCode", x.code(),
                                "categoryName", x.name(), "categoryNameEn", x.nameEn(), "iconUrl", st.img("cat", x.id()) + "?s=96", "parentId", c.id())).toList())).toList());
        s.on("POST", F + "idnice/template/category/attr", r -> {
            Cat c = leaf(r.i("categoryId"));
            User u = r.optUser();
            return m("styles", Catalog.STYLES.stream().filter(x -> x.parentId() != 0).map(x -> workStyle(x, u, c.id())).toList(),
                    "params", Catalog.PARAMS.stream().map(p -> m("id", p.id(), "isRequired", p.required(), "paramName", p.name(), "paramType", p.type(),
                            "remark", "", "values", java.util.Arrays.stream(p.valueIds()).mapToObj(v -> paramValue(Catalog.paramValue(v))).toList())).toList(),
                    "features", features(c.id(), List.of()));
        });
        s.on("POST", F + "idnice/template/style-material/all", r -> {
            User u = r.optUser();
            return m("styles", Catalog.STYLES.stream().filter(x -> x.parentId() == 0).map(x -> productStyle(x, u)).toList());
        });
        s.on("POST", F + "idnice/template/category/features", r -> {
            // the app asks by its first-level category, or with -1 before one is picked: features of every category
            Integer categoryId = r.i("categoryId");
            int cid = categoryId == null || Catalog.category(categoryId) == null ? 0 : categoryId;
            List<Integer> chosenFeatures = List.of();
            Integer chosenMaterial = null, chosenProcess = null;
            Template t = Catalog.template(r.i("templateId"));
            if (t != null) {
                chosenFeatures = t.featureIds();
                chosenMaterial = t.materialId();
                chosenProcess = t.processId();
            } else if (r.i("ideaId") != null) {
                Work w = st.work(r.i("ideaId"));
                chosenFeatures = w.featureIds;
                chosenMaterial = w.materialId;
                chosenProcess = w.processId;
            }
            List<Object> materials = new ArrayList<>();
            for (Catalog.Material mat : Catalog.MATERIALS) {
                Integer cp = chosenProcess;
                materials.add(m("id", mat.id(), "materialName", mat.name(), "isSelected", Objects.equals(mat.id(), chosenMaterial),
                        "processes", java.util.Arrays.stream(mat.processIds()).mapToObj(p -> m("id", p, "processName", Catalog.process(p).name(),
                                "isSelected", Objects.equals(p, cp))).toList()));
            }
            return m("materials", materials, "features", features(cid, chosenFeatures));
        });
        s.on("POST", F + "idnice/template/list", r -> page(r, Catalog.TEMPLATES, t -> m("id", t.id(), "productName", t.name(),
                "productDesc", t.desc(), "referenceImage", templateImage(t), "updateTime", Catalog.SEEDED, "createTime", Catalog.SEEDED)));
        s.on("POST", F + "idnice/template/detail", r -> {
            Template t = Catalog.template(r.i("id"));
            if (t == null) throw new ApiError(404, "模板不存在");
            Cat c = Catalog.category(t.categoryId());
            return m("categoryId", c.id(), "categoryName", c.name(), "createTime", Catalog.SEEDED, "customFeatures", List.of(), "customParams", List.of(),
                    "features", t.featureIds().stream().map(f -> feature(f, c.id(), true)).toList(), "firstCategoryId", c.parentId(), "id", t.id(),
                    "material", workMaterial(Catalog.material(t.materialId()), c.id()), "process", workmanship(t.processId(), c.id()),
                    "paramValues", t.paramValueIds().stream().map(v -> paramValue(Catalog.paramValue(v))).toList(), "productDesc", t.desc(),
                    "productName", t.name(), "referenceImage", templateImage(t), "remark", "", "style", workStyle(Catalog.style(t.styleId()), r.optUser(), c.id()),
                    "updateTime", Catalog.SEEDED);
        });
        s.on("GET", F + "idea/product/intent/random", r -> Catalog.INTENTS.get(ThreadLocalRandom.current().nextInt(Catalog.INTENTS.size())));
        s.on("GET", F + "idea/product/random/products", r -> {
            List<Object> l = new ArrayList<>();
            for (Template t : Catalog.TEMPLATES) l.add(m("ideaId", null, "templateId", t.id(), "productCover", templateImage(t), "productName", t.name(), "productDesc", t.desc()));
            for (Work w : publicWorks()) l.add(m("ideaId", w.id, "templateId", null, "productCover", cover(w), "productName", w.productName, "productDesc", w.productDesc));
            Collections.shuffle(l);
            return l.subList(0, Math.min(6, l.size()));
        });

        // ------------------------------------------------------------ creation
        s.on("POST", F + "idea/product/desc/auto/generate", r -> {
            String intent = r.req("productNameIntent");
            Cat c = Catalog.matchCategory(intent);
            Cat leaf = c != null ? c : Catalog.CATEGORIES.get(1);
            return m("categoryId", leaf.id(), "matchCategory", c != null, "parentCategoryId", leaf.parentId(), "productDesc", describe(intent, leaf),
                    "productName", nameFrom(intent));
        });
        s.on("POST", F + "idea/product/intent/analysis/simple/stream", r -> new BackendStub.Sse(analysis(r)));
        s.on("POST", F + "idea/product/desc/pretty", r -> {
            User u = r.user();
            String desc = r.req("productDesc");
            if (!Store.today().equals(u.prettyDay)) {
                u.prettyDay = Store.today();
                u.prettyCount = 0;
            }
            int level = st.levelType(u);
            int free = level == 0 ? Catalog.FREE_PRETTY_NORMAL : level == 1 ? Catalog.FREE_PRETTY_TRIAL : Catalog.FREE_PRETTY_VIP;
            if (u.prettyCount >= free) st.charge(u, Catalog.COST_PRETTY, "pretty", "描述润色", "");
            u.prettyCount++;
            String name = r.s("productName");
            // The polished text is the trimmed input with trailing "。", ".", "!" or "！" removed,
            // prefixed by the name and "：" when a name is given, followed by one fixed sentence;
            // the input is not rewritten.
            return (name == null || name.isBlank() ? "" : name.trim() + "：") + desc.trim().replaceAll("[。.!！]+$", "")
                    + "。整体造型比例协调，细节处理精致，兼顾美观与实用，适合日常使用与馈赠。";
        });
        s.on("POST", F + "idea/product/generate", r -> {
            User u = r.user();
            Work w = r.b("regenerate") && r.i("ideaId") != null ? st.own(u, r.i("ideaId")) : null;
            if (w == null) w = newWork(r, u);
            st.charge(u, Catalog.COST_2D, "idea2D", "2D设计生成", String.valueOf(w.id));
            save(w);
            add2D(w, 1);
            done(w, "2D设计已生成");
            return w.id;
        });
        s.on("POST", F + "idea/product/generate3D", r -> {
            User u = r.user();
            Work w = r.i("ideaId") != null ? st.own(u, r.i("ideaId")) : newWork(r, u);
            st.charge(u, Catalog.COST_3D, "idea3D", "3D模型生成", String.valueOf(w.id));
            save(w);
            if (w.ideaType == 1) w.mediaType = 2;
            if (w.referenceImage == null && r.s("referenceImage") != null) w.referenceImage = r.s("referenceImage");
            add3D(w, 1);
            done(w, "3D模型已生成");
            return w.id;
        });
        s.on("POST", F + "idea/product/regenerate", r -> {
            User u = r.user();
            Work w = st.own(u, r.i("ideaId"));
            int media = r.i("mediaType", w.mediaType), attr = r.i("fileAttr", 1);
            st.requireLevel(u, Math.max(1, attr), "高品质生成");
            if (media == 2 && w.threeD.isEmpty()) throw new ApiError(400, "请先生成3D模型");
            st.charge(u, media == 2 ? Catalog.COST_3D : Catalog.COST_2D, "regenerate", "品质升级", String.valueOf(w.id));
            if (media == 2) add3D(w, attr);
            else add2D(w, attr);
            done(w, "品质升级已完成");
            return true;
        });
        s.on("POST", F + "idea/product/bloom/generate", r -> {
            User u = r.user();
            Work w = st.own(u, r.i("ideaId"));
            needImage(w);
            st.charge(u, Catalog.COST_2D, "bloom", "光泽效果生成", String.valueOf(w.id));
            bloom(w);
            done(w, "光泽效果已生成");
            return true;
        });
        s.on("POST", F + "idea/product/patent/image/upload", r -> {
            User u = r.user();
            Work w = st.own(u, r.i("ideaId"));
            if (r.i("type", 2) == 1) {
                String url = r.req("patentImageUrl");
                if (st.blobOf(url) == null) throw new ApiError(400, "请先上传专利图");
                w.patentImage = w.patentImageWm = url;
            } else {
                needImage(w);
                st.charge(u, Catalog.COST_PATENT_IMAGE, "patentImage", "专利六视图生成", String.valueOf(w.id));
                patentImage(w);
            }
            w.patentStatus = "success";
            done(w, "专利图已生成");
            return true;
        });
        s.on("POST", F + "patent/generate/doc/{ideaId}", r -> {
            Work w = st.own(r.user(), r.i("ideaId"));
            List<String> urls = new ArrayList<>();
            for (String kind : new String[]{"Request", "Description"}) {
                String key = Media.key("patent-doc", kind, w.id, w.updateTime);
                // Each patent PDF is built only from these four lines. Its key is the document
                // kind, work id and updateTime, so a request after the work's updateTime has moved
                // stores new entries and appends two more PDFs to w.pdfs.
                st.docs.put(key, List.of("Design Patent " + kind, "Work ID: " + w.id, "Category ID: " + w.categoryId, "Generated: " + Store.now()));
                String url = st.base + "/media/pdf/" + key + ".pdf";
                urls.add(url);
                w.pdfs.add(st.file("PDF", "document", "patent-" + kind.toLowerCase() + ".pdf", url, null, 4));
            }
            return urls;
        });

        // ------------------------------------------------------------ one work
        s.on("POST", F + "idea/product/info", r -> {
            User u = r.optUser();
            Work w = st.work(r.i("ideaId"));
            if ((u == null || u.id != w.userId) && !w.isPublic) throw new ApiError(403, "作品未公开");
            if (u == null || u.id != w.userId) w.browse++;
            return detail(w, u);
        });
        s.on("POST", F + "idea/product/idea/setting", r -> {
            Work w = st.own(r.user(), r.i("ideaId"));
            if (r.b("isPublic") && w.twoD == null && w.threeD.isEmpty()) throw new ApiError(400, "作品生成完成后才能公开");
            w.isPublic = r.b("isPublic");
            w.allowRemake = r.b("allowRemake");
            w.experience = r.s("creationExperience", w.experience);
            w.updateTime = Store.now();
            return true;
        });
        s.on("POST", F + "idea/product/idea/delete", r -> {
            st.own(r.user(), r.i("ideaId")).deleted = true;
            return true;
        });
        s.on("POST", F + "count/countShare/{ideaId}", r -> ++st.work(r.i("ideaId")).shares);
        s.on("POST", F + "like/like/{ideaId}", r -> toggle(r, true, true));
        s.on("POST", F + "like/unlike/{ideaId}", r -> toggle(r, true, false));
        s.on("POST", F + "collect/collect/{ideaId}", r -> toggle(r, false, true));
        s.on("POST", F + "collect/uncollected/{ideaId}", r -> toggle(r, false, false));

        // ------------------------------------------------------------ lists of works
        s.on("POST", F + "idea/product/public/list", r -> {
            User u = r.optUser();
            int id = r.i("userId", u == null ? -1 : u.id);
            return publicPage(r, w -> w.userId == id);
        });
        s.on("POST", F + "idea/product/other/list", r -> {
            int id = r.i("userId", -1);
            return publicPage(r, w -> w.userId == id);
        });
        s.on("POST", F + "idea/product/recommend/list", r -> {
            User u = r.optUser();
            List<Work> l = new ArrayList<>(publicWorks());
            l.sort(Comparator.comparingInt((Work w) -> w.likes.size() * 3 + w.collects.size() * 3 + w.browse + w.used * 5).reversed());
            return page(r, l, w -> publicWork(w, u));
        });
        s.on("POST", F + "collect/list", r -> {
            int id = r.i("userId", r.user().id);
            return publicPage(r, w -> w.collects.contains(id));
        });
        s.on("POST", F + "like/product/list", r -> {
            int id = r.i("userId", r.user().id);
            return publicPage(r, w -> w.likes.contains(id));
        });
        s.on("POST", F + "focus/product/list", r -> {
            User u = r.user();
            return publicPage(r, w -> u.follows.contains(w.userId));
        });
        s.on("POST", F + "idnice/template/explore/list", r -> {
            User u = r.optUser();
            Integer type = r.i("sourceType");
            List<Object> l = new ArrayList<>();
            if (type == null || type == 2) for (Work w : publicWorks()) l.add(explore(w, u));
            if (type == null || type == 1) for (Template t : Catalog.TEMPLATES) l.add(explore(t));
            return page(r, l, x -> x);
        });
        s.on("POST", F + "idnice/user/idea/list", r -> {
            User u = r.user();
            Integer type = r.i("type");
            List<Object[]> gens = new ArrayList<>();
            for (Work w : st.worksOf(u.id))
                if (w.ideaType == 1) for (Gen g : w.gens) if (type == null || type == 0 || g.type() == type) gens.add(new Object[]{w, g});
            gens.sort(Comparator.comparingInt((Object[] x) -> ((Gen) x[1]).id()).reversed());
            return page(r, gens, x -> {
                Work w = (Work) x[0];
                Gen g = (Gen) x[1];
                return m("createTimeStamp", g.time(), "createTime", Store.fmt(g.time()), "fileFormat", g.format(), "fileUrl", g.url(),
                        "fileThumbUrl", g.thumb(), "generateType", g.type(), "generateStatus", "success", "generateStatusText", "生成成功",
                        "id", g.id(), "ideaId", w.id, "productName", w.productName);
            });
        });
        s.on("POST", F + "idea/product/evidence/list", r -> {
            int id = r.i("userId", r.user().id);
            return page(r, st.worksOf(id).stream().filter(w -> !w.certs.isEmpty()).toList(), this::certWork);
        });
        s.on("POST", F + "idea/product/evidence/apply/list", r -> {
            User u = r.user();
            return page(r, st.worksOf(u.id).stream().filter(w -> w.certs.isEmpty() && (w.twoD != null || !w.threeD.isEmpty())).toList(), this::certWork);
        });

        // ------------------------------------------------------------ deepen designs (the user's own artwork)
        s.on("POST", F + "idea/product/deepen/image/check", r -> {
            checkImage(r.req("imageUrl"));
            return true;
        });
        s.on("POST", F + "idea/product/deepen/upload", r -> {
            User u = r.user();
            String url = r.req("imageUrl");
            checkImage(url);
            return deepenWork(u, url, r.s("productName")).id;
        });
        s.on("POST", F + "idea/product/deepen/image/pureBg", r -> {
            // the picture the check refused (6668), else the design's own; its background removed, the design holds the result
            User u = r.user();
            Work w = r.i("ideaId") != null ? st.own(u, r.i("ideaId")) : null;
            String url = w == null || (r.s("imageUrl") != null && !r.s("imageUrl").isBlank()) ? r.req("imageUrl") : w.referenceImage;
            java.awt.image.BufferedImage picture = readImage(url);
            st.charge(u, Catalog.COST_PURE_BG, "pureBg", "高清去背", "");
            if (w == null) w = deepenWork(u, url, r.s("productName"));
            pureBg(w, picture);
            done(w, "高清去背已完成");
            return w.id;
        });
        s.on("POST", F + "idea/product/deepen/update", r -> {
            Work w = st.own(r.user(), r.i("ideaId"));
            w.productName = r.req("productName");
            if (r.s("referenceImage") != null) w.referenceImage = r.s("referenceImage");
            w.updateTime = Store.now();
            return true;
        });
        s.on("POST", F + "idea/product/deepen/generate", r -> {
            User u = r.user();
            Work w = st.own(u, r.i("ideaId"));
            st.charge(u, Catalog.COST_PURE_BG + Catalog.COST_PATENT_IMAGE + Catalog.COST_2D + Catalog.COST_3D, "deepen", "深化设计全套生成", String.valueOf(w.id));
            pureBg(w, image(w.referenceImage));
            patentImage(w);
            bloom(w);
            add3D(w, 1);
            done(w, "深化设计已生成");
            return true;
        });
        s.on("POST", F + "idea/product/deepen/generate/stl", r -> {
            User u = r.user();
            Work w = st.own(u, r.i("ideaId"));
            if (w.threeD.isEmpty()) throw new ApiError(400, "请先生成3D模型");
            st.charge(u, Catalog.COST_CONVERT_3D, "stl", "3D打印文件转换", String.valueOf(w.id));
            String key = Media.key("stl", w.id, w.threeD.size());
            w.stl = st.file("STL", "model", w.productName + ".stl", st.base + "/media/stl/" + key + ".stl", null, 1);
            w.stl.put("fileSize", String.valueOf(Media.stl(key).length));
            w.stlStatus = "success";
            done(w, "3D打印文件已生成");
            return true;
        });
        s.on("POST", F + "idea/product/deepen/delete", r -> {
            st.own(r.user(), r.i("ideaId")).deleted = true;
            return true;
        });
        s.on("POST", F + "idea/product/deepen/list", r -> page(r, st.worksOf(r.user().id).stream().filter(w -> w.ideaType == 2).toList(), w ->
                m("bloomImageGenerateStatus", w.bloomStatus, "createTime", w.createTime, "generateStatus", 1, "generateStatusText", "已完成",
                        "has3D", !w.threeD.isEmpty(), "hasBloomImage", w.bloom != null, "hasCertificate", !w.certs.isEmpty(), "hasPatent", w.applyId != null,
                        "hasPatentImage", w.patentImage != null, "ideaId", w.id, "patentImageGenerateStatus", w.patentStatus, "productName", w.productName,
                        "referenceImage", w.referenceImage, "referenceImageThumb", thumb(w.referenceImage), "threeDGenerateStatus", w.threeDStatus,
                        "pureBgGenerateStatus", w.pureBgStatus)));
        s.on("POST", F + "idea/product/deepen/detail", r -> {
            Work w = st.own(r.user(), r.i("ideaId"));
            Store.Patent p = w.applyId == null ? null : st.patents.get(w.applyId);
            return m("assetGeneration", m("applyId", w.applyId, "patentApplication", p == null ? null : st.patentDetail(p), "certificates", w.certs),
                    "baseInfo", m("createTime", w.createTime, "generateStatus", 1, "ideaId", w.id, "ideaType", w.ideaType, "isPublic", w.isPublic ? 1 : 0,
                            "productDesc", w.productDesc, "productName", w.productName, "referenceImage", w.referenceImage,
                            "referenceImageThumb", thumb(w.referenceImage), "updateTime", w.updateTime),
                    "designDeepening", m("pureBgGenerateStatus", w.pureBgStatus, "bloomImage", w.bloom, "bloomImageGenerateStatus", w.bloomStatus,
                            "bloomImageWatermark", w.bloomWm == null ? "" : w.bloomWm, "patentProductImage", w.patentImage,
                            "patentProductImageWaterMark", w.patentImageWm, "patentImageGenerateStatus", w.patentStatus, "threeDGenerateStatus", w.threeDStatus,
                            "threeDModel", w.threeD.isEmpty() ? null : w.threeD.get(0), "threeDModelList", w.threeD, "stlGenerateStatus", w.stlStatus,
                            "stlModel", w.stl));
        });
    }

    // ---------------------------------------------------------------- creation helpers

    /** A new idea work from a generate request (validated against the catalogue; locked styles answer 6666). */
    private Work newWork(Req r, User u) {
        String name = r.s("productName", ""), desc = r.s("productDesc", ""), intent = r.s("productIntent", "");
        if ((name + desc + intent).isBlank()) throw new ApiError(400, "请输入产品名称或描述");
        Cat c = r.i("categoryId") != null ? leaf(r.i("categoryId")) : Catalog.matchCategory(name + desc + intent);
        Style style = Catalog.style(r.i("styleId"));
        if (r.i("styleId") != null && style == null) throw new ApiError(400, "风格不存在");
        if (style != null) st.requireLevel(u, style.unlockLevel(), "风格「" + style.name() + "」");
        if (r.i("materialId") != null && Catalog.material(r.i("materialId")) == null) throw new ApiError(400, "材质不存在");
        Work src = r.i("useIdeaId") == null ? null : st.work(r.i("useIdeaId"));
        if (src != null && src.userId != u.id && !(src.isPublic && src.allowRemake)) throw new ApiError(403, "该作品不允许做同款");
        Template t = Catalog.template(r.i("useTemplateId"));
        if (r.i("useTemplateId") != null && t == null) throw new ApiError(404, "模板不存在");
        Work w = new Work(st.next(), u.id, 1, Store.now());
        w.productName = name.isBlank() ? nameFrom(intent.isBlank() ? desc : intent) : name.trim();
        w.productDesc = desc.isBlank() ? describe(intent.isBlank() ? name : intent, c == null ? Catalog.CATEGORIES.get(1) : c) : desc.trim();
        w.intent = intent;
        w.optimization = r.s("productDetailOptimization");
        w.categoryId = c == null ? null : c.id();
        w.styleId = style == null ? null : style.id();
        w.materialId = r.i("materialId");
        w.processId = r.i("processId");
        w.paramValueIds = r.ints("paramValueIds");
        w.featureIds = r.ints("featureIds");
        w.customParams = r.strs("customParams");
        w.customFeatures = r.strs("customFeatures");
        w.referenceImage = r.s("editReferenceImage") != null ? r.s("editReferenceImage") : r.s("referenceImage") != null ? r.s("referenceImage") : r.s("twoDImage");
        w.templateId = t == null ? null : t.id();
        w.sourceId = src == null ? null : src.id;
        return w;
    }

    /** Keeps a new work once it has been paid for, and counts the template or work it was made from. */
    private void save(Work w) {
        if (st.works.putIfAbsent(w.id, w) == null) {
            if (w.sourceId != null) st.works.get(w.sourceId).used++;
            if (w.templateId != null) templateUses.merge(w.templateId, 1, Integer::sum);
        }
        w.updateTime = Store.now();
    }

    private Work deepenWork(User u, String imageUrl, String name) {
        Work w = new Work(st.next(), u.id, 2, Store.now());
        w.productName = name == null || name.isBlank() ? "我的原创作品" : name.trim();
        w.referenceImage = imageUrl;
        st.works.put(w.id, w);
        return w;
    }

    /**
     * Stands in for a generation call with a deterministic key rather than a model's output. The
     * work's naming, catalogue choices, custom inputs, reference image, the count of earlier
     * generations and the extra tags all go into Media.key. The same work and request therefore
     * gives the same placeholder URL until a 2D or 3D result adds to gens. Bloom, patent and
     * pureBg results do not add to gens, so they leave the key unchanged.
     */
    private String promptKey(Work w, Object... more) {
        return Media.key(w.id, w.productName, w.productDesc, w.categoryId, w.styleId, w.materialId, w.processId, w.paramValueIds, w.featureIds,
                w.customParams, w.customFeatures, w.referenceImage, w.gens.size(), java.util.Arrays.toString(more));
    }

    private void add2D(Work w, int attr) {
        String url = st.base + "/media/img/" + promptKey(w, "2d", attr) + ".png";
        w.twoD = st.file("PNG", "image", w.productName + ".png", url, url + "?wm=1", attr);
        w.twoDStatus = "success";
        w.gens.add(new Gen(st.next(), 1, url, thumb(url), "PNG", System.currentTimeMillis()));
    }

    private void add3D(Work w, int attr) {
        String key = promptKey(w, "3d", attr), url = st.base + "/media/glb/" + key + ".glb";
        w.threeD.add(0, st.file("GLB", "model", w.productName + ".glb", url, null, attr));
        w.threeD.get(0).put("fileSize", String.valueOf(Media.glb(key).length));
        w.threeDStatus = "success";
        if (w.referenceImage == null && w.twoD == null) w.referenceImage = st.base + "/media/img/" + promptKey(w, "3d-cover") + ".png";
        w.gens.add(new Gen(st.next(), 2, url, thumb(cover(w)), "GLB", System.currentTimeMillis()));
    }

    private void bloom(Work w) {
        String url = st.base + "/media/img/" + promptKey(w, "bloom") + ".png";
        w.bloom = st.file("PNG", "image", w.productName + "-bloom.png", url, url + "?wm=1", 1);
        w.bloomWm = url + "?wm=1";
        w.bloomStatus = "success";
    }

    private void patentImage(Work w) {
        String url = st.base + "/media/img/" + promptKey(w, "patent") + ".png";
        w.patentImage = url;
        w.patentImageWm = url + "?wm=1";
        w.patentStatus = "success";
    }

    /** The design's picture with its background made white (Media.removeBackground), kept as a file; a placeholder when there is no picture to read. */
    private void pureBg(Work w, java.awt.image.BufferedImage picture) {
        w.referenceImage = picture == null ? st.base + "/media/img/" + promptKey(w, "pureBg") + ".png"
                : st.putBlob(Media.removeBackground(picture), "image/png", "pureBg-" + w.id + ".png");
        w.pureBgStatus = "success";
    }

    private void needImage(Work w) {
        if (w.twoD == null && w.referenceImage == null) throw new ApiError(400, "请先生成2D设计图");
    }

    private void done(Work w, String title) {
        w.updateTime = Store.now();
        st.notice(w.userId, 1, w.id, title, "作品「" + w.productName + "」" + title, Store.ideaParams(w));
    }

    /** The deepen check: 6669 as readImage; 6668 when the picture's background is not plain (background removal can make it so). */
    private void checkImage(String url) throws java.io.IOException {
        if (!Media.plainBorder(readImage(url))) throw new ApiError(6668, "图片背景较复杂，可使用AI智能抠图去除背景，或重新上传背景干净的产品图片");
    }

    /** The picture at a URL of this server; 6669 when it can't be read or is too small to work with. */
    private java.awt.image.BufferedImage readImage(String url) throws java.io.IOException {
        java.awt.image.BufferedImage img = image(url);
        if (img == null) throw new ApiError(6669, "图片无法识别，请上传主体清晰、完整的单个产品图片");
        if (Math.min(img.getWidth(), img.getHeight()) < 128) throw new ApiError(6669, "图片分辨率过低（至少128像素），请更换图片");
        return img;
    }

    /** The picture at a URL of this server (an upload or a picture it made), or null. */
    private java.awt.image.BufferedImage image(String url) throws java.io.IOException {
        if (url == null || !url.startsWith(st.base + "/")) return null;
        java.net.URI uri;
        try {
            uri = java.net.URI.create(url);
        } catch (IllegalArgumentException e) {
            return null;
        }
        Map<String, String> query = new HashMap<>();
        if (uri.getQuery() != null)
            for (String kv : uri.getQuery().split("&")) query.put(kv.split("=", 2)[0], kv.contains("=") ? kv.split("=", 2)[1] : "");
        byte[] bytes = st.file(uri.getRawPath(), query, new String[1]);
        return bytes == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
    }

    /** The thinking, content and result events of the intent analysis, put together from the idea and the catalogue. */
    private List<String[]> analysis(Req r) {
        // The events are assembled here, not produced by a model. The thinking events are fixed
        // Markdown around the idea text and the matched category. The content events are
        // describe()'s sentence split after each "，" or "。". The result's params list every
        // catalogue parameter value marked default, whatever the idea says.
        List<String[]> ev = new ArrayList<>();
        String intent = r.s("productNameIntent", "").trim();
        if (r.optUser() == null) ev.add(new String[]{"error", "请先登录"});
        else if (intent.isEmpty()) ev.add(new String[]{"error", "请输入一句话创意"});
        if (!ev.isEmpty()) return ev;
        Cat c = Catalog.matchCategory(intent);
        Cat leaf = c != null ? c : Catalog.CATEGORIES.get(1);
        Cat parent = Catalog.category(leaf.parentId());
        String name = nameFrom(intent), desc = describe(intent, leaf);
        ev.add(new String[]{"thinking", "### 理解创意\n用户的想法是：「" + intent + "」。\n"});
        ev.add(new String[]{"thinking", c != null ? "### 匹配品类\n匹配到品类 **" + leaf.name() + "**（" + parent.name() + "）。\n"
                : "### 匹配品类\n没有找到直接对应的品类，先按 **" + leaf.name() + "** 处理。\n"});
        ev.add(new String[]{"thinking", "### 设计要点\n- 产品名称：" + name + "\n- 参数按品类默认值给出，可在下一步调整。\n"});
        for (String part : desc.split("(?<=，|。)")) if (!part.isEmpty()) ev.add(new String[]{"content", part});
        List<Object> params = new ArrayList<>();
        for (Catalog.Param p : Catalog.PARAMS)
            for (int v : p.valueIds()) if (Catalog.paramValue(v).isDefault()) params.add(m("paramName", p.name(), "paramValue", Catalog.paramValue(v).value()));
        ev.add(new String[]{"result", BackendStub.GSON.toJson(m("categoryId", leaf.id(), "matchCategory", c != null, "params", params,
                "parentCategoryId", leaf.parentId(), "productDesc", desc, "productName", name))});
        return ev;
    }

    static String nameFrom(String text) {
        String t = text.replaceAll("[\\p{Punct}\\s，。！？、；：“”‘’（）]+", "");
        if (t.startsWith("一个") || t.startsWith("一只") || t.startsWith("一款")) t = t.substring(2);
        return t.length() > 12 ? t.substring(0, 12) : t;
    }

    static String describe(String intent, Cat c) {
        return "以「" + intent.trim() + "」为灵感的" + c.name() + "，造型简洁流畅，兼顾实用与美观。";
    }

    // ---------------------------------------------------------------- catalogue views

    private Cat leaf(Integer id) {
        Cat c = Catalog.category(id);
        if (c == null || c.parentId() == 0) throw new ApiError(400, "请选择产品品类");
        return c;
    }

    private boolean usedInCategory(int categoryId, Predicate<Template> p) {
        return Catalog.TEMPLATES.stream().anyMatch(t -> t.categoryId() == categoryId && p.test(t));
    }

    private boolean unlocked(Style x, User u) {
        int have = u == null ? 0 : st.levelType(u);
        return x.unlockLevel() == 0 || have == 4 || have >= x.unlockLevel();
    }

    private String unlockName(Style x) {
        return x.unlockLevel() == 0 ? null : x.unlockLevel() >= 3 ? "SVIP" : "VIP";
    }

    private Map<String, Object> workStyle(Style x, User u, int categoryId) {
        Style parent = Catalog.style(x.parentId());
        return m("id", x.id(), "isRecommend", usedInCategory(categoryId, t -> t.styleId() == x.id()), "isUnlocked", unlocked(x, u),
                "materials", Catalog.MATERIALS.stream().map(mat -> workMaterial(mat, categoryId)).toList(), "styleBgUrl", st.img("style", x.id()) + "?s=300",
                "styleDesc", x.desc(), "styleName", x.name(), "parentId", x.parentId(), "parentStyleName", parent == null ? "" : parent.name(),
                "unlockLevelNameEn", unlockName(x));
    }

    private Map<String, Object> productStyle(Style x, User u) {
        return m("id", x.id(), "isUnlocked", unlocked(x, u), "styleBgUrl", st.img("style", x.id()) + "?s=300", "styleDesc", x.desc(),
                "styleName", x.name(), "styleNameEn", x.nameEn(), "unlockLevelNameEn", unlockName(x),
                "children", x.parentId() != 0 ? null : Catalog.STYLES.stream().filter(c -> c.parentId() == x.id()).map(c -> productStyle(c, u)).toList());
    }

    private Map<String, Object> workMaterial(Catalog.Material mat, int categoryId) {
        return mat == null ? null : m("id", mat.id(), "isRecommend", usedInCategory(categoryId, t -> t.materialId() == mat.id()), "materialName", mat.name(),
                "processes", java.util.Arrays.stream(mat.processIds()).mapToObj(p -> workmanship(p, categoryId)).toList());
    }

    private Map<String, Object> workmanship(Integer p, int categoryId) {
        Catalog.Named n = Catalog.process(p);
        return n == null ? null : m("id", n.id(), "isRecommend", usedInCategory(categoryId, t -> t.processId() == n.id()), "processName", n.name());
    }

    private Map<String, Object> feature(int id, int categoryId, boolean selected) {
        Catalog.Named f = Catalog.feature(id);
        return m("id", f.id(), "featureName", f.name(), "featureDesc", f.desc(), "isRecommend", usedInCategory(categoryId, t -> t.featureIds().contains(id)),
                "isSelected", selected);
    }

    private List<Object> features(int categoryId, List<Integer> selected) {
        return Catalog.FEATURES.stream().map(f -> (Object) feature(f.id(), categoryId, selected.contains(f.id()))).toList();
    }

    private static Map<String, Object> paramValue(Catalog.ParamVal v) {
        return m("id", v.id(), "isDefault", v.isDefault(), "paramId", v.paramId(), "paramName", Catalog.PARAMS.stream().filter(p -> p.id() == v.paramId())
                .findFirst().orElseThrow().name(), "paramValue", v.value(), "isSelected", false);
    }

    private String templateImage(Template t) {
        return st.img("template", t.id(), t.name()) + "?s=512";
    }

    // ---------------------------------------------------------------- work views

    private List<Work> publicWorks() {
        List<Work> l = new ArrayList<>();
        for (Work w : st.works.values()) if (!w.deleted && w.isPublic) l.add(0, w);
        return l;
    }

    private Object publicPage(Req r, Predicate<Work> p) {
        User u = r.optUser();
        return page(r, publicWorks().stream().filter(p).toList(), w -> publicWork(w, u));
    }

    private String cover(Work w) {
        return w.twoD != null ? (String) w.twoD.get("fileUrl") : w.referenceImage != null ? w.referenceImage : st.img("work", w.id);
    }

    private static String thumb(String url) {
        return url == null ? null : url.contains("/media/img/") && !url.contains("?") ? url + "?s=256" : url;
    }

    private String status(String s) {
        return s == null ? "" : s;
    }

    private Object toggle(Req r, boolean like, boolean on) {
        User u = r.user();
        Work w = st.work(r.i("ideaId"));
        if (!w.isPublic && w.userId != u.id) throw new ApiError(403, "作品未公开");
        java.util.Set<Integer> set = like ? w.likes : w.collects;
        if (on && set.add(u.id)) st.act(like ? "like" : "collect", u, w.userId, w.id);
        if (!on) set.remove(u.id);
        return m(like ? "likeCount" : "collectCount", set.size());
    }

    private Map<String, Object> publicWork(Work w, User viewer) {
        User o = st.users.get(w.userId);
        return m("avatar", o.avatar, "fileUrl", cover(w), "fileThumbUrl", thumb(cover(w)), "ideaId", w.id, "isLike", viewer != null && w.likes.contains(viewer.id),
                "isPublic", w.isPublic ? 1 : 0, "likeCount", w.likes.size(), "browseCount", w.browse, "beUsedNum", w.used, "mediaType", w.mediaType,
                "nickname", o.nickname, "productName", w.productName, "threeDModelGenerateStatus", w.threeDStatus, "certificates", w.certs, "userId", w.userId,
                "createTime", w.createTime, "hasCert", !w.certs.isEmpty(), "hasPatent", w.applyId != null);
    }

    private Map<String, Object> explore(Work w, User viewer) {
        Map<String, Object> v = publicWork(w, viewer);
        Cat c = Catalog.category(w.categoryId);
        Style sty = Catalog.style(w.styleId);
        Catalog.Material mat = Catalog.material(w.materialId);
        Catalog.Named pr = Catalog.process(w.processId);
        v.remove("ideaId");
        v.putAll(m("id", w.id, "categoryId", c == null ? 0 : c.id(), "categoryName", c == null ? "" : c.name(), "materialId", mat == null ? 0 : mat.id(),
                "materialName", mat == null ? "" : mat.name(), "patentProductImageGenerateStatus", status(w.patentStatus), "processId", pr == null ? 0 : pr.id(),
                "processName", pr == null ? "" : pr.name(), "productDesc", w.productDesc, "referenceImage", w.referenceImage == null ? "" : w.referenceImage,
                "sourceType", 2, "styleId", sty == null ? 0 : sty.id(), "styleName", sty == null ? "" : sty.name(),
                "threeDModelGenerateStatus", status(w.threeDStatus), "twoDImageGenerateStatus", status(w.twoDStatus)));
        return v;
    }

    private Map<String, Object> explore(Template t) {
        Cat c = Catalog.category(t.categoryId());
        return m("avatar", null, "beUsedNum", templateUses.getOrDefault(t.id(), 0), "browseCount", 0, "categoryId", c.id(), "categoryName", c.name(),
                "certificates", List.of(), "createTime", Catalog.SEEDED, "fileThumbUrl", templateImage(t), "fileUrl", templateImage(t), "hasCert", false,
                "hasPatent", false, "id", t.id(), "isLike", false, "likeCount", 0, "materialId", t.materialId(), "materialName", Catalog.material(t.materialId()).name(),
                "mediaType", 1, "nickname", null, "patentProductImageGenerateStatus", "", "processId", t.processId(),
                "processName", Catalog.process(t.processId()).name(), "productDesc", t.desc(), "productName", t.name(), "referenceImage", templateImage(t),
                "sourceType", 1, "styleId", t.styleId(), "styleName", Catalog.style(t.styleId()).name(), "threeDModelGenerateStatus", "",
                "twoDImageGenerateStatus", "success", "userId", 0);
    }

    private Map<String, Object> certWork(Work w) {
        return m("certificates", w.certs, "coverImage", cover(w), "createTime", w.createTime, "ideaId", w.id, "productName", w.productName,
                "mediaType", w.mediaType, "threeDModelGenerateStatus", status(w.threeDStatus), "twoDImageGenerateStatus", status(w.twoDStatus));
    }

    /** WorkInfoDetail of a work as seen by viewer. */
    private Map<String, Object> detail(Work w, User viewer) {
        User o = st.users.get(w.userId);
        Cat c = Catalog.category(w.categoryId), parent = c == null ? null : Catalog.category(c.parentId());
        Style sty = Catalog.style(w.styleId), ps = sty == null ? null : Catalog.style(sty.parentId());
        Catalog.Material mat = Catalog.material(w.materialId);
        Catalog.Named pr = Catalog.process(w.processId);
        List<Object> params = new ArrayList<>(), feats = new ArrayList<>();
        for (Integer id : w.paramValueIds) {
            Catalog.ParamVal v = Catalog.paramValue(id);
            if (v != null) params.add(m("createTime", Catalog.SEEDED, "id", v.id(), "isDefault", v.isDefault(), "paramId", v.paramId(),
                    "paramName", paramValue(v).get("paramName"), "paramValue", v.value(), "remark", "", "updateTime", Catalog.SEEDED, "valueSort", v.id()));
        }
        for (Integer id : w.featureIds) {
            Catalog.Named f = Catalog.feature(id);
            if (f != null) feats.add(m("createTime", Catalog.SEEDED, "featureCode", "F" + f.id(), "featureDesc", f.desc(), "featureName", f.name(),
                    "featureNameEn", "", "id", f.id(), "remark", "", "sort", f.id(), "status", true, "updateTime", Catalog.SEEDED));
        }
        return m("categoryId", c == null ? 0 : c.id(), "categoryName", c == null ? "" : c.name(), "certificates", w.certs, "createTime", w.createTime,
                "customFeatureList", w.customFeatures, "customParamList", w.customParams, "firstCategoryId", parent == null ? 0 : parent.id(),
                "firstCategoryName", parent == null ? "" : parent.name(), "generateStatus", 1, "id", w.id, "materialId", w.materialId,
                "materialName", mat == null ? null : mat.name(), "mediaType", w.mediaType, "paramValueList", params, "pdfList", w.pdfs,
                "processId", w.processId, "processName", pr == null ? null : pr.name(), "productDesc", w.productDesc,
                "productDetailOptimization", w.optimization, "productFeatureList", feats, "productName", w.productName, "productIntent", w.intent,
                "referenceImage", w.referenceImage, "remark", "", "parentStyleId", ps == null ? 0 : ps.id(), "parentStyleName", ps == null ? "" : ps.name(),
                "styleId", sty == null ? 0 : sty.id(), "styleName", sty == null ? "" : sty.name(), "threeDModel", w.threeD.isEmpty() ? null : w.threeD.get(0),
                "threeDModelList", w.threeD, "threeDModelGenerateStatus", w.threeDStatus, "twoDImage", w.twoD, "twoDImageGenerateStatus", w.twoDStatus,
                "bloomImage", w.bloom == null ? null : w.bloom.get("fileUrl"), "bloomImageWatermark", w.bloomWm, "bloomImageGenerateStatus", w.bloomStatus,
                "userId", w.userId, "patentProductImage", w.patentImage, "patentProductImageWaterMark", w.patentImageWm,
                "patentProductImageGenerateStatus", w.patentStatus, "applyId", w.applyId, "avatar", o.avatar, "nickname", o.nickname,
                "likeCount", w.likes.size(), "collectCount", w.collects.size(), "shareCount", w.shares,
                "isFocus", viewer != null && viewer.follows.contains(w.userId), "isLike", viewer != null && w.likes.contains(viewer.id),
                "isCollect", viewer != null && w.collects.contains(viewer.id), "isPublic", w.isPublic ? 1 : 0, "beUsedNum", w.used,
                "allowRemake", w.allowRemake ? 1 : 0, "creationExperience", w.experience);
    }
}
