// Stand-in for the app's web API: what a signed-in user saves, kept in memory per user (cloud
// folders and documents, the user's document folders, continuous-paper templates, print history),
// returned in the shapes of FileFolder, FolderData and the history / template list beans.
package com.mideno.deliprint.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class CloudApi {

    private static final int FOLDER = 1;
    private static final int DOCUMENT = 2;
    private static final String[] DOC_KEYS = {"folderName", "width", "height", "scale", "templeId", "stickers", "url"};
    private static final String[] LIST_KEYS = {"name", "pictureUrl", "platform", "width", "height", "language",
            "paperDirection", "paperType", "androidContent", "scale", "templeId", "remark", "type", "barCode", "size"};

    private final ApiServer server;

    CloudApi(ApiServer server) {
        this.server = server;
    }

    void register() {
        // Documents (of a cloud folder, of a user folder, or all), optionally by name.
        server.route("cloudFolder/getCloudFolderAndPicList", c -> {
            String name = c.body.getString("folderName");
            return CatalogueApi.filter(c.user.cloud, o -> o.getIntValue("fileType") == DOCUMENT
                    && (!c.body.containsKey("parentId") || o.getLongValue("parentId") == c.body.getLongValue("parentId"))
                    && (!c.body.containsKey("folderId") || o.getLongValue("folderId") == c.body.getLongValue("folderId"))
                    && (name == null || name.isEmpty() || o.getString("folderName").contains(name)));
        });
        // The cloud folders, each with its number of documents.
        server.route("cloudFolder/getCloudFolderAndPicList2", c -> {
            List<JSONObject> folders = CatalogueApi.filter(c.user.cloud, o -> o.getIntValue("fileType") == FOLDER);
            for (JSONObject folder : folders) {
                folder.put("childrenNum", CatalogueApi.filter(c.user.cloud,
                        o -> o.getLongValue("parentId") == folder.getLongValue("id")).size());
            }
            return folders;
        });
        // One document by id, of any user: what the share text of a document names.
        server.route("cloudFolder/getCloudFolderAndPicListOne", c ->
                CatalogueApi.filter(server.store.all(u -> u.cloud), o -> o.getLongValue("id") == c.body.getLongValue("id")));
        server.route("cloudFolder/addCloudFolder", c -> {
            JSONObject folder = item(FOLDER, c.body.getLongValue("parentId"));
            folder.put("folderName", AccountApi.need(c, "folderName"));
            c.user.cloud.add(0, folder);
            return folder;
        });
        server.route("cloudFolder/updCloudFolder", c -> {
            cloudItem(c).put("folderName", AccountApi.need(c, "folderName"));
            return 1;
        });
        server.route("cloudFolder/delCloudFolderOrPic", c -> {
            JSONObject item = cloudItem(c);
            int before = c.user.cloud.size();
            c.user.cloud.removeIf(o -> o == item || o.getLongValue("parentId") == item.getLongValue("id"));
            return before - c.user.cloud.size();
        });
        server.route("cloudFolder/moveFolderOrPic", c -> {
            cloudItem(c).put("parentId", c.body.getLongValue("targetId"));
            return "ok";
        });
        server.route("cloudFolder/addCloudDoc", c -> {
            JSONObject doc = item(DOCUMENT, c.body.getLongValue("parentId"));
            copy(c.body, doc, DOC_KEYS);
            c.user.cloud.add(0, doc);
            return doc;
        });
        server.route("cloudFolder/updCloudDoc", c -> {
            JSONObject doc = cloudItem(c);
            copy(c.body, doc, DOC_KEYS);
            doc.put("updateTime", System.currentTimeMillis());
            return 1;
        });

        server.route("folder/getUserFolderList", c -> {
            int type = c.body.getIntValue("type");
            List<JSONObject> folders = CatalogueApi.filter(c.user.folders, o -> o.getIntValue("type") == type);
            for (JSONObject folder : folders) {
                List<JSONObject> items = type == 1 ? c.user.yun
                        : CatalogueApi.filter(c.user.cloud, o -> o.getIntValue("fileType") == DOCUMENT);
                folder.put("count", CatalogueApi.filter(items, o -> o.getLongValue("folderId") == folder.getLongValue("id")).size());
            }
            return folders;
        });
        server.route("folder/addUserFolder", c -> {
            JSONObject folder = new JSONObject();
            folder.put("id", server.store.nextId());
            folder.put("folderName", AccountApi.need(c, "folderName"));
            folder.put("type", c.body.getIntValue("type"));
            folder.put("userId", c.user.id);
            folder.put("count", 0);
            folder.put("createTime", System.currentTimeMillis());
            folder.put("updateTime", System.currentTimeMillis());
            c.user.folders.add(folder);
            return new ArrayList<String>();
        });
        server.route("folder/editUserFolder", c -> {
            byId(c.user.folders, "id", c.body.getLongValue("id")).put("folderName", AccountApi.need(c, "folderName"));
            return new ArrayList<String>();
        });
        server.route("folder/delUserFolder", c -> {
            JSONObject folder = byId(c.user.folders, "id", c.body.getLongValue("id"));
            c.user.folders.remove(folder);
            for (List<JSONObject> items : List.of(c.user.cloud, c.user.yun)) {
                for (JSONObject o : items) {
                    if (o.getLongValue("folderId") == folder.getLongValue("id")) o.put("folderId", 0);
                }
            }
            return new ArrayList<String>();
        });
        server.route("folder/moveFolder", c -> {
            byId(c.user.cloud, "id", c.body.getLongValue("cloudFolderId")).put("folderId", userFolder(c));
            return new ArrayList<String>();
        });
        server.route("folder/moveLxFolder", c -> {
            byId(c.user.yun, "yunId", c.body.getLongValue("yunId")).put("folderId", userFolder(c));
            return new ArrayList<String>();
        });

        server.route("userTemp/addYumTemp", c -> {
            JSONObject yun = listItem(c, "yunId");
            yun.put("type", 1);
            // the size line of the shared-template dialog (OpenTemplateDialog) shows typeName
            yun.put("typeName", yun.getIntValue("width") + "*" + yun.getIntValue("height") + "mm");
            c.user.yun.add(0, yun);
            return new ArrayList<>();
        });
        server.route("userTemp/getUserYUNList", c -> ApiServer.page(CatalogueApi.filter(c.user.yun,
                o -> o.getLongValue("folderId") == c.body.getLongValue("folderId")), c.body));
        server.route("userTemp/getUserYunDetail", c -> byId(server.store.all(u -> u.yun), "yunId", c.body.getLongValue("yunId")));
        server.route("userTemp/deleteYun", c -> remove(c.user.yun, "yunId", c.body.getJSONArray("yunIds")));

        server.route("histroy/addHistory", c -> {
            c.user.history.add(0, listItem(c, "historyId"));
            return new ArrayList<>();
        });
        server.route("histroy/getUserHistoryList", c -> ApiServer.page(CatalogueApi.filter(c.user.history,
                o -> c.body.getIntValue("type") == 0 || o.getIntValue("type") == c.body.getIntValue("type")), c.body));
        server.route("histroy/deleteHistory", c -> remove(c.user.history, "historyId", c.body.getJSONArray("historyIds")));
    }

    private JSONObject item(int fileType, long parentId) {
        JSONObject item = new JSONObject();
        item.put("id", server.store.nextId());
        item.put("parentId", parentId);
        item.put("fileType", fileType);
        item.put("folderId", 0);
        item.put("childrenNum", 0);
        item.put("createTime", System.currentTimeMillis());
        item.put("updateTime", System.currentTimeMillis());
        return item;
    }

    /** A saved template or history entry (the app's "list" bean), under its own id key. */
    private JSONObject listItem(ApiServer.Call c, String idKey) {
        JSONObject item = new JSONObject();
        copy(c.body, item, LIST_KEYS);
        item.put(idKey, server.store.nextId());
        item.put("userId", c.user.id);
        item.put("folderId", 0);
        item.put("status", 1);
        item.put("createTime", System.currentTimeMillis());
        return item;
    }

    /** The target user folder of a move: 0 (the default folder) or one of the user's folders. */
    private static long userFolder(ApiServer.Call c) {
        long id = c.body.getLongValue("folderId");
        if (id != 0) {
            byId(c.user.folders, "id", id);
        }
        return id;
    }

    private JSONObject cloudItem(ApiServer.Call c) {
        return byId(c.user.cloud, "id", c.body.getLongValue("id"));
    }

    private static JSONObject byId(List<JSONObject> list, String key, long id) {
        return CatalogueApi.found(list, o -> o.getLongValue(key) == id);
    }

    private static int remove(List<JSONObject> list, String key, JSONArray ids) {
        int before = list.size();
        if (ids != null) {
            list.removeIf(o -> ids.contains(o.getIntValue(key)));
        }
        return before - list.size();
    }

    private static void copy(JSONObject from, JSONObject to, String[] keys) {
        for (String key : keys) {
            if (from.containsKey(key)) to.put(key, from.get(key));
        }
    }
}
