package contract;

import app.base.ErrorView;

/**
 * View contract for the converter screen: currency display names and the converted result.
 */
public interface RateView extends ErrorView {
    void showRateName(String srcName, String dstName);

    void showRateResult(String dstResult);
}
