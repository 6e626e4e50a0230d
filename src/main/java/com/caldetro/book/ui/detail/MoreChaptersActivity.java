/*
 * Shows a book's whole chapter list in expandable groups, with a header for its name, chapter
 * count, cover and last-read chapter, and opens the reader at a chosen chapter. initView reads the
 * book from the intent extra "book", initData then fetches the chapter menu, and each onResume
 * fetches the read status, whose arrival redraws the history row through setView. Once a status
 * has arrived, its history chapter takes priority over the book's own in both the row's text and
 * its click.
 */
package com.caldetro.book.ui.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.caldetro.book.R;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ChapterMune;
import com.caldetro.book.bean.ReadStatusBean;
import com.caldetro.book.databinding.LayoutReadDrawerLeftBinding;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.reader.menu.ExpandableListChapterAdapter;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.StringUtil;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;
import com.caldetro.reader.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 所有目录界面
 *
 **/
public class MoreChaptersActivity extends BaseFragmentActivity<LayoutReadDrawerLeftBinding> {

    /**
     * Stays null until a chapter menu response succeeds, so changeChaptersReverse checks it before
     * touching the list.
     */
    private ExpandableListChapterAdapter expandableListChapterAdapter;
    private Book book;
    /**
     * Null until the first status response; setView and the history row's click then fall back to
     * the book's own history chapter.
     */
    private ReadStatusBean readStatusBean;

