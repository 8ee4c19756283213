/*
 * Shows and edits a referee's profile: it loads the profile from the server, fills the form, lets
 * the user replace the avatar and three certificate images, and submits the edited fields for
 * review. onFirstVisible wires the title-bar buttons, pull-to-refresh and the first load, and both
 * load paths end in fillUserInfo. Image slots share one flow: onClick picks a request code,
 * openImagePicker starts the picker with it, onActivityResult passes the result to
 * handlePickerResult, and uploadImage sends the same code as the request's what value. The URL
 * fields hold the state that submitAudit sends, and all requests go through sendRequest.
 */
package com.talvolin.yyd.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseActivity;
import com.talvolin.yyd.base.BaseFragment;
import com.talvolin.yyd.core.RequestLoader;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.DefaultResponseCallback;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.net.ResponseCallback;
import com.talvolin.yyd.http.RequestManager;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.JudgeInfoResp;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.resp.UploadImgResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.ui.activity.AuditResultActivity;
import com.talvolin.yyd.ui.activity.MyIncomeNewActivity;
import com.talvolin.yyd.ui.activity.SettingActivity;
import com.talvolin.yyd.util2.Logger2;
import com.talvolin.yyd.util2.PhotoPickerCallback;
import com.talvolin.yyd.util2.PhotoResultHandler;
import com.talvolin.yyd.util2.ToastUtil;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.rest.Request;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * The binding class injects views into the BindView fields below, so they are null before binding
 * and after unbind.
 */
public class Me3Fragment extends BaseFragment {
    @BindView(R.id.wrapEmptyLayout)
    WrapEmptyLayout mWrapEmptyLayout;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    EditText mTvName;
    @BindView(R.id.fl_head)
    FrameLayout mFlHead;
    @BindView(R.id.iv_title_bar_right1)
    ImageView barImageView1;

    @BindView(R.id.iv_title_bar_right2)
    ImageView barImageView2;

    @BindView(R.id.user_phone_tv)
    TextView userPhoneTv;
    @BindView(R.id.tv_title_bar_title)
    TextView titleBarTv;
    @BindView(R.id.user_sex_tv)
    TextView userSexTv;
    @BindView(R.id.user_cdNumber_tv)
    EditText userCdNumberTv;
    @BindView(R.id.user_place_tv)
    EditText userPlaceTv;
    @BindView(R.id.user_zizhi_tv)
    EditText userZizhiTv;
    @BindView(R.id.user_msg_tv)
    EditText userMsgTv;
    @BindView(R.id.add_image1)
    View addImageView1;
    @BindView(R.id.add_image2)
    View addImageView2;
    @BindView(R.id.add_image3)
    View addImageView3;

    @BindView(R.id.btn_save)
    Button saveBtn;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView nestedScrollView;


    @BindView(R.id.referee_ImageView1)
    ImageView refreeView1;

    @BindView(R.id.referee_ImageView2)
    ImageView refreeView2;

    @BindView(R.id.referee_ImageView3)
    ImageView refreeView3;

    /**
     * Set in onFirstVisible when the session's locked value is not 2. It decides whether loaded
     * data is copied into the session and may open the audit result screen, and whether a
     * successful submit does the same. It stays false for locked 2, which keeps the income button
     * and the default save label.
     */
    boolean auditMode = false;

    /**
     * Server URL returned by the last successful avatar upload; it stays empty until one succeeds.
     */
    String headImageUrl = "";
    /**
     * Certificate image URLs, set from the loaded profile in fillUserInfo or from an upload
     * response. All three must be non-empty before submitAudit sends anything.
     */
    String refereeDocOneUrl = "";
    String refereeDocTwoUrl = "";
    String refereeDocThreeUrl = "";

