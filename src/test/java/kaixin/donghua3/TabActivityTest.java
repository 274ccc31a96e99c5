/*
 * Checks TabActivity and its SubFragment under Robolectric by calling the WebView's clients
 * directly instead of loading real pages. Each launch starts a local HTTP server and points the
 * JVM proxy setting at it, so the app's config request lands there. The server either serves a
 * config page or is stopped first so that the fetch fails. The assertions pin down config parsing,
 * the loaded URL, link routing, errors, certificates, full-screen video and the back-key sequence.
 */
package kaixin.donghua3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    /**
     * Loaded whenever the config can't be fetched or yields no usable address.
     */
    private static final String FALLBACK = "http://m.4399er.com/gushi";
    private HttpServer server;

    // Serves page (null: nothing listens) as the config host, through the proxy setting, then launches TabActivity.
    private TabActivity launch(String page) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below for the proxy
        // setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // With page null the server is stopped before any request arrives, so the null is never
        // turned into bytes.
        server.createContext("/csdnurl.html", exchange -> {
            byte[] body = page.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // These are JVM-wide properties, so later HTTP requests in this JVM go to this server
        // whatever their host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        server.start();
        // Stopping right after binding leaves the port closed, so the app's fetch fails.
        if (page == null) {
            server.stop(0);
        }
        return StartApp.launch();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String config(String items) {
        // The tests treat item 0 as a flag and item 7 as the address without its scheme. So eight
        // items, as in 1,0,0,0,0,0,0,example.org/cartoon, make the usable form.
        return "<html>动画15软件开始" + items + "动画15软件结束</html>";
    }

    private static WebView webView(TabActivity activity) {
        return activity.findViewById(R.id.video_webview);
    }

    private static boolean back(TabActivity activity) {
        // Goes through TabActivity.onKeyDown, so SubFragment handles the key; true means the press
        // was consumed.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startShowsSubFragmentWithItsWebViewSetUp() throws Exception {
        TabActivity activity = launch(null);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.tabcontent) instanceof SubFragment);
        WebSettings settings = webView(activity).getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getBuiltInZoomControls());
        assertFalse(settings.supportZoom());
        assertTrue(settings.getUseWideViewPort());
        assertEquals(View.GONE, activity.tabLayout.getVisibility());
    }

    @Test
    public void remoteConfigNamesThePageAndIsStored() throws Exception {
        TabActivity activity = launch(config("1,0,0,0,0,0,0,example.org/cartoon"));
        assertEquals("http://example.org/cartoon", shadowOf(webView(activity)).getLastLoadedUrl());
        // Item 0, here 1, is kept as a string under status1.
        assertEquals("1", activity.getSharedPreferences("yemian", 0).getString("status1", null));
    }

    @Test
    public void unusableConfigFallsBack() throws Exception {
        // Three failures each end on the fallback: nothing listening, a page without markers, and
        // only three items. Each relaunch overwrites the server field, so the old server is
        // stopped first; stopServer reaches only the last one.
        assertEquals(FALLBACK, shadowOf(webView(launch(null))).getLastLoadedUrl());
        server.stop(0);
        assertEquals(FALLBACK, shadowOf(webView(launch("<html>no markers</html>"))).getLastLoadedUrl());
        server.stop(0);
        assertEquals(FALLBACK, shadowOf(webView(launch(config("1,0,0")))).getLastLoadedUrl());
    }

    @Test
    public void finishedPageShowsTabStrip() throws Exception {
        TabActivity activity = launch(null);
        WebView webView = webView(activity);
        // The flag is read when the page finishes, so it must be stored before onPageFinished
        // runs.
        activity.getSharedPreferences("SamSarah", 0).edit().putString("tablayoutshow", "1").commit();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, FALLBACK);
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
    }

    @Test
    public void loadErrorHidesWebViewAndBadCertificateIsRefused() throws Exception {
        WebView webView = webView(launch(null));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "lookup", FALLBACK);
        assertEquals(View.GONE, webView.getVisibility());
        // SslErrorHandler has no public constructor, so it is built by reflection; a null SslError
        // is still cancelled.
        SslErrorHandler handler = ReflectionHelpers.callConstructor(SslErrorHandler.class);
        client.onReceivedSslError(webView, handler, null);
        assertTrue(shadowOf(handler).wasCancelCalled());
    }

    @Test
    public void linksAreRouted() throws Exception {
        TabActivity activity = launch(null);
        WebView webView = webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // These two paths and the alipays scheme are consumed without starting an activity, while
        // plain http and https return false for the WebView to load.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://jcyjzx.com/wwxx/1207ywsb.html"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.yygjuu.club/hmwwxx/a"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://example.org/"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.org/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Other schemes such as tel go to the system as an ACTION_VIEW intent with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());
    }

    // The scripts that onProgressChanged injects into the given page.
    private static String cleanUpScripts(TabActivity activity) {
        List<String> scripts = new ArrayList<>();
        // Records loadUrl calls instead of loading, so the injected javascript URLs can be read as
        // text.
        WebView page = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                scripts.add(url);
            }
        };
        shadowOf(webView(activity)).getWebChromeClient().onProgressChanged(page, 50);
        return String.join("\n", scripts);
    }

    @Test
    public void progressInjectsCleanUpAndIconsHideOnlyWhenItemZeroIsZero() throws Exception {
        // With item 0 at 1 only the ad banner is removed; with 0 the search and arrow-down icons
        // are hidden too.
        String shown = cleanUpScripts(launch(config("1,0,0,0,0,0,0,example.org/cartoon")));
        assertTrue(shown.contains("'ad-banner'"));
        assertFalse(shown.contains("v3-search"));
        server.stop(0);
        String hidden = cleanUpScripts(launch(config("0,0,0,0,0,0,0,example.org/cartoon")));
        assertTrue(hidden.contains("'iconfont-v3 v3-search'"));
        assertTrue(hidden.contains("'iconfont-v3 v3-arr-down'"));
    }

    @Test
    public void fullScreenVideoGoesInAndOut() throws Exception {
        TabActivity activity = launch(null);
        WebView webView = webView(activity);
        FrameLayout videoView = activity.findViewById(R.id.video_view);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // The callbacks add 1 for the first view and 10 for the second.
        int[] hidden = new int[1];
        View video = new View(activity);
        chrome.onShowCustomView(video, () -> hidden[0]++);
        assertEquals(video, videoView.getChildAt(0));
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // A second view while one is showing is refused: its own callback runs at once (0 + 10 =
        // 10), and the first view stays the only child.
        chrome.onShowCustomView(new View(activity), () -> hidden[0] += 10);
        assertEquals(10, hidden[0]);
        assertEquals(1, videoView.getChildCount());
        // Hiding runs the first view's callback (10 + 1 = 11) and restores the WebView and
        // portrait.
        chrome.onHideCustomView();
        assertEquals(11, hidden[0]);
        assertEquals(0, videoView.getChildCount());
        assertEquals(View.GONE, videoView.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertNotNull(chrome.getDefaultVideoPoster());
    }

    @Test
    public void backKeyLeavesVideoThenGoesBackThenExitsOnSecondPress() throws Exception {
        TabActivity activity = launch(null);
        WebView webView = webView(activity);
        // Each press does one thing, in this order: leave full screen, else go back in history,
        // else run the exit sequence.
        shadowOf(webView).getWebChromeClient().onShowCustomView(new View(activity), () -> { });
        assertTrue(back(activity));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(true);
        assertTrue(back(activity));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // Back after a load error both shows the hidden WebView and goes back, so the count
        // reaches 2.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "lookup", FALLBACK);
        assertTrue(back(activity));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(2, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        // With no history left, the first press only shows the exit toast and still returns true.
        assertTrue(back(activity));
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        // After 2 s the exit window has closed, so the next press counts as a first press again.
        // The press straight after it falls inside the new window and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(back(activity));
        assertFalse(activity.isFinishing());
        assertTrue(back(activity));
        assertTrue(activity.isFinishing());
    }
}
