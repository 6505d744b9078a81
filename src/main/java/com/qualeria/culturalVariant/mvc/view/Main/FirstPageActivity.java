/*
 * Startup runs in three stages. initialized checks permissions first, and setData then creates
 * both models and posts the version check. Both result callbacks route by each model's TAG, so
 * they depend on setData having run. The version result either opens an update dialog or leads to
 * the advert request, whose image is loaded and saved to external cache before the next screen
 * opens. Separately, a notch flag and the content area size are written to MyApplication.sharepref
 * under fixed keys.
 */
package com.qualeria.culturalVariant.mvc.view.Main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qualeria.culturalVariant.R;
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

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Start screen flow: request permissions, check the app version, fetch the advert image, then open
 * the advert page once the image is saved, else the home screen (the guide on first open). Dialogs
 * can end the flow by closing the activity instead.
 */
public class FirstPageActivity extends BaseMvcActivity {

	/**
	 * Stays null until setData runs; onRestart reads null as "startup has not begun yet".
	 */
	private CheckVersionModel checkVersionModel;
	private GetAdverImgModel getAdverImgModel;


	/**
	 * Holds the update dialog currently on screen, so a new update dialog can dismiss an earlier
	 * one before replacing it.
	 */
	private CustomDialog dialog;

	/**
	 * These permissions are checked in initialized and again in onRestart; only the first grant
	 * result returned to onRequestPermissionsResult decides whether startup continues.
	 */
	String[] permissions = new String[]{
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.CAMERA,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CALL_PHONE
	};

	@Override
	protected int getLayoutId() {
		initTransparentStatusBar();
		StatusBarUtil.StatusBarLightMode(this);
		return R.layout.activity_app_firstpage;
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
	}

	@Override
	protected void setListeners() {
	}

	@Override
	protected void initialized() {
		// Runs before the permission check, so the notch flag is stored even when startup has to
		// wait for permissions.
		isNotch();
		// When this returns false, setData is left to onRequestPermissionsResult, the permission
		// dialog or onRestart.
		if(checkPermissions(permissions)){
			setData();
		}
	}


	public void setData() {
		// Both models are built here, so checkVersionModel turns non-null at this point, which is
		// what onRestart tests.
		checkVersionModel = new CheckVersionModel();
		getAdverImgModel = new GetAdverImgModel();

		MyApplication.initLocation();

		// The version is sent with a "v" prefix; for example, a version of 1.2.0 is sent as
		// "v1.2.0".
		requestNetWorkData(checkVersionModel.post("2", "v" + MyApplication.getVersion()), checkVersionModel.TAG);
	}


