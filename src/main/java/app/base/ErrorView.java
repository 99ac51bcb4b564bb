/*
 * Callbacks a presenter's view implements to report network and server failures.
 */
package app.base;

public interface ErrorView {

  /** 显示网络错误 */
  void showNetError();

  /** 显示服务器错误 */
  void showServerError();
}
