/*
 * Follows the app-centre screen opened by the tab's "more" view. It checks the page the screen
 * loads, and the bridge that hands the page the user's identity only while the release page is
 * loaded. It also checks the app list that identity unlocks, and the close call that ends the
 * screen and makes the tab reload. The page's bridge calls run on a separate thread, as a WebView
 * would make them.
 */
package com.sylevo.mobileschool.application;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.AppListResponse;
import com.sylevo.mobileschool.common.communication.model.HtmlRequest;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreApplicationTest extends ApplicationTestBase {

    /**
     * The only page the bridge answers: it is checked against this URL and against another host.
     */
    private static final String RELEASE = "http://203.0.113.10:8089/openplatform/mobilepage/app/release.html";

    @Test
    public void appCentrePageGetsTheUserThroughItsBridgeAndClosesTheScreen() throws Exception {
        openApplication("teacher01", "t123456");
        view(R.id.more_view).performClick();
        Intent started = AppRun.nextStarted(1000);
        MoreApplicationActivity centre = (MoreApplicationActivity) AppRun.start(started);
        WebView page = centre.findViewById(R.id.course_wv);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(RELEASE, shadow.getLastLoadedUrl());

        // The activity itself is registered under "jsonToHtml", so its bridge methods are called
        // on it directly.
        MoreApplicationActivity bridge = (MoreApplicationActivity) shadow.getJavascriptInterface("jsonToHtml");
        // The bridge judges by the URL reported in onPageStarted, and a page from another host
        // gets the empty string.
        shadow.getWebViewClient().onPageStarted(page, "http://203.0.113.99:8089/other.html", null);
        assertEquals("", bridge.initHtlmRequest());      // another site's page gets nothing
        shadow.getWebViewClient().onPageStarted(page, RELEASE, null);
        // Start comes before finish, as in a real load; onPageFinished hides the progress bar.
        shadow.getWebViewClient().onPageFinished(page, RELEASE);
        assertEquals(View.GONE, centre.findViewById(R.id.progress).getVisibility());
        HtmlRequest user = new Gson().fromJson(bridge.initHtlmRequest(), HtmlRequest.class);
        assertEquals("teacher01", user.getUserId());
        assertEquals(Constant.accessToken, user.getAccess_token());
        assertEquals("1", user.getUserType());

        // the page lists every app with the token it was handed, marking the user's own
        AppListResponse all = ServiceGenerator.getPlainService()
                .getGetAppAll(user.getAccess_token(), "", 0, 100, "", "").execute().body();
        // The list request uses the token handed to the page, so it shows the token works. The
        // apps flagged "1" must be the user's set in the same order.
        List<String> added = new ArrayList<>();
        for (AppListResponse.DataBean app : all.getData()) {
            if ("1".equals(app.getAdded())) {
                added.add(app.getAppName());
            }
        }
        // Page size 100 returns every stored app on one page.
        assertEquals(server.store.table("apps").size(), all.getData().size());
        assertEquals(serverSet("teacher01"), added);

        Object closer = shadow.getJavascriptInterface("AndroidWebView");
        // setAccessible lets reflection invoke a public method whose declaring class may not
        // itself be public.
        Method close = closer.getClass().getMethod("closeAndroid");
        close.setAccessible(true);
        FutureTask<Object> bridgeCall = new FutureTask<>(() -> close.invoke(closer)); // on a bridge thread, as the page calls it
        new Thread(bridgeCall).start();
        // get() waits for the call and rethrows any failure, wrapped in ExecutionException.
        bridgeCall.get();
        assertTrue(AppRun.waitUntil(centre::isFinishing, 2000));

        returnFrom(started, centre);                     // the tab reloads its apps from the server
        // Waits until the tab has rebuilt its single page and shows it again.
        assertTrue(AppRun.waitUntil(() -> appPages().getChildCount() == 1
                && appPages().getVisibility() == View.VISIBLE, 5000));
        assertEquals(serverSet("teacher01"), tileNames(0));
    }
}
