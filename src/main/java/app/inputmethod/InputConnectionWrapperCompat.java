/*
 * Wraps an InputConnection so that content committed by the IME goes to the callback first; the
 * callback must be an InputContentCommitter, since it is cast to one. The wrapped connection gets
 * the commit only when the callback returns false.
 */
package app.inputmethod;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class InputConnectionWrapperCompat extends InputConnectionWrapper {
  public final CommitContentCallback callback;

  public InputConnectionWrapperCompat(InputConnection inputConnection, CommitContentCallback commitContentCallback) {
    // Passing false marks the target as fixed, so setTarget cannot replace it later.
    super(inputConnection, false);
    this.callback = commitContentCallback;
  }

  @Override
  public final boolean commitContent(final InputContentInfo inputContentInfo, int flags, Bundle bundle) {
    boolean handledByApp = ((InputContentCommitter) this.callback).commitContent((inputContentInfo == null ? null : new InputContentHolder(new InputContentHolder.InputContentInfoImpl(inputContentInfo))), flags, bundle);
    if (handledByApp) {
      return true;
    }
    return super.commitContent(inputContentInfo, flags, bundle);
  }
}
