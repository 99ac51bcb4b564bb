/*
 * Turns content committed by the IME into a ContentInfoCompat payload with source
 * SOURCE_INPUT_METHOD and hands it to the view's receive-content path. The clip carries the
 * content description and URI, with the link URI and extras attached. When the IME sets the
 * read-permission flag, the grant is requested first and the raw InputContentInfo is added to a
 * copy of the extras.
 */
package app.inputmethod;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import view.compat.ContentInfoCompat;
import view.compat.ViewSupport;

public final class InputContentCommitter implements CommitContentCallback {

  public final View view;

  public InputContentCommitter(View view) {
    this.view = view;
  }

  /**
   * Returns true only when the final call returns null. INPUT_CONTENT_GRANT_READ_URI_PERMISSION
   * in flags means the IME asks for a read grant on the content URI first.
   */
  public final boolean commitContent(InputContentHolder inputContentHolder, int flags, Bundle bundle) {
    // A failed permission request returns false, so the wrapper then passes the commit on to the
    // underlying connection.
    if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
      try {
        ((InputContentHolder.InputContentInfoImpl) inputContentHolder.info).requestPermission();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      InputContentInfo contentInfo = (InputContentInfo) ((InputContentHolder.InputContentInfoImpl) inputContentHolder.info).getContentInfo();
      // Building a new bundle or copying the given one leaves the caller's bundle unchanged when
      // the extra is added.
      if (bundle == null) {
        bundle = new Bundle();
      } else {
        bundle = new Bundle(bundle);
      }
      bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
    }
    ClipData clipData = new ClipData(((InputContentHolder.InputContentInfoImpl) inputContentHolder.info).contentInfo.getDescription(), new ClipData.Item(((InputContentHolder.InputContentInfoImpl) inputContentHolder.info).contentInfo.getContentUri()));
    int source = ContentInfo.SOURCE_INPUT_METHOD;
    // Chooses the platform-backed builder on API 31 and above, and the legacy builder below that.
    ContentInfoCompat.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new ContentInfoCompat.Api31Builder(clipData, source) : new ContentInfoCompat.LegacyBuilder(clipData, source);
    builder.setLinkUri(((InputContentHolder.InputContentInfoImpl) inputContentHolder.info).contentInfo.getLinkUri());
    builder.setExtras(bundle);
    // A null result means the view consumed all of the content; any remainder counts as not
    // handled.
    return ViewSupport.performReceiveContent(view, builder.build()) == null;
  }
}
