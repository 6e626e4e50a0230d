/*
 * Splits one chapter into pages and paints a chosen page into the bitmaps a ReadView hands out.
 * PageFactory.cutPage lays the chapter into the text area left after the margins, and the
 * resulting pages fill pageList, with currPageIndex pointing into it. Each repaint lays down the
 * background bitmap and the battery and clock bar, then draws either a whole-page view or the
 * page's lines. Setting changes re-cut or recolor, clamp the index to an existing page, redraw it
 * into the next-page bitmap and ask the view to repaint. updataScreenSize must run before any
 * drawing, since only it sizes the text area and builds the background bitmap.
 */
package com.caldetro.book.reader.read_manage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.Chapter;
import com.caldetro.book.bean.RechargeBean;
import com.caldetro.book.reader.read_enum.EnumReadEffect;
import com.caldetro.book.reader.read_enum.EnumReadLineSpace;
import com.caldetro.book.reader.read_enum.EnumReadTheme;
import com.caldetro.book.reader.read_page.Line;
import com.caldetro.book.reader.read_page.Page;
import com.caldetro.book.reader.read_page.PageFactory;
import com.caldetro.book.reader.read_page.ReadView;
import com.caldetro.book.util.ListUtils;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.reader.utils.BitmapUtil;
import com.caldetro.reader.utils.DensityUtil;
import com.caldetro.reader.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReadManager {

    /**
     * Chapter being shown; its chapterName is drawn at the top of every text page, and every
     * re-cut reads it.
     */
    public  Chapter mChapter;
    //当前章节的页面集合
    private List<Page> pageList = new ArrayList<>();
    private List<Page> temPageList = new ArrayList<>();
    // 字体大小
    private int fontSize;
    // 行间距
    private float lineSpace;
    // 段落间隔
    private float paragraphSpace;
    /**
     * Set only by updataScreenSize; zero before that, which leaves the text area negative and no
     * background bitmap built.
     */
    private int mWidth;
    private int mHeight;
    //左右
    private float marginLeft;
    /**
     * Already includes the status bar height added in init, so the first text line starts below
     * the status bar.
     */
    private float marginTop;
    private float marginRight;
    private float marginBottom;
    //头部标题与正文间隔
    private float titleMarginTop;

    /**
     * 文字的画笔
     */
    private TextPaint textPaint;
    /**
     * Bold face of the body font, EXTRA_TITLE_SIZE pixels larger, used for chapter-name lines.
     */
    private Paint chapterNamePaint;
    /**
     * Draws the header title, the page counter, the clock and the battery; drawBattery switches
     * its style between STROKE and FILL.
     */
    private Paint titlePain;
    /**
     * Draws the rule under a chapter name, one pixel wide.
     */
    private Paint chapterLinePaint;

    /**
     * Supplies the current-page and next-page bitmaps that every draw targets, and is repainted
     * after each redraw.
     */
    ReadView readView;

    // 上下文
    private Context mContext;

    /**
     * Text area passed to PageFactory.cutPage. Example: a 1080-pixel-wide view with 48-pixel side
     * margins gives 1080 - 48 - 48 = 984.
     */
    private float maxTextWidth;
    private float maxTextHeight;
    private int m_backColor = -24955;
    // 当前章节文本颜色
    private int textColor;

    /**
     * After openBook this can be -1 (before the first page) or pageList.size() (past the last);
     * the redraw methods clamp it into 0..size-1 before reading a page, and getCurrPage returns
     * null for those values.
     */
    public int currPageIndex = 0;
    /**
     * currPage is the page last painted into the current-page bitmap and nextPage the one in the
     * next-page bitmap; cancelPage keeps the page turnNext moved away from.
     */
    private Page currPage;
    private Page nextPage;
    private Page cancelPage;
    /**
     * Direction of the last turn, true for turnNext; setCancelTurn reads it to step the index
     * back.
     */
    private boolean isNext;

    /**
     * Fraction from 0 to 1, recomputed on every drawBattery call.
     */
    private float mBatteryPercentage;
    private float batteryW;
    private float batteryH;
    private float barMarginBottom;
    private float mBorderWidth;
    private float titleSize;
    private Bitmap pageBG;
    private SimpleDateFormat sdf;
    private String mDate;
    /**
     * Sticky battery intent captured once in init; drawBattery reads the scale from it on each
     * draw.
     */
    private Intent batteryInfoIntent;
    private int statusbarHeight;
    /**
     * Left x of page content, reset to marginLeft by measureStartWidth on every drawPage.
     */
    private float startX;

    /**
     * Pixels added to the body text size for chapter names: a 48-pixel body font gives a 53-pixel
     * chapter name.
     */
    public static final int EXTRA_TITLE_SIZE = 5;

    /**
     * Handed to PageFactory.cutPage on every re-cut, so a new list takes effect only at the next
     * openBook or re-cut.
     */
    private List<RechargeBean.GradeListBean> amountList=new ArrayList<>();

    /**
     * Reads the view's context and builds paints, sizes and battery state at once; the screen size
     * stays zero until updataScreenSize.
     */
    public ReadManager(ReadView readView) {
        this.readView = readView;
        mContext = readView.getContext();
        init();
    }

    public int getPageSize() {
        Log.i("wz", "pageSize =" + pageList.size());
        return pageList.size();
    }

    /**
     * Recomputes the text area from the new size and rebuilds the background bitmap at that size;
     * pages already cut are not re-cut here.
     */
    public void updataScreenSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
        maxTextWidth = mWidth - marginLeft - marginRight;
        maxTextHeight = mHeight - marginTop - marginBottom;
        setReadBg();
    }

    /**
     * Resolves every dimension resource to pixels and creates the paints. The font size is kept in
     * dp by ReadConfig and converted here; line spacing is that pixel size times the rate of the
     * saved spacing, so 48 px at a rate of 0.5 gives 24 px.
     */
    private void init() {
        statusbarHeight = ReaderApplication.getInstance().getStatusBarHeight();
        // A null receiver returns only the last sticky battery broadcast: it gives the first level
        // shown, and updateBattery sets each later one.
        batteryInfoIntent = mContext.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        mLevel = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        sdf = new SimpleDateFormat("HH:mm");
        mDate = sdf.format(new Date());
        batteryH = mContext.getResources().getDimension(R.dimen.reading_battery_height);
        batteryW = mContext.getResources().getDimension(R.dimen.reading_battery_width);
        barMarginBottom = mContext.getResources().getDimension(R.dimen.reading_bar_margin_bottom);
        mBorderWidth = mContext.getResources().getDimension(R.dimen.reading_data_margin_left);
        titleSize = mContext.getResources().getDimension(R.dimen.reading_title_font_size);
        marginLeft = mContext.getResources().getDimension(R.dimen.reading_margin_left);
        marginRight = mContext.getResources().getDimension(R.dimen.reading_margin_right);
        marginTop = mContext.getResources().getDimension(R.dimen.reading_margin_top)+statusbarHeight;
        titleMarginTop = mContext.getResources().getDimension(R.dimen.reading_title_add_margin_top);
        marginBottom = mContext.getResources().getDimension(R.dimen.reading_margin_bottom);
        fontSize = DensityUtil.dip2px(mContext, ReadConfig.getFontSize());
        lineSpace = fontSize * ReadConfig.getLineSpace().getRate();
        // 文字颜色
        textColor = mContext.getResources().getColor(ReadConfig.getPageTheme().getTextColor());
        // mWidth and mHeight are still zero on this first call, so updataScreenSize recomputes
        // both values.
        maxTextWidth = mWidth - marginLeft - marginRight;
        maxTextHeight = mHeight - marginTop - marginBottom;
        //章节内容画笔
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        chapterNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        chapterNamePaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(fontSize);
        chapterNamePaint.setTextSize(fontSize + EXTRA_TITLE_SIZE);
        textPaint.setColor(textColor);
        chapterNamePaint.setColor(textColor);
        textPaint.setSubpixelText(true);
        chapterNamePaint.setSubpixelText(true);
        //title画笔
        titlePain = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePain.setColor(textColor);
        titlePain.setSubpixelText(true);
        titlePain.setTextSize(titleSize);
        // drawBattery insets the charge fill by this stroke width inside the outline.
        titlePain.setStrokeWidth(2);

        // Body and header use the regular face; only chapter names use the bold style of the same
        // font.
        Typeface themeTypeface = Typeface.create(ResourcesCompat.getFont(mContext, R.font.source_han_serif_cn_regular), Typeface.NORMAL);
        textPaint.setTypeface(themeTypeface);
        // 使用bold样式

        Typeface boldTypeface = Typeface.create(ResourcesCompat.getFont(mContext, R.font.source_han_serif_cn_regular), Typeface.BOLD);
        chapterNamePaint.setTypeface(boldTypeface);
        titlePain.setTypeface(themeTypeface);
        chapterLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chapterLinePaint.setColor(textColor);
        chapterLinePaint.setStrokeWidth(1);
    }

    /**
     * Frees the old background before building a new one of screen size; RGB_565 has no alpha, so
     * the background is opaque. Dark mode is checked first and overrides the saved theme. Both
     * branches recolor all four paints, so text matches the chosen background.
     */
    public void setReadBg() {
        if(pageBG!=null&&!pageBG.isRecycled()){
            pageBG.recycle();
        }
        pageBG = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(pageBG);
        if (ReaderApplication.getDarkModeStatus(mContext)) {
            textColor = mContext.getResources().getColor(R.color.read_night_text_color);
            textPaint.setColor(textColor);
            titlePain.setColor(textColor);
            chapterNamePaint.setColor(textColor);
            chapterLinePaint.setColor(textColor);
            canvas.drawColor(mContext.getResources().getColor(R.color.read_night_bg_color));
        } else {
            EnumReadTheme pageTheme = ReadConfig.getPageTheme();
            textColor = mContext.getResources().getColor(pageTheme.getTextColor());
            textPaint.setColor(textColor);
            chapterNamePaint.setColor(textColor);
            chapterLinePaint.setColor(textColor);
            titlePain.setColor(textColor);
            // A theme image replaces pageBG with the decoded resource itself, which drawPage then
            // draws at its decoded size from the origin; only a theme without an image uses its
            // background color.
            if (pageTheme.getBgImage() != 0) {
                pageBG = BitmapFactory.decodeResource(mContext.getResources(), pageTheme.getBgImage());
            } else if (pageTheme.getBgColor() != 0) {
                canvas.drawColor(mContext.getResources().getColor(pageTheme.getBgColor()));
            }
        }
        setErrorPageBackground();
    }

    public void setAmountList(List<RechargeBean.GradeListBean> amountList) {
        this.amountList = amountList;
    }

    public List<RechargeBean.GradeListBean> getAmountList() {
        return amountList;
    }

    /**
     * 打开一般书籍
     */
    public void openBook(Chapter chapter, int pageIndex) {
        // Cuts the chapter into pages and replaces pageList's contents with them. A negative index
        // is stored as -1 and one past the end as the page count, and in those cases nothing is
        // drawn; otherwise that page becomes nextPage, is drawn into the next-page bitmap and a
        // repaint is posted. Example: ten pages with pageIndex 12 gives currPageIndex 10 and no
        // draw.
        LogUtil.logd("wz", "readManager openBook()  pageIndex =" + pageIndex);
        mChapter = chapter;
//        开始计算页面
        List<Page> pageList = PageFactory.cutPage(mContext, mChapter, maxTextWidth, maxTextHeight, lineSpace,
                textPaint,chapterNamePaint,amountList);
        temPageList = this.pageList;
        this.pageList.clear();
        this.pageList.addAll(pageList);
        if(pageIndex < 0){
            currPageIndex = -1;
        }else if(pageIndex > this.pageList.size()-1){
            currPageIndex = this.pageList.size();
        }else{
            currPageIndex = pageIndex;
            nextPage = this.pageList.get(currPageIndex);
            drawPage(readView.getNextPageBmp(),nextPage);
            readView.postInvalidate();
        }
        LogUtil.logd("wz", "readManager openBook()  currPageIndex =" + currPageIndex);
    }

    public List<Line> getLineList() {
        return PageFactory.getLineList();
    }

    /**
     * Returns null for the -1 and past-the-end markers openBook can leave in currPageIndex.
     */
    public Page getCurrPage() {
        if (currPageIndex >= 0 && currPageIndex <= pageList.size() - 1) {
            return pageList.get(currPageIndex);
        } else {
            return null;
        }
    }

    public void turnFinish() {
    }

    private void measureStartWidth(){
        startX =marginLeft;
    }

    /**
     * Paints one page into the given bitmap: clear it, lay down the background, draw the battery
     * and clock, then either the page's whole view or its lines. A null page or a missing or
     * recycled bitmap draws nothing.
     */
    public void drawPage(Bitmap bitmap, Page page) {
        if (page == null) {
            return;
        }
        measureStartWidth();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        //去掉透明
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The CLEAR pass above wipes the previous page's pixels first, so nothing from it shows
        // where the background does not reach.
        canvas.drawBitmap(pageBG, 0, 0, null);
        drawBattery(canvas);

        // A whole-page view gets its three text views recolored to the current text color, is
        // rendered at full width and at the height below the status bar, and is drawn just under
        // the status bar; no header or lines are drawn for it.
        if (page.isViewPage) {
            View view = page.view;
            TextView tvBookName = view.findViewById(R.id.tv_book_name);
            TextView text2 = view.findViewById(R.id.text_2);
            TextView text3 = view.findViewById(R.id.text_3);
            tvBookName.setTextColor(textColor);
            text2.setTextColor(textColor);
            text3.setTextColor(textColor);
            canvas.drawBitmap(BitmapUtil.loadBitmapFromView(view, mWidth, mHeight - statusbarHeight), 0.0f, 0.0F + statusbarHeight, null);
            return;
        }
        drawChapterText(page, canvas);
    }

    /**
     * Draws the chapter title at the top and the page counter at the bottom right, then walks the
     * lines top to bottom. height accumulates each text or chapter-name line's lineHeight from
     * marginTop, and each line's x and y are stored so touch handling can find it later.
     */
    private void drawChapterText(Page page, Canvas canvas) {
        String chapterName = mChapter.chapterName;
        canvas.drawText(chapterName, marginLeft, titlePain.getTextSize() + lineSpace + (statusbarHeight/2), titlePain);
        // Example: page.index 2 of pageSize 10 gives "3 / 10", placed so its right edge sits
        // marginRight from the view's right edge.
        String progress = (page.index + 1) + " / " + page.pageSize;
        float width = titlePain.measureText(progress);
        canvas.drawText(progress, mWidth - marginRight - width, mHeight - barMarginBottom, titlePain);
        float height = marginTop;
        List<Line> lineList = page.getLineList();
            for (int i = 0; i < lineList.size(); i++) {
            Line line = lineList.get(i);
            int lineType = line.lineType;
            float lineHeight = line.lineHeight;
            switch (lineType) {
                case Line.TEXT:
                    // height is the running bottom of this line; the layout is drawn with its top
                    // moved to that y, or lineSpace higher for a line marked end.
                    height += lineHeight;
                    // The layout wraps only at the full view width, wider than the text area, so a
                    // line narrower than the view stays one layout line, which getLineBaseline(0)
                    // below relies on.
                    StaticLayout myStaticLayout = new StaticLayout(line.content, textPaint, mWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                    canvas.save();
                    if(line.end){
                        canvas.translate(startX, height-lineSpace);
                    }else{
                        canvas.translate(startX, height);
                    }
                    myStaticLayout.draw(canvas);
                    //保存当前关键词和坐标，标记需要点亮的
                    line.x = startX;
                    line.y = height;
                    if(line.bgColor!=0){
                        // The highlight width is estimated as one font size per character plus
                        // one, which assumes full-width glyphs. The canvas is already moved to the
                        // line, so the rectangle is placed around the line's own baseline.
                        float xLength = textPaint.getTextSize()* (line.getLength()+1);
                        float baseline = myStaticLayout.getLineBaseline(0);
                        Paint mPaint = new Paint();
                        mPaint.setStyle(Paint.Style.FILL);
                        mPaint.setColor(line.bgColor);
                        mPaint.setAlpha(150);
                        // Example: with fontSize 48 the band runs from 48 above the baseline to 12
                        // below it (48 / 4 in integer math). Alpha 150 of 255 keeps the text under
                        // it readable.
                        canvas.drawRect(0, baseline-fontSize, xLength, baseline+fontSize/4, mPaint);
                    }
                    // Undoes the translate so the next line is placed in page coordinates again.
                    canvas.restore();
                    break;
                case Line.CHAPTER_NAME:
                    height += lineHeight;
                    line.x = startX;
                    //保存当前关键词和坐标，标记需要点亮的
                    String content = line.content;
                    // A highlighted chapter name gets its rule widened to the whole text area;
                    // otherwise the rule keeps the width already stored on the line.
                    if(line.bgColor!=0){
                        line.lineWidth= mWidth-marginRight-marginLeft;
                    }
                    LogUtil.loge("lineSpace", "lineSpace===" + startX);
                    // The baseline sits half the status bar height below the running y, using
                    // integer division.
                    canvas.drawText(content, line.x, height + statusbarHeight / 2, chapterNamePaint);
                    // The rule is drawn a fixed 70 pixels below the running y, and that y is
                    // stored as the line's position.
                    canvas.drawLine(startX, height + 70, startX + line.lineWidth, height + 70, chapterLinePaint);
                    line.y = height + 70;
                    break;
                case Line.RECOMMEND_VIEW:
                    // A zero-height recommend view ends the whole draw, so any later lines on the
                    // page are not drawn.
                    if(lineHeight==0){return;}
                    // Embedded views are rendered at full width and their own height and pinned to
                    // the bottom of the page, not at the running y.
                    canvas.drawBitmap(BitmapUtil.loadBitmapFromView(line.view, mWidth, (int) line.lineHeight), 0.0f, mHeight-line.lineHeight, null);
                    line.x = 0.0f;
                    line.y = mHeight-line.lineHeight;
                    break;
                case Line.VIEW:
                case Line.ERROR_VIEW:
                case Line.RECHARGE_VIEW:
                    canvas.drawBitmap(BitmapUtil.loadBitmapFromView(line.view, mWidth, (int) line.lineHeight), 0.0f, mHeight-line.lineHeight, null);
                    line.x = 0.0f;
                    line.y = mHeight-line.lineHeight;
                    break;
                // Draws the app's round launcher drawable lineSpace below the running y, then
                // advances y past the spacing, the line height and one text size.
                case Line.IMAGE:
                    Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher_round);
                    canvas.drawBitmap(bmp, startX, height + lineSpace, null);
                    height = height + lineSpace + lineHeight + textPaint.getTextSize();
                    break;
            }

        }
        setErrorPageBackground();
    }

    /**
     * Raw level from the battery intent; updateBattery replaces it, and drawBattery divides it by
     * the intent's scale.
     */
    private int mLevel = 0;

    /**
     * The level is the last one updateBattery was given, at first the one of the sticky intent
     * captured in init; the scale comes from that intent. The scale defaults to 100, so a missing
     * level gives an empty battery.
     */
    private void drawBattery(Canvas canvas) {
        int mBatteryScale = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        mBatteryPercentage = ((float) mLevel) / mBatteryScale;
        // The outline is drawn stroked; the style is left at FILL afterwards so the nub, the fill
        // and the clock text draw solid.
        titlePain.setStyle(Paint.Style.STROKE);
        RectF rectF = new RectF();
        // Example: batteryW 60, stroke 2 and level 50 of scale 100 give a fill (60 - 4) * 0.5 = 28
        // pixels wide, inset 2 pixels on every side.
        rectF.set(startX, mHeight - barMarginBottom - batteryH, startX + batteryW, mHeight - barMarginBottom);
        canvas.drawRect(rectF, titlePain);
        titlePain.setStyle(Paint.Style.FILL);
        RectF rectF2 = new RectF();
        // Terminal nub on the outline's left side, a tenth of the width wide and covering the
        // middle half of the height.
        rectF2.set(rectF.left - batteryW / 10, rectF.top + batteryH / 4, rectF.left, rectF.bottom - batteryH / 4);
        canvas.drawRect(rectF2, titlePain);
        float strokeWidth = titlePain.getStrokeWidth();
        float width = (rectF.right - rectF.left - 2 * strokeWidth) * mBatteryPercentage;
        RectF rectF3 = new RectF();
        rectF3.set(rectF.left + strokeWidth, rectF.top + strokeWidth, rectF.left + strokeWidth + width, rectF.bottom - strokeWidth);
        canvas.drawRect(rectF3, titlePain);
        // The clock text starts mBorderWidth right of the battery, on the same baseline as the
        // page counter.
        canvas.drawText(mDate, rectF.right + mBorderWidth, mHeight - barMarginBottom, titlePain);
    }

    //下一页
    public void turnNext() {
        // Shifts the pages forward: the old current page becomes cancelPage, the old next page
        // becomes current and is drawn into the current bitmap, then the index steps up and the
        // page at the new index is drawn into the next bitmap. Example: with index 3 and nextPage
        // page 3, afterwards currPage is page 3, the index 4 and nextPage page 4.
        LogUtil.logd("wz", "turnNext  currPageIndex =" + currPageIndex);
        LogUtil.logd("wz", "turnNext  currPage =" + currPage+"++"+cancelPage+"--"+nextPage);
        isNext = true;
        cancelPage = currPage;
        currPage = nextPage;
        if(readView!=null){
            drawPage(readView.getCurrPageBmp(),currPage);
        }
        currPageIndex++;
        if(!ListUtils.isEmpty(pageList)){
            nextPage = pageList.get(currPageIndex);
        }

        LogUtil.logd("wz", "turnNext  nextPage =" + currPage+"++"+cancelPage+"--"+nextPage);
        LogUtil.logd("wz", "turnNext  currPageIndex++ =" + currPageIndex);
        if(readView!=null){
            drawPage(readView.getNextPageBmp(),nextPage);
        }
    }

    //上一页
    public void turnPre() {
        // Moves back: the page in the next bitmap becomes current and is redrawn into the current
        // bitmap, the index steps down and the page there is drawn into the next bitmap. If that
        // page has the same index as the new current page and there is more than one page, the
        // index steps down once more so the two bitmaps hold different pages.
        LogUtil.logd("wz", "turnPre  currPageIndex =" + currPageIndex);
        isNext = false;
        currPage = nextPage;
        if(readView!=null){
            drawPage(readView.getCurrPageBmp(),currPage);
        }

        currPageIndex--;
        if(!ListUtils.isEmpty(pageList)){
            nextPage = pageList.get(currPageIndex);
        }
        if(pageList!=null&&pageList.size()>1){
            if(currPage!=null&&currPage.index==nextPage.index){
                currPageIndex--;
                nextPage = pageList.get(currPageIndex);
            }
        }
        if(readView!=null){
            drawPage(readView.getNextPageBmp(),nextPage);
        }
    }

    public List<Page> getPageList() {
        return pageList;
    }

    /**
     * Reverses the last index step and puts currPage back as nextPage; no bitmap is redrawn here.
     */
    public void setCancelTurn() {
        if (isNext) {
            currPageIndex--;
        } else {
            currPageIndex++;
        }
        LogUtil.logd("wz", "setCancelTurn  currPageIndex =" + currPageIndex);
        nextPage = currPage;
    }

    /**
     * Marks one line of the current page in cyan and redraws it. Only the touch y is used: heights
     * are summed from marginTop until the running bottom passes y. invalidate, unlike the
     * postInvalidate calls elsewhere, must run on the UI thread.
     */
    public void TouchLongPress(MotionEvent event){
        List<Line> lineList = pageList.get(currPageIndex).getLineList();
        float x = event.getX();
        float y = event.getY();
        float height = marginTop;
            for(Line item : lineList){
            height+=item.lineHeight;

            if(height>y){
                    // The color stays on the Line, so later redraws of the same Page keep showing
                    // it.
                    item.bgColor = Color.CYAN;
                break;
            }
        }

        drawPage(readView.getNextPageBmp(),pageList.get(currPageIndex));

        readView.invalidate();
    }

    /**
     * Re-paginates with the new size, and the line spacing follows it. The value is saved in dp,
     * not px.
     */
    public void setFontSize(int fontSize){
        // Pages are re-cut with the new pixel size; pageList is cleared and refilled in place, so
        // a list obtained from getPageList shows the new pages.
        this.fontSize = DensityUtil.dip2px(mContext,fontSize);
        lineSpace = this.fontSize * ReadConfig.getLineSpace().getRate();
        textPaint.setTextSize(this.fontSize);
        chapterNamePaint.setTextSize(this.fontSize + EXTRA_TITLE_SIZE);
        pageList.clear();
        List<Page> pageList = PageFactory.cutPage(mContext, mChapter, maxTextWidth, maxTextHeight, lineSpace,
                textPaint,chapterNamePaint,amountList);
        this.pageList.addAll(pageList);
        // Keeps the index on an existing page after re-cutting: with 12 pages before and 9 after,
        // index 11 becomes 8.
        if(currPageIndex > pageList.size()-1){
            currPageIndex = pageList.size()-1;
        }else if(currPageIndex < 0){
            currPageIndex = 0;
        }
        drawPage(readView.getNextPageBmp(),pageList.get(currPageIndex));
        readView.postInvalidate();
        ReadConfig.saveFontSize(fontSize);
    }

    /**
     * Re-cuts the current chapter with the current paints, spacing and amountList, keeps the index
     * on an existing page, redraws it and posts a repaint.
     */
    public void postInvalidate(){
        pageList.clear();
        List<Page> pageList = PageFactory.cutPage(mContext, mChapter, maxTextWidth, maxTextHeight, lineSpace,
                textPaint,chapterNamePaint,amountList);
        this.pageList.addAll(pageList);
        if(currPageIndex > pageList.size()-1){
            currPageIndex = pageList.size()-1;
        }else if(currPageIndex < 0){
            currPageIndex = 0;
        }
        drawPage(readView.getNextPageBmp(),pageList.get(currPageIndex));
        readView.postInvalidate();
    }

    public void setLineSpace(EnumReadLineSpace lineSpace){
       // The new spacing is the current pixel font size times the chosen rate; the enum itself is
       // what gets saved.
       this.lineSpace = fontSize * lineSpace.getRate();
        List<Page> pageList = PageFactory.cutPage(mContext, mChapter, maxTextWidth, maxTextHeight, this.lineSpace,
                textPaint,chapterNamePaint,amountList);
        this.pageList.clear();
        this.pageList.addAll(pageList);
        if(currPageIndex > pageList.size()-1){
            currPageIndex = pageList.size()-1;
        }else if(currPageIndex < 0){
            currPageIndex = 0;
        }
        drawPage(readView.getNextPageBmp(),pageList.get(currPageIndex));
        readView.postInvalidate();
        ReadConfig.saveLineSpace(lineSpace);
    }

    /**
     * Passes the turn animation to the view and saves it; no page is redrawn.
     */
    public void setPageEffect(EnumReadEffect pageEffect){
        readView.setPageAnimation(pageEffect);
        ReadConfig.savePageEffect(pageEffect);
    }

    public void changePageTheme(){
        // With no pages there is nothing to recolor, so a message is shown instead and the index
        // is left alone.
        if(pageList.size()<=0){
            ToastUtil.showToast(ReaderApplication.getInstance().getResources().getString(R.string.no_page));
            return;
        }
        if(currPageIndex > pageList.size()-1){
            currPageIndex = pageList.size()-1;
        }else if(currPageIndex < 0){
            currPageIndex = 0;
        }
        // setReadBg recolors the paints and rebuilds the background, so it must come before the
        // redraw.
        setReadBg();
        drawPage(readView.getNextPageBmp(),pageList.get(currPageIndex));
        readView.postInvalidate();
    }

    public void updateBattery(int level) {
        // Redraws only when pages exist, no turn animation is running and the level changed; a
        // level reported mid-animation is not stored, so the next report of that level still
        // triggers the redraw.
        if (pageList.size() > 0 && !readView.isRunning() && mLevel != level) {
            mLevel = level;
            if(currPageIndex > pageList.size()-1){
                currPageIndex = pageList.size()-1;
            }else if(currPageIndex < 0){
                currPageIndex = 0;
            }
            drawPage(readView.getNextPageBmp(),pageList.get(currPageIndex));
            readView.postInvalidate();
        }
    }

    /**
     * Re-formats the clock as HH:mm and, when pages exist and no turn animation runs, stores it
     * and redraws the current page.
     */
    public void updateTime() {
        if (pageList.size() > 0 && !readView.isRunning()) {
            String newTime = sdf.format(new Date());
            if (mDate != newTime) {
                mDate = newTime;
                if(currPageIndex > pageList.size()-1){
                    currPageIndex = pageList.size()-1;
                }else if(currPageIndex < 0){
                    currPageIndex = 0;
                }
                drawPage(readView.getNextPageBmp(),pageList.get(currPageIndex));
                readView.postInvalidate();
            }
        }

    }

    /**
     * Redraws the current page, clamped into range, without re-cutting, so changes to the pages'
     * own views or lines appear.
     */
    public void updataCurrPage() {
        if(currPageIndex > pageList.size()-1){
            currPageIndex = pageList.size()-1;
        }else if(currPageIndex < 0){
            currPageIndex = 0;
        }
        drawPage(readView.getNextPageBmp(),pageList.get(currPageIndex));
        readView.postInvalidate();
    }
    /**
     * Redraws only while the first page is showing and that page is a whole-page view, so updates
     * to that view appear.
     */
    public void updataCoverPage() {
        if(pageList!=null&&pageList.size()>0&&currPageIndex==0){
            Page page = pageList.get(0);
            if(page==null||!page.isViewPage){
                return;
            }
            drawPage(readView.getNextPageBmp(),pageList.get(currPageIndex));
            readView.postInvalidate();
        }
    }

    public void setErrorPageBackground() {

    }

    /**
     * Contract for reaching neighbouring chapters: the has methods report whether one exists, the
     * load methods return it.
     */
    interface ChapterListener {
        boolean hasPre();

        boolean hasNext();

        Chapter loadPreChapter();

        Chapter loadNextChapter();
    }

}
