/*
 * Collects a feedback text, an optional contact email and up to three screenshots, then posts them
 * to the feedback endpoint. The grid adapter holds image slots. Tapping an empty slot records it
 * in currentUploadIconBean, asks for the image-read permission and opens the picker. The pick
 * comes back through onActivityResult to uploadPickedImage, which uploads the file at once and
 * stores the returned URL on that slot. A successful upload appends a fresh empty slot until three
 * exist, and submitFeedback joins the URLs of the filled slots. When the server answers success,
 * the form is hidden and the success panel is shown.
 */
package com.caldetro.book.ui.home.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.caldetro.book.R;
import com.caldetro.book.adapter.FeedBackAdapter;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.UploadIconBean;
import com.caldetro.book.databinding.ActivityFeedbackBinding;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.SoftKeyboardUtils;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;
import com.caldetro.book.view.cropper.CropImage;
import com.caldetro.reader.utils.FileUtil;
import com.caldetro.reader.utils.LogUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
反馈
 */
public class FeedbackActivity extends BaseFragmentActivity<ActivityFeedbackBinding> {
    /**
     * Slot chosen by the last tap; uploadPickedImage and the upload callback both write into it,
     * so it must be set before a picked image arrives.
     */
    private UploadIconBean currentUploadIconBean;
    private FeedBackAdapter uploadIconAdapter;
    /**
     * File resolved from the picked Uri; uploadImage sends whatever this holds at the time of the
     * call.
     */
    private File uploadFile;
    @Override
    public void initView() {
        setTitle(this.getString(R.string.feedback));
        uploadIconAdapter = new FeedBackAdapter();
        // Three columns match the three-slot cap kept by the upload and delete handlers.
        viewBinding.uploadIconList.setCustomizedLayoutManager(new GridLayoutManager(this, 3));
        uploadIconAdapter.setUploadIconOnClickListener((position, bean) -> {
            // A slot that already has a server URL is filled, so tapping it does nothing.
            if(!TextUtils.isEmpty(bean.getIconUrl())){
                return;
            }
            currentUploadIconBean = bean;
            // The permission result decides the path: granted opens the gallery, otherwise
            // onDenied runs.
            XXPermissions.with(this)
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            openGallery();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // 判断用户是否不再授权，拒绝并且勾选了不再提醒
                            if (never) {
                                // After the user chose not to be asked again, a new request would
                                // show no prompt, so the permission settings screen is opened
                                // instead.
                                XXPermissions.startPermissionActivity(FeedbackActivity.this, permissions);
                            } else {
                                // A plain denial only shows a toast; the next tap on an empty slot
                                // asks again.
                                ToastUtil.showToast(FeedbackActivity.this.getString(R.string.str_open_phone));
                            }
                        }
                    });
        });
        uploadIconAdapter.setDeleteIconOnClickListener((position, bean) -> {
            // Three slots means the grid may be full. Example: with [a, b, c] all filled, deleting
            // b first appends an empty slot, giving [a, b, c, empty], then removes b to leave [a,
            // c, empty], so an add slot is back. With [a, b, empty] the empty last slot already
            // exists and only the tapped slot is removed.
            if(uploadIconAdapter.dataSet.size() == 3){
                if(!TextUtils.isEmpty(uploadIconAdapter.dataSet.get(2).getIconUrl())){
                    // Adding before the removal keeps the tapped slot's index valid, because the
                    // new slot goes at the end.
                    addDefaultUploadIconAdapterData();
                }
                  uploadIconAdapter.dataSet.remove(position);
                uploadIconAdapter.notifyDataSetChanged();
            }else{
                //直接删掉
                uploadIconAdapter.dataSet.remove(position);
                uploadIconAdapter.notifyDataSetChanged();
            }
        });
        viewBinding.uploadIconList.setAdapter(uploadIconAdapter);
        viewBinding.feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns on only with two or more characters: "a" leaves it disabled,
                // "ab" enables it. The length is untrimmed, so whitespace counts here while
                // submitFeedback trims it away.
                if (!TextUtils.isEmpty(s) && s.length() > 1) {
                    viewBinding.submitButton.setEnabled(true);
                    // Background and text colour are switched together with the enabled state so
                    // the look matches whether the button can be pressed.
                    viewBinding.submitButton.setBackground(ContextCompat.getDrawable(FeedbackActivity.this,R.drawable.submit_button_clickable_background));
                    viewBinding.submitButton.setTextColor(ContextCompat.getColor(FeedbackActivity.this,R.color.color_000000));
                } else {
                    viewBinding.submitButton.setEnabled(false);
                    viewBinding.submitButton.setBackground(ContextCompat.getDrawable(FeedbackActivity.this,R.drawable.submit_button_background));
                    viewBinding.submitButton.setTextColor(ContextCompat.getColor(FeedbackActivity.this,R.color.white));
                }
            }
        });
        //提交问题
        viewBinding.submitButton.setOnClickListener(v -> {
            submitFeedback();
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        viewBinding.backToReadingButton.setOnClickListener(view -> {
            // Leaving from the success panel opens the discover tab and closes this screen.
            ActivityUtils.goDiscoverFragment(this);
            finish();
        });
        //点击输入区域收起键盘
        viewBinding.feedbackInputTotal.setOnClickListener(v -> SoftKeyboardUtils.hideKeyboard(viewBinding.feedbackInputTotal));
        //点击图片列表收起键盘
        viewBinding.uploadIconList.fullRecyclerClickListener = () -> SoftKeyboardUtils.hideKeyboard(viewBinding.uploadIconList);
    }

    private void submitFeedback() {
        // Trimmed so that blank input counts as empty and nothing is sent.
        String feedbackContent = viewBinding.feedbackInput.getText().toString().trim();
        LogUtil.loge("feedbackContent","feedbackContent:" + feedbackContent);
        if (TextUtils.isEmpty(feedbackContent)){
            return;
        }
        // showLoading is paired with dimiss() in both network callbacks.
        showLoading();
        Map<String, Object> params = new HashMap<>(16);
        params.put("ideaContent", feedbackContent);
        // The email key is sent only when the contact field has non-blank text.
        if(!TextUtils.isEmpty(viewBinding.contactInput.getText().toString().trim())){
            params.put("email", viewBinding.contactInput.getText().toString().trim());
        }
        String picUrls = "";
        // Builds a comma-separated list of uploaded URLs and skips slots without one; a comma goes
        // before every item whose index is not 0. Example: slots [a, b, empty] give "a,b". With no
        // uploads the key is still sent, holding an empty string.
        for(int i = 0; i < uploadIconAdapter.dataSet.size(); i++){
            UploadIconBean item = uploadIconAdapter.dataSet.get(i);
            if(!TextUtils.isEmpty(item.getIconUrl())){
                if(i == 0){
                    picUrls += item.getIconUrl();
                }else{
                    picUrls += "," + item.getIconUrl();
                }
            }
        }
        params.put("picUrls", picUrls);
        new NetModel().doPost(NetApi.ANDROID_URL_FEEDBACK_SUBMIT,params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                dimiss();
                // A reply with success false is shown as its raw JSON text in a toast.
                boolean success = JsonUtil.getBoolean(object,"success");
                if(success){
                    // On success the form is hidden and the success panel, with its
                    // back-to-reading button, takes its place.
                    viewBinding.feedbackInputTotal.setVisibility(View.GONE);
                    viewBinding.feedbackSuccessTotal.setVisibility(View.VISIBLE);
                }else{
                    ToastUtil.showToast(object.toString());
                }
            }

            @Override
            public void onFail(String msg) {
                dimiss();
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void initData() {
        // Seeds the grid with one empty slot, using the adapter that initView created.
        addDefaultUploadIconAdapterData();
    }

    @Override
    public ActivityFeedbackBinding getViewBinding() {
        return ActivityFeedbackBinding.inflate(layoutInflater);
    }

    /**
     * An empty UploadIconBean is the add-image slot; filled slots are the ones with an icon URL.
     */
    private void addDefaultUploadIconAdapterData(){
        uploadIconAdapter.dataSet.add(new UploadIconBean());
        uploadIconAdapter.notifyDataSetChanged();
    }

    final void openGallery() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the picker to images that can be opened
        // as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    /**
     * Request code that onActivityResult matches for the gallery pick.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final String IMAGE_FILE_NAME = "feedback.jpg";
    /**
     * Fixed file named feedback.jpg under the application's base directory; getImgUri wraps it as
     * a file Uri.
     */
    private File getImgFile() {
        return new File(ReaderApplication.getInstance().getBaseFile(), IMAGE_FILE_NAME);
    }
    private Uri getImgUri() {
        return Uri.fromFile(getImgFile());
    }
    /**
     * The picked Uri is shown locally on the current slot, resolved to a
     * file path, and uploaded right away. It returns early if no slot was tapped first.
     */
    public void uploadPickedImage(Uri uri) {
        if (currentUploadIconBean == null) return;
        currentUploadIconBean.setLocalIconUrl(uri);
        // FileUtil.getPath resolves the picked Uri to a file path, which becomes uploadFile for
        // the multipart upload.
        String realPath = FileUtil.getPath(this, uri);
        uploadFile = new File(realPath);
        uploadImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //用于从相册选取图片后
            case IMAGE_REQUEST_CODE:
                // A pick that returns no data is skipped; resultCode is not checked on this path.
                if (data != null) {
                    uploadPickedImage(data.getData());
                }

                break;
            // 取得裁剪后的图片
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);

                if (resultCode == RESULT_OK ) {
                    // On a crop result the upload reuses the current uploadFile.
                    uploadImage();
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // Crop errors show the failure string followed by the error from the crop
                    // result.
                    Toast.makeText(this, getResources().getString(R.string.image_cropping_failed) + result.getError(), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
        // super runs after the switch for every request code.
        super.onActivityResult(requestCode, resultCode, data);}

    public void uploadImage() {
        showLoading();
        Map<String, Object> params = new HashMap<>(16);
        // The file goes under the "photo" key of a multipart post made by doPostFile.
        params.put("photo", uploadFile);
        new NetModel().doPostFile(NetApi.ANDROID_URL_UPLOAD_PHOTO, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                dimiss();
                boolean success = JsonUtil.getBoolean(object,"success");
                if(success){
                    // The server URL comes from the "data" field and marks the slot as filled.
                    String iconUrl = JsonUtil.getString(object,"data");
                    currentUploadIconBean.setIconUrl(iconUrl);
                    // Below three slots a new empty one is appended, which also refreshes the
                    // grid; at three, all slots are filled and no add slot remains. Example:
                    // filling the second slot of [a, empty] gives [a, b, empty]; filling the third
                    // slot of [a, b, empty] keeps three slots, all filled.
                    if(uploadIconAdapter.dataSet.size() < 3){
                        addDefaultUploadIconAdapterData();
                    }else{
                        uploadIconAdapter.notifyDataSetChanged();
                    }
                }else{
                    ToastUtil.showToast(object.toString());
                }
            }

            @Override
            public void onFail(String msg) {
                dimiss();
                ToastUtil.showToast(msg);
            }
        });
    }
}
