package androidx.activity.result;

import java.util.List;

/**
 * What ExchangeRateModel's callbacks report to: i() the translations were saved, m(List) the
 * rates arrived, j(int) the request failed with the given code.
 */
public interface d {
    void i();

    void m(List list);

    void j(int errCode);
}
