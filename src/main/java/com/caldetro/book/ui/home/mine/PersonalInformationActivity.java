package com.caldetro.book.ui.home.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.ViewExtensionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * The account as stored: avatar, nickname and id. The nickname row opens ChangeNicknameActivity;
 * the rows are redrawn on every resume so a new name shows on return. There is no generated
 * binding for this layout, so the views are looked up by id.
 */
public class PersonalInformationActivity extends BaseFragmentActivity<ViewBinding> {
    private ImageView avatar;
    private TextView nickname;
    private TextView userId;

    @Override
    public void initView() {
        setTitle("Personal Information");
        View root = viewBinding.getRoot();
        avatar = root.findViewById(R.id.personal_avatar);
        nickname = root.findViewById(R.id.personal_nickname);
        userId = root.findViewById(R.id.personal_id);
        root.findViewById(R.id.personal_nickname_layout).setOnClickListener(v -> {
            ActivityUtils.goChangeNicknameActivity(this);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo userInfo = UserDao.getInstance().getUserInfo();
        nickname.setText(userInfo.getName());
        userId.setText(userInfo.getId());
        // The text rows are always filled. Only the image load is skipped for a destroyed screen,
        // because Glide refuses to start a load for a destroyed activity.
        if (!isDestroy(this)) {
            Glide.with(this)
                    .load(userInfo.getIconUrlSmall())
                    .apply(new RequestOptions().transform(new CircleCrop())
                            .placeholder(R.drawable.ic_default_head)
                            .error(R.drawable.ic_default_head))
                    .into(avatar);
        }
    }

    @Override
    public ViewBinding getViewBinding() {
        // Inflated without attaching. The base class receives the root through the lambda binding
        // below.
        View root = layoutInflater.inflate(R.layout.activity_personal_information, null, false);
        return () -> root;
    }
}
