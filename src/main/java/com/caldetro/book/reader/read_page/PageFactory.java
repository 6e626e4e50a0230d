/*
 * Lays out one chapter into reader pages. cutPage adds a cover page if the chapter has one, then
 * wraps the title and each paragraph into lines: character by character for zh_TW, word by word
 * otherwise. It appends a buy panel or a recommendation panel and hands the lines to breakPage,
 * which splits them by height and numbers the pages. The line and page lists, the one-char
 * measuring buffer and autoBuy are static and shared by every call. Calls must therefore not
 * overlap, and the returned list is the same object the next cutPage clears.
 */
package com.caldetro.book.reader.read_page;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.adapter.RechargeAdapter;
import com.caldetro.book.adapter.RecommendReadAdapter;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.Chapter;
import com.caldetro.book.bean.RechargeBean;
import com.caldetro.book.bean.RecommendBean;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.ListUtils;
import com.caldetro.reader.utils.CharUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算文字流的处理
 */

public class PageFactory {
    private Chapter chapter;

    /**
     * One-char buffer reused by every getTextWidths call in the wrapping methods, so no array is
     * built per character.
     */
    static char[] cWord = new char[1];

    /**
     * Filled by cutPage and breakPage and returned to the caller; it is the same list on every
     * call.
     */
    private static List<Page> pageList = new ArrayList<>();
    /**
     * Lines of the current chapter in layout order: title lines, a blank first text line,
     * paragraph lines, then at most one panel line.
     */
    private static List<Line> lineList = new ArrayList<>();

    public static List<Line> getLineList() {
        return lineList;
    }
    /**
     * Read only when building the buy panel, where it sets the auto-buy checkbox, so it must be
     * set before cutPage to show.
     */
    private static boolean autoBuy;

    public static void setAutoBuy(boolean autoBuy) {
        PageFactory.autoBuy = autoBuy;
    }

