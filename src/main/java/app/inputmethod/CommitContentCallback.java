package app.inputmethod;

import android.os.Bundle;

/** Receives content an input method commits (see InputConnectionWrapperCompat). */
public interface CommitContentCallback {
  boolean commitContent(InputContentHolder inputContentHolder, int flags, Bundle bundle);
}
