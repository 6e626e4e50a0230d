/*
 * Caches chapter responses as JSON text files, one file per chapter under each book's base path,
 * and rebuilds a Chapter from such a file. saveChapter, getChapter, hasChapterCache and
 * deleteChapterCache all build the path with getChapterPath, so a chapter saved with a given
 * bookId and chapterId is found, read or deleted with the same pair. getChapter decrypts the
 * content on read, so the file keeps the response as it arrived. getInstance lazily creates one
 * instance and returns it on every later call.
 */
package com.caldetro.book.reader.service;

import android.text.TextUtils;
import android.util.Log;

import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.Chapter;
import com.caldetro.book.bean.RecommendBean;
import com.caldetro.book.util.AESUtil;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.RSAUtil;
import com.caldetro.reader.utils.FileUtil;
import com.google.gson.Gson;

import java.io.File;

import org.json.JSONObject;

public class ChapterService {

    /**
     * Created on the first getInstance call and then reused; the class holds no other state.
     */
    private static ChapterService service;

    public static ChapterService getInstance() {
        if (service == null) {
            service = new ChapterService();
        }
        return service;
    }

    /**
     * Writes the whole response, not only its chapter part, because getChapter later reads
     * top-level fields such as isAuto, bookType, payment and recommend. Nothing is written when
     * the response is null or bookId is empty.
     */
    public void saveChapter(JSONObject result, String bookId, String chapterId) {
        if (result == null || TextUtils.isEmpty(bookId)) {
            return;
        }

        String path = getChapterPath(bookId, chapterId);
        FileUtil.saveFile(path, result.toString());

    }

    /**
     * Clears the files under the book's base directory, so every cached chapter of that book is
     * removed in one call.
     */
    public void deleteBookCache(String bookId) {
        FileUtil.deleteFileUnderDir(ReaderApplication.getInstance().getBasePath(bookId));
    }


    public void deleteChapterCache(String bookId, String chapterId) {
        String path = getChapterPath(bookId, chapterId);
        FileUtil.deleteFile(new File(path));
    }

