/*
 * Top reading-menu popup showing the book cover, name, author, chapter title and shelf state. Its
 * back, detail, share and add-to-shelf actions go to a ReadSetting that must be set before any
 * click. The share icon toggles a share panel, which dismiss hides again. The book used for
 * sharing is the one last accepted by setData.
 */
package com.caldetro.book.reader.read_pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.Book;
import com.caldetro.book.reader.read_manage.ReadSetting;
import com.caldetro.reader.config.ConfigService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class PopupWindowReadTop extends PopupWindow {
    private Context context;
    View shareLayout;
    private ImageView iv_book_img;
    private TextView tv_chapter_name_top;
    private TextView tv_book_name;
    private TextView tv_author_name;
    private TextView tv_add;
    Book book;

    public PopupWindowReadTop(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        View view = View.inflate(context, R.layout.popup_read_top, null);
        // The toolbar is padded by the application's status bar height, while status_bg is sized
        // from a stored config value.
        view.findViewById(R.id.toolbar).setPadding(0, ReaderApplication.getInstance().getStatusBarHeight(), 0, 0);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.anim_top_popwindow);
        // Lets the popup extend beyond the screen bounds, so it can reach into the status bar
        // area.
        setClippingEnabled(false);
        setStatusBarHeight(view.findViewById(R.id.status_bg));
        shareLayout = view.findViewById(R.id.ll_share_pop);
        iv_book_img = view.findViewById(R.id.iv_book_img);
        tv_chapter_name_top = view.findViewById(R.id.tv_chapter_name_top);
        tv_book_name = view.findViewById(R.id.tv_book_name);
        tv_author_name = view.findViewById(R.id.tv_author_name);
        tv_add = view.findViewById(R.id.tv_add);

        view.findViewById(R.id.rl_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.clickBookDetail();
            }
        });

        view.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLayout.setVisibility(shareLayout.getVisibility() == View.VISIBLE ?
                        View.GONE : View.VISIBLE);
            }
        });
        view.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null until setData has accepted a book.
                setting.clickShareBook(book);
            }
        });
        view.findViewById(R.id.ll_add_shelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.clickAddShelf();
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.clickBack();
            }
        });
    }

    ReadSetting setting;

    public void setViewClickLinstener(ReadSetting setting) {
        this.setting = setting;
    }

    public void setStatusBarHeight(View view) {
        // The LayoutParams type assumes the view's parent is a LinearLayout.
        int statusBarHeight = ConfigService.getIntValue("key_status_bar_height");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        view.setLayoutParams(params);
    }

    @Override
    public void dismiss() {
        // The share panel is hidden first, so the next show starts with it collapsed.
        shareLayout.setVisibility(View.GONE);
        super.dismiss();
    }

    public void setData(Book book) {
        // On null input or missing views it returns without changes and keeps the previous book.
        if (book == null || iv_book_img == null || tv_book_name == null || tv_author_name == null) {
            return;
        }
        this.book = book;
        // An empty URL sets the default cover, but Glide is still asked to load. The concatenation
        // turns a null URL into the text "null" rather than passing null.
        if(TextUtils.isEmpty(book.getIconUrl())){
            iv_book_img.setImageResource(R.drawable.book_cover_default);
        }
        // Corner radius is 6 pixels; the default cover is used both while loading and on failure.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(6))
                .placeholder(R.drawable.book_cover_default)
                .error(R.drawable.book_cover_default);
        Glide.with(context)
                .load(book.getIconUrl() + "")
                .apply(requestOptions)
                .into(iv_book_img);
        tv_book_name.setText(book.getName());
        // Requires book.getAuthor() to be non-null.
        tv_author_name.setText(book.getAuthor().getName());
    }

    public void setChapterName(String chapterName) {
        // A null title leaves the previous one shown.
        if (chapterName != null) {
            tv_chapter_name_top.setText(chapterName);
        }
    }

    public void setCollectStatus(boolean isCollect) {
        String addShelf = isCollect ? ReaderApplication.getInstance().getResources().getString(R.string.in_shelf) :
                ReaderApplication.getInstance().getResources().getString(R.string.add_shelf);
        tv_add.setText(addShelf);
    }
}
