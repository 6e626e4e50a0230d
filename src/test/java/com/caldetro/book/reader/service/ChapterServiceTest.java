/*
 * Fetches chapter 100202 of book 1002 from the test server through ReadActivityModel, then saves
 * it with ChapterService and checks it both as raw file text and through getChapter. The callback
 * is asynchronous, so the test polls until the "data" object has arrived. A second save with a
 * different key checks that decryption then yields no text.
 */
package com.caldetro.book.reader.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.Chapter;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.reader.mvp.read.ReadActivityModel;
import com.caldetro.reader.utils.FileUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** A chapter as the server sends it: kept encrypted on disk, decrypted when it is read. */
@RunWith(RobolectricTestRunner.class)
public class ChapterServiceTest {

    @Test
    public void aChapterFromTheServerIsKeptEncryptedAndDecryptedWhenRead() throws Exception {
        AppTestSupport.server();
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", "1002");
        params.put("chapterId", "100202");
        // A one-slot array because the anonymous callback can only capture effectively final
        // locals, but it still needs to hand the result back.
        JSONObject[] answer = new JSONObject[1];
        new ReadActivityModel().getChapter(NetApi.ANDROID_URL_BOOK_CHAPTER, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                answer[0] = json.optJSONObject("data");
            }

            // A failed request leaves answer[0] null, so the wait below runs out after 10000 ms
            // and the assertion fails there.
            @Override
            public void onFail(String error) {
            }
        });
        assertTrue(AppTestSupport.waitFor(() -> answer[0] != null, 10000));

        ChapterService service = ChapterService.getInstance();
        service.saveChapter(answer[0], "1002", "100202");
        // The file path is the book's base path plus "<chapterId>.txt". The check only proves that
        // a word of the plain text is not stored as written.
        String onDisk = FileUtil.readFromFile(ReaderApplication.getInstance().getBasePath("1002") + File.separator + "100202.txt");
        assertFalse(onDisk.contains("grandmother"));

        // getChapter reads the same file back, so the decrypted text must equal the server's
        // chapter word for word.
        Chapter chapter = service.getChapter("1002", "100202");
        assertEquals("The ring was his grandmother's, and it did not fit.\n"
                + "\"Nothing in this family fits at first,\" his sister whispered at the dinner.\n"
                + "Nora smiled for the cameras and counted the days.", chapter.text);
        assertEquals("Chapter 2 The Ring", chapter.chapterName);
        assertEquals("100201", chapter.preChapter.id);
        assertEquals("100203", chapter.nextChapter.id);

        // a key the server's key did not wrap gives no text, so the reader does not open it
        answer[0].getJSONObject("chapter").put("key", answer[0].getJSONObject("chapter").getString("content"));
        // The JSON object is changed in place and saved under the same ids, so the getChapter
        // below reads this copy with the swapped key.
        service.saveChapter(answer[0], "1002", "100202");
        assertNull(service.getChapter("1002", "100202").text);
    }
}
