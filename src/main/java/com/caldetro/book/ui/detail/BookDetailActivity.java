/*
 * Shows the detail screen for one book. initData reads the book id from ConfigService and calls
 * getBookDetail. getBookDetail fetches the detail page, puts one entry of the returned list into
 * the cover adapter, and calls initBookDetail, which fills the title, author, status, tags,
 * counts, introduction, catalog, shelf state and recommendations. currentPosition stays -1 until
 * initBookDetail runs, and the read, collect and chapter-list handlers do nothing until then.
 * Shelf state lives in isCollect, changed by a successful addBookShelf and by collection events;
 * read-status events refetch the history chapter through getBookStatus.
 */
package com.caldetro.book.ui.detail;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.adapter.dettail.BookDetailAdapter;
import com.caldetro.book.adapter.dettail.BookDetailRecommendAdapter;
import com.caldetro.book.adapter.dettail.DetailTagAdapter;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.BookDetailBean;
import com.caldetro.book.bean.ReadStatusBean;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.databinding.ActivityBookDetailBinding;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ListUtils;
import com.caldetro.book.util.StringUtil;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;
import com.caldetro.book.view.LoadView;
import com.caldetro.book.view.detail.GalleryLayoutManager;
import com.caldetro.book.view.detail.ScaleTransformer;
import com.caldetro.reader.config.ConfigService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BookDetailActivity extends BaseFragmentActivity<ActivityBookDetailBinding> {

    private BookDetailAdapter bookDetailAdapter;

    /**
     * Data block from the last successful detail response; initBookDetail reads its recommendation
     * block, so it must be assigned before initBookDetail runs, as getBookDetail does.
     */
    private BookDetailBean.DataBean bookDetailData;
    private GalleryLayoutManager galleryLayoutManager;
    private String bookId;
    private NetModel model;
    /**
     * True when the shown book is already on the shelf; only setCollectState writes it, storing
     * the inverse of its argument.
     */
    private boolean isCollect = false;
    private static final int DEFAULT_PAGE_NUM = 1;
    /**
     * Sent with every detail request; callbacks compare it to DEFAULT_PAGE_NUM to decide whether a
     * failure or empty result replaces the whole page.
     */
    private int pageNum = DEFAULT_PAGE_NUM;
    private int pageSize = 5;
    /**
     * -1 means no book is shown yet; initBookDetail sets it, and every handler that indexes
     * dataSet checks it first.
     */
    private int currentPosition = -1;
    /**
     * Line count of the introduction measured after layout, kept so a collapse click can decide
     * again whether the expand button is needed.
     */
    private int lineCount;
    private DetailTagAdapter tagAdapter;

    @Override
    public void initView() {
        viewBinding.emptyView.textEmptyNotice.setText(getString(R.string.discover_empty));
        //封面滚动View
        bookDetailAdapter = new BookDetailAdapter();
        galleryLayoutManager = new GalleryLayoutManager(0);
        galleryLayoutManager.attach(viewBinding.coverListView);
        galleryLayoutManager.setItemTransformer(new ScaleTransformer());
        viewBinding.coverListView.setAdapter(bookDetailAdapter);

        initTagRv();

        //加入书架
        viewBinding.collectButton.setOnClickListener((v) -> {
            // Taps before the detail has loaded are ignored.
            if (currentPosition < 0) {
                return;
            }
            // The button only adds; once isCollect is true a tap does nothing.
            if (!isCollect) {
                addBookShelf(bookDetailAdapter.dataSet.get(currentPosition).getId());
            }
        });

        viewBinding.introduceContent.setOnClickListener((v) -> {
            // The flag is false after loading, so the first tap takes the else branch and expands
            // to all lines; the next tap collapses back to 3 lines and restores the dimmer colour.
            if (showIntroduceButton) {
                viewBinding.introduceContent.setMaxLines(3);
                viewBinding.introduceContent.setTextColor(ContextCompat.getColor(this, R.color.book_detail_introduce));
                // The button comes back only when the text is longer than 3 lines.
                setShowIntroduceButton(lineCount);
            } else {
                viewBinding.introduceContent.setMaxLines(Integer.MAX_VALUE);
                viewBinding.showIntroduceButton.setVisibility(View.GONE);
                viewBinding.introduceContent.setTextColor(ContextCompat.getColor(this, R.color.coming_soon_book_introduce_full));
            }
            showIntroduceButton = !showIntroduceButton;
        });

        //查看全部章节目录
        viewBinding.viewAllButton.setOnClickListener((v) -> {
            if (currentPosition == -1) {
                return;
            }

            // Builds a Book from the shown entry for the chapter list; the large icon URL is
            // stored in the Book's medium icon field.
            BookDetailBean.DataBean.ListBean detail = bookDetailAdapter.dataSet.get(currentPosition);

            Book book = new Book();
            book.setName(detail.getName());
            book.setChapterTotal(detail.getChapterNum());
            book.setId(detail.getId());
            book.setIconUrlMedium(detail.getIconUrlLarge());
            Book.HisChapter hisChapter = new Book.HisChapter();
            // The history chapter comes from the read status, which getBookStatus may have
            // replaced since the page loaded.
            hisChapter.setId(detail.getReadStatus().getHisChapter().getId());
            hisChapter.setName(detail.getReadStatus().getHisChapter().getName());
            book.setHisChapter(hisChapter);
            ActivityUtils.goMoreChaptersActivity(this, book);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        //点击重新加载
        viewBinding.emptyView.ivEmpty.setOnClickListener((v) -> {
            // Tapping the empty image retries the request with the loading indicator, the same as
            // the load view's refresh.
            getBookDetail(bookId, true);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });


        viewBinding.emptyView.textEmptyBtn.setVisibility(View.GONE);

        loadView.setOnRefreshListener(new LoadView.OnRefreshListener() {
            @Override
            public void OnClick(int id) {
                getBookDetail(bookId, true);
                ViewExtensionUtils.preventDuplicateClicks(loadView);
            }
        });

        //立即阅读
        viewBinding.readNowButton.setOnClickListener((v) -> {

            if (currentPosition < 0) {
                return;
            }
            BookDetailBean.DataBean.ListBean detail = bookDetailAdapter.dataSet.get(currentPosition);
            ActivityUtils.goReadActivity(this, detail.getName(), detail.getId(), detail.getReadStatus().getHisChapter().getId());
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
    }

    private void initTagRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.tagRv.setLayoutManager(linearLayoutManager);
        // 10dp is converted to pixels once and captured by the decoration below.
        int itemSpace = DensityUtil.dip2px(ReaderApplication.getContext(), 10);
        viewBinding.tagRv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first tag gets 10dp on both sides and later tags only 10dp on the right, so
                // the row starts with a 10dp gap and every gap between tags is 10dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(itemSpace, 0, itemSpace, 0);
                } else {
                    outRect.set(0, 0, itemSpace, 0);
                }
            }
        });
    }

    @Override
    public void initData() {
        // One NetModel is reused for the detail, shelf and read-status requests, so initData must
        // run before any of them.
        if (model == null) {
            model = new NetModel();
        }
        // With no stored id the default is an empty string, and getBookDetail then returns without
        // sending a request.
        bookId = ConfigService.getStringValue("bookId", "");
        getBookDetail(bookId, true);
    }

    @Override
    public ActivityBookDetailBinding getViewBinding() {
        return ActivityBookDetailBinding.inflate(layoutInflater);
    }

    /**
     * 获取书籍详情
     */
    public void getBookDetail(String bookId, boolean loading) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        // Numbers are sent as strings, e.g. "1" and "5".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        loadView.showLoading(loading);
        model.doGet(NetApi.ANDROID_URL_DARK_STONE_BOOK_DETAIL, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                // The empty view is hidden on every answer and shown again below only for an empty
                // result.
                viewBinding.emptyView.getRoot().setVisibility(View.GONE);
                // A null body on the first page shows the load view's error state, which offers a
                // retry.
                if (obj == null) {
                    if (pageNum == DEFAULT_PAGE_NUM) {
                        loadView.showError();
                    }
                    return;
                }

                BookDetailBean response = JsonUtil.jsonToBean(obj, BookDetailBean.class);

                // A response that parses but reports failure is treated like a failed request.
                if (response != null && response.isSuccess()) {
                    if (response != null && response.getData() != null) {
                        bookDetailData = response.getData();
                        List<BookDetailBean.DataBean.ListBean> books = bookDetailData.getList();
                        // A successful answer with no books shows the empty view on the first
                        // page.
                        if (books == null || books.size() == 0) {
                            if (pageNum == DEFAULT_PAGE_NUM) {
                                viewBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        // Only the requested book is shown: the third entry of the returned list,
                        // index 2, or the last one of a list of one or two books.
                        if (!ListUtils.isEmpty(books)) {
                            List<BookDetailBean.DataBean.ListBean> dataBeans = new ArrayList<>();
                            dataBeans.add(books.get(Math.min(2, books.size() - 1)));
                            // The chosen entry is appended to the cover adapter and rendered from
                            // position 0 by initBookDetail.
                            bookDetailAdapter.dataSet.addAll(dataBeans);
                            bookDetailAdapter.notifyDataSetChanged();
                            initBookDetail(0);
                        }
                    } else {
                        if (pageNum == DEFAULT_PAGE_NUM) {
                            viewBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (pageNum == DEFAULT_PAGE_NUM) {
                        loadView.showError();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                //失败
                if (pageNum == DEFAULT_PAGE_NUM) {
                    // On the first page a failure replaces the content with the error state; on
                    // later pages the indicator is only dismissed.
                    loadView.showError();
                } else {
                    loadView.dimiss();
                }
            }
        });
    }

    //根据当前位置填充书籍详情
    private void initBookDetail(int position) {
        dimiss();
        currentPosition = position;
        BookDetailBean.DataBean.ListBean detail = bookDetailAdapter.dataSet.get(position);
        viewBinding.name.setText(detail.getName());
        // Falls back to the "none" text when the author object is missing or StringUtil.isNull
        // rejects its name.
        if (detail.getAuthor() != null && !StringUtil.isNull(detail.getAuthor().getName())) {
            String authorName = detail.getAuthor().getName();
            viewBinding.author.setText(authorName);
        } else {
            viewBinding.author.setText(R.string.str_none);
        }
        viewBinding.ongoing.setText(detail.isFinished() ? getString(R.string.str_completed) : getString(R.string.str_ongoing));

        List<String> tags = detail.getTags();
        // A new tag adapter is built on every call; with no tags the row is hidden.
        if (!ListUtils.isEmpty(tags)) {
            viewBinding.tagRv.setVisibility(View.VISIBLE);
            tagAdapter = new DetailTagAdapter(BookDetailActivity.this, tags);
            viewBinding.tagRv.setAdapter(tagAdapter);
        } else {
            viewBinding.tagRv.setVisibility(View.GONE);
        }

        // Counts are shown through setFormatViewCount here, but addBookShelf later writes the raw
        // incremented number.
        String clickQuantity = StringUtil.setFormatViewCount(detail.getClickNum());
        viewBinding.browseQuantity.setText(clickQuantity);
        String collectQuantity = StringUtil.setFormatViewCount(detail.getCollectNum());
        viewBinding.collectQuantity.setText(collectQuantity);

        String introduce = detail.getIntroduce();
        // Trimmed only when StringUtil.isNull passes it; otherwise the value is set as it is.
        if (!StringUtil.isNull(introduce)) {
            introduce = introduce.trim();
        }
        viewBinding.introduceContent.setText(introduce);

        // The line count is only known after the TextView is laid out, so the check is posted;
        // e.g. 5 lines are clamped to 3, dimmed and get the button, while 2 lines stay full with
        // the button hidden.
        viewBinding.introduceContent.post(() -> {
            lineCount = viewBinding.introduceContent.getLineCount();
            if (lineCount > 3) {
                viewBinding.introduceContent.setMaxLines(3);
                viewBinding.introduceContent.setTextColor(ContextCompat.getColor(this, R.color.coming_soon_book_introduce));
            }
            setShowIntroduceButton(lineCount);
        });
        viewBinding.catalogContent.setText(detail.getChapterNum() + " " + getString(R.string.Chapters));
        // Passing the inverse makes isCollect equal the shelf flag, e.g. a book on the shelf gives
        // isCollect true, the unselected icon and grey text.
        setCollectState(!detail.getReadStatus().isIsExistShelf());

        BookDetailBean.DataBean.RecommendBean recommend = bookDetailData.getRecommend();
        // Without recommendations the method returns before the recommendation title and list are
        // made visible or given listeners.
        if (recommend == null || recommend.getContent().size() == 0) {
            return;
        }

        viewBinding.recommendTitle.setVisibility(View.VISIBLE);
        viewBinding.recommendList.setVisibility(View.VISIBLE);

        viewBinding.recommendName.setText(recommend.getName());
        viewBinding.seeAllButton.setOnClickListener(v -> {
            ActivityUtils.goShelfMoreActivity(this, recommend.getId(), recommend.getName(), 0);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        BookDetailRecommendAdapter bookDetailRecommendAdapter = new BookDetailRecommendAdapter();
        bookDetailRecommendAdapter.setDataSet(recommend.getContent());
        viewBinding.recommendList.setCustomizedLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        viewBinding.recommendList.setAdapter(bookDetailRecommendAdapter);
        // initBookDetail can run again on reload, so the spacing decoration is added only once; a
        // second one would add its offsets again.
        if (viewBinding.recommendList.getItemDecorationCount() == 0) {
            viewBinding.recommendList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
                    int position = parent.getChildAdapterPosition(view);
                    if (parent.getChildAdapterPosition(view) == 0) {
                        //第一个左边间距14
                        outRect.set(com.caldetro.reader.utils.DensityUtil.dip2px(parent.getContext(), 14), 0, 0, 0);
                    } else if (linearLayoutManager != null && position == linearLayoutManager.getItemCount() - 1) {
                        //最后一个需要右边间距
                        outRect.set(com.caldetro.reader.utils.DensityUtil.dip2px(parent.getContext(), 10), 0, com.caldetro.reader.utils.DensityUtil.dip2px(parent.getContext(), 14), 0);
                    } else {
                        //中间的左边间距10
                        outRect.set(com.caldetro.reader.utils.DensityUtil.dip2px(parent.getContext(), 10), 0, 0, 0);
                    }
                }
            });
        }
        // Tapping a recommended book opens another detail screen for that book's id.
        bookDetailRecommendAdapter.setOnShelfViewClickListener((itemPosition, item) -> ActivityUtils.goBookDetailActivity(BookDetailActivity.this, item.getBook().getId()));
    }

    private void setShowIntroduceButton(int lineCount) {
        // Uses the same threshold of 3 as the setMaxLines(3) clamp.
        if (lineCount > 3) {
            viewBinding.showIntroduceButton.setVisibility(View.VISIBLE);
        } else {
            viewBinding.showIntroduceButton.setVisibility(View.GONE);
        }
    }

    /**
     * False means the next tap on the introduction expands it; true means the next tap collapses
     * it.
     */
    private boolean showIntroduceButton = false;

    public void addBookShelf(String bookId) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        loadView.showLoading();
        model.doPost(NetApi.ANDROID_URL_BOOK_SHELF_ADD, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                loadView.dimiss();
                if (obj == null) {
                    return;
                }
                boolean success = JsonUtil.getBoolean(obj, "success");

                String msg = JsonUtil.getString(obj, "message");
                if (success) {
                    // Reads currentPosition when the response arrives, not when the request was
                    // sent.
                    BookDetailBean.DataBean.ListBean detail = bookDetailAdapter.dataSet.get(currentPosition);

                    // The count and shelf flag are updated locally instead of being fetched again;
                    // e.g. 41 becomes 42.
                    detail.setCollectNum(detail.getCollectNum() + 1);
                    detail.getReadStatus().setIsExistShelf(!detail.getReadStatus().isIsExistShelf());
                    viewBinding.collectQuantity.setText(detail.getCollectNum() + "");
                    // Passing the current false value sets isCollect to true, which switches to
                    // the unselected icon and stops further adds.
                    setCollectState(isCollect);
                } else {
                    ToastUtil.showToast(msg);
                }
            }

            @Override
            public void onFail(String msg) {
                loadView.dimiss();
                ToastUtil.showToast(msg);
            }
        });
    }

    private void setCollectState(boolean isCollect) {
        // The argument means "not on the shelf"; e.g. true stores false, giving the add icon and
        // highlighted text.
        this.isCollect = !isCollect;
        // 是否书籍已经在书架，如果不在，显示加入书籍
        Drawable collectRes = ContextCompat.getDrawable(this, this.isCollect ? R.drawable.ic_add_unselect : R.drawable.ic_add);
        viewBinding.collectButtonIcon.setImageDrawable(collectRes);
        viewBinding.collectButtonContent.setTextColor(ContextCompat.getColor(this, this.isCollect ? R.color.color_BBBBBB : R.color.color_EDE202));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int eventType = event.type;
        // A collection event from elsewhere flips the shelf flag and isCollect, the same as a
        // successful add here.
        if (eventType == MessageEvent.BOOK_DETAIL_COLLECTION_STATUS) {
            if (currentPosition < 0) {
                return;
            }
            BookDetailBean.DataBean.ListBean detail = bookDetailAdapter.dataSet.get(currentPosition);
            detail.getReadStatus().setIsExistShelf(!detail.getReadStatus().isIsExistShelf());
            setCollectState(isCollect);
        } else if (eventType == MessageEvent.BOOK_READ_STATUS) {

            if (currentPosition < 0) {
                return;
            }
            BookDetailBean.DataBean.ListBean detail = bookDetailAdapter.dataSet.get(currentPosition);
            // A read-status event refetches the read status of the shown book so later taps use
            // the latest history chapter.
            getBookStatus(detail.getId());
        }
    }

    /**
     * 获取阅读状态
     */
    public void getBookStatus(String bookId) {
        Map<String, Object> readStatusParams = new HashMap<>();
        readStatusParams.put("bookId", bookId);
        model.doGet(NetApi.ANDROID_URL_BOOK_STATUS, readStatusParams, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                if (obj == null) {
                    return;
                }
                // Parsed from the JSON text rather than the object, unlike the detail request.
                ReadStatusBean response = JsonUtil.jsonToBean(obj.toString(), ReadStatusBean.class);

                BookDetailBean.DataBean.ListBean detail = bookDetailAdapter.dataSet.get(currentPosition);

                // Fields are copied only when the history chapter id changed; no views are
                // rebound, but the next read-now or chapter-list tap uses the new chapter.
                if (!detail.getReadStatus().getHisChapter().getId().equals(response.getData().getHisChapter().getId())) {
                    BookDetailBean.DataBean.ListBean.ReadStatusBean readStatus = detail.getReadStatus();
                    readStatus.setIsExistShelf(response.getData().isIsShelf());
                    readStatus.setIsAutoSubscribes(response.getData().isIsAuto());

                    BookDetailBean.DataBean.ListBean.ReadStatusBean.HisChapterBean chapterBean = readStatus.getHisChapter();
                    chapterBean.setFree(response.getData().getHisChapter().isFree());
                    chapterBean.setId(response.getData().getHisChapter().getId());
                    chapterBean.setName(response.getData().getHisChapter().getName());
                    chapterBean.setPublishTime(response.getData().getHisChapter().getPublishTime());
                    chapterBean.setSequence(response.getData().getHisChapter().getSequence());
                    chapterBean.setType(response.getData().getHisChapter().getType());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On leaving, the application refreshes the bookshelf so books added here appear there.
        ReaderApplication.getInstance().refreshBookShelf();
    }
}