    @Override
    public void initView() {
        if (textToolbarTitle != null) {
            textToolbarTitle.setBackgroundColor(getResources().getColor(R.color.chapters_list_background));
        }
        if (getIntent() != null) {
            book = (Book) getIntent().getSerializableExtra("book");
        }
        // Without a book, no view is filled and no listeners are set, and initData asks for no
        // chapter menu.
        if (book == null) {
            return;
        }
        // No status has come yet at this point, so the row shows the book's own history chapter,
        // or is hidden; the status fetched in onResume may replace it.
        setView();
        viewBinding.tvMenuBookName.setText(book.getName());
        // The total is joined to the localized word by a space, so a total of 120 reads as "120 "
        // followed by the Chapters string.
        viewBinding.totalChapterCount.setText(book.getChapterTotal() + " " + getString(R.string.Chapters));
        viewBinding.layoutReadHistory.setOnClickListener(v -> {
            // Opens the chapter the row names: the server's history chapter once the status has
            // come (see setView), else the book's own.
            boolean fromStatus = readStatusBean != null && readStatusBean.getData() != null && readStatusBean.getData().getHisChapter() != null
                    && !StringUtil.isNull(readStatusBean.getData().getHisChapter().getName());
            openBook(fromStatus ? readStatusBean.getData().getHisChapter().getId() : book.getHisChapter().getId());
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        // When isDestroy reports the activity as gone, the cover is not loaded and the reverse
        // button gets no listener.
        if (isDestroy(this)) {
            return;
        }
        Glide.with(this).load(book.getIconUrlMedium()).into(viewBinding.bookCover);

        viewBinding.ivReverse.setOnClickListener(v -> {
            changeChaptersReverse();
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
    }

    @Override
    public void initData() {
        if (book != null) {
            getChapterMenu();
        }
    }

    @Override
    public LayoutReadDrawerLeftBinding getViewBinding() {
        return LayoutReadDrawerLeftBinding.inflate(layoutInflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the reader fetches the status again and
        // refreshes the last-read row.
        if (book != null) {
            getBookStatus(book.getId());
        }
    }

    private void getChapterMenu() {
        Map<String, Object> param = new HashMap<>(16);
        param.put("bookId", book.getId());
        new NetModel().doGet(NetApi.ANDROID_URL_BOOK_MEUN, param, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                if (object == null) {
                    return;
                }
                ChapterMune data = new Gson().fromJson(object.toString(), ChapterMune.class);
                if (data.isSuccess()) {
                    List<ChapterMune.DataBean.MenuBean> menu = data.getData().getMenu();
                    // The adapter holds the server's menu list, and the reverse toggle later
                    // rearranges that same list in place.
                    expandableListChapterAdapter = new ExpandableListChapterAdapter(MoreChaptersActivity.this, menu);
                    viewBinding.expandListChapter.setAdapter(expandableListChapterAdapter);
                    // Only the first group starts expanded; the others open when tapped.
                    viewBinding.expandListChapter.expandGroup(0);
                    viewBinding.expandListChapter.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            openBook(expandableListChapterAdapter.getChild(groupPosition, childPosition).getId());
                            // Returning true marks the click as handled by the list.
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onFail(String message) {
                // A failure is only logged, so the list stays empty and the reverse button then
                // shows the no-data toast.
                LogUtil.logi("wz", message);
            }
        });
    }

    /**
     * Picks the row text in this order: the status's history chapter name, then the book's history
     * chapter name. With neither, the parent of tvReadHistory, the whole row, is hidden.
     */
    private void setView() {
        if (readStatusBean == null) {
            if (book.getHisChapter() != null && !StringUtil.isNull(book.getHisChapter().getName())) {
                viewBinding.tvReadHistory.setText(book.getHisChapter().getName());
                ((ViewGroup) viewBinding.tvReadHistory.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((ViewGroup) viewBinding.tvReadHistory.getParent()).setVisibility(View.GONE);
            }
        } else {
            if (readStatusBean.getData() != null && readStatusBean.getData().getHisChapter() != null
                    && !StringUtil.isNull(readStatusBean.getData().getHisChapter().getName())) {
                ((ViewGroup) viewBinding.tvReadHistory.getParent()).setVisibility(View.VISIBLE);
                viewBinding.tvReadHistory.setText(readStatusBean.getData().getHisChapter().getName());
            } else {
                if (book != null && book.getHisChapter() != null && !StringUtil.isNull(book.getHisChapter().getName())) {
                    ((ViewGroup) viewBinding.tvReadHistory.getParent()).setVisibility(View.VISIBLE);
                    viewBinding.tvReadHistory.setText(book.getHisChapter().getName());
                } else {
                    ((ViewGroup) viewBinding.tvReadHistory.getParent()).setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 是否倒序
     */
    boolean isReverse = false;

    /**
     * 章节排序
     */
    private void changeChaptersReverse() {
        // Nothing can be reordered before the menu has loaded, so the user is told there is no
        // data and the flag is left unchanged.
        if (expandableListChapterAdapter == null || expandableListChapterAdapter.getChapterList() == null) {
            ToastUtil.showToast(getResources().getString(R.string.chapter_no_data));
            return;
        }
        isReverse = !isReverse;
        // The icon follows the flag: ic_ascendingi when the order is normal and ic_desascending
        // when it is reversed.
        viewBinding.ivReverse.setImageResource(!isReverse ? R.drawable.ic_ascendingi : R.drawable.ic_desascending);
        List<ChapterMune.DataBean.MenuBean> chapterList = expandableListChapterAdapter.getChapterList();
        // Reversing each group's chapters and then the group order flips the whole list. For
        // example, groups [A: 1,2] [B: 3,4] become [B: 4,3] [A: 2,1]. A second toggle restores the
        // original order.
        for (ChapterMune.DataBean.MenuBean menuBean : chapterList) {
            Collections.reverse(menuBean.getChapters());
        }
        Collections.reverse(chapterList);
        // The lists were changed in place, so the adapter is only told to redraw.
        expandableListChapterAdapter.notifyDataSetChanged();
    }

    private void openBook(String id) {
        // Hands the reader the book's name and id together with the chosen chapter id.
        ActivityUtils.goReadActivity(this, book.getName(), book.getId(), id);
    }

    /**
     * 获取阅读历史信息
     *
     * @param bookId
     */
    public void getBookStatus(String bookId) {
        Map<String, Object> param = new HashMap<>();
        param.put("bookId", bookId);
        new NetModel().doGet(NetApi.ANDROID_URL_BOOK_STATUS, param, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data == null) {
                    return;
                }
                // Replaces any earlier status, and setView then redraws the row from it.
                readStatusBean = JsonUtil.jsonToBean(data.toString(), ReadStatusBean.class);
                setView();

            }

            @Override
            public void onFail(String message) {
            }
        });
    }
}
