/*
 * Runs the startup screen. Once the runtime permissions are settled, it starts location, asks the
 * server about app updates, then asks for an advert image and opens the home screen. setData
 * creates both request models, and the reply handlers route each result by comparing its tag with
 * those models' TAG values. A version reply leads to a forced-update dialog, an optional-update
 * dialog or straight to the advert request. The advert image is downloaded and cached before
 * leaving for HomeActivity. Separately, onPause stores the content area's size in shared
 * preferences.
 */
package com.qualeria.culturalYunNan.mvc.view.Main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qualeria.culturalYunNan.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.CustomDialog;
import com.qualeria.culturalVariant.entity.AppVersionBean;
import com.qualeria.culturalVariant.entity.ResultBean;
import com.qualeria.culturalVariant.mvc.model.App.GetAdverImgModel;
import com.qualeria.culturalVariant.mvc.model.Sample.CheckVersionModel;
import com.qualeria.culturalVariant.util.BitmapUtils;
import com.qualeria.culturalVariant.util.ContentUtil;
import com.qualeria.culturalVariant.util.PermissionUtil;
import com.qualeria.culturalVariant.util.StatusBarUtil;
import com.qualeria.culturalVariant.mvc.view.Main.AdverPageActivity;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;

import java.io.File;
import java.io.IOException;

/**
 * 欢迎页
 */
public class FirstPageActivity extends BaseMvcActivity {

    /**
     * Stays null until setData runs; onRestart uses that null state to tell that startup has not
     * begun yet.
     */
    private CheckVersionModel checkVersionModel;
    private GetAdverImgModel getAdverImgModel;

    /**
     * Holds whichever update dialog was built last; both dialog methods dismiss a still-showing
     * one before replacing it, so at most one shows at a time.
     */
    private CustomDialog dialog;  // 自定义对话框

