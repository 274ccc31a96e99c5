/*
 * Hosts a WebView whose page is picked by a comma-separated configuration fetched in the
 * background, and trims that page by injecting scripts that hide elements. onCreateView sets up
 * the WebView, creates configHandler on the main thread and then starts a worker thread. The
 * worker splits the fetched text into list and posts one message whose what value picks either the
 * configured address or a fixed fallback page. Values in list also set top_showturnoff and a
 * preferences entry. A custom chrome client moves fullscreen video into its own container, and the
 * back key steps out of fullscreen, then back through history, then asks for a second press before
 * exiting.
 */
package kaixin.donghua3;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class SubFragment extends Fragment {
    private String[] parameter;
    /**
     * Raw text returned by the configuration fetch, kept so the worker thread can split it.
     */
    private String getstr;
    String httpurl=null;
    /**
     * Configuration items in fetch order. Item 0 goes to the "status1" preference and to
     * top_showturnoff, item 2 goes to button_showturnoff, and item 7 goes to httpurl.
     */
    ArrayList<String> list = new ArrayList<String>();
    /**
     * A value of 0 makes onProgressChanged also hide the search and drop-down icons. The default
     * of 1 keeps them visible while no configuration has loaded.
     */
    private int top_showturnoff = 1;
    private int button_showturnoff = 0;
    private FrameLayout videoview;
    private WebView videowebview;
    private TabActivity activity;
    private View xCustomView;
    private xWebChromeClient xwebchromeclient;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private Boolean islandport =true;
    Handler configHandler;
    /**
     * Static, so the double-press-to-exit window is shared by every instance and lasts beyond one
     * fragment.
     */
    private static boolean isExit = false;
    /**
     * Clears isExit when the delayed message from exit() arrives, closing the two-second window
     * for a second back press.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every setting below is applied before the clients are attached and before the first
        // load, so the first page already uses them.
        View rootView = inflater.inflate(R.layout.tabsubfragment, container, false);
        videoview=rootView.findViewById(R.id.video_view);
        videowebview=rootView.findViewById(R.id.video_webview);
        WebSettings webSettings=videowebview.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // This second mixed-content call runs after the first, so compatibility mode is the
        // setting that stays in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videowebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        xwebchromeclient= new xWebChromeClient();
        videowebview.setWebChromeClient(xwebchromeclient);
        // The anonymous subclass keeps the URL filtering in xWebViewClient and adds handling for
        // errors, SSL failures and page completion.
        videowebview.setWebViewClient( new xWebViewClient(){
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Hides the page on a load error. The back-key path shows it again before going
                // back in history.
                videowebview.setVisibility(View.GONE);
            }
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.cancel(); // Refuse pages with invalid SSL certificates
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // The tab bar is shown only when the stored "tablayoutshow" value parses to a
                // number above 0. The default "0" hides it, and a value that is not a number makes
                // parseInt throw.
                SharedPreferences share = view.getContext()
                        .getSharedPreferences("SamSarah",0);
                String tablayoutshow = share.getString("tablayoutshow","0");
                if(Integer.parseInt(tablayoutshow)>0){
                    activity.tabLayout.setVisibility(View.VISIBLE);
                }else{
                    activity.tabLayout.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });
        // configHandler must exist before ThreadStart runs, because the worker thread posts to it.
        // Creating it here on the UI thread means its messages are handled on the main looper,
        // where touching the WebView is allowed.
        configHandler =getHandler();
        ThreadStart();
        return rootView;
    }
    /**
     * Turns the worker's result into a page load on the main thread. A negative what loads the
     * fallback page. Otherwise it loads httpurl and stores list item 0 again as "status1". In both
     * cases it then applies the configuration flags.
     */
    private Handler getHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what < 0) {
                    // Fallback path: on this path list may be empty or shorter than expected, so
                    // init_allvalue can leave the flag defaults unchanged.
                    videowebview.loadUrl("http://m.4399er.com/gushi");
                } else {
                    videowebview.loadUrl("http://" + httpurl);
                    SharedPreferences share = activity.getSharedPreferences("yemian", 0);
                    SharedPreferences.Editor editor = share.edit();// 取得Editor
                    editor.putString("status1", list.get(0));
                    editor.commit();
                }
                init_allvalue();//查看加载哪些数据
            }

        };
    }
    /**
     * Needs at least three items because it reads index 2. For example, the items "0,a,1,..." give
     * top_showturnoff 0 and button_showturnoff 1. With two or fewer items both flags keep their
     * current values. A non-numeric item makes parseInt throw.
     */
    public  void init_allvalue(){
        if(list.size()>2) {
            top_showturnoff = Integer.parseInt(list.get(0));
            button_showturnoff = Integer.parseInt(list.get(2));
        }
    }
    /**
     * Splits SourceStr on the regex Regex and replaces the contents of list with the pieces,
     * printing each one. The array argument is only reassigned locally, so the caller's array is
     * left unchanged and list is the only output.
     */
    public void StringSplit(String SourceStr, String[] SourceStrArray,
                            String Regex) {
        SourceStrArray = SourceStr.split(Regex);
        list.clear();
        for (int i = 0; i < SourceStrArray.length; i++) {
            list.add(SourceStrArray[i]);
            System.out
                    .println("" + SourceStrArray[i]);
        }
    }
    /**
     * Runs the network fetch off the main thread and reports back through exactly one message. Any
     * exception, including a null fetch result or a list with fewer than eight items, ends in the
     * catch and selects the fallback page.
     */
    private void ThreadStart() {
        new Thread() {
            public void run() {
                Message msg = new Message();
                try {
                    // The text is fetched with a regex whose capture group marks the configuration
                    // part of the response.
                    getstr = DMethod.getBlogNetData(
                            "http://www.appconfig.example/csdnurl.html",
                            "动画15软件开始(.*?)动画15软件结束");
                    StringSplit(getstr, parameter, ",");
                    SharedPreferences share = activity.getSharedPreferences("yemian",0);
                    SharedPreferences.Editor editor = share.edit();// 取得Editor
                    // list.get(0) throws if the split produced no items, and that exception also
                    // leads to the fallback.
                    editor.putString("status1",list.get(0));
                    editor.commit();//注意需要添加此语句。
                    // Reading index 7 needs at least eight items. With fewer, get throws before
                    // httpurl is set, so msg.what becomes -1.
                    if(list.get(7)!=null) {
                        httpurl=list.get(7);
                    }
                    if (httpurl==null) {
                        msg.what = -1;
                    } else {
                        msg.what = 0;
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                // Sent from both the success and the failure paths, so the main thread always gets
                // one load decision.
                configHandler.sendMessage(msg);
            }
        }.start();
    }
    /**
     * Goes through the chrome client so the same teardown runs as when the page itself leaves
     * fullscreen.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }
    public boolean inCustomView() {
        return (xCustomView != null);
    }
    /**
     * Fragment has no key callback of its own, so this method sees keys only when they are
     * forwarded to it. Back is always consumed: first it leaves fullscreen video, then it goes
     * back in history, then it falls through to the exit prompt. Other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (inCustomView()) {
                    hideCustomView();
                    return true;
                }
                if (videowebview.canGoBack()) {
                    // A load error may have hidden the WebView, so it is shown again before going
                    // back to the previous page.
                    if (videowebview.getVisibility() == View.GONE) {
                        videowebview.setVisibility(View.VISIBLE);
                    }
                    videowebview.goBack();
                    return true;
                }
                exit();
                return true;
            }
        return false;
    }
    /**
     * A first press sets isExit, shows the prompt and schedules mHandler to clear the flag after
     * 2000 ms. A second press within that window finishes the host activity.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(activity, "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            activity.finish();
        }
    }
    /**
     * Handles fullscreen video by moving the page's video view into videoview, and on every
     * progress change injects the scripts that hide page elements.
     */
    public class xWebChromeClient extends WebChromeClient {
        private Bitmap  xdefaultvideo;
        private View    xprogressvideo;
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Landscape is requested and the page is hidden before the duplicate check. A second
            // request while a custom view is already showing is refused through its callback, and
            // the existing video stays up.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videowebview.setVisibility(View.GONE);
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoview.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }
        @Override
        public void onHideCustomView() {
            // Returning early when nothing is shown makes repeated calls harmless. This matters
            // because the back-key path and the WebView can both call it.
            if (xCustomView == null)
                return;
            // Teardown mirrors onShowCustomView: back to portrait, the view is removed,
            // xCustomView is cleared so inCustomView() turns false, the WebView is told the view
            // is gone, and the page is shown again.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            videoview.removeView(xCustomView);
            xCustomView = null;
            videoview.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            videowebview.setVisibility(View.VISIBLE);
        }
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded on first request and cached, so later requests reuse the same bitmap.
            if (xdefaultvideo == null) {
                xdefaultvideo =BitmapFactory.decodeResource(getResources(),
                        R.drawable.videoicon);
            }
            return xdefaultvideo;
        }
        @Override
        public View getVideoLoadingProgressView() {
            return xprogressvideo;
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
        @Override
        public void onProgressChanged(final WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Hide unwanted page elements by injecting scripts
            String javascript = "javascript:function hideOther() {var list=document.getElementsByClassName('clearfix mgui-long3-list');" +
                    "var obox=list[0].getElementsByTagName('li');" +
                    "for(var i = 0;i<(obox.length);i++){" +
                    "var tips=obox[i].getElementsByClassName('tips');" +
                    "if(tips[0]!=null){obox[i].remove();}}}";
            view.loadUrl(javascript);
            view.loadUrl("javascript:setInterval(hideOther,1000);");
            // Only a configuration with item 0 equal to "0" hides these two icons. The default
            // flag of 1 skips them.
            if(top_showturnoff==0) {
                String javascripuy115 = "javascript:function hideOther() {document.getElementsByClassName('iconfont-v3 v3-search')[0].style.display='none';}";
                view.loadUrl(javascripuy115);
                view.loadUrl("javascript:hideOther();");
                String javascripuy116 = "javascript:function hideOther() {document.getElementsByClassName('iconfont-v3 v3-arr-down')[0].style.display='none';}";
                view.loadUrl(javascripuy116);
                view.loadUrl("javascript:hideOther();");
            }
            String javascripuy139 = "javascript:function hideOther() {document.getElementsByClassName('iconfont-v3 v3-player')[0].style.display='none';}";
            view.loadUrl(javascripuy139);
            view.loadUrl("javascript:hideOther();");
            String javascripuy115 = "javascript:function hideOther() {document.getElementsByClassName('go2back')[0].style.display='none';}";
            view.loadUrl(javascripuy115);
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:hideOther();");
            String javascripuy139k = "javascript:function hideOther2() {document.getElementsByClassName('history')[0].style.display='none';}";
            view.loadUrl(javascripuy139k);
            view.loadUrl("javascript:hideOther2();");
            // All eight hides are in one function, so one missing element stops every hide after
            // it in this group.
            String javascripuy1a0 = "javascript:function hideOther1() {document.getElementsByClassName('logo')[0].style.display='none';document.getElementsByClassName('m_listarea')[4].style.display='none';document.getElementsByClassName('m_listarea')[5].style.display='none';document.getElementsByClassName('b-link')[0].style.display='none';document.getElementsByClassName('b-link')[1].style.display='none';document.getElementsByClassName('m-link_area')[0].style.display='none';document.getElementsByClassName('clearfix b-btn_top')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}";
            view.loadUrl(javascripuy1a0);
            view.loadUrl("javascript:hideOther1();");
            String javascripuy18 = "javascript:function hideOther() {document.getElementsByClassName('mg-footer-copyright')[0].style.display='none';}";
            view.loadUrl(javascripuy18);
            view.loadUrl("javascript:hideOther();");
            String javascripuy22 = "javascript:function hideOther() {document.getElementsByClassName('nav-wrap')[0].style.display='none';}";
            view.loadUrl(javascripuy22);
            view.loadUrl("javascript:hideOther();");
            String javascripuy13= "javascript:function hideOther() {document.getElementsByClassName('video-area-bar fstp-mark')[0].style.display='none';}";
            view.loadUrl(javascripuy13);
            view.loadUrl("javascript:hideOther();");
            String javascripuy19 = "javascript:function hideOther() {document.getElementsByClassName('mg-app-swip mg-app-swip-on')[0].style.display='none';}";
            view.loadUrl(javascripuy19);
            view.loadUrl("javascript:hideOther();");
            String javascripuy16 = "javascript:function hideOther() {document.getElementsByClassName('video-about mg-stat')[0].style.display='none';}";
            view.loadUrl(javascripuy16);
            // Repeated every second instead of once, so matching elements that appear after
            // loading are hidden as well.
            view.loadUrl("javascript:setInterval(hideOther,1000);");
            String javascripuy17 = "javascript:function hideOther() {document.getElementsByClassName('video-comment')[0].style.display='none';}";
            view.loadUrl(javascripuy17);
            view.loadUrl("javascript:setInterval(hideOther,1000);");
            String javascripuy29 = "javascript:function hideOther() {document.getElementsByClassName('m-vip-list')[0].style.display='none';}";
            view.loadUrl(javascripuy29);
            view.loadUrl("javascript:setInterval(hideOther,1000);");
            String javascripuy30 = "javascript:function hideOther() {document.getElementsByClassName('ad-banner')[0].style.display='none';}";
            view.loadUrl(javascripuy30);
            view.loadUrl("javascript:setInterval(hideOther,1000);");
            String javascripuy31 = "javascript:function hideOther() {document.getElementsByClassName('ad-fixed-bar')[0].style.display='none';}";
            view.loadUrl(javascripuy31);
            view.loadUrl("javascript:setInterval(hideOther,1000);");

            String javascripuy119 = "javascript:function hideOther() {document.getElementsByClassName('nav__home')[0].style.display='none';}";
            view.loadUrl(javascripuy119);
            view.loadUrl("javascript:hideOther();");
            String javascripuy1119 = "javascript:function hideOther() {document.getElementsByClassName('nav__back')[0].style.display='none';}";
            view.loadUrl(javascripuy1119);
            view.loadUrl("javascript:hideOther();");
            String javascripuy110 = "javascript:function hideOther() {document.getElementsByClassName('nav__user')[0].style.display='none';}";
            view.loadUrl(javascripuy110);
            view.loadUrl("javascript:hideOther();");
            String javascripuy111 = "javascript:function hideOther() {document.getElementsByClassName('box box--comment')[0].style.display='none';}";
            view.loadUrl(javascripuy111);
            view.loadUrl("javascript:hideOther();");
            String javascripuy112 = "javascript:function hideOther() {document.getElementsByClassName('top__btns')[0].style.display='none';}";
            view.loadUrl(javascripuy112);
            // Repeated every 100 ms, a shorter interval than the others, which keeps this element
            // hidden almost at once when it reappears.
            view.loadUrl("javascript:setInterval(hideOther,100);");
            String javascripuy1129 = "javascript:function hideOther() {document.getElementsByClassName('declare')[0].style.display='none';}";
            view.loadUrl(javascripuy1129);
            view.loadUrl("javascript:hideOther();");
            String javascripuy1130 = "javascript:function hideOther() {document.getElementsByClassName('box__header')[0].style.display='none';}";
            view.loadUrl(javascripuy1130);
            view.loadUrl("javascript:hideOther();");
            String javascripuy1152 = "javascript:function hideOther() {document.getElementById('j-advt').style.display='none';}";
            view.loadUrl(javascripuy1152);
            view.loadUrl("javascript:hideOther();");
            String javascripuy113 = "javascript:function hideOther() {document.getElementsByClassName('mgui-list-title clearfix')[0].style.display='none';" +
                    "document.getElementsByClassName('privilege-wrap swiper-video-list')[0].style.display='none';" +
                    "document.getElementsByClassName('privilege-btn')[0].style.display='none';}";
            view.loadUrl(javascripuy113);
            view.loadUrl("javascript:setInterval(hideOther,100);");
            String javascripuy1154 = "javascript:function hideOther() {document.getElementsByClassName('navbar-brand logo')[0].style.display='none';}";
            view.loadUrl(javascripuy1154);
            view.loadUrl("javascript:hideOther();");
            String javascripuy1155 = "javascript:function hideOther() {document.getElementsByClassName('navbar-toggle collapsed z-menu')[0].style.display='none';}";
            view.loadUrl(javascripuy1155);
            view.loadUrl("javascript:hideOther();");
            String javascripuy1156 = "javascript:function hideOther() {document.getElementsByClassName('z-submenu')[0].style.display='none';}";
            view.loadUrl(javascripuy1156);
            view.loadUrl("javascript:hideOther();");
            String javascripuy1157 = "javascript:function hideOther() {document.getElementsByClassName('box-footer clearfix')[0].style.display='none';}";
            view.loadUrl(javascripuy1157);
            view.loadUrl("javascript:hideOther();");
            String javascripuy1159 = "javascript:function hideOther() {document.getElementsByClassName('more text-muted pull-right')[0].style.display='none';}";
            view.loadUrl(javascripuy1159);
            view.loadUrl("javascript:hideOther();");

            String javascripuy120 = "javascript:function hideOther() {document.getElementsByClassName('m_user_headpic')[0].style.display='none';}";
            view.loadUrl(javascripuy120);
            view.loadUrl("javascript:hideOther();");
            String javascripuy121 = "javascript:function hideOther() {document.getElementsByClassName('swiper-wrapper navs fl cf')[0].style.display='none';}";
            view.loadUrl(javascripuy121);
            view.loadUrl("javascript:hideOther();");
            String javascripuy122 = "javascript:function hideOther() {document.getElementsByClassName('cccms-sortbox-footer')[0].style.display='none';}";
            view.loadUrl(javascripuy122);
            view.loadUrl("javascript:hideOther();");
            String javascripuy123 = "javascript:function hideOther() {document.getElementsByClassName('mod_box pp-details-head')[0].style.display='none';}";
            view.loadUrl(javascripuy123);
            view.loadUrl("javascript:hideOther();");
            String javascripuy124 = "javascript:function hideOther() {document.getElementsByClassName('layout layout_ads')[0].style.display='none';}";
            view.loadUrl(javascripuy124);
            view.loadUrl("javascript:hideOther();");
            String javascripuy125 = "javascript:function hideOther() {document.getElementById('chdropPointer').style.display='none';}";
            view.loadUrl(javascripuy125);
            view.loadUrl("javascript:hideOther();");
            String javascripuy126 = "javascript:function hideOther() {document.getElementsByClassName('mod_box pp-details-infos')[0].style.display='none';}";
            view.loadUrl(javascripuy126);
            view.loadUrl("javascript:hideOther();");
            String javascripuy127 = "javascript:function hideOther() {document.getElementsByClassName('layout layout-discuss')[0].style.display='none';}";
            view.loadUrl(javascripuy127);
            view.loadUrl("javascript:hideOther();");
            String javascripuy128 = "javascript:function hideOther() {document.getElementsByClassName('layout layout_recomm')[0].style.display='none';}";
            view.loadUrl(javascripuy128);
            view.loadUrl("javascript:hideOther();");
            String javascripuy129 = "javascript:function hideOther() {document.getElementsByClassName('layout layout-discuss')[1].style.display='none';}";
            view.loadUrl(javascripuy129);
            view.loadUrl("javascript:hideOther();");
            String javascripuy130 = "javascript:function hideOther() {document.getElementsByClassName('layout layout_ads')[1].style.display='none';}";
            view.loadUrl(javascripuy130);
            view.loadUrl("javascript:hideOther();");
            String javascripuy131 = "javascript:function hideOther() {document.getElementsByClassName('mod_list_discuss')[0].style.display='none';}";
            view.loadUrl(javascripuy131);
            view.loadUrl("javascript:hideOther();");
            String javascripuy132 = "javascript:function hideOther() {document.getElementById('ppmob-detail-foot').style.display='none';}";
            view.loadUrl(javascripuy132);
            view.loadUrl("javascript:hideOther();");
            String javascripuy133 = "javascript:function hideOther() {document.getElementsByClassName('layout layout-list')[0].style.display='none';}";
            view.loadUrl(javascripuy133);
            view.loadUrl("javascript:hideOther();");
            String javascripuy134 = "javascript:function hideOther() {document.getElementsByClassName('layout layout-discuss')[2].style.display='none';}";
            view.loadUrl(javascripuy134);
            view.loadUrl("javascript:hideOther();");
            String javascripuy135 = "javascript:function hideOther() {document.getElementsByClassName('m_copyright')[0].style.display='none';}";
            view.loadUrl(javascripuy135);
            view.loadUrl("javascript:hideOther();");
            String javascripuy136 = "javascript:function hideOther() {document.getElementsByClassName('footbanner')[0].style.display='none';}";
            view.loadUrl(javascripuy136);
            view.loadUrl("javascript:hideOther();");
            // Hides every matching download button, not just the first, and repeats every 500 ms.
            String javascript137 = "javascript:function hideOther() {var list=document.getElementsByClassName('snpp-btn snpp-btn-download');for(var i = 0;i<(list.length);i++){list[i].style.display='none';}}";
            view.loadUrl(javascript137);
            view.loadUrl("javascript:setInterval(hideOther,500);");

        }
    }
    /**
     * Decides which navigations stay inside the WebView. Two specific address prefixes and one
     * custom scheme are dropped. Plain http and https are loaded in the view. Any other scheme is
     * passed to the system as a view intent.
     */
    public class xWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
            if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html")||
                    url.startsWith("http://www.yygjuu.club/hmwwxx/")) {
                // Returning true without starting anything drops the navigation entirely.
                return true;
            }
            if (url.startsWith("alipays:")) {
                return true;
            }
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // False lets the WebView load the address itself.
                return false;
            }
            // If no app can handle the scheme, the exception is swallowed and the navigation is
            // still dropped.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }catch (Exception e) {
            }
            return true;
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps a TabActivity reference for tabLayout, preferences and finish(). The cast throws
        // if a different activity hosts this fragment.
        this.activity = (TabActivity) getActivity();
    }

}
