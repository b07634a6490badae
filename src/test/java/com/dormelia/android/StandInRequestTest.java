/*
 * Checks that RequestPresenterImp requests reach Backend and that replies come back through the
 * RequestView callbacks. Each callback stores the reply map under its tag, and the tests wait on
 * those maps while AppRun.waitFor runs the main looper. Both a normal reply and a reply forced to
 * fail are covered.
 */
package com.dormelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.backend.Backend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's fixed URL reaches the backend stand-in through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class StandInRequestTest {
    /**
     * Replies are keyed by the tag passed to the callback; the tests expect that tag to equal the
     * request path.
     */
    private final Map<String, Map<String, Object>> ok = new ConcurrentHashMap<>(), err = new ConcurrentHashMap<>();
    private RequestPresenterImp presenter;

    @Before
    public void setUp() {
        // This resets Backend for each test, which the exact request-log assertion below depends
        // on.
        Backend.startForTests();
        presenter = new RequestPresenterImp(new RequestView() {
            @Override public void showProgress() { }
            @Override public void disimissProgress() { }
            @Override public void loadDataSuccess(Map<String, Object> map, String tag) { ok.put(tag, map); }
            @Override public void loadDataError(Map<String, Object> map, String tag) { err.put(tag, map); }
        }, RuntimeEnvironment.getApplication());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void absoluteUrlRequestComesBackWithTheStandInsData() {
        presenter.requestPostMapData(new HashMap<>(), "goods/brand", new HashMap<>());
        // The reply arrives asynchronously, so the test has to wait before it reads the map.
        AppRun.waitFor(() -> ok.containsKey("goods/brand"));
        List<Map<String, Object>> brands = (List<Map<String, Object>>) ok.get("goods/brand").get("brandList");
        assertEquals("华为", brands.get(0).get("brand"));
        // Exactly one request is expected in the log, so the presenter must not have sent any
        // extra call.
        assertEquals(List.of("goods/brand"), Backend.requests());
    }

    @Test
    public void errorStatusReachesLoadDataErrorWithErrmsg() {
        // The next call to this path fails with code 2001 and this message.
        Backend.failNext("goods/brand", 2001, "品牌数据维护中");
        presenter.requestPostMapData(new HashMap<>(), "goods/brand", new HashMap<>());
        AppRun.waitFor(() -> err.containsKey("goods/brand"));
        assertEquals("品牌数据维护中", err.get("goods/brand").get("errmsg"));
        // The failed reply must reach only the error callback, not the success callback.
        assertFalse(ok.containsKey("goods/brand"));
    }
}
