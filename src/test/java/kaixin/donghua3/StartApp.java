/*
 * Starts the app's main activity inside Robolectric and prints which URL its WebView was asked to
 * load and whether the tab strip is showing. TabActivityTest shares its launch helper, which
 * returns only once a URL has been handed to the WebView or the wait has run out.
 */
package kaixin.donghua3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: TabActivity launched under Robolectric, which stands in for Android here; it prints what the app did.
// mvn -q test -Dtest=StartApp -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8089 (see README.md)
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    // Launches TabActivity and waits (10 s at most) until its WebView has been told what to load.
    static TabActivity launch() throws InterruptedException {
        // setup() takes the activity through create, start and resume before its views are looked
        // up.
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.video_webview);
        // Polls every 50 ms for at most 200 rounds, 10 s in all. getLastLoadedUrl stays null until
        // loadUrl is called. Idling the main looper each round runs tasks posted back to it, such
        // as a fetched config result, so the load can happen. If time runs out, the activity is
        // returned with nothing loaded.
        for (int i = 0; i < 200 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void start() throws InterruptedException {
        TabActivity activity = launch();
        WebView webView = activity.findViewById(R.id.video_webview);
        System.out.println("TabActivity started; its WebView loaded " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("tab strip: " + (activity.tabLayout.getVisibility() == View.VISIBLE
                ? "shown" : "hidden (a finished page shows it when SamSarah/tablayoutshow is above 0)"));
    }
}
