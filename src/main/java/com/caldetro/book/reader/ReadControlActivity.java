/*
 * Base reader activity that puts the window in full screen and holds the readManager shared with
 * subclasses. It builds the cover page view for a chapter: text is filled at once, while the image
 * loads through Glide and then asks readManager to redraw the cover. It also applies saved or
 * chosen brightness to this window. Once registerSystemReceiver has been called, battery and clock
 * broadcasts are forwarded to readManager.
 */
package com.caldetro.book.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.caldetro.book.R;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.Chapter;
import com.caldetro.book.databinding.ActivityReadBinding;
import com.caldetro.book.reader.read_manage.ReadConfig;
import com.caldetro.book.reader.read_manage.ReadManager;
import com.caldetro.book.util.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 阅读控制类
 */

public class ReadControlActivity extends BaseFragmentActivity<ActivityReadBinding> {

    /**
     * Must be set before a cover image finishes loading or a broadcast arrives, since both call
     * it.
     */
    protected ReadManager readManager;

    @Override
    public ActivityReadBinding getViewBinding() {
        return ActivityReadBinding.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        // Hides the toolbar and switches the window to full screen when the views are set up.
        setToolBarVisible(false);
        setFullScreen();
    }

    @Override
    public void initData() {

    }

    /**
     * 绘制封面页面（主要绘制书籍封面信息）
     *
     * @param chapter 当前章节实体类
     */

    protected void addBookCover(Chapter chapter) {

        // The cover view is inflated without a parent and stored on chapter.coverView for the page
        // to draw. Its text fields are filled now, and the image arrives later.
        Chapter.BookCover bookCover = chapter.bookCover;
        View coverView = View.inflate(this, R.layout.layout_book_cover, null);
        ImageView ivBook = coverView.findViewById(R.id.iv_book);
        TextView tvBookName = coverView.findViewById(R.id.tv_book_name);
        TextView tvAuthorName = coverView.findViewById(R.id.tv_author_name);
        TextView text2 = coverView.findViewById(R.id.text_2);
        TextView text3 = coverView.findViewById(R.id.text_3);
        tvBookName.setText(bookCover.bookName);
        tvAuthorName.setText(bookCover.author);
        text3.setText(bookCover.reportMessage);

        Glide.with(this)
                .load(bookCover.bookUrl + "")

                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves Glide's normal failure handling on ivBook in
                        // place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Because the cover page is drawn from this detached view, updataCoverPage
                        // is called once the image is set. Returning false still lets Glide put
                        // the resource into ivBook.
                        ivBook.setImageDrawable(resource);
                        readManager.updataCoverPage();
                        return false;
                    }
                })
                .into(ivBook);

        chapter.coverView = coverView;
    }


    /**
     * 全屏显示
     */
    protected void setFullScreen() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS is cleared so the window
        // stays within the screen bounds.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        StatusBarUtils.setStatusBarLightMode(this, false);
    }


    /**
     * 初始化亮度
     */
    protected void initBrightness() {
        float brightness = ReadConfig.getBrightness();
        // A negative stored value means no brightness was saved, so the window keeps the system
        // brightness.
        if (brightness < 0) return;
        changeBrightness(brightness);
    }

    /**
     * 改变亮度
     *
     * @param brightness 亮度值
     */
    protected void changeBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Changes only this window's brightness, on Android's 0 to 1 scale; the system setting is
        // untouched.
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
    }

    /**
     * 注册时间、电量变化系统广播接收器
     */
    protected void registerSystemReceiver() {
        IntentFilter pIntentFilter = new IntentFilter();
        pIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        pIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once; TIME_TICK then arrives every minute.
        registerReceiver(myReceiver, pIntentFilter);
    }


    public BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // The level defaults to 0 when the extra is missing and is passed on as is.
                int level = intent.getIntExtra("level", 0);
                readManager.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                readManager.updateTime();
            }
        }
    };





}
