/*
 * Wraps a platform InputContentInfo behind a marker interface; the one implementation exposes the
 * raw object and forwards requestPermission.
 */
package app.inputmethod;

import android.view.inputmethod.InputContentInfo;

public final class InputContentHolder {
  public final InputContentHolder.InputContentInfoApi info;

  public interface InputContentInfoApi {}

  public InputContentHolder(InputContentHolder.InputContentInfoApi info) {
    this.info = info;
  }

  public static final class InputContentInfoImpl implements InputContentHolder.InputContentInfoApi {
    public final InputContentInfo contentInfo;

    public InputContentInfoImpl(Object obj) {
      // The cast throws ClassCastException for anything that is not an InputContentInfo.
      this.contentInfo = (InputContentInfo) obj;
    }

    public final Object getContentInfo() {
      return this.contentInfo;
    }

    public final void requestPermission() {
      this.contentInfo.requestPermission();
    }
  }
}
