/*
 * Part of the plain stand-in for the app's backend service (see StubServer): the endpoints the
 * app's code calls, by path, answered from the Store in the envelope the app reads.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store.Book;
import stubserver.Store.Chapter;
import stubserver.Store.Fail;
import stubserver.Store.Order;
import stubserver.Store.User;

import static stubserver.Store.obj;

class Api {

    private final Store store;

    Api(Store store) {
        this.store = store;
    }

    JsonObject answer(StubServer.Req r) {
        try {
            JsonElement data = route(r);
            return obj("success", true, "code", 1, "message", "ok", "data", data, "redirect", false);
        } catch (Fail f) {
            return obj("success", false, "code", f.code, "message", f.getMessage(), "data", null, "redirect", f.redirect);
        }
    }

    private static String param(StubServer.Req r, String key) {
        String v = r.params.get(key);
        return v == null ? "" : v.trim();
    }

    private static String need(StubServer.Req r, String key) throws Fail {
        String v = param(r, key);
        if (v.isEmpty()) {
            throw new Fail(10001, key + " is required");
        }
        return v;
    }

    private static int num(StubServer.Req r, String key, int def) {
        try {
            return Integer.parseInt(param(r, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private User user(StubServer.Req r) throws Fail {
        return store.who(r.token, r.udid, true);
    }

    private User maybeUser(StubServer.Req r) throws Fail {
        return store.who(r.token, r.udid, false);
    }

    /** The caller if known, for endpoints that work the same for anyone. */
    private User quietUser(StubServer.Req r) {
        try {
            return maybeUser(r);
        } catch (Fail f) {
            return null;
        }
    }

    /** {items, total, pageNum, pageSize, hasNextPage}; pages count from 1. */
    private static JsonObject page(List<JsonElement> all, int pageNum, int pageSize) {
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * Math.max(pageSize, 1));
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + Math.max(pageSize, 1)); i++) {
            items.add(all.get(i));
        }
        return obj("items", items, "total", all.size(), "pageNum", pageNum, "pageSize", pageSize,
                "hasNextPage", from + items.size() < all.size());
    }

    private static int pageNo(StubServer.Req r) {
        return num(r, "pageNum", num(r, "pageNo", 1));
    }

    private JsonObject login(StubServer.Req r, User u) {
        r.outToken = store.issueToken(u);
        JsonObject j = store.userJson(u);
        j.addProperty("token", r.outToken);
        return j;
    }

    private JsonElement route(StubServer.Req r) throws Fail {
        switch (r.path) {
            case "/book/cdn/firstScreen":
                return store.data.get("welcome");
            case "/user/common/cdn/version":
                return store.data.get("version");
            case "/book/core/client/getAdvertiseChapter": {
                User u = maybeUser(r);
                Map<String, Object> a = u == null ? null : store.advertiseChapters.remove(u.id);
                if (a == null && !r.udid.isEmpty()) {
                    a = store.advertiseChapters.remove(r.udid);
                }
                return Store.GSON.toJsonTree(a);
            }
            // ---- login and account ----
            case "/user/third/auth/visitor/login": {
                String udid = r.udid.isEmpty() ? param(r, "udid") : r.udid;
                return login(r, store.findOrCreate(null, udid.isEmpty() ? "gen-" + Store.randomString(16) : udid, 0, null));
            }
            case "/user/auth/refreshToken": {
                String old = param(r, "refreshToken").isEmpty() ? r.token : param(r, "refreshToken");
                return login(r, store.refresh(old));
            }
            case "/user/third/auth/app/facebook": {
                String id = need(r, "thirdUserId");
                need(r, "facebookToken");
                User u = store.findOrCreate("facebook:" + id, r.udid, 1, param(r, "thirdUserName"));
                if (!param(r, "headUrl").isEmpty()) {
                    u.iconUrl = param(r, "headUrl");
                }
                return login(r, u);
            }
            case "/user/third/auth/login/google": {
                String token = need(r, "token");
                String subject = token;
                String name = "";
                String[] parts = token.split("\\.");
                if (parts.length == 3) {
                    // An ID token (JWT): the account is its "sub" claim.
                    try {
                        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                                StandardCharsets.UTF_8)).getAsJsonObject();
                        subject = claims.has("sub") ? claims.get("sub").getAsString() : token;
                        name = claims.has("name") ? claims.get("name").getAsString()
                                : claims.has("email") ? claims.get("email").getAsString() : "";
                    } catch (RuntimeException ignored) {
                        subject = token;
                    }
                }
                return login(r, store.findOrCreate("google:" + subject, r.udid, 2, name));
            }
            case "/user/account/info":
                return store.userJson(user(r));
            case "/user/account/username/modify": {
                User u = user(r);
                String name = param(r, "name");
                if (name.isEmpty() || name.length() > 30) {
                    throw new Fail(10002, "A nickname needs 1 to 30 characters");
                }
                u.name = name;
                return store.userJson(u);
            }
            case "/user/auth/delete":
                store.logOff(user(r));
                return null;
            // ---- catalogue ----
            case "/book/cdn/home/banner": {
                String desc = param(r, "pageDesc").isEmpty() ? "discover" : param(r, "pageDesc");
                JsonArray tabs = new JsonArray();
                for (JsonElement e : store.data.getAsJsonArray("pages")) {
                    JsonObject pg = e.getAsJsonObject();
                    if (desc.equals(pg.get("desc").getAsString())) {
                        tabs.add(obj("id", pg.get("id"), "name", pg.get("name")));
                    }
                }
                return tabs;
            }
            case "/book/cdn/home": {
                String id = need(r, "pageId");
                for (JsonElement e : store.data.getAsJsonArray("pages")) {
                    JsonObject pg = e.getAsJsonObject();
                    if (id.equals(pg.get("id").getAsString())) {
                        JsonArray shelves = new JsonArray();
                        for (JsonElement sh : pg.getAsJsonArray("shelves")) {
                            shelves.add(store.shelfJson(sh.getAsJsonObject()));
                        }
                        return obj("id", pg.get("id"), "name", pg.get("name"), "shelves", shelves);
                    }
                }
                throw new Fail(40004, "Page not found");
            }
            case "/book/cdn/shelf/rank": {
                String rank = param(r, "rankType");
                List<Book> list = store.shelfBooks(param(r, "sortType").isEmpty() ? "all" : param(r, "sortType"));
                Comparator<Book> order = "collect".equals(rank) ? Comparator.comparingLong(b -> b.collectNum)
                        : "new".equals(rank) ? Comparator.comparing(b -> b.createTime)
                        : Comparator.comparingLong(b -> b.clickNum);
                list.sort(order.reversed());
                return page(books(list, null), pageNo(r), num(r, "pageSize", 20));
            }
            case "/book/cdn/shelf": {
                String id = param(r, "shelfId").isEmpty() ? need(r, "id") : param(r, "shelfId");
                JsonObject j = page(books(store.shelfBooks(id), null), pageNo(r), num(r, "pageSize", 20));
                j.addProperty("id", id);
                return j;
            }
            case "/book/cdn/shelf/search":
                return obj("content", store.data.get("hotSearch"));
            case "/search/query": {
                User u = quietUser(r);
                String q = param(r, "queryString").toLowerCase();
                JsonArray content = new JsonArray();
                for (Book b : store.books.values()) {
                    boolean tag = b.tags.stream().anyMatch(t -> t.toLowerCase().contains(q));
                    if (q.isEmpty() || !(b.id.equals(q) || b.name.toLowerCase().contains(q)
                            || b.author.name.toLowerCase().contains(q) || tag)) {
                        continue;
                    }
                    JsonObject j = store.bookJson(b, u);
                    j.addProperty("hisChapterId", store.lastRead(b, u).id);
                    // A shared link carries the book id: that result opens the reader directly.
                    j.addProperty("openBook", b.id.equals(q));
                    j.addProperty("sortName", Store.firstTag(b));
                    j.addProperty("authorname", b.author.name);
                    j.addProperty("authorid", b.author.id);
                    content.add(j);
                }
                return obj("content", content, "total", content.size());
            }
            case "/book/coming/soon/subscribe/remind":
                return store.data.get("comingSoon");
            case "/consume/core/pay/cdn/grade":
                return store.data.get("recharge");
            case "/book/cdn/client/details":
                return store.bookJson(store.book(need(r, "bookId")), quietUser(r));
            case "/book/cdn/client/book/dark":
                return detail(r);
            // ---- reading ----
            case "/user/read/record/status": {
                User u = maybeUser(r);
                Book b = store.book(need(r, "bookId"));
                return obj("isShelf", u != null && u.shelf.contains(b.id), "isAuto", u != null && u.autoBooks.contains(b.id),
                        "hisChapter", Store.chapterRef(store.lastRead(b, u)));
            }
            case "/book/cdn/menu":
                return menu(r);
            case "/book/cdn/client/chapter":
                return chapter(r);
            case "/user/read/record/add": {
                User u = user(r);
                Book b = store.book(need(r, "bookId"));
                Chapter c = store.chapters.get(need(r, "chapterId"));
                if (c == null || c.book != b) {
                    throw new Fail(40002, "Chapter not found");
                }
                Store.ReadRecord rec = new Store.ReadRecord();
                rec.chapterId = c.id;
                rec.time = System.currentTimeMillis();
                u.reads.remove(b.id);
                u.reads.put(b.id, rec);
                return null;
            }
            case "/user/read/record/list": {
                User u = user(r);
                List<String> ids = new ArrayList<>(u.reads.keySet());
                Collections.reverse(ids);
                return page(books(ids, u), pageNo(r), num(r, "pageSize", 100));
            }
            case "/user/read/record/del":
                // A book no longer in the history (removed on another device) is refused.
                for (String id : param(r, "bookIds").split(",")) {
                    if (!id.isBlank() && !user(r).reads.containsKey(id.trim())) {
                        throw new Fail(40005, "The book is not in your reading history");
                    }
                }
                return remove(r, user(r).reads.keySet());
            case "/user/user/shelf/add": {
                User u = user(r);
                Book b = store.book(need(r, "bookId"));
                if (!u.shelf.add(b.id)) {
                    throw new Fail(40003, "The book is already on your shelf");
                }
                b.collectNum++;
                return obj("collectNum", b.collectNum);
            }
            case "/user/user/shelf/list": {
                User u = user(r);
                List<String> ids = new ArrayList<>(u.shelf);
                Collections.reverse(ids);
                return page(books(ids, u), pageNo(r), num(r, "pageSize", 100));
            }
            case "/user/user/shelf/del":
                return remove(r, user(r).shelf);
            case "/user/user/shelf/recommend": {
                // The most read books that are not on the caller's shelf yet.
                User u = user(r);
                List<Book> list = new ArrayList<>(store.books.values());
                list.removeIf(b -> u.shelf.contains(b.id));
                list.sort(Comparator.comparingLong((Book b) -> b.clickNum).reversed());
                return page(books(list, u), 1, 3);
            }
            case "/user/read/record/autoSubScribe": {
                User u = user(r);
                Book b = store.book(need(r, "bookId"));
                String open = param(r, "open");
                if ("true".equalsIgnoreCase(open) || "1".equals(open)) {
                    u.autoBooks.add(b.id);
                } else {
                    u.autoBooks.remove(b.id);
                }
                return obj("isAuto", u.autoBooks.contains(b.id));
            }
            // ---- purchases and recharge ----
            case "/consume/book/chapter/buy": {
                User u = user(r);
                Chapter c = store.chapters.get(need(r, "chapterId"));
                if (c == null) {
                    throw new Fail(40002, "Chapter not found");
                }
                store.buy(u, List.of(c));
                return balance(u);
            }
            case "/book/core/client/book/buy": {
                User u = user(r);
                store.buy(u, store.book(need(r, "bookId")).chapters);
                return balance(u);
            }
            case "/consume/core/pay/order/google": {
                Order o = store.createOrder(user(r), need(r, "productId"), param(r, "bookId"), param(r, "chapterId"));
                JsonObject j = orderJson(o);
                j.addProperty("orderNo", o.id);
                j.addProperty("productId", o.productId);
                return j;
            }
            case "/consume/core/pay/call/google": {
                User u = user(r);
                Order o = store.verifyPurchase(u, need(r, "orderNo"), need(r, "purchaseToken"), param(r, "productId"));
                return obj("orderNo", o.id, "yuanBi", u.yuanBi, "coin", u.coin, "vipLastDays", String.valueOf(u.vipDays));
            }
            case "/consume/core/pay/list/order": {
                User u = user(r);
                List<JsonElement> all = new ArrayList<>();
                for (Order o : store.orders.values()) {
                    if (o.paid && o.userId.equals(u.id)) {
                        all.add(0, orderJson(o));
                    }
                }
                return page(all, pageNo(r), num(r, "pageSize", 10));
            }
            case "/consume/core/pay/shell/list": {
                // The caller's voucher lots, newest first: balance left, expiry day, still valid.
                List<JsonElement> all = new ArrayList<>();
                for (Store.Voucher v : user(r).vouchers) {
                    all.add(obj("id", v.id, "amount", v.amount, "balance", v.balance, "createTime", Store.now(v.createTime),
                            "expiresTimeStr", Store.now(v.expireTime).substring(0, 10), "valid", !v.expired));
                }
                return page(all, pageNo(r), num(r, "pageSize", 10));
            }
            case "/consume/record/list/group/book": {
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (Map<String, Object> c : user(r).consumes) {
                    JsonObject g = groups.computeIfAbsent((String) c.get("bookId"), k -> obj("bookId", k,
                            "bookName", c.get("bookName"), "yuanBi", 0, "chapterCount", 0, "lastCreateTime", c.get("createTime")));
                    g.addProperty("yuanBi", g.get("yuanBi").getAsInt() + (Integer) c.get("yuanBi"));
                    g.addProperty("chapterCount", g.get("chapterCount").getAsInt() + 1);
                }
                return page(new ArrayList<>(groups.values()), pageNo(r), num(r, "pageSize", 10));
            }
            case "/consume/record/list/book": {
                String bookId = need(r, "bookId");
                List<JsonElement> all = new ArrayList<>();
                for (Map<String, Object> c : user(r).consumes) {
                    if (bookId.equals(c.get("bookId"))) {
                        all.add(Store.GSON.toJsonTree(c));
                    }
                }
                return page(all, pageNo(r), num(r, "pageSize", 10));
            }
            // ---- logs and feedback ----
            case "/book/log/request": {
                User u = quietUser(r);
                store.errorLogs.add(Store.now(System.currentTimeMillis()) + " user=" + (u == null ? "-" : u.id) + " " + param(r, "msg"));
                return null;
            }
            case "/interact/feed/back/upload/photo": {
                Object[] f = r.files.get("photo");
                if (f == null || ((byte[]) f[2]).length == 0) {
                    throw new Fail(10001, "photo is required");
                }
                String ext = ((String) f[0]).replaceFirst("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
                String path = "/upload/" + (store.uploads.size() + 1) + (ext.isEmpty() ? ".jpg" : ext);
                store.uploads.put(path, new Object[]{f[1], f[2]});
                return new JsonPrimitive(path);
            }
            case "/interact/feed/back/submit": {
                User u = quietUser(r);
                Map<String, String> fb = new LinkedHashMap<>();
                fb.put("userId", u == null ? "" : u.id);
                fb.put("ideaContent", need(r, "ideaContent"));
                fb.put("email", param(r, "email"));
                fb.put("picUrls", param(r, "picUrls"));
                fb.put("time", Store.now(System.currentTimeMillis()));
                store.feedback.add(fb);
                return null;
            }
            default:
                r.status = 404;
                throw new Fail(404, "No such endpoint: " + r.path);
        }
    }

    private List<JsonElement> books(List<?> booksOrIds, User u) {
        List<JsonElement> out = new ArrayList<>();
        for (Object o : booksOrIds) {
            Book b = o instanceof Book ? (Book) o : store.books.get((String) o);
            if (b != null) {
                out.add(store.bookJson(b, u));
            }
        }
        return out;
    }

    /** Removes the book ids in "bookIds" (comma list, may end with a comma) or "bookId". */
    private static JsonElement remove(StubServer.Req r, java.util.Collection<String> from) throws Fail {
        String ids = param(r, "bookIds").isEmpty() ? need(r, "bookId") : param(r, "bookIds");
        for (String id : ids.split(",")) {
            from.remove(id.trim());
        }
        return null;
    }

    private static JsonObject balance(User u) {
        return obj("yuanBi", u.yuanBi, "coin", u.coin);
    }

    private static JsonObject orderJson(Order o) {
        return obj("id", o.id, "channelName", "Google Play", "money", o.money, "status", o.paid ? "Success" : "Unpaid",
                "createTime", Store.now(o.createTime), "yuanBi", o.yuanBi, "vouchers", o.vouchers);
    }

    /** Detail gallery: the page of books with the requested one at index 2 (the app shows that). */
    private JsonElement detail(StubServer.Req r) throws Fail {
        User u = maybeUser(r);
        Book b = store.book(need(r, "bookId"));
        List<Book> others = new ArrayList<>(store.books.values());
        others.remove(b);
        List<Book> list = new ArrayList<>(others);
        list.add(Math.min(2, list.size()), b);
        JsonArray items = new JsonArray();
        for (Book x : list.subList(0, Math.min(list.size(), Math.max(3, num(r, "pageSize", 5))))) {
            items.add(obj("id", x.id, "name", x.name, "iconUrlLarge", x.cover, "iconUrlMedium", x.cover,
                    "introduce", x.introduce, "chapterNum", x.chapters.size(), "author", x.author, "finished", x.finished,
                    "tags", x.tags, "clickNum", x.clickNum, "collectNum", x.collectNum,
                    "readStatus", obj("isExistShelf", u != null && u.shelf.contains(x.id),
                            "isAutoSubscribes", u != null && u.autoBooks.contains(x.id),
                            "hisChapter", Store.chapterRef(store.lastRead(x, u)))));
        }
        return obj("list", items, "recommend", recommend(b, Store.firstTag(b), "More " + Store.firstTag(b)));
    }

    /** Other books that share a tag with b (else any others), as {id, name, content[...]}. */
    private JsonObject recommend(Book b, String id, String name) {
        JsonArray content = new JsonArray();
        for (Book x : store.books.values()) {
            if (x != b && !Collections.disjoint(x.tags, b.tags)) {
                content.add(recommendItem(x));
            }
        }
        if (content.size() == 0) {
            store.books.values().stream().filter(x -> x != b).limit(3).forEach(x -> content.add(recommendItem(x)));
        }
        return obj("id", id, "name", name, "content", content);
    }

    private JsonObject recommendItem(Book x) {
        return obj("bookId", x.id, "name", x.name, "introduce", x.introduce, "imgUrl", x.cover, "book", store.bookJson(x, null));
    }

    private JsonElement menu(StubServer.Req r) throws Fail {
        User u = maybeUser(r);
        Book b = store.book(need(r, "bookId"));
        JsonArray menu = new JsonArray();
        for (Store.Volume v : b.volumes) {
            JsonArray cs = new JsonArray();
            for (Chapter c : v.chapters) {
                cs.add(obj("id", c.id, "name", c.name, "free", c.free, "buy", u != null && u.bought.contains(c.id), "price", c.price));
            }
            menu.add(obj("id", v.id, "name", v.name, "chapters", cs));
        }
        return obj("book", obj("id", b.id, "name", b.name, "iconUrl", b.cover), "menu", menu);
    }

    /**
     * A chapter, text encrypted. chapterId "0" means where the reader left off (or the first).
     * A paid chapter not bought comes with a short preview and the payment block instead of its
     * text; with auto-subscribe on it is bought here when the balance allows.
     */
    private JsonElement chapter(StubServer.Req r) throws Fail {
        User u = maybeUser(r);
        Book b = store.book(need(r, "bookId"));
        String id = param(r, "chapterId");
        Chapter c = id.isEmpty() || "0".equals(id) ? store.lastRead(b, u) : store.chapters.get(id);
        if (c == null || c.book != b) {
            throw new Fail(40002, "Chapter not found");
        }
        boolean auto = u != null && u.autoBooks.contains(b.id);
        if (auto && !store.unlocked(c, u)) {
            try {
                store.buy(u, List.of(c));
            } catch (Fail shortOfMoney) {
                // stays locked; the payment block below offers the top-up
            }
        }
        boolean open = store.unlocked(c, u);
        String text = c.text;
        if (!open) {
            text = text.split("\n")[0];
            text = text.length() > 150 ? text.substring(0, 150) + "…" : text;
        }
        String[] enc = StubServer.encrypt(text);
        int i = c.sequence - 1;
        JsonObject ch = obj("id", c.id, "name", c.name, "content", enc[0], "key", enc[1], "free", c.free,
                "buy", u != null && u.bought.contains(c.id), "words", c.text.length(), "additional", "", "isAuto", auto,
                "author", b.author, "preChapter", Store.chapterRef(i > 0 ? b.chapters.get(i - 1) : null),
                "nextChapter", Store.chapterRef(i + 1 < b.chapters.size() ? b.chapters.get(i + 1) : null));
        JsonObject data = obj("chapter", ch, "isAuto", auto, "bookType", 0, "lastChapter", i == b.chapters.size() - 1,
                "discountBook", false);
        if (!open) {
            int money = u == null ? 0 : u.yuanBi;
            int coin = u == null ? 0 : u.coin;
            // code: 1 when one balance covers the price, 2 when a top-up is needed
            data.add("payment", obj("code", money >= c.price || coin >= c.price ? 1 : 2,
                    "balance", obj("money", money, "moneyIos", 0, "coin", coin),
                    "dsc", "Unlock this chapter for " + c.price + " coins", "price", c.price, "allowTotalPrice", false));
        }
        if (i == 0) {
            data.add("bookCover", obj("reportMessage", "This is a work of fiction. All rights reserved by the author.",
                    "bookUrl", b.cover, "bookName", b.name));
        }
        if (i == b.chapters.size() - 1) {
            data.add("recommend", recommend(b, Store.firstTag(b), "You may also like"));
        }
        // offered in a dialog when the reader is left
        data.add("popupBook", recommend(b, Store.firstTag(b), "Before you go"));
        return data;
    }
}