    @Override
    @SuppressLint("InflateParams")
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's layout params are not resolved against the container; the
        // suppression silences the lint warning for that.
        return inflater.inflate(R.layout.fragment_me3, null);
    }


    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();

        // Pull-to-refresh is enabled only while the scroll view sits at the top, so a downward
        // drag inside scrolled content scrolls back up instead of starting a reload.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                swipeRefreshLayout.setEnabled(nestedScrollView.getScrollY() == 0);
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.top_title_bar, R.color.google_red);

        // Read from the cached login response, so the session must already hold it with its data
        // when the fragment first shows. Any value other than 2 turns on audit mode: for example,
        // 0 hides the income button and relabels the save button for submitting review.
        int audist = UserSession.getInstance().getLoginResp().getData().getLocked();
        if (audist != 2) {
            barImageView2.setVisibility(View.GONE);
            auditMode = true;
            saveBtn.setText("提交审核");

        }
        barImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.startActivity(activity, SettingActivity.class);
            }
        });
        barImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.startActivity(activity, MyIncomeNewActivity.class);
            }
        });

        // Asks for the same profile as the first load, with request code 1, canCancel true and
        // isLoading false. Each of the three callbacks clears the spinner, so success, failure and
        // cancel all stop it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Request<JudgeInfoResp> request = RequestFactory.JudgeRequests.findJudgeById();
                request.add("userId", UserSession.getInstance().getUserId() + "");
                sendRequest(1, request, new ResponseCallback<JudgeInfoResp>() {
                    @Override
                    public void onSucceed(int what, JudgeInfoResp response) {
                        swipeRefreshLayout.setRefreshing(false);
                        JudgeInfoResp.Data judge = response.getData();
                        fillUserInfo(judge);
                    }

                    @Override
                    public void onFailed(int what, String error) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onCancel() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, true, false);

            }
        });


        // The first load goes through RequestLoader with the wrapper layout, and its data also
        // ends in fillUserInfo, so both paths render the form the same way.
        new RequestLoader<JudgeInfoResp>(activity, mWrapEmptyLayout) {
            @Override
            protected Request<JudgeInfoResp> createRequest() {
                Request<JudgeInfoResp> request = RequestFactory.JudgeRequests.findJudgeById();
                request.add("userId", UserSession.getInstance().getUserId() + "");
                return request;
            }

            @Override
            protected void onDataLoaded(JudgeInfoResp response) {
                JudgeInfoResp.Data judge = response.getData();
                fillUserInfo(judge);
            }
        }.load();

    }

    /**
     * Renders one profile into the form and the image slots. In audit mode it first copies the
     * server's locked value into the cached session and sets editability. For locked 1, 2 or 3 it
     * then opens the audit result screen with that value, while locked 0 leaves the user on the
     * form. Everything after the audit block runs in every mode.
     */
    private void fillUserInfo(JudgeInfoResp.Data judge) {
        if (auditMode) {
            LoginResp loginResp = UserSession.getInstance().getLoginResp();
            loginResp.getData().setLocked(judge.getLocked());
            UserSession.getInstance().setLoginResp(loginResp);
            // locked == 1 disables saving and passes true to setFieldsLocked. That call makes
            // the fields non-focusable.
            if (judge.getLocked() == 1) {
                //审核中不可编辑
                saveBtn.setEnabled(false);
                setFieldsLocked(true, mTvName, userCdNumberTv, userPlaceTv, userZizhiTv, userMsgTv);
            } else {
                saveBtn.setEnabled(true);
                setFieldsLocked(false, mTvName, userCdNumberTv, userPlaceTv, userZizhiTv, userMsgTv);
            }


            if (judge.getLocked() == 2 || judge.getLocked() == 3 || judge.getLocked() == 1) {
                //跳转审核结果页面

                Bundle bundle = new Bundle();
                bundle.putInt("locked", judge.getLocked());

                UiUtils.startActivity(getActivity(), AuditResultActivity.class, bundle);
            }
        }


        UiUtils.loadImageWithLog(activity, mIvHead, judge.getDetailsImg());
        mTvName.setText(TextUtils.isEmpty(judge.getDetailsName()) ? "" : judge.getDetailsName());
        userPhoneTv.setText(judge.getDetailsPhone());
        userMsgTv.setText(TextUtils.isEmpty(judge.getDetailsJudge()) ? "" : judge.getDetailsJudge());
        // Sex code 1 gets the first label; any other code, including 0, gets the second.
        userSexTv.setText(judge.getDetailsSex() == 1 ? "男" : "女");
        userCdNumberTv.setText(TextUtils.isEmpty(judge.getCertNo()) ? "" : judge.getCertNo());
        userPlaceTv.setText(TextUtils.isEmpty(judge.getOftenEnforcementAreas()) ? "" : judge.getOftenEnforcementAreas());
        userZizhiTv.setText(TextUtils.isEmpty(judge.getJudgeAptitude()) ? "" : judge.getJudgeAptitude());

        // These overwrite any URL from an earlier upload, so a refresh replaces uploaded images
        // that were not yet submitted with the server's values.
        refereeDocOneUrl = judge.getRefereesDocumentsOne();
        refereeDocTwoUrl = judge.getRefereesDocumentsTwo();
        refereeDocThreeUrl = judge.getRefereesDocumentsThree();

        // An empty URL shows that slot's add placeholder. Otherwise the placeholder is hidden, the
        // image is loaded and the URL is kept as the view's tag. The other two slots follow the
        // same rule.
        if (!TextUtils.isEmpty(refereeDocOneUrl)) {
            addImageView1.setVisibility(View.GONE);
            UiUtils.loadImageWithLog(activity, refreeView1, refereeDocOneUrl);
            refreeView1.setTag(refereeDocOneUrl);
        } else {
            addImageView1.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(refereeDocTwoUrl)) {
            addImageView2.setVisibility(View.GONE);
            UiUtils.loadImageWithLog(activity, refreeView2, refereeDocTwoUrl);
            refreeView2.setTag(refereeDocTwoUrl);
        } else { addImageView2.setVisibility(View.VISIBLE); }

        if (!TextUtils.isEmpty(refereeDocThreeUrl)) {
            addImageView3.setVisibility(View.GONE);
            UiUtils.loadImageWithLog(activity, refreeView3, refereeDocThreeUrl);
            refreeView3.setTag(refereeDocThreeUrl);
        } else { addImageView3.setVisibility(View.VISIBLE); }

    }

    /**
     * Locking clears both focus flags so touch cannot edit the fields. Unlocking restores them and
     * calls requestFocus on each field in turn, so focus ends on the last field that accepts it.
     */
    public void setFieldsLocked(boolean locked, EditText... editTexts) {
        if (locked) {
            for (EditText editText : editTexts) {
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
            }

        } else {
            for (EditText editText : editTexts) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            }
        }
    }

    @Override
    @OnClick({R.id.iv_head, R.id.btn_save, R.id.user_sex_tv, R.id.referee_ImageView1, R.id.referee_ImageView2
            , R.id.referee_ImageView3
    })
    public void onClick(View view) {
        // Request codes 1001 for the avatar and 1002 to 1004 for the three certificate slots pass
        // through the picker and the upload. They must stay distinct and match the cases in
        // uploadImage.
        switch (view.getId()) {
            case R.id.iv_head:
                //弹出图片选择器

                openImagePicker(1001);


                break;
            case R.id.user_sex_tv:
                showSexDialog();
                break;
            case R.id.btn_save:
                submitAudit();
                break;
            case R.id.referee_ImageView1:
                openImagePicker(1002);
                break;
            case R.id.referee_ImageView2:
                openImagePicker(1003);
                break;
            case R.id.referee_ImageView3:
                openImagePicker(1004);
                break;
        }
    }

    /**
     * Allows exactly one photo, with camera and preview and without GIFs. Passing this fragment
     * routes the result back to its onActivityResult with the given code.
     */
    public void openImagePicker(int requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(getActivity(), this, requestCode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handlePickerResult(requestCode, resultCode, data);
    }

    /**
     * requestCode is final so the callback can pass it on. The handler decides whether the result
     * is a pick, and uploadImage receives the selected paths.
     */
    public void handlePickerResult(final int requestCode, int resultCode, Intent data) {
        PhotoResultHandler.handleResult(requestCode, resultCode, data, new PhotoPickerCallback() {
            @Override
            public void onPickSuccess(ArrayList<String> selected) {
                uploadImage(requestCode, selected);

            }
        });

    }

    /**
     * The avatar code uses its own upload request and adds the user id; every other code uses the
     * generic upload. The request code is also the what value, so the success callback chooses the
     * slot by it.
     */
    public void uploadImage(final int requestCode, final ArrayList<String> selected) {


        Request<UploadImgResp> request;
        if (requestCode == 1001) {
            request = RequestFactory.uploadUserImg();
            request.add("userId", UserSession.getInstance().getUserId());
        } else {
            request = RequestFactory.uploadImg();
        }

        // Only the first path is uploaded, which is enough while the picker allows one photo. An
        // empty list makes get(0) throw.
        final String filePath = selected.get(0);

        request.add("file", new FileBinary(new File(filePath)));

        // Passes canCancel false and isLoading true. The server message is shown whether or not
        // the upload succeeded, and the returned URL is stored only on success.
        sendRequest(requestCode, request, new DefaultResponseCallback<UploadImgResp>() {
            @Override
            public void onSucceed(int what, UploadImgResp response) {
                ToastUtil.show(response.getMessage());
                if (response.success()) {
                    switch (what) {
                        case 1001:
                            headImageUrl = response.getData();
                            // The view shows the local file and its tag becomes the local path,
                            // while the field keeps the server URL, so tag and field differ after
                            // an upload.
                            loadImageInto(filePath, mIvHead);
                            break;
                        case 1002:
                            refereeDocOneUrl = response.getData();
                            loadImageInto(filePath, refreeView1);
                            addImageView1.setVisibility(View.GONE);
                            break;
                        case 1003:
                            refereeDocTwoUrl = response.getData();
                            loadImageInto(filePath, refreeView2);
                            addImageView2.setVisibility(View.GONE);
                            break;
                        case 1004:
                            refereeDocThreeUrl = response.getData();
                            loadImageInto(filePath, refreeView3);
                            addImageView3.setVisibility(View.GONE);
                            break;
                    }
                }

            }


        }, false, true);
    }

    /**
     * Used after uploads: it loads a local file path into the view and tags the view with that
     * path.
     */
    public void loadImageInto(String filePath, ImageView target) {
        UiUtils.loadImageWithLog(getActivity(), target, filePath);
        target.setTag(filePath);
    }

    /**
     * Every request in this fragment goes through here. The host activity is cast to BaseActivity,
     * so the fragment must be attached to one, and uploadImage relies on what coming back to its
     * callback.
     */
    public <T> void sendRequest(int what, Request<T> request, ResponseCallback<T> callback, boolean canCancel, boolean isLoading) {
        //记录发起请求的类
        Logger2.info("request:" + this.getClass().getName());
        //放入一个唯一的标记，用于取消请求
        request.setCancelSign(this);
        //放入请求列表
        RequestManager.getInstance().add((BaseActivity) getActivity(), what, request, callback, canCancel, isLoading);
    }

    /**
     * Checks fields in a fixed order: name, certificate number, area, aptitude and message, then
     * all three certificate URLs. It stops with a toast at the first empty one. Only emptiness is
     * tested, so text made of spaces passes.
     */
    public void submitAudit() {
        String cardId = userCdNumberTv.getText().toString();
        String zone = userPlaceTv.getText().toString();
        String zizhi = userZizhiTv.getText().toString();
        String name = mTvName.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("姓名不能为空");
            return;
        }
        // Sex comes from the label, not from stored state: the first label sends 1 and any other
        // text sends 2.
        int sex = userSexTv.getText().toString().equals("男") ? 1 : 2;
        if (TextUtils.isEmpty(cardId)) {
            ToastUtil.show("裁判证件号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(zone)) {
            ToastUtil.show("常在执法赛区不能为空");
            return;
        }
        if (TextUtils.isEmpty(zizhi)) {
            ToastUtil.show("资质描述不能为空");
            return;
        }
        String judgeMsg = userMsgTv.getText().toString();
        if (TextUtils.isEmpty(judgeMsg)) {
            ToastUtil.show("裁判信息不能为空");
            return;
        }

        if (TextUtils.isEmpty(refereeDocOneUrl)
                ||
                TextUtils.isEmpty(refereeDocTwoUrl)
                ||
                TextUtils.isEmpty(refereeDocThreeUrl)
                ) {
            ToastUtil.show("请上传裁判证图");
            return;

        }
        Request<BaseResp> modifyJudge = RequestFactory.JudgeRequests.updateJudge();
        modifyJudge.add("certNo", cardId);
        modifyJudge.add("detailsName", name);
        modifyJudge.add("detailsSex", sex);
        modifyJudge.add("detailsJudge", judgeMsg);
        modifyJudge.add("userId", UserSession.getInstance().getUserId());
        modifyJudge.add("oftenEnforcementAreas", zone);
        modifyJudge.add("judgeAptitude", zizhi);


        modifyJudge.add("refereesDocumentsOne", refereeDocOneUrl);
        modifyJudge.add("refereesDocumentsTwo", refereeDocTwoUrl);
        modifyJudge.add("refereesDocumentsThree", refereeDocThreeUrl);


        //发送请求
        sendRequest(11, modifyJudge, new ResponseCallback<BaseResp>() {
            @Override
            public void onSucceed(int what, BaseResp response) {
                ToastUtil.show(response.getMessage());
                // Outside audit mode, success only shows a toast. In audit mode, a successful
                // submission marks the session locked = 1 (under review) before opening the result
                // screen, so later screens read the new state without a reload.
                if (auditMode && response.success()) {

                    LoginResp loginResp = UserSession.getInstance().getLoginResp();
                    loginResp.getData().setLocked(1);
                    UserSession.getInstance().setLoginResp(loginResp);
                    Bundle bundle = new Bundle();
                    bundle.putInt("locked", 1);

                    UiUtils.startActivity(getActivity(), AuditResultActivity.class, bundle);
                }
            }

            @Override
            public void onFailed(int what, String error) {
                ToastUtil.show(error);

            }

            @Override
            public void onCancel() {

            }
        }, true, true);

    }

    public void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Index 0 maps to 1 and the other item to 2, the same codes fillUserInfo and
                // submitAudit use. Only the label changes, and nothing is sent until submit.
                int selectedSex = i == 0 ? 1 : 2;//1男
                userSexTv.setText(selectedSex == 1 ? "男" : "女");
            }
        });
        builder.show();
    }

}
