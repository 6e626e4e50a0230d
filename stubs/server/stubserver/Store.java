/*
 * Part of the plain stand-in for the app's backend service (see StubServer): the catalogue read
 * from data.json, and the users, tokens, shelves, reading records, purchases, orders and logs the
 * server keeps in memory while it runs, vouchers among them (each grant a lot with its own expiry).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {

    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A business failure: answered as HTTP 200 with success false. */
    public static class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final boolean redirect;

        Fail(int code, String message) {
            this(code, message, false);
        }

        Fail(int code, String message, boolean redirect) {
            super(message);
            this.code = code;
            this.redirect = redirect;
        }
    }

    public static class Author {
        public String id, name;
    }

    public static class Chapter {
        public String id, name, text, publishTime;
        public boolean free;
        public int price;
        transient Book book;
        transient int sequence;
    }

    public static class Volume {
        public String id, name;
        public List<Chapter> chapters;
    }

    public static class Book {
        public String id, name, introduce, cover, createTime;
        public Author author;
        public List<String> tags;
        public boolean finished;
        public long clickNum;
        public int collectNum;
        /** The ad channel a search result carries (0: none). */
        public int adChannel;
        public List<Volume> volumes;
        transient List<Chapter> chapters = new ArrayList<>();
    }

    public static class ReadRecord {
        public String chapterId;
        public long time;
    }

    /** Vouchers granted at once (signup, a recharge's bonus): what is left of them and until when. */
    public static class Voucher {
        public String id;
        public int amount, balance;
        public long createTime, expireTime;
        /** Set once the expiry has passed and the balance left was taken off the user's coin. */
        public boolean expired;
    }

    public static class User {
        public String id, udid, thirdKey, name, iconUrl = "";
        /** 0 visitor, 1 Facebook, 2 Google. */
        public int loginType;
        public int yuanBi, coin, vipDays;
        public long lastLoginTime;
        public final Set<String> shelf = new LinkedHashSet<>();
        public final Map<String, ReadRecord> reads = new LinkedHashMap<>();
        public final Set<String> autoBooks = new HashSet<>();
        public final Set<String> bought = new HashSet<>();
        public final List<Map<String, Object>> consumes = new ArrayList<>();
        /** Newest first. */
        public final List<Voucher> vouchers = new ArrayList<>();
    }

    public static class Order {
        public String id, userId, productId, money, bookId, chapterId, purchaseToken;
        public int yuanBi, vouchers, vipDays;
        public boolean paid;
        public long createTime;
    }

    public final JsonObject data;
    public final Map<String, Book> books = new LinkedHashMap<>();
    final Map<String, Chapter> chapters = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    /** token -> {userId, expiry millis}. */
    final Map<String, Object[]> tokens = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    final Set<String> usedPurchaseTokens = new HashSet<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    /** Read by tests while the server thread appends. */
    public final List<String> errorLogs = new CopyOnWriteArrayList<>();
    /** Uploaded feedback photos by path: {content type, bytes}. */
    final Map<String, Object[]> uploads = new HashMap<>();
    /** One-shot "open this chapter" answers, keyed by user id or udid. */
    public final Map<String, Map<String, Object>> advertiseChapters = new HashMap<>();
    public long tokenTtlMillis = 30L * 24 * 3600 * 1000;
    public long voucherTtlMillis = 30L * 24 * 3600 * 1000;
    private int nextId = 50001;

    Store() {
        Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8);
        data = JsonParser.parseReader(in).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("books")) {
            Book b = GSON.fromJson(e, Book.class);
            b.chapters = new ArrayList<>();
            for (Volume v : b.volumes) {
                for (Chapter c : v.chapters) {
                    c.book = b;
                    c.sequence = b.chapters.size() + 1;
                    b.chapters.add(c);
                    chapters.put(c.id, c);
                }
            }
            books.put(b.id, b);
        }
    }

    // ---- users and tokens ----

    static String now(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String randomString(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    User findOrCreate(String thirdKey, String udid, int loginType, String name) {
        for (User u : users.values()) {
            if (loginType == 0 ? u.loginType == 0 && udid.equals(u.udid) : thirdKey.equals(u.thirdKey)) {
                return u;
            }
        }
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.udid = udid;
        u.thirdKey = thirdKey;
        u.loginType = loginType;
        u.name = name == null || name.isEmpty() ? "Reader" + u.id : name;
        grantVouchers(u, data.get("signupVouchers").getAsInt());
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String token = randomString(32);
        tokens.put(token, new Object[]{u.id, System.currentTimeMillis() + tokenTtlMillis});
        u.lastLoginTime = System.currentTimeMillis();
        return token;
    }

    /** The user behind a token, for tests. Null when the token is unknown or its user is gone. */
    public User userByToken(String token) {
        Object[] t = tokens.get(token);
        return t == null ? null : users.get((String) t[0]);
    }

    /**
     * The caller: by token, else a visitor by udid. A token that is unknown or expired fails with
     * 20066 (the app refreshes it); a token whose user is gone fails with redirect (the app logs in
     * again as a visitor).
     */
    User who(String token, String udid, boolean required) throws Fail {
        if (!token.isEmpty()) {
            Object[] t = tokens.get(token);
            if (t == null || (Long) t[1] < System.currentTimeMillis()) {
                throw new Fail(20066, "token expired");
            }
            User u = users.get((String) t[0]);
            if (u == null) {
                throw new Fail(20067, "user not found", true);
            }
            expireVouchers(u);
            return u;
        }
        if (!udid.isEmpty()) {
            for (User u : users.values()) {
                if (u.loginType == 0 && udid.equals(u.udid)) {
                    expireVouchers(u);
                    return u;
                }
            }
        }
        if (required) {
            throw new Fail(20066, "not logged in");
        }
        return null;
    }

    /** Withdraws a known token (also an expired one) and gives its user, to be issued a new one. */
    User refresh(String token) throws Fail {
        Object[] t = tokens.remove(token);
        User u = t == null ? null : users.get((String) t[0]);
        if (u == null) {
            throw new Fail(20067, "please log in again", true);
        }
        return u;
    }

    // ---- vouchers ----

    void grantVouchers(User u, int amount) {
        if (amount <= 0) {
            return;
        }
        Voucher v = new Voucher();
        v.id = "V" + System.currentTimeMillis() + randomString(4);
        v.amount = amount;
        v.balance = amount;
        v.createTime = System.currentTimeMillis();
        v.expireTime = v.createTime + voucherTtlMillis;
        u.vouchers.add(0, v);
        u.coin += amount;
    }

    /** Lots past their expiry: what is left of them no longer counts in the user's coin. */
    void expireVouchers(User u) {
        long now = System.currentTimeMillis();
        for (Voucher v : u.vouchers) {
            if (!v.expired && v.expireTime < now) {
                v.expired = true;
                u.coin = Math.max(0, u.coin - v.balance);
            }
        }
    }

    /** Spends vouchers from the lots that expire first. */
    private void spendVouchers(User u, int total) {
        u.coin -= total;
        List<Voucher> lots = new ArrayList<>(u.vouchers);
        lots.sort((a, b) -> Long.compare(a.expireTime, b.expireTime));
        for (Voucher v : lots) {
            if (total <= 0) {
                break;
            }
            if (!v.expired) {
                int take = Math.min(v.balance, total);
                v.balance -= take;
                total -= take;
            }
        }
    }

    /** Deletes the account; its tokens stay known, so they now answer with redirect. */
    void logOff(User u) {
        users.remove(u.id);
    }

    /** A JSON object from key, value pairs (values through Gson). */
    static JsonObject obj(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return j;
    }

    /** The UserInfo the app reads: coins (yuanBi) and vouchers (coin). */
    JsonObject userJson(User u) {
        JsonObject j = obj("id", u.id, "mobile", "", "name", u.name, "gender", 0, "iconUrlSmall", u.iconUrl,
                "hintMessage", "", "hasPassword", false, "loginType", u.loginType, "bookShelf", String.join(",", u.shelf),
                "yuanBi", u.yuanBi, "coin", u.coin, "giveCoin", String.valueOf(u.coin),
                "faceBookName", u.loginType == 1 ? u.name : "", "lastLoginTime", now(u.lastLoginTime),
                "hasWeixin", false, "hasQq", false, "writer", false, "vip", u.vipDays > 0,
                "vipLastDays", String.valueOf(u.vipDays), "udid", u.udid,
                "thirdBindInfo", obj("facebook", obj("thirdUserName", u.loginType == 1 ? u.name : "", "bound", u.loginType == 1),
                        "google", obj("thirdUserName", u.loginType == 2 ? u.name : "", "bound", u.loginType == 2)));
        String last = null;
        for (Map.Entry<String, ReadRecord> e : u.reads.entrySet()) {
            if (last == null || e.getValue().time >= u.reads.get(last).time) {
                last = e.getKey();
            }
        }
        if (last != null) {
            Chapter c = chapters.get(u.reads.get(last).chapterId);
            j.add("lastReadRecord", obj("bookId", last, "bookName", c.book.name, "chapterId", c.id, "chapterName", c.name));
        }
        return j;
    }

    // ---- catalogue ----

    Book book(String id) throws Fail {
        Book b = books.get(id);
        if (b == null) {
            throw new Fail(40001, "Book not found");
        }
        return b;
    }

    Chapter lastRead(Book b, User u) {
        ReadRecord r = u == null ? null : u.reads.get(b.id);
        return r == null ? b.chapters.get(0) : chapters.get(r.chapterId);
    }

    static String firstTag(Book b) {
        return b.tags.isEmpty() ? "" : b.tags.get(0);
    }

    /** A book as the list screens read it (Book bean keys), with the reader's place if u given. */
    JsonObject bookJson(Book b, User u) {
        JsonObject j = obj("id", b.id, "name", b.name, "introduce", b.introduce, "iconUrl", b.cover,
                "iconUrlSmall", b.cover, "iconUrlMedium", b.cover, "iconUrlLarge", b.cover, "firstTag", firstTag(b),
                "tags", String.join("·", b.tags), "sort", firstTag(b), "label", b.finished ? "Completed" : "Ongoing",
                "clickNum", String.valueOf(b.clickNum), "hotNum", String.valueOf(b.clickNum), "collectNum", b.collectNum,
                "chapterTotal", b.chapters.size(), "finished", b.finished, "open", true, "isRecommend", false,
                "openBook", false, "adChannel", b.adChannel, "author", b.author);
        if (u != null) {
            Chapter c = lastRead(b, u);
            j.add("hisChapter", obj("id", c.id, "name", c.name));
            j.addProperty("hisChapterId", c.id);
        }
        return j;
    }

    /** {id, name, free, publishTime, sequence, type}; null gives a missing neighbour ("0"). */
    static JsonObject chapterRef(Chapter c) {
        return c == null ? obj("id", "0") : obj("id", c.id, "name", c.name, "free", c.free,
                "publishTime", c.publishTime, "sequence", c.sequence, "type", 0);
    }

    boolean unlocked(Chapter c, User u) {
        return c.free || (u != null && u.bought.contains(c.id));
    }

    /** Items of a shelf: its books if it is a home shelf id, otherwise the books with that tag. */
    List<Book> shelfBooks(String shelfId) {
        List<Book> out = new ArrayList<>();
        for (JsonElement p : data.getAsJsonArray("pages")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("shelves")) {
                if (shelfId.equals(s.getAsJsonObject().get("id").getAsString())) {
                    for (JsonElement item : s.getAsJsonObject().getAsJsonArray("content")) {
                        JsonElement b = item.getAsJsonObject().get("book");
                        if (b != null && books.containsKey(b.getAsString())) {
                            out.add(books.get(b.getAsString()));
                        }
                    }
                    return out;
                }
            }
        }
        for (Book b : books.values()) {
            if ("all".equals(shelfId) || b.tags.contains(shelfId)) {
                out.add(b);
            }
        }
        return out;
    }

    /** A home shelf with its items filled in from the books (names, covers, Book objects). */
    JsonObject shelfJson(JsonObject shelf) {
        JsonObject s = shelf.deepCopy();
        JsonArray content = new JsonArray();
        int i = 0;
        for (JsonElement e : shelf.getAsJsonArray("content")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            Book b = item.has("book") ? books.get(item.get("book").getAsString()) : null;
            if (b != null) {
                item.add("book", bookJson(b, null));
                if (!item.has("bookId")) item.addProperty("bookId", b.id);
                if (!item.has("name")) item.addProperty("name", b.name);
                if (!item.has("introduce")) item.addProperty("introduce", b.introduce);
                if (!item.has("imgUrl")) item.addProperty("imgUrl", b.cover);
            }
            item.addProperty("id", s.get("id").getAsString() + "_" + (i++));
            item.addProperty("shelfId", s.get("id").getAsString());
            if (!item.has("sequence")) item.addProperty("sequence", item.has("bookId") ? item.get("bookId").getAsString() : "");
            item.addProperty("isDefault", false);
            content.add(item);
        }
        s.add("content", content);
        if (!s.has("introduce")) s.addProperty("introduce", "");
        return s;
    }

    // ---- purchases ----

    /**
     * Buys the chapters not yet owned. The total comes off the vouchers (coin) when they cover it,
     * else off the coins (yuanBi); when neither covers it nothing is bought.
     */
    void buy(User u, List<Chapter> wanted) throws Fail {
        List<Chapter> toBuy = new ArrayList<>();
        int total = 0;
        for (Chapter c : wanted) {
            if (!unlocked(c, u)) {
                toBuy.add(c);
                total += c.price;
            }
        }
        if (toBuy.isEmpty()) {
            return;
        }
        boolean withVouchers = u.coin >= total;
        if (!withVouchers && u.yuanBi < total) {
            throw new Fail(30001, "Insufficient balance, please top up");
        }
        if (withVouchers) {
            spendVouchers(u, total);
        } else {
            u.yuanBi -= total;
        }
        long time = System.currentTimeMillis();
        for (Chapter c : toBuy) {
            u.bought.add(c.id);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("bookId", c.book.id);
            r.put("bookName", c.book.name);
            r.put("chapterId", c.id);
            r.put("chapterName", c.name);
            r.put("yuanBi", c.price);
            r.put("currency", withVouchers ? "vouchers" : "coins");
            r.put("createTime", now(time));
            u.consumes.add(0, r);
        }
    }

    /** The recharge grade with this product id (long-novel or VIP list). */
    JsonObject grade(String productId) throws Fail {
        JsonObject r = data.getAsJsonObject("recharge");
        JsonArray all = new JsonArray();
        all.addAll(r.getAsJsonObject("product").getAsJsonArray("gradeList"));
        all.addAll(r.getAsJsonObject("vipGrade").getAsJsonArray("vipProduct"));
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(50001, "Unknown product");
    }

    Order createOrder(User u, String productId, String bookId, String chapterId) throws Fail {
        JsonObject g = grade(productId);
        Order o = new Order();
        o.id = "GP" + System.currentTimeMillis() + randomString(4);
        o.userId = u.id;
        o.productId = productId;
        o.money = g.get("money").getAsString();
        o.yuanBi = Integer.parseInt(g.get("yuanBi").getAsString());
        o.vouchers = Integer.parseInt(g.get("giveBi").getAsString());
        o.vipDays = g.has("vipDays") ? g.get("vipDays").getAsInt() : 0;
        o.bookId = bookId;
        o.chapterId = chapterId;
        o.createTime = System.currentTimeMillis();
        orders.put(o.id, o);
        return o;
    }

    /** Credits an order once, for a purchase token never seen before. */
    Order verifyPurchase(User u, String orderId, String purchaseToken, String productId) throws Fail {
        Order o = orders.get(orderId);
        if (o == null || !o.userId.equals(u.id)) {
            throw new Fail(50002, "Order not found");
        }
        if (!productId.isEmpty() && !productId.equals(o.productId)) {
            throw new Fail(50003, "Product does not match the order");
        }
        if (usedPurchaseTokens.contains(purchaseToken) || o.paid) {
            throw new Fail(50004, "This purchase has already been credited");
        }
        usedPurchaseTokens.add(purchaseToken);
        o.purchaseToken = purchaseToken;
        o.paid = true;
        u.yuanBi += o.yuanBi;
        grantVouchers(u, o.vouchers);
        u.vipDays += o.vipDays;
        return o;
    }
}