    //需要申请的权限
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE};

    /**
     * Besides returning the layout id, this switches to a transparent status bar with light-mode
     * styling, so those calls happen whenever the base class asks for the layout.
     */
    @Override
    protected int getLayoutId() {
        initTransparentStatusBar();
        StatusBarUtil.StatusBarLightMode(this);
        return R.layout.activity_app_firstpage;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return false;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
    }

    /**
     * When every listed permission is already held, startup begins here; otherwise setData is left
     * to onRequestPermissionsResult, the dialog's cancel button or onRestart.
     */
    @Override
    protected void initialized() {
        if(checkPermissions(permissions)){
            setData();
        }
    }

    /**
     * Builds both models before any request goes out, because the reply and error handlers read
     * their TAG fields.
     */
    public void setData(){
        checkVersionModel = new CheckVersionModel();
        getAdverImgModel = new GetAdverImgModel();

        // Starts location before the version check is posted; the check sends "2" and the app
        // version prefixed with "v".
        MyApplication.initLocation();
        // 判断更新版本
        requestNetWorkData(checkVersionModel.post("2", "v" + MyApplication.getVersion()), checkVersionModel.TAG);
    }


    @Override
    protected void setListeners() {
    }

    @Override
    public void loadDataSuccess(Object object, String tag) {
        // Replies are routed by request tag. Update type "2" forces an upgrade, "1" offers one,
        // and any other value moves on to the advert request, as does a version status other than
        // "200".
        if (checkVersionModel.TAG.equals(tag)) {
            final AppVersionBean bean = (AppVersionBean) object;
            if ("200".equals(bean.getStatus())) {
                if ("2".equals(bean.getData().getUpdateType())) {
                    // 强制升级
                    doForceVersionUpdate(bean);
                } else if ("1".equals(bean.getData().getUpdateType())) {
                    // 非强制升级
                    doNewVersionUpdate(bean);
                } else {
                    doNext();
                }
            } else {
                doNext();
            }

        } else if (getAdverImgModel.TAG.equals(tag)) {
            ResultBean resultBean = (ResultBean) object;
            if("100".equals(resultBean.getStatus())){
                // The image URL is the reply's data field. Failure, successful completion and a
                // failed save all end in gotoHome.
                MyApplication.imageLoader.loadImage(resultBean.getData(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        gotoHome();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        // The file name is fixed, so each launch overwrites the same cached advert
                        // image in the external cache directory.
                        File file = new File(getExternalCacheDir(), "fileName"+"_adverImg");
                        try {
                            // A save error is only printed, and the user still goes home.
                            BitmapUtils.save(bitmap, file);
                            gotoHome();
                        } catch (IOException e) {
                            e.printStackTrace();
                            gotoHome();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }else{
                gotoHome();
            }
        }
    }

    @Override
    public void loadDataError(Throwable throwable, String tag) {
        super.loadDataError(throwable, tag);
        // A failed advert request goes home here; a failed version check goes on to the advert.
        if(getAdverImgModel.TAG.equals(tag)){
           gotoHome();
        }else if(checkVersionModel.TAG.equals(tag)){
            doNext();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the app settings that the permission dialog opens: startup goes on.
        if (checkVersionModel == null && checkPermissions(permissions)) {
            setData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Logs the request code and the two arrays; printing an array with toString gives its type
        // and hash, not its contents.
        ContentUtil.makeLog("权限",requestCode+"\n"+permissions.toString()+"\n"+grantResults.toString());
        // Only the first entry, the first permission asked for, decides the branch. An empty result
        // array counts as refused and shows the explanation dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //用户同意使用权限
            setData();
        }else {
            //用户不同意，向用户展示该权限作用
            showMissingPermissionDialog();
        }
    }

    /**
     * 显示提示信息
     */
    public void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.create();
        builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");
        // 取消, 继续加载
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        // Cancelling carries on with startup even though the permissions are still
                        // missing.
                        setData();
                    }
                });
        builder.setPositiveButton("设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings button opens the app settings page; startup goes on when
                        // the user comes back with the permissions granted (onRestart). The dialog
                        // cannot be cancelled.
                        PermissionUtil.startAppSettings(FirstPageActivity.this);
                    }
                });
        // With cancelling disabled, the dialog only closes through one of its two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Requests the advert image for this app version and the chosen city. The city id is read from
     * preferences under UserInfo_SelCity_ID and falls back to "999999" when none has been stored.
     */
    public void doNext() {
        String version = "v" + MyApplication.getVersion();
        String citycode = MyApplication.sharepref.getString("UserInfo_SelCity_ID", "999999");
        requestNetWorkData(getAdverImgModel.post(version, "1242", "1787", citycode),getAdverImgModel.TAG);
    }

    /**
     * Finishes the startup screen after launching home, so Back does not return here; the fade
     * animation is applied after finish.
     */
    public void gotoHome() {
        ContentUtil.makeLog("启动页","去首页");
        Intent intent = new Intent(FirstPageActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
    }

    /**
     * Same as gotoHome but opens AdverPageActivity, with the same finish and fade.
     */
    public void gotoAdverPage() {
        ContentUtil.makeLog("启动页","去广告页");
        Intent intent = new Intent(FirstPageActivity.this, AdverPageActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
    }

    /**
     * Forced update: neither button leads on to the advert or home. Upgrading opens the download
     * link and closes this screen; exiting just closes it.
     */
    protected void doForceVersionUpdate(final AppVersionBean bean) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CustomDialog.Builder(this).setTitle("升级APP，方可享受全新服务")

                .setMessage(bean.getData().getUpdateDescription())
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toUpdataApp(bean);
                        // This screen finishes whether or not toUpdataApp found a link to open.
                        finish();
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        FirstPageActivity.this.finish();
                    }
                }).create();
        dialog.show();
        // Made non-cancellable after show(), so the back key and outside taps cannot skip the
        // choice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * 跳转到更新页面
     */
    private void toUpdataApp(AppVersionBean bean) {
        // A null or empty link opens nothing, yet the calling button still finishes the activity,
        // so the app closes with no update started.
        if (null != bean.getData().getUpdateLink()
                && bean.getData().getUpdateLink().length() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(bean.getData().getUpdateLink());
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * Optional update: upgrading behaves as in the forced case, while postponing continues with
     * doNext and the advert request.
     */
    protected void doNewVersionUpdate(final AppVersionBean bean) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CustomDialog.Builder(this).setTitle("发现新版本")
                .setMessage(bean.getData().getUpdateDescription())
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toUpdataApp(bean);
                        finish();
                    }
                }).setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        doNext();
                    }
                }).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Measures the screen each time it pauses, when layout has already finished, so the stored
     * size reflects the laid-out content view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //        取得设备的屏幕分辨率
        getWindowParams();

    }

    /**
     * 取得设备信息:屏幕分辨率
     */
    private void getWindowParams() {

        Rect rect = new Rect();
        // The size is taken from the content frame's drawing rectangle, in pixels, rather than
        // from the display metrics.
        View decorView = getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        decorView.getDrawingRect(rect);

        ContentUtil.makeLog("屏幕分辨率",rect.width() + "x" + rect.height());

        // Width and height are written in two separate edits, each committed synchronously;
        // another screen reading both keys between the two commits could see a new width with an
        // old height.
        MyApplication.sharepref.edit().putInt("windowWidth", rect.width()).commit();
        MyApplication.sharepref.edit().putInt("windowHeight", rect.height()).commit();
    }
}