    /**
     * Returns null when bookId is empty, when the file is missing or is not a JSON object, or when
     * it has no chapter object. Otherwise the previous chapter, next chapter, author and
     * recommendation fall back to empty objects rather than null, while payment and bookCover stay
     * unset if absent.
     */
    public Chapter getChapter(String bookId, String chapterId) {

        if (TextUtils.isEmpty(bookId)) {
            return null;
        }

        String jsonStr = FileUtil.readFromFile(getChapterPath(bookId, chapterId));
        JSONObject object = JsonUtil.getJSONObject(jsonStr);
        if (object == null) {
            return null;
        }
        Log.e("TAG", "getChapter: " + (object.toString()));

        JSONObject dataObj = JsonUtil.getJSONObject(object, "chapter");
        if (dataObj == null) {
            return null;
        }


        // isAuto, bookType, payment, bookCover, lastChapter, discountBook, recommend and
        // discountMsg come from the top level of the saved response; every other value comes from
        // its chapter object.
        boolean isAuto = JsonUtil.getBoolean(object, "isAuto");
        String id = JsonUtil.getString(dataObj, "id");
        String name = JsonUtil.getString(dataObj, "name");
        String mainContent = JsonUtil.getString(dataObj, "content");
        String keyContent = JsonUtil.getString(dataObj, "key");
        boolean free = JsonUtil.getBoolean(dataObj, "free");
        int words = JsonUtil.getInt(dataObj, "words");
        String additional = JsonUtil.getString(dataObj, "additional");

        // These defaults keep the previous, next and author fields non-null when the response
        // omits them, which is why author.name can be read for the cover below.
        Chapter.PreChapter preChapter = new Chapter.PreChapter();
        Chapter.NextChapter nextChapter = new Chapter.NextChapter();

        JSONObject nextObj = JsonUtil.getJSONObject(dataObj, "nextChapter");
        JSONObject preObj = JsonUtil.getJSONObject(dataObj, "preChapter");

        if (preObj != null) {
            preChapter = new Gson().fromJson(preObj.toString(), Chapter.PreChapter.class);
        }
        if (nextObj != null) {
            nextChapter = new Gson().fromJson(nextObj.toString(), Chapter.NextChapter.class);
        }

        Chapter.Author author = new Chapter.Author();
        JSONObject authorObj = JsonUtil.getJSONObject(dataObj, "author");
        if (authorObj != null) {
            author = new Gson().fromJson(authorObj.toString(), Chapter.Author.class);
        }

        // The key field is first passed through RSAUtil.decryptChapter, and its result becomes the
        // key that AESUtil.decrypt applies to the content field, so these two steps must run in
        // this order.
        String key = RSAUtil.decryptChapter(keyContent);

        String text = AESUtil.decrypt(mainContent, key);
        int bookType = JsonUtil.getInt(object, "bookType");

        boolean buy = JsonUtil.getBoolean(dataObj, "buy");
        Chapter chapter = new Chapter();
        chapter.text = text;
        chapter.buy = buy;
        chapter.chapterId = id;
        chapter.chapterName = name;
        chapter.free = free;
        chapter.words = words;
        chapter.additional = additional;
        chapter.nextChapter = nextChapter;
        chapter.preChapter = preChapter;
        chapter.author = author;
        chapter.isAuto = isAuto;
        chapter.bookType = bookType;
        JSONObject paySwitchObj = JsonUtil.getJSONObject(object, "payment");
        if (paySwitchObj != null) {
            chapter.payment = new Gson().fromJson(paySwitchObj.toString(), Chapter.Payment.class);
        }

        JSONObject bookCoverObj = JsonUtil.getJSONObject(object, "bookCover");
        if (bookCoverObj != null) {
            Chapter.BookCover bookCover = new Chapter.BookCover();
            String reportMsg = JsonUtil.getString(bookCoverObj, "reportMessage");
            String bookUrl = JsonUtil.getString(bookCoverObj, "bookUrl");
            String bookName = JsonUtil.getString(bookCoverObj, "bookName");
            bookCover.author = author.name;
            bookCover.bookName = bookName;
            bookCover.bookUrl = bookUrl;
            bookCover.reportMessage = reportMsg;
            // hasCover is set only here, so it is true exactly when the response carried a
            // bookCover object.
            chapter.hasCover = true;
            chapter.bookCover = bookCover;
        }


        //推荐书籍
        boolean lastChapter = JsonUtil.getBoolean(object, "lastChapter");
        boolean discountBook = JsonUtil.getBoolean(object, "discountBook");
        JSONObject recommendObj = JsonUtil.getJSONObject(object, "recommend");
        // A RecommendBean is always attached, even with no recommend or discountMsg object, so the
        // lastChapter and discountBook flags reach the chapter either way.
        RecommendBean recommendBean = new RecommendBean();
        if (recommendObj != null) {
            RecommendBean.RecommendedBean recommendedBean = JsonUtil.jsonToBean(recommendObj.toString(), RecommendBean.RecommendedBean.class);
            recommendBean.setRecommend(recommendedBean);
        }
        recommendBean.setLastChapter(lastChapter);
        recommendBean.discountBook = discountBook;
        JSONObject discountMsgObj = JsonUtil.getJSONObject(object, "discountMsg");
        if (discountMsgObj != null) {
            RecommendBean.DiscountMsgBean discountMsgBean = JsonUtil.jsonToBean(discountMsgObj.toString(), RecommendBean.DiscountMsgBean.class);
            recommendBean.setDiscountMsg(discountMsgBean);
        }
        chapter.setRecommendBean(recommendBean);

        return chapter;
    }


    /**
     * Checks only that the file exists; the file can still fail to parse, in which case getChapter
     * returns null.
     */
    public boolean hasChapterCache(String bookId, String chapterId) {
        return FileUtil.fileIsExists(getChapterPath(bookId, chapterId));
    }

    /**
     * An empty chapterId maps to the file name 0. For example, bookId b1 with chapterId null gives
     * the base path of b1, then a separator, then 0.txt.
     */
    private String getChapterPath(String bookId, String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = "0";
        }
        return ReaderApplication.getInstance().getBasePath(bookId) + File.separatorChar + chapterId + ".txt";
    }
}
