/*
 * Holds the lines of one reader page, with the page's number and the chapter's page count, and
 * turns a tap in page coordinates into the view it landed on. Each click check scans the lines for
 * the buy or recommendation view and looks up a child inside it. It then offsets that child's
 * position by the line's x and y, and returns the child only when the tap falls strictly inside
 * its bounds, or null otherwise. A page may instead carry one whole view, as the chapter cover
 * page does.
 */
package com.caldetro.book.reader.read_page;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页分为多行
 */

public class Page {
    /**
     * Starts empty and is never null; clear, addLine and setLineList all work on this same list.
     */
    private List<Line> lineList = new ArrayList<>();

    /**
     * Zero-based position in the chapter's page list, set by PageFactory.breakPage.
     */
    public int index;
    public int pageSize;//有多少页
    public boolean isViewPage;
    public View view;
    public boolean isErrorPage;

    public void clear() {
        lineList.clear();
    }

    public List<Line> getLineList() {
        return lineList;
    }

    /**
     * Copies the given elements instead of keeping the list, so a subList view or a shared list
     * can be passed and changed later without affecting this page.
     */
    public void setLineList(List<Line> lines) {
        clear();
        lineList.addAll(lines);
    }

    public void addLine(Line line) {
        lineList.add(line);
    }

    /**
     * 阅读购买按钮是否被点击
     *
     * @param x
     * @param y
     * @return
     */
    public View checkBuyButtonClick(float x, float y) {
        // Only RECHARGE_VIEW lines whose view is the chapter buy layout are tested, and the first
        // whose button contains the tap wins.
        for (int i = 0; i < lineList.size(); i++) {
            Line line = lineList.get(i);
            int lineType = line.lineType;
            if (lineType == Line.RECHARGE_VIEW) {
                View view = line.view;
                if (view.getId() == R.id.layout_chapter_buy) {
                    View pay = view.findViewById(R.id.tv_buy_btn);
                    float x1 = pay.getX();
                    float y1 = pay.getY();


                    int width = pay.getWidth();
                    int height = pay.getHeight();

                    // The button's getX and getY are added to the line's drawn origin; e.g. a line
                    // at (0, 600) and a button at (40, 300) sized 200 by 80 take taps with x
                    // between 40 and 240 and y between 900 and 980.
                    float realX = line.x + x1;
                    float realY = line.y + y1;

                    // Bounds are strict, so a tap exactly on an edge misses.
                    if (x > realX && x < realX + width) {
                        //x坐标 符合
                        if (y > realY && y < realY + height) {
                            return pay;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 检查 自动购买 按钮点击，用于切换按钮是开还是关
     */
    public View checkAutoBuyButtonClick(float x, float y) {
        for (int i = 0; i < lineList.size(); i++) {
            Line line = lineList.get(i);
            int lineType = line.lineType;
            if (lineType == Line.RECHARGE_VIEW) {
                View view = line.view;
                if (view.getId() == R.id.layout_chapter_buy) {
                    // The hit area is the auto_buy_total view, but the checkbox is what is
                    // returned, so a tap anywhere in that area reaches the checkbox.
                    View pay = view.findViewById(R.id.auto_buy_total);
                    CheckBox checkBox = view.findViewById(R.id.cb_auto_buy);
                    float x1 = pay.getX();
                    float y1 = pay.getY();


                    int width = pay.getWidth();
                    int height = pay.getHeight();

                    float realX = line.x + x1;
                    float realY = line.y + y1;

                    if (x > realX && x < realX + width) {
                        //x坐标 符合
                        if (y > realY && y < realY + height) {
                            return checkBox;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 阅读内部推荐阅读列表是否被点击
     *
     * @param x
     * @param y
     * @return
     */
    public View checkRecommendButtonClick(float x, float y) {
        for (int i = 0; i < lineList.size(); i++) {
            Line line = lineList.get(i);
            View view = line.view;
            int lineType = line.lineType;
            // The short-circuit keeps getId from being called on lines of other types, whose view
            // field is left unset by the text-line code.
            if (lineType == Line.RECOMMEND_VIEW &&
                    view.getId() == R.id.layout_recommend) {
                RecyclerView recycler = view.findViewById(R.id.recommendRv);
                int childCount = recycler.getChildCount();

                // An empty RecyclerView ends the whole search with null, without checking later
                // lines.
                if (childCount <= 0) return null;

                for (int j = 0; j < childCount; j++) {
                    View childItem = recycler.getChildAt(j);
                    float x1 = childItem.getX();
                    float y1 = childItem.getY();
                    int width = childItem.getWidth();
                    int height = childItem.getHeight();
                    float realX = line.x + x1;
                    // Child positions are relative to the RecyclerView, so its top offset is added
                    // on y; e.g. line.y 500, recycler top 120 and a child at y 0 with height 200
                    // take taps with y between 620 and 820.
                    float realY = line.y + y1 + recycler.getTop();

                    if (x > realX && x < realX + width) {
                        //x坐标 符合
                        if (y > realY && y < realY + height) {
                            // The tag holds the child's index among the RecyclerView's current
                            // children, for the caller to read.
                            childItem.setTag(j);
                            return childItem;
                        }
                    }
                }

                // Only the first matching recommendation line is searched.
                break;
            }
        }
        return null;
    }

    /**
     * 阅读内部充值列表是否被点击
     *
     * @param x
     * @param y
     * @return
     */
    public View checkRechargedButtonClick(float x, float y) {
        // Same hit test as checkRecommendButtonClick, applied to the recharge grid inside the buy
        // layout; a hit returns the grid cell tagged with its child index.
        for (int i = 0; i < lineList.size(); i++) {
            Line line = lineList.get(i);
            View view = line.view;
            int lineType = line.lineType;
            if (lineType == Line.RECHARGE_VIEW &&
                    view.getId() == R.id.layout_chapter_buy) {
                RecyclerView recycler = view.findViewById(R.id.recycleRecharge);
                int childCount = recycler.getChildCount();

                if (childCount <= 0) return null;

                for (int j = 0; j < childCount; j++) {
                    View childItem = recycler.getChildAt(j);
                    float x1 = childItem.getX();
                    float y1 = childItem.getY();
                    int width = childItem.getWidth();
                    int height = childItem.getHeight();
                    float realX = line.x + x1;
                    float realY = line.y + y1 + recycler.getTop();

                    if (x > realX && x < realX + width) {
                        //x坐标 符合
                        if (y > realY && y < realY + height) {
                            childItem.setTag(j);
                            return childItem;
                        }
                    }
                }

                break;
            }
        }
        return null;
    }
}
