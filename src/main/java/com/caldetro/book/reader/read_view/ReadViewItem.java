/*
 * View that draws one Page of reader text directly on a Canvas. init reads margins, font size and
 * line spacing once and builds the text paint. onDraw walks the stored page's lines top to bottom,
 * advancing a running y offset and drawing either text rows, with an optional translucent
 * highlight, or image rows. measureStartWidth runs on each draw to find the left x that centres
 * whole character cells between the margins.
 */
package com.caldetro.book.reader.read_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.caldetro.book.R;
import com.caldetro.book.reader.read_manage.ReadConfig;
import com.caldetro.book.reader.read_page.Line;
import com.caldetro.book.reader.read_page.Page;
import com.caldetro.book.util.DensityUtil;

import java.util.List;

public class ReadViewItem extends View {

    Context mContext;
    private int mWidth;
    private int mHeight;
    private Page mPage;

    private int fontSize;
    private float marginLeft;
    private float marginRight;
    private float marginTop;
    private float marginBottom;
    private float maxTextWidth;
    private float maxTextHeight;

    /**
     * 每行间距
     */
    private float lineSpace;
    private Paint textPaint;// 画笔
    private int textColor = Color.rgb(0x32, 0x41, 0x4e);
    private float startX;

    public ReadViewItem(Context context) {
        super(context);
        init(context);
    }

    public ReadViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReadViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Only stores the page. Nothing here invalidates the view, so the page appears on the next
     * draw pass the caller triggers.
     */
    public void setPage(Page page) {
        mPage = page;

    }

    private void init(Context context) {
        mContext = context;
        marginLeft= mContext.getResources().getDimension(R.dimen.reading_margin_left);
        marginRight =mContext.getResources().getDimension(R.dimen.reading_margin_right);
        marginTop=      mContext.getResources().getDimension(R.dimen.reading_margin_top);
        marginBottom =      mContext.getResources().getDimension(R.dimen.reading_margin_bottom);
        // Font size and line spacing are read once at construction, so later ReadConfig changes do
        // not reach an existing view. lineSpace is the pixel font size times the configured rate.
        fontSize = DensityUtil.dip2px(mContext, ReadConfig.getFontSize());
        lineSpace = fontSize * ReadConfig.getLineSpace().getRate();
        // mWidth and mHeight are still 0 here, so both maxima come out negative: minus the sum of
        // the margins. measureStartWidth takes the width again once the view has its size.
        maxTextWidth = mWidth - marginLeft - marginRight;
        maxTextHeight = mHeight - marginTop - marginBottom;

        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize(fontSize);
        this.textPaint.setColor(textColor);
        this.textPaint.setSubpixelText(true);// 设置该项为true，将有助于文本在LCD屏幕上的显示效果
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i("ReadViewItem", "onDraw");

        if (mPage != null) {
            measureStartWidth();
            // 每行已经有的高度
            float startY = 0;
            List<Line> lineList = mPage.getLineList();
            for (int i = 0; i < lineList.size(); i++) {
                Line line = lineList.get(i);
                int type = line.lineType;
                float lineHeight = line.lineHeight;
                switch (type) {
                    // 文字行
                    case Line.TEXT:
                        // width is used as the absolute right edge of the highlight, not as an
                        // offset from startX: 10 characters at text size 40 give a right edge of
                        // 440.
                        float width = line.getLength()*textPaint.getTextSize()+textPaint.getTextSize();
                        // y is advanced before drawing because drawText puts the baseline at
                        // startY, so the text sits at the bottom of its lineHeight slot.
                        startY += lineHeight;
                        canvas.drawText(line.content, startX, startY, textPaint);

                        // bgColor为0代表默认颜色无背景或者不支持自定义背景色
                        if (line.bgColor != 0) {
                            Paint p = new Paint();
                            p.setStyle(Paint.Style.FILL);
                            p.setColor(line.bgColor);
                            // setAlpha after setColor overrides the colour's own alpha. The rect
                            // is drawn after the text, so it covers the glyphs at this partial
                            // opacity. It spans from fontSize above the baseline to a quarter of
                            // fontSize below it; integer division turns 42 into 10.
                            p.setAlpha(150);
                            canvas.drawRect(startX, (startY - fontSize), width, startY + fontSize / 4, p);

                        }
                        break;
                    // 图片行
                    case Line.IMAGE:
                        // Image rows draw the launcher icon, decoded from resources on every draw,
                        // lineSpace below the previous row. y then moves past it by lineHeight
                        // plus one text size.
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher_round);
                        startY += lineSpace;
                        canvas.drawBitmap(bitmap, startX, startY, null);
                        startY += lineHeight + textPaint.getTextSize();
                        break;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getX();
        event.getY();
        event.getAction();
        // Returns false, so this view does not consume touches and they go to its parent.
        return false;
    }

    private void measureStartWidth() {
        maxTextWidth = getWidth() - marginLeft - marginRight;

        // The width of one full-width space is taken as the character cell width.
        float width = textPaint.measureText("　");

       // Leftover width is split evenly on both sides. For example, 1000 px of text area with 42
       // px cells leaves 34, so startX is marginLeft + 17.
       float remainder= maxTextWidth%width;
       startX=marginLeft+remainder/2;

    }

}
