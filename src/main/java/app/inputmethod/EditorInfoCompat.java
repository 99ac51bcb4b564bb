/*
 * Static helpers for EditorInfo: a surrogate check on one character, a setter for the initial
 * surrounding subtext, and a setter that stores the surrounding text and selection in extras under
 * androidx-style keys.
 */
package app.inputmethod;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

public final class EditorInfoCompat {

  /**
   * Type 0 tests for a low surrogate, type 1 tests for a high surrogate, and any other type
   * returns false. position must be a valid index into text, or charAt throws.
   */
  public static boolean isSurrogateAt(CharSequence text, int position, int type) {
    switch (type) {
      case 0:
        return Character.isLowSurrogate(text.charAt(position));
      case 1:
        return Character.isHighSurrogate(text.charAt(position));
      default:
        return false;
    }
  }

  public static final class Api25Impl {
    public static void setInitialSurroundingSubText(EditorInfo editorInfo, CharSequence subText) {
      // The start offset of 0 tells the editor that the subtext begins at the start of the full
      // text.
      editorInfo.setInitialSurroundingSubText(subText, 0);
    }
  }

  /**
   * Creates extras if absent. Text is stored as a SpannableStringBuilder copy; a null text stores
   * null under the key. cursor and selectionEnd become selection head and end.
   */
  public static void setSurroundingText(
      final EditorInfo editorInfo,
      final CharSequence text,
      final int cursor,
      final int selectionEnd) {
    if (editorInfo.extras == null) {
      editorInfo.extras = new Bundle();
    }
    SpannableStringBuilder spannable = null;
    if (text != null) {
      spannable = new SpannableStringBuilder(text);
    }
    editorInfo.extras.putCharSequence(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannable);
    editorInfo.extras.putInt(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", cursor);
    editorInfo.extras.putInt(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
  }
}
