/*
 * Binds a presenter to the activity. onCreate builds it through createPresenter, which must not
 * return null, and gives it a weak reference to this activity; onDestroy clears that reference.
 * The error callbacks post an ErrorRunnable to the main handler, so they can be called from any
 * thread.
 */
package app.base;

import android.os.Bundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity
    implements ErrorView {

  public P presenter;

  public abstract P createPresenter();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    presenter = createPresenter();
    Objects.requireNonNull(presenter);
    presenter.viewRef = new WeakReference<>(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    Reference viewRef = presenter.viewRef;
    if (viewRef != null) {
      viewRef.clear();
      presenter.viewRef = null;
    }
  }

  /** 显示网络错误 */
  @Override
  public final void showNetError() {
    // Type 1 selects the network error message; type 0 selects the server one.
    MAIN_HANDLER.post(new ErrorRunnable(this, 1));
  }

  /** 显示服务器错误 */
  @Override
  public final void showServerError() {
    MAIN_HANDLER.post(new ErrorRunnable(this, 0));
  }

  @Override
  public final void onResume() {
    super.onResume();
  }
}
