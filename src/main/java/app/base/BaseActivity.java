/*
 * Provides a shared screen shell for subclasses. onCreate sets a common layout that holds a
 * content container and an error panel, inflates the subclass layout from getLayoutId into the
 * container, calls initView, and then adds the activity to a static list; onDestroy removes it
 * from that list. showContentView and showErrorView switch between the container and the error
 * panel, and showErrorText sets the panel's message. The loading dialog field is never assigned
 * here, so every dialog call checks it for null first.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.wearable.exchangerate.base.R;
import com.heytap.wearable.support.widget.HeyImageButton;
import com.heytap.wearable.support.widget.HeyButton;

import common.AppContextHolder;
import app.wearable.widgets.LoadingDialog;

import java.util.ArrayList;

public abstract class BaseActivity extends Activity {

  /**
   * Bound to the main looper, so runnables posted from any thread run on the UI thread.
   */
  public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  /**
   * Holds each created instance until its onDestroy runs; being static, it outlives any single
   * activity.
   */
  public static ArrayList ACTIVITY_STACK = new ArrayList();

  public LoadingDialog dialog;

  public FrameLayout container;
  public View errorView;
  public TextView errorText;

  public HeyButton refreshShapeButton;

  public HeyImageButton refreshImageButton;

  /** 显示错误文字 */
  public final void showErrorText(String text) {
    errorText.setText(text);
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /** 显示内容视图 */
  public final void showContentView() {
    container.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.GONE);
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /** 显示错误界面 */
  public final void showErrorView() {
    container.setVisibility(View.GONE);
    errorView.setVisibility(View.VISIBLE);
    if (dialog != null) {
      dialog.show();
    }
  }

  /** 获取布局ID */
  public abstract int getLayoutId();

  /** 初始化 */
  public abstract void initView();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base);

    container = findViewById(R.id.container_view);
    errorView = findViewById(R.id.error_view);
    errorText = findViewById(R.id.error_tv);
    // The same view ID is cast to an image button on round screens and to a shape button
    // otherwise, so only one of the two refresh fields is non-null.
    if (AppContextHolder.isRoundScreen()) {
      refreshImageButton = findViewById(R.id.refresh_btn);
    } else {
      refreshShapeButton = findViewById(R.id.refresh_btn);
    }

    // Because the parent is null, layout params on the root of the subclass layout are not applied
    // when it is added to the container.
    View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
    container.addView(contentView);

    // Runs after the content is attached, so subclasses can look up their own views by ID here.
    initView();

    ACTIVITY_STACK.add(this);
  }

  @Override
  public void onDestroy() {
    ACTIVITY_STACK.remove(this);

    super.onDestroy();

    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
