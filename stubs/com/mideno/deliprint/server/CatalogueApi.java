// Stand-in for the app's web API: the catalogues the app only reads (languages, device models, app
// and firmware versions, fonts, stickers, materials, label templates, creative templates), read
// from the JSON files of the data directory, plus the creative templates and feedback users send.
package com.mideno.deliprint.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

class CatalogueApi {

    private final ApiServer server;

    CatalogueApi(ApiServer server) {
        this.server = server;
    }

    void register() {
        server.openRoute("commons/findLanguage", c -> read(c, "languages"));
        server.openRoute("deviceModel/findAllDeviceModeList", c -> read(c, "device_models"));
        server.openRoute("open/appUpdate/getLatestVersion", c -> JSON.parseObject(server.readData(file("app_version"), c.base)));
        server.openRoute("commons/getHardVersion", c -> firmware(c, false));
        server.openRoute("special-firmware/getSpecialFirmware", c -> firmware(c, true));
        server.openRoute("font/findPageList", c -> ApiServer.page(read(c, "fonts"), c.body));
        server.openRoute("font/findFontById", c -> found(read(c, "fonts"), o -> o.getLongValue("id") == c.body.getLongValue("id")));
        server.openRoute("sticker/findStickerMenu", c -> read(c, "sticker_menus"));
        server.openRoute("sticker/findSticker", c -> filter(read(c, "stickers"), o -> o.getLongValue("menuId") == c.body.getLongValue("menuId")));
        server.openRoute("category/selCategoryPageList", c -> filter(read(c, "material_categories"),
                o -> !o.containsKey("groupKey") || o.getString("groupKey").equals(c.body.getString("groupKey"))));
        server.openRoute("material/selMaterialPageList", c -> ApiServer.page(filter(read(c, "materials"),
                o -> o.getLongValue("categoryId") == c.body.getLongValue("categoryId")), c.body));
        server.openRoute("template/findTempleMenu", c -> read(c, "template_menus"));
        server.openRoute("template/findTempleSize", c -> read(c, "template_sizes"));
        server.openRoute("template/findTemplate", c -> {
            long label = c.body.getLongValue("menuId");
            String word = c.body.getString("keyWord");
            return filter(read(c, "templates"), o -> (!c.body.containsKey("menuId")
                    || o.getLongValue("menuId") == label || o.getLongValue("sizeId") == label)
                    && (word == null || o.getString("name").contains(word)));
        });
        server.openRoute("template/findTemplateByBarCode", c -> found(read(c, "templates"),
                o -> c.body.getString("barCode") != null && c.body.getString("barCode").equals(o.getString("barCode"))));
        server.openRoute("template/findTemplateById", c -> found(read(c, "templates"), o -> o.getLongValue("id") == c.body.getLongValue("id")));
        server.openRoute("templateIdea/findTempleMenu", c -> {
            List<JSONObject> menus = read(c, "idea_menus");
            menus.addAll(server.store.ideaMenus);
            return menus;
        });
        server.openRoute("templateIdea/findTemplate", c -> {
            String word = c.body.getString("keyWord");
            long menu = c.body.getLongValue("menuId");
            long size = c.body.getLongValue("sizeId");
            return filter(ideas(c), o -> (word == null || word.isEmpty() || o.getString("name").contains(word))
                    && (menu <= 0 || o.getLongValue("menuId") == menu)
                    && (size <= 0 || o.getLongValue("sizeId") == size));
        });
        server.openRoute("templateIdea/findTemplateById", c -> found(ideas(c), o -> o.getLongValue("id") == c.body.getLongValue("id")));
        server.route("templateIdea/addTemplateIdeaMenu", c -> {
            JSONObject menu = new JSONObject();
            menu.put("id", server.store.nextId());
            menu.put("menuName", AccountApi.need(c, "menuName"));
            menu.put("orderIndex", c.body.getIntValue("orderIndex"));
            menu.put("deviceIds", c.body.getString("deviceIds"));
            menu.put("language", c.body.getString("language"));
            server.store.ideaMenus.add(menu);
            // The app files the published template under the menu id it gets back.
            return String.valueOf(menu.getLongValue("id"));
        });
        server.route("templateIdea/addTemplate", c -> {
            JSONObject idea = new JSONObject();
            idea.putAll(c.body);
            int id = server.store.nextId();
            idea.put("id", id);
            idea.put("userId", c.user.id);
            idea.put("createTime", System.currentTimeMillis());
            idea.put("updateTime", System.currentTimeMillis());
            server.store.ideas.add(idea);
            return id;
        });
        server.route("feedback/addUserFeedback", c -> {
            AccountApi.need(c, "description");
            server.store.feedback.add(c.body);
            return "ok";
        });
    }

    private File file(String name) {
        return new File(server.dataDir, name + ".json");
    }

    private List<JSONObject> read(ApiServer.Call c, String name) throws IOException {
        JSONArray array = JSON.parseArray(server.readData(file(name), c.base));
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private List<JSONObject> ideas(ApiServer.Call c) throws IOException {
        List<JSONObject> ideas = read(c, "ideas");
        ideas.addAll(server.store.ideas);
        return ideas;
    }

    /** HardVersion of the device's firmware (special: the per-device firmware list), or null. */
    private Object firmware(ApiServer.Call c, boolean special) throws IOException {
        String device = c.body.getString("deviceName");
        return first(read(c, "firmware"), o -> o.getBooleanValue("special") == special
                && device != null && device.equals(o.getString("deviceName")));
    }

    static List<JSONObject> filter(List<JSONObject> list, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) {
            if (test.test(o)) out.add(o);
        }
        return out;
    }

    /** The first match, else a failure reply (not found). */
    static JSONObject found(List<JSONObject> list, Predicate<JSONObject> test) {
        JSONObject o = first(list, test);
        if (o == null) {
            throw new ApiServer.Fail(ApiServer.NOT_FOUND, "not found");
        }
        return o;
    }

    static JSONObject first(List<JSONObject> list, Predicate<JSONObject> test) {
        List<JSONObject> found = filter(list, test);
        return found.isEmpty() ? null : found.get(0);
    }
}
