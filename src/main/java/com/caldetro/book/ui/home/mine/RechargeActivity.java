/*
 * Shows recharge tiers loaded from the server in a two-column grid, with two tabs that switch the
 * grid between the long-novel product list and the short-drama VIP product list. Loading and tab
 * taps both go through setSwichAdapterThemeStyle, which refills the shared amountList in place and
 * picks the tier flagged as default. Tapping a tier changes that selection, and the pay button
 * passes the chosen productId and amount, plus the bookId and chapterId taken from the intent, to
 * a new GooglePlayHelper. Error text reported back through onState is posted to a logging
 * endpoint.
 */
package com.caldetro.book.ui.home.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.adapter.RechargeAdapter;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.RechargeBean;
import com.caldetro.book.buriedpoint.AppsFlyerPoint;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.databinding.ActivityRechargeBinding;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.pay.google.GooglePlayHelper;
import com.caldetro.book.pay.google.OnRechargeStateListener;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ListUtils;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;
import com.caldetro.book.view.AppCommonNavigator;
import com.caldetro.book.view.AppPagerIndicator;
import com.caldetro.book.view.ShelfTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.json.JSONObject;

public class RechargeActivity extends BaseFragmentActivity<ActivityRechargeBinding> implements OnRechargeStateListener, RechargeAdapter.ItemClickListener {
    private RechargeAdapter adapter;
    /**
     * The adapter holds this exact list instance, so it is only cleared and refilled, never
     * reassigned; the adapter sees new contents after notifyDataSetChanged.
     */
    private List<RechargeBean.GradeListBean> amountList = new ArrayList<>();
    /**
     * initData overwrites these with intent extras, which become null when the extras are absent.
     */
    private String bookId = "", chapterId = "";

