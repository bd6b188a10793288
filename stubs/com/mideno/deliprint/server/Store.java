// Stand-in for the app's web API: what the server keeps in memory (accounts and their tokens, each
// user's cloud files, folders, templates, print history and Excel files, published creative
// templates, uploaded files).
package com.mideno.deliprint.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

class Store {

    static class User {
        final int id;
        final String account;
        final JSONObject profile = new JSONObject();
        /** Cloud folders (fileType 1) and documents (fileType 2). */
        final List<JSONObject> cloud = new ArrayList<>();
        /** The user's own folders for continuous (type 1) and gap (type 2) documents. */
        final List<JSONObject> folders = new ArrayList<>();
        /** Continuous-paper templates saved to the cloud. */
        final List<JSONObject> yun = new ArrayList<>();
        final List<JSONObject> history = new ArrayList<>();
        final List<JSONObject> excel = new ArrayList<>();
        final Map<Integer, List<String[]>> excelRows = new HashMap<>();

        User(int id, String account) {
            this.id = id;
            this.account = account;
        }
    }

    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    final Set<String> uploadTokens = Collections.synchronizedSet(new HashSet<>());
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<String> events = Collections.synchronizedList(new ArrayList<>());
    final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<>());
    /** Creative-template menus and templates published from the app. */
    final List<JSONObject> ideaMenus = Collections.synchronizedList(new ArrayList<>());
    final List<JSONObject> ideas = Collections.synchronizedList(new ArrayList<>());

    int nextId() {
        return ids.incrementAndGet();
    }

    /** The items of every user, as items(user) gives them (shared documents are found by id). */
    synchronized List<JSONObject> all(Function<User, List<JSONObject>> items) {
        List<JSONObject> all = new ArrayList<>();
        for (User user : users.values()) {
            all.addAll(items.apply(user));
        }
        return all;
    }

    synchronized User user(String account) {
        User user = users.get(account);
        if (user == null) {
            user = new User(nextId(), account);
            users.put(account, user);
        }
        return user;
    }

    /** A fresh auth token and refresh token for the user: {authToken, refreshToken}. */
    synchronized String[] issue(User user) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(token, user);
        refreshTokens.put(refresh, user);
        return new String[]{token, refresh};
    }

    synchronized User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized User userByRefreshToken(String token) {
        return token == null ? null : refreshTokens.remove(token);
    }

    synchronized void remove(User user) {
        users.values().remove(user);
        tokens.values().removeIf(u -> u == user);
        refreshTokens.values().removeIf(u -> u == user);
    }
}
