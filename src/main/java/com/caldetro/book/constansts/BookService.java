/*
 * Stores the auto-buy choice: setAutoBuy pushes it to PageFactory and persists it under book_auto
 * as one flag whose key does not include the book id; removeAutoBuy clears the key, after which
 * getAutoBuy reads the store's default.
 */
package com.caldetro.book.constansts;

import com.caldetro.book.reader.read_page.PageFactory;
import com.caldetro.reader.config.ConfigService;

public class BookService {

    public static final String bookAuto = "book_auto";

    public static final int ROOT_TASK_CODE = 0;

    public static void setAutoBuy(boolean b, String bookId) {
        PageFactory.setAutoBuy(b);
        ConfigService.saveValue(bookAuto, b);
    }

    public static void removeAutoBuy() {
        ConfigService.remove(bookAuto);
    }

    public static boolean getAutoBuy() {
        return ConfigService.getBooleanValue(bookAuto);
    }


}