    private GooglePlayHelper googlePlayHelper;
    /**
     * Set from the default-flagged tier or the tapped tier; while empty, postGooglPayOrder refuses
     * to start a payment.
     */
    private String productId;
    private String amount;
    private RechargeBean rechargeBean;
    // 默认选中长篇小说
    private int selectPos;
    /**
     * Order matters: index 0 is the long-novel tab and index 1 the short tab, which is what the
     * check selectPos == 1 relies on.
     */
    private List<String> titleList = new ArrayList<>();
    private RechargeAdapter shortAdapter;
    private boolean isShortStore;
    private boolean isFrist = false;
    private boolean isShortFist = true;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.recharge));
        adapter = new RechargeAdapter(amountList);
        viewBinding.recycleRecharge.setLayoutManager(new GridLayoutManager(this, 2));
        viewBinding.recycleRecharge.setAdapter(adapter);
        viewBinding.recycleRecharge.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With two columns, layout positions 0 and 1 make up the first row; every cell
                // gets 5dp left and right, so neighbouring cells sit 10dp apart.
                if (parent.getChildLayoutPosition(view) < 2) {
                    // 第一行 -> 顶部间距为 15
                    outRect.set(DensityUtil.dip2px(parent.getContext(), 5f), DensityUtil.dip2px(parent.getContext(), 15f), DensityUtil.dip2px(parent.getContext(), 5f), 0);
                } else {
                    // 其他行
                    outRect.set(DensityUtil.dip2px(parent.getContext(), 5f), 0,
                            DensityUtil.dip2px(parent.getContext(), 5f),
                            0);
                }
            }
        });
        adapter.setItemClickListener(this);

        viewBinding.tvRechargeBtn.setOnClickListener(v -> {
            postGooglPayOrder();
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        String feedback = getString(R.string.recharge_feedback);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(feedback);
        // The span covers the whole string, so the entire feedback text is one link.
        stringBuilder.setSpan(new TextViewSpan(), 0, feedback.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.feedbackTips.setText(stringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        viewBinding.feedbackTips.setMovementMethod(LinkMovementMethod.getInstance());

        setDefaultThemeStyle();
    }


    private void setDefaultThemeStyle() {
        titleList.add(getString(R.string.str_long_novel));
        titleList.add(getString(R.string.str_short_novel));

        AppCommonNavigator commonNavigator = new AppCommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ShelfTab titleView = new ShelfTab(context, titleList.get(i));
                titleView.setOnClickListener(view -> {
                    selectPos = i;
                    isShortStore = selectPos == 1;
                    // No pager is attached, so the indicator is moved by hand, the titles are
                    // redrawn, and then the grid is swapped to the chosen tab's tiers.
                    viewBinding.tabMagicIndicator.onPageSelected(selectPos);
                    commonNavigator.notifyDataSetChanged();
                    setSwichAdapterThemeStyle();
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                AppPagerIndicator indicator = new AppPagerIndicator(context);
                indicator.setXOffset(DensityUtil.dip2px(RechargeActivity.this, 50));
                indicator.setMode(AppPagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dip2px(38));
                indicator.setLineHeight(DensityUtil.dip2px(2));
                indicator.setColors(ContextCompat.getColor(RechargeActivity.this, R.color.color_DD5A9F));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        viewBinding.tabMagicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Does nothing until rechargeBean is loaded. If the chosen section is null or has no tiers it
     * also returns early, and the tiers, rule text and selection already shown stay as they were.
     * addAll copies bean references, so selection flags set in onItemClick live on inside
     * rechargeBean and are restored when the user switches back to that tab.
     */
    private void setSwichAdapterThemeStyle() {
        if (rechargeBean == null) {
            return;
        }

        if (isShortStore) {
            if (rechargeBean == null) {
                return;
            }
            if (rechargeBean.getVipProduct() == null) {
                return;
            }
            if (ListUtils.isEmpty(rechargeBean.getVipProduct().getGradeList())) {
                return;
            }
            List<RechargeBean.GradeListBean> dramaAmountList = rechargeBean.getVipProduct().getGradeList();
            amountList.clear();
            amountList.addAll(dramaAmountList);
            adapter.setShortStore(isShortStore);
            adapter.notifyDataSetChanged();
            viewBinding.tvRechargeRule.setText(rechargeBean.getVipProduct().vipIntroduce);
            // There is no break, so if several tiers are flagged the last one wins; if none is
            // flagged, amount and productId keep their previous values.
            for (int i = 0; i < dramaAmountList.size(); i++) {
                if (dramaAmountList.get(i).isDefaultSelect()) {
                    amount = dramaAmountList.get(i).getMoney();
                    productId = dramaAmountList.get(i).getProductId();
                }
            }
        } else {
            if (rechargeBean == null) {
                return;
            }
            if (rechargeBean.getProduct() == null) {
                return;
            }
            if (ListUtils.isEmpty(rechargeBean.getProduct().getGradeList())) {
                return;
            }
            // This local shadows the field, which is why the field is reached through
            // this.amountList below.
            List<RechargeBean.GradeListBean> amountList = rechargeBean.getProduct().getGradeList();
            this.amountList.clear();
            this.amountList.addAll(amountList);
            adapter.setShortStore(isShortStore);
            adapter.notifyDataSetChanged();
            // The long-novel tab shows the bean's comment text, while the short tab uses the VIP
            // product's introduction.
            viewBinding.tvRechargeRule.setText(rechargeBean.getComment());
            for (int i = 0; i < amountList.size(); i++) {
                if (amountList.get(i).isDefaultSelect()) {
                    amount = amountList.get(i).getMoney();
                    productId = amountList.get(i).getProductId();
                }
            }
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            bookId = intent.getStringExtra("bookId");
            chapterId = intent.getStringExtra("chapterId");
        }
        // Tiers are requested only after the extras are read, although the request itself does not
        // use them.
        getRechargeItem();
    }

    public void getRechargeItem() {
        showLoading();
        NetModel model = new NetModel();
        Map<String, Object> paramMap = new HashMap<>(16);
        model.doGet(NetApi.ANDROID_URL_RECHARGE_ITEM, paramMap, new INetCallBack<JSONObject>() {
            @Override
            public void onFail(String errorMsg) {
                dimiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                dimiss();

                // If the response has no data object, a toast is shown and rechargeBean keeps its
                // previous value, so the grid stays unchanged.
                JSONObject jsonObject = JsonUtil.getJSONObject(response, "data");
                if (jsonObject == null) {
                    ToastUtil.showToast(getString(R.string.recharge_item_null));
                    return;
                }
                rechargeBean = JsonUtil.jsonToBean(jsonObject, RechargeBean.class);
                AppConstants.getLanguageName();
                // Fills whichever tab is currently selected; on first load selectPos is 0, so the
                // long-novel tiers appear.
                setSwichAdapterThemeStyle();
            }
        });
    }


    /**
     * Sends the message as the query parameter msg; both the success and the failure results are
     * ignored.
     */
    public void setLog(String msg) {
        Map<String, Object> paramMap = new HashMap<>(16);
        paramMap.put("msg", msg);

        NetModel model = new NetModel();
        model.doGet(NetApi.ANDROID_URL_RECHARGE_ERRO_LOG, paramMap, new INetCallBack<JSONObject>() {
            @Override
            public void onFail(String errorMsg) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

            }
        });
    }

    public void postGooglPayOrder() {

        if (TextUtils.isEmpty(productId)) {
            ToastUtil.showToast(getString(R.string.recharge_amount_tips));
            return;
        }

        // The pre-purchase event is recorded before the helper is built, once for each tap that
        // gets past the productId check.
        AppsFlyerPoint.purchasePre(amount, bookId, chapterId);

        // Each tap builds a new helper, and the field holds only the latest one, which is the one
        // onDestroy releases.
        googlePlayHelper = new GooglePlayHelper(RechargeActivity.this, productId, amount, bookId, chapterId, this);
        googlePlayHelper.init();
    }

    @Override
    public ActivityRechargeBinding getViewBinding() {
        return ActivityRechargeBinding.inflate(layoutInflater);
    }

    @Override
    public void onState(Activity activity, String errString) {
        // Forwards the error text reported by the payment helper to the logging endpoint.
        setLog(errString);
    }

    @Override
    protected void onDestroy() {
        // The helper exists only after the pay button has passed the productId check.
        if (googlePlayHelper != null) {
            googlePlayHelper.release();
        }
        super.onDestroy();
    }

    /**
     * Draws the feedback text white and underlined, with a grey underline on API 29 and above,
     * where TextPaint exposes underlineColor. Tapping it opens the feedback screen.
     */
    private class TextViewSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.white));
            ds.setUnderlineText(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ds.underlineColor = getResources().getColor(R.color.color_AAAAAA);
            }
        }

        @Override
        public void onClick(@NonNull View widget) {
            ActivityUtils.goFeedbackActivity(RechargeActivity.this);
        }
    }

    @Override
    public void onItemClick(int p) {
        if (ViewExtensionUtils.preventDuplicateClicks()) {
            return;
        }

        if (ListUtils.isEmpty(amountList) || amountList.size() <= p) {
            return;
        }

        RechargeBean.GradeListBean info = amountList.get(p);
        amount = info.getMoney();
        productId = info.getProductId();
        for (int i = 0; i < amountList.size(); i++) {
            RechargeBean.GradeListBean amountBean = amountList.get(i);
            if (i == p) {
                amountBean.setDefaultSelect(true);
            } else {
                amountBean.setDefaultSelect(false);
            }
        }
        adapter.notifyDataSetChanged();

    }
}
