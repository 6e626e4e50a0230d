/*
 * Shows a two-column grid of recharge amounts loaded from the server and starts a Google Play
 * purchase for the chosen one. initData reads optional book and chapter ids from the launching
 * Intent, then getRechargeItem fills amountList, which the adapter shares, and takes the entry
 * flagged as default as the current choice. Tapping a grid item moves the choice and the selection
 * flags; the pay button hands productId, amount and the ids to a new GooglePlayHelper. Purchase
 * state messages come back through onState and go to the error-log endpoint, and the current
 * helper is released in onDestroy.
 */
package com.caldetro.book.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.adapter.RechargeAdapter;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.RechargeBean;
import com.caldetro.book.buriedpoint.AppsFlyerPoint;
import com.caldetro.book.databinding.FragmentRechargeBinding;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements both listeners itself, so grid taps arrive in onItemClick and purchase state messages
 * arrive in onState.
 */
public class RechargeFragment extends BaseFragmentActivity<FragmentRechargeBinding> implements OnRechargeStateListener, RechargeAdapter.ItemClickListener {
    /**
     * Replaced by a new instance on every pay tap; onDestroy releases only the instance held here
     * at that moment.
     */
    private GooglePlayHelper googlePlayHelper;

    /**
     * The adapter is built on this same list object, so it is changed in place with clear and
     * addAll, then notifyDataSetChanged, and never reassigned.
     */
    private List<RechargeBean.GradeListBean> amountList = new ArrayList<>();
    private RechargeAdapter adapter;
    /**
     * Stays null until a default entry is loaded or an item is tapped; postGooglPayOrder refuses
     * to start while it is null or empty.
     */
    private String productId;
    private String amount;
    /**
     * These defaults are overwritten in initData, and getStringExtra yields null when the extra is
     * missing.
     */
    private String bookId = "";
    private String chapterId = "";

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
                // Positions 0 and 1 form the first row of the two-column grid and get a 15dp top
                // gap; every item gets 5dp on the left and right.
                int childLayoutPosition = parent.getChildLayoutPosition(view);
                if (childLayoutPosition < 2) {
                    outRect.set(DensityUtil.dip2px(parent.getContext(), 5), DensityUtil.dip2px(parent.getContext(), 15), DensityUtil.dip2px(parent.getContext(), 5), 0);
                } else {
                    outRect.set(DensityUtil.dip2px(parent.getContext(), 5), 0, DensityUtil.dip2px(parent.getContext(), 5), 0);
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
        // The span covers the whole string, so tapping anywhere in the tip opens feedback;
        // LinkMovementMethod below is what delivers taps to a ClickableSpan.
        stringBuilder.setSpan(new TextViewSpan(), 0, feedback.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.feedbackTips.setText(stringBuilder);
        viewBinding.feedbackTips.setMovementMethod(LinkMovementMethod.getInstance());

    }


    private class TextViewSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.white));
            ds.setUnderlineText(true);
            // Text is drawn white while the underline uses its own grey color.
            ds.underlineColor = getResources().getColor(R.color.color_AAAAAA);
        }

        @Override
        public void onClick(@NonNull View widget) {
            ActivityUtils.goFeedbackActivity(RechargeFragment.this);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            bookId = intent.getStringExtra("bookId");
            chapterId = intent.getStringExtra("chapterId");
        }
        // Runs after the ids are read, though the request itself sends an empty parameter map.
        getRechargeItem();
    }


    public void getRechargeItem() {
        showLoading();
        Map<String, Object> map = new HashMap<>(16);
        NetModel model = new NetModel();
        model.doGet(NetApi.ANDROID_URL_RECHARGE_ITEM, map, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The loading view is dismissed on both success and failure, before any parsing.
                dimiss();
                JSONObject jsonObject = JsonUtil.getJSONObject(result, "data");
                // Without a "data" object a toast is shown and the current list and choice are
                // left as they were.
                if (jsonObject == null) {
                    ToastUtil.showToast(getString(R.string.recharge_item_null));
                    return;
                }
                RechargeBean rechargeBean = JsonUtil.jsonToBean(jsonObject, RechargeBean.class);
                List<RechargeBean.GradeListBean> gradeList = rechargeBean.getProduct().getGradeList();
                amountList.clear();
                amountList.addAll(gradeList);
                adapter.notifyDataSetChanged();
                viewBinding.tvRechargeRule.setText(rechargeBean.getComment());
                //更新支付按钮文案
                for (int i = 0; i < gradeList.size(); i++) {
                    if (gradeList.get(i).isDefaultSelect()) {
                        amount = gradeList.get(i).getMoney();
                        productId = gradeList.get(i).getProductId();
                    }
                }
                setPayBtnText();
            }

            @Override
            public void onFail(String msg) {
                dimiss();
            }
        });
    }

    /**
     * Sends the message as the "msg" parameter to the error-log endpoint; both callbacks are left
     * empty, so the result is not used.
     */
    public void setLog(String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("msg", msg);
        NetModel model = new NetModel();
        model.doGet(NetApi.ANDROID_URL_RECHARGE_ERRO_LOG, map, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    public void postGooglPayOrder() {
        // TextUtils.isEmpty is true for both null and "", so nothing is charged until a product is
        // chosen.
        if (TextUtils.isEmpty(productId)) {
            ToastUtil.showToast(getString(R.string.recharge_amount_tips));
            return;
        }
        // The analytics event is sent before the helper is built, so it fires for every attempt,
        // including ones that later fail.
        AppsFlyerPoint.purchasePre(amount, bookId, chapterId);
        // This activity is passed both as the host and as the OnRechargeStateListener, then init()
        // is called on the new helper.
        googlePlayHelper = new GooglePlayHelper(this, productId, amount, bookId, chapterId, this);
        googlePlayHelper.init();
    }


    @Override
    public FragmentRechargeBinding getViewBinding() {
        return FragmentRechargeBinding.inflate(layoutInflater);
    }

    @Override
    public void onState(Activity activity, String msg) {
        setLog(msg);
    }

    @Override
    protected void onDestroy() {

        // Null when the pay button was never tapped.
        if (googlePlayHelper != null) {
            googlePlayHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // A tap that preventDuplicateClicks() rejects is dropped before any state changes.
        if (ViewExtensionUtils.preventDuplicateClicks()) {
            return;
        }
        // Guards against a tap on a position past the end of the list, for example while it is
        // being cleared and refilled.
        if (ListUtils.isEmpty(amountList) || amountList.size() <= position) {
            return;
        }
        RechargeBean.GradeListBean bean = amountList.get(position);
        amount = bean.getMoney();
        productId = bean.getProductId();
        //更新支付按钮文案
        setPayBtnText();
        //更新列表选中状态
        for (int i = 0; i < amountList.size(); i++) {
            RechargeBean.GradeListBean bean1 = amountList.get(i);
            if (i == position) {
                bean1.setDefaultSelect(true);
            } else {
                bean1.setDefaultSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setPayBtnText() {
    }


}
