/*
 * Feeds a chapter menu to an ExpandableListView: each MenuBean in the list is a group and the
 * entries of its getChapters() are that group's children. Counts, items, ids and row views all
 * index straight into mChapterList, which the caller supplies and can read back through
 * getChapterList. Every row view is inflated fresh from its layout and filled from the bean at
 * that position.
 */
package com.caldetro.book.reader.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldetro.book.R;
import com.caldetro.book.bean.ChapterMune;

import java.util.List;

public class ExpandableListChapterAdapter extends BaseExpandableListAdapter {

    /**
     * Kept by reference rather than copied, so changes the caller makes to this list show up on
     * the next count or view request.
     */
    List<ChapterMune.DataBean.MenuBean> mChapterList;
    Context mContext;

    public List<ChapterMune.DataBean.MenuBean> getChapterList() {
        return mChapterList;
    }

    public ExpandableListChapterAdapter(Context context, List<ChapterMune.DataBean.MenuBean> chapterList) {
        mChapterList = chapterList;
        mContext = context;
    }


    @Override
    public int getGroupCount() {
        return mChapterList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Guards only the empty menu; with a non-empty list, groupPosition must still be in range
        // or get throws.
        if (mChapterList.size() == 0) {
            return 0;
        } else {
            return mChapterList.get(groupPosition).getChapters().size();
        }
    }

    @Override
    public ChapterMune.DataBean.MenuBean getGroup(int groupPosition) {
        return mChapterList.get(groupPosition);
    }

    @Override
    public ChapterMune.DataBean.MenuBean.ChaptersBean getChild(int groupPosition, int childPosition) {
        return mChapterList.get(groupPosition).getChapters().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the bean's string id parsed as a long, so each id must be a decimal number such
        // as "1024"; an empty list yields 0 instead.
        if (mChapterList.size() == 0) {
            return 0;
        } else {
            return Long.parseLong(mChapterList.get(groupPosition).getId());
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return Long.parseLong(mChapterList.get(groupPosition).getChapters().get(childPosition).getId());
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChapterMune.DataBean.MenuBean menuBean = mChapterList.get(groupPosition);
        View view;
        view = View.inflate(mContext, R.layout.chapter_volumn_view, null);
        TextView chapterName = view.findViewById(R.id.tv_volume_name);
        ImageView indicator = view.findViewById(R.id.indicator);
        chapterName.setText(menuBean.getName());
        // The indicator's selected state mirrors isExpanded, so its drawable can reflect whether
        // the group is open.
        indicator.setSelected(isExpanded);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChapterMune.DataBean.MenuBean.ChaptersBean chaptersBean = mChapterList.get(groupPosition).getChapters().get(childPosition);
        View view = View.inflate(mContext, R.layout.chapter_child_view, null);
        TextView chapterName = view.findViewById(R.id.tv_volume_name);
        ImageView indicator = view.findViewById(R.id.indicator);
        // The indicator shows only when a chapter is neither free nor bought: free=false and
        // buy=false give VISIBLE, and either flag true gives GONE, which also frees its space.
        indicator.setVisibility(chaptersBean.isFree() || chaptersBean.buy ? View.GONE : View.VISIBLE);
        chapterName.setText(chaptersBean.getName());
        return view;
    }

}