    /**
     * @param context
     * @param chapter
     * @param contenPageWidth      文字表现区域的宽
     * @param contentPageHeight    文字表现区域的高
     * @param paragraphSpacing     间距
     * @param textPaint
     * @param chapterNamePaint
     * @param rechargeList         充值列表会用到的数据源
     * @return
     */
    public static List<Page> cutPage(Context context, Chapter chapter, float contenPageWidth, float contentPageHeight
            , float paragraphSpacing, Paint textPaint,
                                     Paint chapterNamePaint, List<RechargeBean.GradeListBean> rechargeList) {
        // Clearing here also empties any page list handed out by the previous call, since it is
        // the same object.
        pageList.clear();
        lineList.clear();
        // Only the zh_TW language name selects character-based wrapping; every other language
        // wraps on spaces.
        boolean isChinese = "zh_TW".equals(AppConstants.getLanguageName());

        if (chapter.hasCover) {
            //补进去一页  用来放 该章节的封面view
            Page page = new Page();
            page.isViewPage = true;
            page.view = chapter.coverView;

            // Added before any text, so it becomes page 0 and is counted in every page's pageSize
            // by breakPage.
            pageList.add(page);

        }

        //标题排版
        if (isChinese) {
            // Title lines go into lineList but are not counted in currentHeight, so the buy cutoff
            // ignores them.
            cutChineseTitleLine(chapter.chapterName, contenPageWidth, paragraphSpacing, chapterNamePaint);
        } else {
            cutTitleLine(chapter.chapterName, contenPageWidth, paragraphSpacing, chapterNamePaint);
        }

        Line line = new Line();//先把空出第一行，写字
        line.lineType = Line.TEXT;
        // Its content stays empty and its height is one text size, without paragraph spacing.
        line.lineHeight = textPaint.getTextSize();

        lineList.add(line);
        // Each newline-separated piece is one paragraph. Empty pieces add no lines.
        String[] strings = chapter.text.split("\n");
        boolean needBuy;
        // A chapter needs buying when it is neither bought nor free.
        if (chapter.bookType == 1) {
            needBuy = (!chapter.buy && !chapter.free);
        } else {
            needBuy = (!chapter.buy && !chapter.free);
        }

        // Running height of paragraph text only, carried across paragraphs so the buy cutoff in
        // cutLine and cutLineChinese sees the whole chapter so far.
        float currentHeight = 0;
        for (int i = 0; i < strings.length; i++) {//分行 添加
            //分行 返回分行的数据源集合
            String string = strings[i];
            // Size before the paragraph, used below to tell whether it added any lines.
            int lineCount = lineList.size();
            if (isChinese) {
                currentHeight = cutLineChinese(string, contenPageWidth,
                        paragraphSpacing, textPaint, currentHeight, contentPageHeight, needBuy);
            } else {
                currentHeight = cutLine(string, contenPageWidth,
                        paragraphSpacing, textPaint, currentHeight, contentPageHeight, needBuy);
            }

            // Marks the paragraph's last line as a paragraph end and adds paragraph spacing; a
            // paragraph that adds no lines (empty, or past the buy cutoff) marks none.
            if (lineList.size() > lineCount) {
                lineList.get(lineList.size() - 1).end = true;
                lineList.get(lineList.size() - 1).lineHeight += paragraphSpacing;
            }
        }

        // Set in each of the three buy branches below and used as the buy line's height.
        float buyViewHeight;
        if (needBuy) {
            //需要购买了
            Chapter.Payment payment = chapter.payment;

            // Inflated from the application context with no parent view.
            View buyView = LayoutInflater.from(ReaderApplication.getInstance()).inflate(R.layout.pager_chapter_end_buy, null);
            TextView textMoney = buyView.findViewById(R.id.tv_buy_price);
            ViewGroup rootLayout = buyView.findViewById(R.id.rootLaout);

            TextView tv_my_money = buyView.findViewById(R.id.tv_my_money);
            TextView tvBonus = buyView.findViewById(R.id.tvBonus);
            TextView purchase = buyView.findViewById(R.id.tv_buy_btn);
            RecyclerView recycleRecharge = buyView.findViewById(R.id.recycleRecharge);

            textMoney.setText(payment.getPrice() + "");
            tv_my_money.setText(payment.getBalance().getMoney() + "");
            tvBonus.setText(" +" + payment.getBalance().getCoin());
            // The payment rides on the button's tag, so whoever handles the view returned by
            // Page.checkBuyButtonClick can read it.
            purchase.setTag(payment);
            ((CheckBox) buyView.findViewById(R.id.cb_auto_buy)).setChecked(autoBuy);

            if (!ListUtils.isEmpty(rechargeList)) {
                // Recharge is offered only when a recharge list exists and neither coins nor money
                // reach the price; e.g. price 30 with 10 coins and 20 money shows the recharge
                // grid, while 40 coins shows the plain purchase button.
                if (payment.getBalance().getCoin() < payment.getPrice()
                        && payment.getBalance().getMoney() < payment.getPrice()) {
                    //充值金额不够
                    //加载充值view
                    buyViewHeight = ReaderApplication.getInstance().getResources().getDimension(R.dimen.reading_buy_layout_height);
                    recycleRecharge.setVisibility(View.VISIBLE);
                    purchase.setText(ReaderApplication.getInstance().getResources().getString(R.string.top_up));
                    RechargeAdapter rechargeAdapter = new RechargeAdapter(rechargeList);
                    // Two columns, each cell padded 5dp on the left and right by the decoration
                    // below.
                    recycleRecharge.setLayoutManager(new GridLayoutManager(context, 2));
                    recycleRecharge.setAdapter(rechargeAdapter);
                    recycleRecharge.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            outRect.set(DensityUtil.dip2px(parent.getContext(), 5), 0, DensityUtil.dip2px(parent.getContext(), 5), 0);
                        }
                    });
                } else {
                    purchase.setText(ReaderApplication.getInstance().getResources().getString(R.string.purchase_coins_to_read));
                    // Shorter height without the grid, and here the root layout is also resized to
                    // that height.
                    buyViewHeight = ReaderApplication.getInstance().getResources().getDimension(R.dimen.reading_buy_layout_height2);
                    rootLayout.getLayoutParams().height = (int) buyViewHeight;
                    recycleRecharge.setVisibility(View.GONE);
                    //直接购买
                    //加载购买view
                }
            } else {
                // With no recharge list the short height is used, and the root layout keeps its
                // inflated height.
                buyViewHeight = ReaderApplication.getInstance().getResources().getDimension(R.dimen.reading_buy_layout_height2);
                recycleRecharge.setVisibility(View.GONE);
            }

            Line buyLine = new Line();
            buyLine.lineType = Line.RECHARGE_VIEW;
            buyLine.view = buyView;
            // 14dp above the panel; breakPage adds only lineHeight, not this margin, when filling
            // pages.
            buyLine.lineMarginTop = DensityUtil.dip2px(ReaderApplication.getInstance(), 14);
            buyLine.lineHeight = buyViewHeight;
            lineList.add(buyLine);
        } else {
            //向lineList 加推荐view
            RecommendBean recommendBean = chapter.getRecommendBean();
            // The recommendation panel is added only when the bean, its recommend part and its
            // content list are all present and non-empty; otherwise a free chapter ends with its
            // text.
            if ((recommendBean != null) && (recommendBean.getRecommend() != null) && (!ListUtils.isEmpty(recommendBean.getRecommend().getContent()))) {
                //底部 推荐
                List<RecommendBean.RecommendedBean.ContentBeanX> content = recommendBean.getRecommend().getContent();

                View recommendChapter = LayoutInflater.from(context).inflate(R.layout.chapter_end_recommend_layout, null);

                TextView title = recommendChapter.findViewById(R.id.title);
                title.setText(R.string.str_you_might_also_like);
                RecyclerView recommendRv = recommendChapter.findViewById(R.id.recommendRv);
                // Created without items; addItems fills it after the last chapter, discount
                // message and book name are set.
                RecommendReadAdapter recommendReadAdapter = new RecommendReadAdapter(context, null);
                recommendReadAdapter.setLastChapter(recommendBean.getLastChapter());
                recommendReadAdapter.setDiscountMsg(recommendBean.getDiscountMsg());
                recommendReadAdapter.setBookName(chapter.bookName);
                // Three-column vertical grid.
                recommendRv.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
                recommendRv.setAdapter(recommendReadAdapter);
                recommendReadAdapter.addItems(true, content);
                // The spacing decoration is added only if the RecyclerView has none yet, so it is
                // not applied twice.
                if (recommendRv.getItemDecorationCount() == 0) {
                    recommendRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);

                            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                            if (layoutManager == null) {
                                return;
                            }
                            int spanCount = layoutManager.getSpanCount();
                            int index = (parent.getChildAdapterPosition(view) + 1) % spanCount;
                            // Cell spacing comes from the dp_8 dimen for the sides and the dp_10
                            // dimen for vertical gaps.
                            int childtop = ReaderApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);
                            if (index <= spanCount) {
                                outRect.set(ReaderApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8), 0, ReaderApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8), childtop);
                            } else {
                                outRect.set(ReaderApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8), childtop, ReaderApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8), childtop);
                            }

                        }
                    });
                }

                Line recommendLine = new Line();
                recommendLine.lineType = Line.RECOMMEND_VIEW;
                recommendLine.lineMarginTop = DensityUtil.dip2px(ReaderApplication.getInstance(), 16);
                recommendLine.view = recommendChapter;
                // Height comes from a fixed dimen; breakPage subtracts pageMarginTop from the
                // running height when it meets this line.
                recommendLine.lineHeight = ReaderApplication.getInstance().getResources().getDimension(R.dimen.reading_recommend_layout_height);
                lineList.add(recommendLine);
            }
        }

        // paragraphSpacing passed through DensityUtil.dip2px becomes the pageMarginTop that
        // breakPage subtracts for a recommendation line.
        return breakPage(contentPageHeight, needBuy, DensityUtil.dip2px(context, paragraphSpacing));
    }


    /**
     * @param strParagraph     每段文字，用于分行成一行一行的数据
     * @param contenPageWidth  文字表现区域的宽
     * @param paragraphSpacing 间距
     * @param textPaint
     * @param currentHeight
     * @param contentPageHeight contentPageHeight 文字表现区域的高
     * @return
     */
    public static float cutLineChinese(String strParagraph
            , float contenPageWidth,
                                       float paragraphSpacing, Paint textPaint,
                                       float currentHeight, float contentPageHeight, boolean needBuy) {
        // A null or empty paragraph adds no lines and leaves the height unchanged.
        if (strParagraph == null || strParagraph.length() == 0) {
            return currentHeight;
        }

        char c;//单个字符
        float currCharWidth = 0;
        float currWidth = 0;

        // Indents with two full-width spaces unless the paragraph already starts with one; the
        // indent is measured and wrapped like any other character.
        if (!strParagraph.startsWith("　")) {
            strParagraph = "　　" + strParagraph;
        }

        //测量一个中文字符宽度
        float spacingWidth = textPaint.measureText("　");
        float cwidths[] = new float[1];
        StringBuffer oneLineStringBuffer = new StringBuffer();
        List<Line> oneLineList = new ArrayList<>();
        // Every body line is one text size plus the spacing; e.g. 48px text and 12 spacing give
        // 60.
        float lineHeight = textPaint.getTextSize() + paragraphSpacing;
        String line;

        for (int i = 0; i < strParagraph.length(); i++) {
            c = strParagraph.charAt(i);//获取单个字符
            currCharWidth = 0;

            // Characters matched by CharUtil.isSleft count as a full text size; all others are
            // measured one by one through the shared cWord buffer.
            if (CharUtil.isSleft(c)) {
                currCharWidth = textPaint.getTextSize();
            } else {
                cWord[0] = c;
                textPaint.getTextWidths(cWord, 0, 1, cwidths);
                currCharWidth = cwidths[0];
            }

            currWidth += currCharWidth;
            //如果当前字符是 斜着黑括号  放到上一行去
            boolean sright = CharUtil.isSright(c);
            //当前行宽度超过 最大宽度
            if (currWidth > contenPageWidth) {
                if (sright) {
                    //最后一个字符 是结尾
                    oneLineStringBuffer.append(c);
                    line = oneLineStringBuffer.toString();

                    oneLineStringBuffer.setLength(0);
                    currWidth = 0;
                } else {
                    line = oneLineStringBuffer.toString();
                    currWidth = currCharWidth;
                    oneLineStringBuffer.setLength(0);
                    oneLineStringBuffer.append(c);//下一行第一个字符
                }
            } else {//没满一行 继续放
                oneLineStringBuffer.append(c);
                // The last character flushes the buffer; an overflow on the last char leaves that
                // char in it, and it is written out after the loop.
                if (i == strParagraph.length() - 1) {
                    line = oneLineStringBuffer.toString();
                    oneLineStringBuffer.setLength(0);
                } else {
                    line = "";
                }
            }

            //一行字符串填充完毕  则放让view 去绘制
            if (!TextUtils.isEmpty(line)) {
                // The height is raised before the cutoff test, which asks whether one more line
                // would still fit above the reserved buy area.
                currentHeight += lineHeight;
                //记录是否超过
                if (!needBuy) {
                    //不需要购买
                    Line _line = new Line();
                    _line.content = line;
                    _line.lineType = Line.TEXT;
                    _line.lineHeight = lineHeight;
                    oneLineList.add(_line);
                } else {
                    // E.g. page 1000 and reserve 400 give a limit of 600 with 60px lines: a line
                    // bringing the height to 540 is kept, since 600 is not above 600, and the next
                    // line, bringing it to 600, stops the paragraph.
                    if (!(currentHeight + lineHeight > contentPageHeight - ReaderApplication.getInstance().getResources().getDimension(R.dimen.reading_buy_layout_height_parent))) {
                        Line _line = new Line();
                        _line.content = line;
                        _line.lineType = Line.TEXT;
                        _line.lineHeight = lineHeight;
                        oneLineList.add(_line);
                    } else {
                        //放不下了，这一行不算
                        lineList.addAll(oneLineList);
                        // Stopping keeps the lines gathered so far, drops the rest of the
                        // paragraph and returns the height without the rejected line. Every later
                        // paragraph then also stops at its first line.
                        return currentHeight - lineHeight;
                    }
                }
            }
        }
        // A last character that overflowed starts a line of its own.
        if (oneLineStringBuffer.length() > 0) {
            currentHeight += lineHeight;
            // Same cutoff test as inside the loop, applied to this last line.
            if (needBuy && currentHeight + lineHeight > contentPageHeight - ReaderApplication.getInstance().getResources().getDimension(R.dimen.reading_buy_layout_height_parent)) {
                lineList.addAll(oneLineList);
                return currentHeight - lineHeight;
            }
            Line _line = new Line();
            _line.content = oneLineStringBuffer.toString();
            _line.lineType = Line.TEXT;
            _line.lineHeight = lineHeight;
            oneLineList.add(_line);
        }

        // Lines reach the shared list only here or at a cutoff, so each paragraph is appended as
        // one block.
        lineList.addAll(oneLineList);
        return currentHeight;
    }

    /**
     * @param strParagraph     每段文字，用于分行成一行一行的数据
     * @param contenPageWidth  文字表现区域的宽
     * @param paragraphSpacing 间距
     * @param textPaint
     * @param currentHeight
     * @param contentPageHeight contentPageHeight 文字表现区域的高
     * @param needBuy
     * @return
     */
    public static float cutLine(String strParagraph, float contenPageWidth,
                                float paragraphSpacing,
                                Paint textPaint, float currentHeight,
                                float contentPageHeight, boolean needBuy) {
        if (strParagraph == null || strParagraph.length() == 0) {
            return currentHeight;
        }
        float spacingWidth = textPaint.measureText("　");

        float currWidth = 0;
        StringBuffer oneLineStringBuffer = new StringBuffer();
        List<Line> oneLineList = new ArrayList<>();
        // Same line height as the character-based path: text size plus spacing.
        float lineHeight = textPaint.getTextSize() + paragraphSpacing;
        String line;
        // Splitting on single spaces means runs of spaces give empty words, each of which still
        // adds a joining space.
        String[] wordsArray = processEnglishParagraphs(strParagraph);
        float eachWidth;
        for (int i = 0; i < wordsArray.length; i++) {
            String word = wordsArray[i];

            // The first word on a line is measured bare; later ones include the space that joins
            // them.
            if (oneLineStringBuffer.length() == 0) {
                eachWidth = textPaint.measureText(word);
            } else {
                eachWidth = textPaint.measureText(" " + word);
            }
            currWidth += eachWidth;

            // The overflowing word closes the buffered line and starts the next one without a
            // space, since the buffer was just emptied, and currWidth restarts at its width. A
            // word wider than the page, met on an empty line, yields an empty line, which is
            // skipped, so that word sits alone on an over-wide line.
            if (currWidth > contenPageWidth) {
                line = oneLineStringBuffer.toString();
                oneLineStringBuffer.setLength(0);
                float wordWidth;
                if (oneLineStringBuffer.length() == 0) {
                    oneLineStringBuffer.append(word);
                    wordWidth = textPaint.measureText(word);
                } else {
                    oneLineStringBuffer.append(" " + word);
                    wordWidth = textPaint.measureText(" " + word);
                }
                currWidth = 0 + wordWidth;

            } else {
                if (oneLineStringBuffer.length() == 0) {
                    oneLineStringBuffer.append(word);

                } else {
                    oneLineStringBuffer.append(" " + word);
                }
                // When the last word fits, the line is flushed and the buffer cleared, so the
                // last-line step below finds it empty and leaves the loop.
                if (i == wordsArray.length - 1) {
                    line = oneLineStringBuffer.toString();
                    //记得清除当前行记录
                    oneLineStringBuffer.setLength(0);
                    currWidth = 0;
                } else {
                    line = "";
                }
            }
            if (!TextUtils.isEmpty(line)) {
                currentHeight += lineHeight;
                if (needBuy) {
                    // The reserve here is the reading_buy_layout_height dimen, and the test runs
                    // before the line is built; it asks whether one more line fits above that
                    // reserve.
                    if (currentHeight + lineHeight > contentPageHeight - ReaderApplication.getInstance().getResources().getDimension(R.dimen.reading_buy_layout_height)) {
                        //放不下了，这一行不算
                        lineList.addAll(oneLineList);
                        // As in cutLineChinese, earlier lines are kept, and the rest of this
                        // paragraph and every later paragraph add none.
                        return currentHeight - lineHeight;
                    } else {
                        //直接可添加
                        Line _line = new Line();
                        _line.content = line;
                        _line.lineType = Line.TEXT;
                        _line.lineHeight = lineHeight;
                        oneLineList.add(_line);

                        // Overflow on the last word leaves that word in the buffer; it is written
                        // out here as a final line, counted and checked against the cutoff too.
                        if (i == wordsArray.length - 1) {
                            //最后一行
                            String lastLine;
                            if (oneLineStringBuffer.length() != 0) {
                                lastLine = oneLineStringBuffer.toString();
                            } else {
                                break;
                            }
                            currentHeight += lineHeight;
                            if (currentHeight + lineHeight > contentPageHeight - ReaderApplication.getInstance().getResources().getDimension(R.dimen.reading_buy_layout_height)) {
                                lineList.addAll(oneLineList);
                                return currentHeight - lineHeight;
                            }
                            Line _line2 = new Line();
                            _line2.content = lastLine;
                            _line2.lineType = Line.TEXT;
                            _line2.lineHeight = lineHeight;
                            oneLineList.add(_line2);
                        }
                    }
                } else {
                    Line _line = new Line();
                    _line.content = line;
                    _line.lineType = Line.TEXT;
                    _line.lineHeight = lineHeight;
                    oneLineList.add(_line);

                    // Same final flush as the buy branch, without the cutoff test.
                    if (i == wordsArray.length - 1) {
                        //最后一行
                        String lastLine;
                        if (oneLineStringBuffer.length() != 0) {
                            lastLine = oneLineStringBuffer.toString();
                        } else {
                            break;
                        }
                        Line _line2 = new Line();
                        _line2.content = lastLine;
                        _line2.lineType = Line.TEXT;
                        _line2.lineHeight = lineHeight;
                        oneLineList.add(_line2);
                    }
                }
            }
        }

        lineList.addAll(oneLineList);
        return currentHeight;
    }

    /**
     * 用来处理英文分行字符串
     *
     * @param strParagraph
     * @return
     */
    private static String[] processEnglishParagraphs(String strParagraph) {
        // Splits on single spaces only, so tabs and other whitespace stay inside words.
        return strParagraph.split(" ");
    }

    /**
     * @param strParagraph
     * @param contenPageWidth
     * @param paragraphSpacing
     * @param textPaint
     */
    public static void cutChineseTitleLine(String strParagraph, float contenPageWidth
            , float paragraphSpacing, Paint textPaint) {
        // A null or empty title adds no lines.
        if (strParagraph == null || strParagraph.length() == 0) {
            return;
        }
        float currCharWidth = 0;
        float currWidth = 0;

        float cwidths[] = new float[1];
        StringBuffer oneLineStringBuffer = new StringBuffer();

        List<Line> oneLineList = new ArrayList<>();

        float lineHeight = textPaint.getTextSize() + paragraphSpacing;//一行的高度
        String line;

        for (int i = 0; i < strParagraph.length(); i++) {
            char _char = strParagraph.charAt(i);//获取单个字符
            currCharWidth = 0;
            if (i == 0) {
                // The width already holds one text size before the first character, so titles wrap
                // that much earlier than body text; e.g. 60px text, 48px characters and width 300
                // fit five characters (60 + 240 = 300) and move the sixth to the next line.
                currWidth += textPaint.getTextSize();
            }
            if (CharUtil.isSleft(_char)) {
                currCharWidth = textPaint.getTextSize();
            } else {
                cWord[0] = _char;
                textPaint.getTextWidths(cWord, 0, 1, cwidths);
                currCharWidth = cwidths[0];
            }

            currWidth = currCharWidth + currWidth;
            //如果当前字符是 斜着黑括号  放到上一行去
            boolean sright = CharUtil.isSright(_char);

            float eachLineWidth;
            // Overflow is split as in cutLineChinese, but the closed line records the full content
            // width as its lineWidth.
            if (currWidth > contenPageWidth) {
                if (sright) {
                    //最后一个字符 是结尾
                    oneLineStringBuffer.append(_char);
                    line = oneLineStringBuffer.toString();

                    oneLineStringBuffer.setLength(0);
                    eachLineWidth = contenPageWidth;
                    currWidth = 0;
                } else {
                    line = oneLineStringBuffer.toString();
                    eachLineWidth = contenPageWidth;
                    currWidth = currCharWidth;
                    oneLineStringBuffer.setLength(0);
                    oneLineStringBuffer.append(_char);//下一行第一个字符
                }

            } else {

                oneLineStringBuffer.append(_char);
                // While the line is open, lineWidth follows the running width, including the
                // leading text size.
                eachLineWidth = currWidth;
                // The buffer is not cleared after the last line, which is why the final check
                // below compares it with line.
                if (i == strParagraph.length() - 1) {
                    line = oneLineStringBuffer.toString();
                } else {
                    line = "";
                }
            }
            if (!TextUtils.isEmpty(line)) {
                Line _line = new Line();
                _line.content = line;
                _line.lineType = Line.CHAPTER_NAME;
                _line.lineHeight = lineHeight;
                _line.lineWidth = eachLineWidth;
                // Only the first title line gets bgColor 1.
                if (oneLineList.size() == 0) {
                    _line.bgColor = 1;
                }
                oneLineList.add(_line);
            }
            // A last character that overflowed was moved to a new line; it is written out here.
            if (i == strParagraph.length() - 1 && oneLineStringBuffer.length() > 0
                    && !oneLineStringBuffer.toString().equals(line)) {
                Line lastLine = new Line();
                lastLine.content = oneLineStringBuffer.toString();
                lastLine.lineType = Line.CHAPTER_NAME;
                lastLine.lineHeight = lineHeight;
                // Its width is just that one character's width, and it gets no bgColor flag.
                lastLine.lineWidth = currWidth;
                oneLineList.add(lastLine);
            }
        }

        // Title lines carry CHAPTER_NAME and come before the blank first text line that cutPage
        // adds next.
        lineList.addAll(oneLineList);
    }

    /**
     * 标题 需要画圆角背景
     */
    public static void cutTitleLine(String strParagraph, float contenPageWidth
            , float paragraphSpacing, Paint textPaint) {
        // Same steps as cutChineseTitleLine: leading text size, isSleft and isSright handling,
        // first-line bgColor flag and last-character flush. cutPage calls this one for every
        // language but zh_TW.
        if (strParagraph == null || strParagraph.length() == 0) {
            return;
        }
        float currCharWidth = 0;
        float currWidth = 0;
        float cwidths[] = new float[1];
        StringBuffer oneLineStringBuffer = new StringBuffer();

        List<Line> oneLineList = new ArrayList<>();

        float lineHeight = textPaint.getTextSize() + paragraphSpacing;//一行的高度
        String line;

        for (int i = 0; i < strParagraph.length(); i++) {
            char _char = strParagraph.charAt(i);//获取单个字符
            currCharWidth = 0;
            if (i == 0) {
                currWidth += textPaint.getTextSize();
            }
            if (CharUtil.isSleft(_char)) {
                currCharWidth = textPaint.getTextSize();
            } else {
                cWord[0] = _char;
                textPaint.getTextWidths(cWord, 0, 1, cwidths);
                currCharWidth = cwidths[0];
            }

            currWidth = currCharWidth + currWidth;
            //如果当前字符是 斜着黑括号  放到上一行去
            boolean sright = CharUtil.isSright(_char);


            float eachLineWidth = 0;
            if (currWidth > contenPageWidth) {
                if (sright) {
                    //最后一个字符 是结尾
                    oneLineStringBuffer.append(_char);
                    line = oneLineStringBuffer.toString();

                    oneLineStringBuffer.setLength(0);
                    eachLineWidth = contenPageWidth;
                    currWidth = 0;
                } else {
                    line = oneLineStringBuffer.toString();
                    eachLineWidth = contenPageWidth;
                    currWidth = currCharWidth;
                    oneLineStringBuffer.setLength(0);
                    oneLineStringBuffer.append(_char);//下一行第一个字符
                }

            } else {

                oneLineStringBuffer.append(_char);
                eachLineWidth = currWidth;
                if (i == strParagraph.length() - 1) {
                    line = oneLineStringBuffer.toString();
                } else {
                    line = "";
                }
            }
            if (!TextUtils.isEmpty(line)) {
                Line _line = new Line();
                _line.content = line;
                _line.lineType = Line.CHAPTER_NAME;
                _line.lineHeight = lineHeight;
                _line.lineWidth = eachLineWidth;
                if (oneLineList.size() == 0) {
                    _line.bgColor = 1;
                }
                oneLineList.add(_line);
            }
            // A last character that overflowed was moved to a new line; it is written out here.
            if (i == strParagraph.length() - 1 && oneLineStringBuffer.length() > 0
                    && !oneLineStringBuffer.toString().equals(line)) {
                Line lastLine = new Line();
                lastLine.content = oneLineStringBuffer.toString();
                lastLine.lineType = Line.CHAPTER_NAME;
                lastLine.lineHeight = lineHeight;
                lastLine.lineWidth = currWidth;
                oneLineList.add(lastLine);
            }
        }

        lineList.addAll(oneLineList);
    }

    /**
     * Splits the shared lineList into pages, then numbers every page in pageList, a cover page
     * included. A chapter that needs buying becomes one page holding all its lines, since its text
     * was already cut short to leave room for the buy panel.
     */
    private static List<Page> breakPage(float contenPageHeight, boolean needBuy, float pageMarginTop) {

        int startPosition = 0;
        if (!needBuy) {
            //断页
            float lineHeight;//单行高度不超过一页
            int lineType;
            float countHeight = 0;
            for (int i = 0; i < lineList.size(); i++) {
                Line lineData = lineList.get(i);
                // A line taller than the page counts as exactly one page height.
                lineHeight = (lineData.lineHeight > contenPageHeight ? contenPageHeight : lineData.lineHeight);

                lineType = lineData.lineType;
                countHeight += lineHeight;

                // For a recommendation line the running height drops by pageMarginTop, giving it
                // that much more room before it overflows.
                if (lineType == Line.RECOMMEND_VIEW) {
                    //不用加 lineMarginTop;
                    countHeight -= pageMarginTop;
                }

                boolean isOtherView = false;
                if (countHeight > contenPageHeight) {
                    //超过一页
                    Page page = new Page();
                    // subList is a view of lineList, but setLineList copies it, so the page keeps
                    // its lines when lineList changes.
                    page.setLineList(lineList.subList(startPosition, i));
                    pageList.add(page);

                    startPosition = i;
                    countHeight = lineHeight;

                    if (lineType == Line.RECOMMEND_VIEW) {
                        isOtherView = true;
                    }
                }

                // When the recommendation line is the one pushed to a new page and it is the final
                // line, as cutPage adds it, the test compares against size minus one. i + 1 then
                // never matches, no page is built for it, and it appears on no page.
                int counts = lineList.size();
                if (isOtherView) {
                    //推荐view被挤到下一页
                    counts = lineList.size() - 1;
                }

                //判断是不是最后一行
                if (i + 1 == counts) {
                    //不足一页的内容
                    Page page = new Page();
                    // The final page takes every line from startPosition to the end of the list.
                    page.setLineList(lineList.subList(startPosition, lineList.size()));
                    pageList.add(page);
                }
            }
        } else {
            // This page's index and pageSize are overwritten by the numbering loop below.
            Page page = new Page();
            page.setLineList(lineList);
            page.index = 0;
            page.pageSize = 1;
            pageList.add(page);
        }

        // The cover page from cutPage is already in pageList, so it is numbered and counted too,
        // also ahead of the one page of a chapter that needs buying.
        int pageCount = pageList.size();
        for (int i = 0; i < pageCount; i++) {
            Page page = pageList.get(i);
            page.index = i;//页码文本
            page.pageSize = pageCount;
        }

        return pageList;
    }
}
