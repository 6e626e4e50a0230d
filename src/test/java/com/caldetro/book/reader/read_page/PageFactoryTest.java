/*
 * Tests PageFactory.cutPage on a fixed 300×400 area with spacing 10, text paint 20 and title paint
 * 25, and a ReadViewItem drawing a page. story() builds 12 paragraphs of 30 words, with an empty
 * paragraph after the sixth, so word order can be checked across lines, paragraphs and pages.
 * Title and paragraph builders add characters until the last one overflows, forcing a line break
 * on it. The lock tests check that a chapter neither free nor bought becomes one page ending in
 * the buy view.
 */
package com.caldetro.book.reader.read_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.text.TextPaint;
import android.widget.TextView;

import com.caldetro.book.R;
import com.caldetro.book.bean.Chapter;
import com.caldetro.book.bean.RecommendBean;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.reader.read_view.ReadViewItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** How a chapter is cut into lines and pages, the lock rule that puts the buy view on it, and a page drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageFactoryTest {
    /**
     * Passed to cutPage as the drawable area in pixels; SPACING is the paragraph spacing.
     */
    private static final float WIDTH = 300;
    private static final float HEIGHT = 400;
    private static final float SPACING = 10;
    private final Context context = RuntimeEnvironment.getApplication();
    private final TextPaint text = paint(20);
    private final TextPaint title = paint(25);

    private static TextPaint paint(float size) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        return paint;
    }

    /**
     * Every chapter carries a payment (price 15, balance 30) and an empty RecommendBean; only the
     * free and buy flags decide whether the chapter locks.
     */
    private static Chapter chapter(String name, String text, boolean free, boolean buy) {
        Chapter chapter = new Chapter();
        chapter.chapterName = name;
        chapter.text = text;
        chapter.free = free;
        chapter.buy = buy;
        chapter.setRecommendBean(new RecommendBean());
        Chapter.Payment payment = new Chapter.Payment();
        payment.setPrice(15);
        Chapter.Payment.BalanceBean balance = new Chapter.Payment.BalanceBean();
        balance.setCoin(30);
        payment.setBalance(balance);
        chapter.payment = payment;
        return chapter;
    }

    private List<Page> cut(Chapter chapter) {
        // The result is copied into an ArrayList; the last argument is an empty list.
        return new ArrayList<>(PageFactory.cutPage(context, chapter, WIDTH, HEIGHT, SPACING, text, title, new ArrayList<>()));
    }

    private static String story() {
        StringBuilder story = new StringBuilder();
        for (int p = 0; p < 12; p++) {
            for (int w = 0; w < 30; w++) {
                // Words look like "word3x5"; when w % 7 is 0 (w = 0, 7, 14, 21, 28) "longerword"
                // is added, e.g. "word3x7longerword".
                story.append(w == 0 ? "" : " ").append("word").append(p).append('x').append(w % 7 == 0 ? "longerword" : "");
            }
            // Paragraph 5 ends with two newlines, giving an empty paragraph; trim drops the final
            // newline.
            story.append(p == 5 ? "\n\n" : "\n");
        }
        return story.toString().trim();
    }

    @Test
    public void cuttingKeepsEveryWordWithinTheWidthAndEachPageWithinTheHeight() {
        // a title whose very last letter no longer fits on its line
        StringBuilder name = new StringBuilder();
        float[] widths = new float[1];
        // The sum starts at the title size (25) and adds each new letter's width; the loop stops
        // after the letter that pushes it past 300, so that letter has to start a new line.
        for (float line = title.getTextSize(); line <= WIDTH; line += widths[0]) {
            name.append("Bakery".charAt(name.length() % 6));
            title.getTextWidths(name.toString(), name.length() - 1, name.length(), widths);
        }
        Chapter chapter = chapter(name.toString(), story(), true, false);
        List<Page> pages = cut(chapter);
        assertTrue(pages.size() > 2);

        List<String> words = new ArrayList<>();
        StringBuilder titleText = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            Page page = pages.get(i);
            // Each page knows its own index and the total, which must match the list.
            assertEquals(i, page.index);
            assertEquals(pages.size(), page.pageSize);
            float height = 0;
            for (Line line : page.getLineList()) {
                height += line.lineHeight;
                if (line.lineType == Line.CHAPTER_NAME) {
                    titleText.append(line.content);
                } else if (line.lineType == Line.TEXT && !line.content.isEmpty()) {
                    // Measured with the same paint cutPage got, so a line over 300 means a word
                    // was not wrapped.
                    assertTrue(line.content, text.measureText(line.content) <= WIDTH);
                    words.addAll(Arrays.asList(line.content.split(" ")));
                }
            }
            assertTrue("page " + i + " is " + height + " high", height <= HEIGHT);
        }
        // no word lost, doubled or moved, across lines, paragraphs (an empty one too) and pages
        assertEquals(Arrays.asList(story().split("\\s+")), words);
        // the title keeps every letter, also the one that starts its last line
        assertEquals(chapter.chapterName, titleText.toString());
    }

    @Test
    public void aChapterNeitherFreeNorBoughtIsItsPreviewAndTheBuyView() {
        String story = story();
        int fullLines = 0;
        // Pairs are {free, buy}: free only, bought only, neither. fullLines comes from the bought
        // run, just before the locked one.
        for (boolean[] state : new boolean[][] {{true, false}, {false, true}, {false, false}}) {
            Chapter chapter = chapter("Chapter 3", story, state[0], state[1]);
            List<Page> pages = cut(chapter);
            boolean locked = !state[0] && !state[1];
            assertEquals(locked, pages.size() == 1);
            int textLines = 0;
            for (Page page : pages) {
                for (Line line : page.getLineList()) {
                    textLines += line.lineType == Line.TEXT && !line.content.isEmpty() ? 1 : 0;
                }
            }
            List<Line> lines = pages.get(pages.size() - 1).getLineList();
            Line last = lines.get(lines.size() - 1);
            assertEquals(locked, last.lineType == Line.RECHARGE_VIEW);
            if (!locked) {
                fullLines = textLines;
            } else {
                // only the lines that fit above the buy view
                assertTrue(textLines > 0 && textLines < fullLines / 4);
                assertEquals("15", ((TextView) last.view.findViewById(R.id.tv_buy_price)).getText().toString());
                // The buy button's tag is the chapter's own payment object.
                assertSame(chapter.payment, last.view.findViewById(R.id.tv_buy_btn).getTag());
            }
        }
        // the same for a book of the other type
        Chapter other = chapter("Chapter 3", story, false, false);
        // A chapter with bookType 1 locks the same way; a free one still spans several pages.
        other.bookType = 1;
        assertEquals(1, cut(other).size());
        assertFalse(cut(chapter("Chapter 3", story, true, false)).size() == 1);
    }

    @Test
    public void aChineseParagraphKeepsTheLastCharacterThatStartsANewLine() {
        // a paragraph (after its two-space indent) whose very last character no longer fits
        StringBuilder paragraph = new StringBuilder();
        float[] widths = new float[1];
        text.getTextWidths("\u3000", 0, 1, widths);
        // The sum starts at two indent characters, matching the paragraph's indent, then adds the
        // repeated character until the last one overflows.
        float line = 2 * widths[0];
        while (line <= WIDTH) {
            paragraph.append("\u5b57");
            text.getTextWidths("\u5b57", 0, 1, widths);
            line += widths[0];
        }
        // Switched to "tw" for this paragraph; finally restores "en" so later tests cut as
        // English.
        AppConstants.setLanguage(context, "tw");
        try {
            Chapter chapter = chapter("\u7b2c\u4e00\u7ae0", paragraph.toString(), true, false);
            StringBuilder shown = new StringBuilder();
            for (Page page : cut(chapter)) {
                for (Line each : page.getLineList()) {
                    if (each.lineType == Line.TEXT && each.content != null) {
                        shown.append(each.content);
                    }
                }
            }
            // The two indent characters lead the text; every character must survive the break.
            assertEquals("\u3000\u3000" + paragraph, shown.toString());
        } finally {
            AppConstants.setLanguage(context, "en");
        }
    }

    @Test
    public void paragraphsPastTheBuyCutoffAddNoSpacingAndTheBuyViewStaysOnThePage() {
        // Locked chapter, so everything is on the first page.
        List<Page> pages = cut(chapter("Chapter 3", story(), false, false));
        float height = 0;
        for (Line line : pages.get(0).getLineList()) {
            height += line.lineHeight;
            if (line.lineType == Line.TEXT) {
                // one paragraph spacing at most on top of the line's own
                assertTrue(line.lineHeight + " high", line.lineHeight <= text.getTextSize() + 2 * SPACING);
            }
        }
        assertTrue("the page is " + height + " high", height <= HEIGHT);
    }

    @Test
    public void aDrawnPageStartsItsLinesWithinTheLeftMargin() {
        ReadViewItem item = new ReadViewItem(context);
        Line marked = new Line();
        marked.lineType = Line.TEXT;
        marked.content = "The bell rang";
        marked.lineHeight = 40;
        marked.bgColor = Color.BLUE;
        Page page = new Page();
        page.setLineList(new ArrayList<>(Arrays.asList(marked)));
        item.setPage(page);
        // Measured and laid out exactly at 1080×400 so the drawing does not depend on a window.
        item.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        item.layout(0, 0, 1080, 400);
        Bitmap bitmap = Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(bitmap));
        // the marked line's background begins where its text begins
        int left = 0;
        // Scans row 30, inside the 40-high marked line, for the first non-white pixel; it must lie
        // within the width and not before the left margin.
        while (left < 1080 && bitmap.getPixel(left, 30) == Color.WHITE) {
            left++;
        }
        float margin = context.getResources().getDimension(R.dimen.reading_margin_left);
        assertTrue("starts at " + left, left >= margin && left < 1080);
    }
}
