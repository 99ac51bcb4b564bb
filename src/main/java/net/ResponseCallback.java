package net;

/**
 * Result of AppContextHolder.sendRequest: the body of a 2xx answer, or the HTTP status (-1 when the
 * server can't be reached).
 */
public interface ResponseCallback {
    void onSuccess(byte[] data);

    void onFailure(int errCode);
}