	@Override
	public void loadDataSuccess(Object model, String method) {
		// Callbacks are told apart by comparing the method name with each model's TAG.
		if (checkVersionModel.TAG.equals(method)) {
			final AppVersionBean bean = (AppVersionBean) model;

			// Any status other than "200" goes on to the advert request, as when no update is due.
			if ("200".equals(bean.getStatus())) {
				// Only updateType "2" and "1" open a dialog; any other value, such as "0", goes
				// straight to the advert request.
				if ("2".equals(bean.getData().getUpdateType())) {        //强制更新
					doForceVersionUpdate(bean);
				} else if ("1".equals(bean.getData().getUpdateType())) {  //建议更新
					doNewVersionUpdate(bean);
				} else {
					doNext();
				}
			} else {
				doNext();
			}
		} else if (getAdverImgModel.TAG.equals(method)) {
			ResultBean resultBean = (ResultBean) model;
			// With status "100", the data string is handed to the image loader as the image
			// address; any other status skips the advert.
			if ("100".equals(resultBean.getStatus())) {
				MyApplication.imageLoader.loadImage(resultBean.getData(), new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String s, View view) {
					}

					// If the image fails to load, the advert is dropped and the flow moves on
					// without it.
					@Override
					public void onLoadingFailed(String s, View view, FailReason failReason) {
						gotoHome();
					}

					@Override
					public void onLoadingComplete(String s, View view, Bitmap bitmap) {
						// A fixed file name means each successful load overwrites the previous
						// image. A saved image is shown on the advert page; a failed save still
						// moves on to the home screen.
						File file = new File(getExternalCacheDir(), "fileName_adverImg");
						try {
							BitmapUtils.save(bitmap, file);
							gotoAdverPage();
						} catch (IOException e) {
							e.printStackTrace();
							gotoHome();
						}
					}

					@Override
					public void onLoadingCancelled(String s, View view) {
					}
				});
			} else {
				gotoHome();
			}
		}
	}

	@Override
	public void loadDataError(Throwable error, String method) {
		// The base class handles the error first, and only then is the next step chosen.
		super.loadDataError(error, method);
		// A failed advert goes on to the home screen; a failed version check to the advert request.
		if (getAdverImgModel.TAG.equals(method)) {
			gotoHome();
		} else if (checkVersionModel.TAG.equals(method)) {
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

	//权限结果处理
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		ContentUtil.makeLog("权限", requestCode + "\n" + permissions.toString() + "\n" + grantResults.toString());
		// An empty result array, which is possible when the request is interrupted, counts as
		// denied and shows the dialog.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			setData();
		} else {
			showMissingPermissionDialog();
		}
	}

	//权限错误
	public void showMissingPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog alertDialog = builder.create();
		builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");
		// Cancel still calls setData, so startup goes on without the permissions.
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
						setData();
					}
				});
		// The settings page opens over this activity; on return, onRestart checks the permissions
		// again.
		builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				PermissionUtil.startAppSettings(FirstPageActivity.this);
			}
		});
		// The dialog cannot be cancelled, so one of its two buttons must be pressed to leave it.
		builder.setCancelable(false);
		builder.show();
	}

	public void doNext() {
		String version = "v" + MyApplication.getVersion();
		// A fixed advert size of 1242 by 1787 is requested, whatever size the screen is.
		String width = "1242";
		String height = "1787";
		// If no city has been saved under this key, "999999" is sent.
		String cityId = MyApplication.sharepref.getString("UserInfo_SelCity_ID", "999999");

		requestNetWorkData(getAdverImgModel.post(version, width, height, cityId), getAdverImgModel.TAG);
	}

	public void gotoHome() {
		ContentUtil.makeLog("启动页", "去首页");
		Intent intent = new Intent(this, homeScreen());
		startActivity(intent);
		// finish removes the start screen, so Back from the next screen does not return here.
		finish();
		// Called after startActivity, so the fade animations apply to this transition.
		this.overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
	}

	/** On first open (the flag HomeActivity clears) the guide comes before home. */
	static Class<? extends Activity> homeScreen() {
		// The flag defaults to true, so on a fresh install, where the key is absent,
		// NovicePageActivity opens.
		return MyApplication.sharepref.getBoolean("UserInfo_IsFirstOpen", true) ? NovicePageActivity.class : HomeActivity.class;
	}

	public void gotoAdverPage() {
		ContentUtil.makeLog("启动页", "去广告页");
		Intent intent = new Intent(this, AdverPageActivity.class);
		startActivity(intent);
		finish();
		this.overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
	}

	@Override
	protected boolean isUseDefaultLoading() {
		// These three overrides return false, turning off the base class's default loading view,
		// header and broadcast receiver for this screen.
		return false;
	}

	@Override
	protected boolean isUseDefaultHeader() {
		return false;
	}

	@Override
	protected boolean isUseDefaultBroadCastReceiver() {
		return false;
	}


	/**
	 * 强制更新提示框
	 *
	 */
	protected void doForceVersionUpdate(final AppVersionBean bean) {
		// Dismissing first keeps at most one update dialog on screen when a second result arrives.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new CustomDialog.Builder(this)
				.setTitle("升级APP，方可享受全新服务")
				.setMessage(bean.getData().getUpdateDescription())
				.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 跳转到升级界面
						toUpdataApp(bean);
						// The activity finishes even when toUpdataApp opens nothing because the
						// link is missing.
						finish();
					}
				})
				.setNegativeButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				})
				.create();
		dialog.show();
		// These settings take effect after show, so neither an outside touch nor Back can close
		// the forced update.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);//设置按返回键不可以关闭dialog
	}

	/**
	 * @param bean 跳转下载
	 */
	private void toUpdataApp(AppVersionBean bean) {
		// A null or empty link launches no intent at all.
		if (bean.getData().getUpdateLink() != null && bean.getData().getUpdateLink().length() > 0) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// The link is opened as an ACTION_VIEW intent, so the system picks an app to handle
			// the URI.
			Uri content_url = Uri.parse(bean.getData().getUpdateLink());
			intent.setData(content_url);
			startActivity(intent);
		}
	}

	/**
	 * 建议更新提示框
	 *
	 */
	protected void doNewVersionUpdate(final AppVersionBean bean) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new CustomDialog.Builder(this)
				.setTitle("发现新版本")
				.setMessage(bean.getData().getUpdateDescription())
				.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						toUpdataApp(bean);
						finish();
					}
				})
				.setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Choosing "not now" continues exactly as if no update were due.
						doNext();
					}
				})
				.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);//设置按返回键不可以关闭dialog
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs on every pause, including when this screen is left for the next one, so the stored
		// size reflects the laid-out content area.
		getWindowParams();
	}

	private void getWindowParams() {
		Rect rect = new Rect();
		// This reads the content view's size in pixels; for example, a 1080 by 2160 area stores
		// windowWidth 1080 and windowHeight 2160.
		getWindow().findViewById(Window.ID_ANDROID_CONTENT).getDrawingRect(rect);
		ContentUtil.makeLog("屏幕分辨率", rect.width() + "x" + rect.height());
		// Each size is saved with its own synchronous commit.
		MyApplication.sharepref.edit().putInt("windowWidth", rect.width()).commit();
		MyApplication.sharepref.edit().putInt("windowHeight", rect.height()).commit();
	}

	//判断是否刘海屏
	private void isNotch() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {       //安卓9以上
			final View decorView = getWindow().getDecorView();
			// The listener runs on every draw of the window and rewrites the flag each time,
			// because getRootWindowInsets returns null until the view is attached.
			decorView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {

				@Override
				public void onDraw() {
					WindowInsets windowInsets = decorView.getRootWindowInsets();

					if (windowInsets != null) {
						// 无刘海时 getDisplayCutout() 返回 null
						DisplayCutout cutout = windowInsets.getDisplayCutout();
						List<Rect> rects = cutout != null ? cutout.getBoundingRects() : null;
						// Any cutout bounding rect at all counts as a notch.
						if (rects != null && rects.size() > 0) {
							MyApplication.sharepref.edit().putBoolean("appIsNotch", true).commit();
							return;
						}
					}
					// This is reached when the insets are null or the cutout list is empty, and in
					// both cases false is stored.
					MyApplication.sharepref.edit().putBoolean("appIsNotch", false).commit();
				}
			});
		} else {        //安卓9以下

			boolean isNotchProperty = false;
			String manufacturer = Build.BRAND;
			Log.i("是否有刘海", "设备 " + manufacturer);
			// Brand names must match exactly, including letter case; any brand not listed keeps
			// false.
			switch (manufacturer) {
				case "HUAWEI":
				case "HONOR":
				case "huawei":
					isNotchProperty = hasNotchAtHuawei(this);
					break;
				case "xiaomi":
				case "Xiaomi":
					// A status bar height of at least 120 px counts as a notch; for example, 126
					// px gives true and 72 px gives false.
					isNotchProperty = getXiaomiHeight(this) >= 120;
					break;
				case "vivo":
					isNotchProperty = hasNotchAtVivo(this);
					break;
				case "oppo":
					isNotchProperty = hasNotchAtOPPO(this);
					break;
				default:

			}
			MyApplication.sharepref.edit().putBoolean("appIsNotch", isNotchProperty).commit();
		}
	}

	/**
	 * 判断华为是否刘海屏
	 */
	private boolean hasNotchAtHuawei(Context context) {
		boolean ret = false;
		try {
			ClassLoader cl = context.getClassLoader();
			// Loaded by name through reflection; when the class is missing, the catch below leaves
			// ret false.
			Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			// The method is invoked as a static call, so the class passed as the receiver is
			// ignored.
			ret = (boolean) get.invoke(HwNotchSizeUtil);
			Log.e("是否有刘海", "11ret=" + ret);
		} catch (ClassNotFoundException e) {
			Log.e("是否有刘海", "hasNotchAtHuawei ClassNotFoundException");
		} catch (NoSuchMethodException e) {
			Log.e("是否有刘海", "hasNotchAtHuawei NoSuchMethodException");
		} catch (Exception e) {
			Log.e("是否有刘海", "hasNotchAtHuawei Exception");
		} finally {
			Log.e("是否有刘海", "22ret=" + ret);
			// Returning from finally means every caught failure yields false, since ret is only
			// set after a successful invoke.
			return ret;
		}
	}

	//	判断小米是否是刘海屏
	private int getXiaomiHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when no such resource exists, and then the height stays 0, which
		// never reaches the 120 px threshold.
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	//判断vivo是否是刘海屏
	public static final int VIVO_NOTCH = 0x00000020;//是否有刘海

	private boolean hasNotchAtVivo(Context context) {
		boolean ret = false;
		try {
			ClassLoader cl = context.getClassLoader();
			Class ftFeature = cl.loadClass("android.util.FtFeature");
			Method get = ftFeature.getMethod("isFeatureSupport", int.class);
			// The same reflective pattern as the Huawei check, except that this static method
			// takes VIVO_NOTCH as its int argument.
			ret = (boolean) get.invoke(ftFeature, VIVO_NOTCH);
		} catch (ClassNotFoundException e) {
			Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
		} catch (NoSuchMethodException e) {
			Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
		} catch (Exception e) {
			Log.e("Notch", "hasNotchAtVivo Exception");
		} finally {
			return ret;
		}
	}

	//判断oppo是否是刘海屏
	private boolean hasNotchAtOPPO(Context context) {
		// This is a plain system feature query and needs no reflection.
		return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
	}
}
