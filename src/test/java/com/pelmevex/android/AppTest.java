/*
 * Drives the Android activities under Robolectric: start builds an activity up to resumed, webView
 * and bridge fetch its page and the JavaScript interface it registered, and tests call bridge
 * methods as the page would. Each startActivity call is queued on the shadow application and
 * started pops the oldest, so a test must take intents in the order they were made, the menu's
 * splash first. Settings saved through a bridge are read back through a new AndroidNative on the
 * same application, which shows that both use the same files.
 */
package com.pelmevex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Each screen is started from its activity; the page's calls go to the bridge that the activity
 * registered on its WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Robolectric builds a fresh application for each test, with empty private storage, so saved
     * settings never carry over from one test to the next.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, postCreate, resume and visible, so the page is loaded and its
        // bridge registered by the time this returns.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static WebView webView(Activity screen) {
        return screen.findViewById(R.id.webview);
    }

    private static Object bridge(Activity screen, String name) {
        // Gives the object the activity passed to addJavascriptInterface under this name, or null
        // if it passed none.
        return shadowOf(webView(screen)).getJavascriptInterface(name);
    }

    private MenuInterface menu() {
        // Starting the menu queues its splash intent; popping it at once leaves the queue holding
        // only what the bridge call under test starts.
        MenuInterface menu = (MenuInterface) bridge(start(MenuActivity.class), "MenuInterface");
        started(); // the splash
        return menu;
    }

    private Intent started() {
        // Removes and returns the oldest intent not yet taken, or null when none is left.
        return shadowOf(application).getNextStartedActivity();
    }

    /** Leaves only the browser to answer, as on a phone with no market app. */
    private void onlyBrowserFor(String url) {
        // With activity checks on, startActivity throws ActivityNotFoundException for an intent
        // that no activity resolves, so a market: intent now fails.
        shadowOf(application).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // Only a VIEW intent with exactly this URI resolves, and it goes to a made-up browser.
        shadowOf(application.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    private void noNetwork() {
        ConnectivityManager connectivity =
                (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo now answers null, which the screens treat as being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void menuIsTheLauncherWithItsPageAndTheSplashClosesItself() throws Exception {
        // The launcher intent comes from the manifest.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        MenuActivity menu = start(MenuActivity.class);
        assertEquals("file:///android_asset/menu.html", shadowOf(webView(menu)).getLastLoadedUrl());
        assertTrue(bridge(menu, "MenuInterface") instanceof MenuInterface);
        // open throws IOException if menu.html is not among the assets; the URL check alone would
        // pass even without the file.
        menu.getAssets().open("menu.html").close();

        Intent splash = started();
        assertEquals(WelcomeActivity.class.getName(), splash.getComponent().getClassName());
        // Built with the intent that the menu sent, as the system would start it.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, splash).setup().get();
        assertNotNull(welcome.findViewById(R.id.welcomeImage));
        assertFalse(welcome.isFinishing());
        // Waits on the real clock, without idling the main looper, and expects the splash to have
        // finished within the 3.5 seconds.
        Thread.sleep(3500);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void settingsThatWereNeverSavedReadAsTheirDefaults() {
        // Fresh storage holds no setting files, so each getter falls back to its default: 0, 0, 2
        // and 1.
        AndroidNative settings = new AndroidNative(application);
        assertEquals(0, settings.playerType());
        assertEquals(0, settings.getBallType());
        assertEquals(2, settings.getDifficultLevel());
        assertEquals(1, settings.getSoundState());
    }

    @Test
    public void playSavesThePlayerTypeAndOpensTheGame() {
        MenuInterface menu = menu();
        // The page passes the type as text; it is saved and read back as the int 1.
        menu.startAndroidLauncher("1");
        assertEquals(AndroidLauncher.class.getName(), started().getComponent().getClassName());
        assertEquals(1, new AndroidNative(application).playerType());
        // A second save replaces the first.
        menu.startAndroidLauncher("0");
        assertEquals(AndroidLauncher.class.getName(), started().getComponent().getClassName());
        assertEquals(0, new AndroidNative(application).playerType());
    }

    @Test
    public void aboutOpensTheGameAsWritten() {
        menu().startAboutActivity();
        assertEquals(AndroidLauncher.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void menuOpensEachSettingsScreen() {
        MenuInterface menu = menu();
        // Each call queues one intent, which is popped before the next call, so every assertion
        // checks the screen that its own call opened.
        menu.startCrackTypeActivity();
        assertEquals(BallTypeActivity.class.getName(), started().getComponent().getClassName());
        menu.startDifficultyLevelActivity();
        assertEquals(DifficultyLevelActivity.class.getName(), started().getComponent().getClassName());
        menu.startSoundActivity();
        assertEquals(SoundActivity.class.getName(), started().getComponent().getClassName());
        menu.startUsersAlsoInstalledActivity();
        assertEquals(UsersAlsoInstalledActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void puckTypeIsSavedForTheGameAndBackOpensTheMenu() {
        BallTypeActivity screen = start(BallTypeActivity.class);
        assertEquals("file:///android_asset/ball_type.html", shadowOf(webView(screen)).getLastLoadedUrl());
        BallTypeInterface page = (BallTypeInterface) bridge(screen, "BallTypeInterface");
        // Null, because nothing was saved in this test's storage.
        assertNull(page.getDataFromFile());
        page.saveDataInFile("2");
        assertEquals("2", page.getDataFromFile());
        // The page and AndroidNative share the file, and the saved text parses to 2.
        assertEquals(2, new AndroidNative(application).getBallType());

        // goBack both starts the menu and finishes this screen.
        page.goBack();
        assertEquals(MenuActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void difficultyIsSavedForTheGameAndBackFinishes() {
        DifficultyLevelActivity screen = start(DifficultyLevelActivity.class);
        DifficultyLevelInterface page = (DifficultyLevelInterface) bridge(screen, "DifficultyLevelInterface");
        page.saveDataInFile("3");
        assertEquals("3", page.getDataFromFile());
        assertEquals(3, new AndroidNative(application).getDifficultLevel());
        // moveActivityToBackground finishes this screen, unlike the menu's closeActivity, which
        // keeps it alive.
        page.moveActivityToBackground();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void soundIsSavedForTheGameAndBackFinishes() {
        SoundActivity screen = start(SoundActivity.class);
        assertEquals("file:///android_asset/sound.html", shadowOf(webView(screen)).getLastLoadedUrl());
        SoundInterface page = (SoundInterface) bridge(screen, "SoundInterface");
        page.saveDataInFile("0");
        assertEquals("0", page.getDataFromFile());
        assertEquals(0, new AndroidNative(application).getSoundState());
        page.goBack();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherAppsKeepTheirListAndOpenTheStore() {
        UsersAlsoInstalledActivity screen = start(UsersAlsoInstalledActivity.class);
        UsersAlsoInstalledInterface page = (UsersAlsoInstalledInterface) bridge(screen, "UsersAlsoInstalledInterface");
        // JSON text is stored verbatim; its quotes and brackets come back unchanged.
        String list = "[{\"name\":\"Puzzle\",\"packageName\":\"com.example.puzzle\"}]";
        page.saveDataInFile(list);
        assertEquals(list, page.getDataFromFile());

        // The market URI is the package id with the second argument appended as given.
        page.goToMarket("com.example.puzzle", "&referrer=x");
        assertEquals("market://details?id=com.example.puzzle&referrer=x", started().getDataString());
        // Market intents now fail, so goToMarket falls back to the web store page, where the empty
        // suffix adds nothing.
        onlyBrowserFor("http://play.google.com/store/apps/details?id=com.example.puzzle");
        page.goToMarket("com.example.puzzle", "");
        assertEquals("http://play.google.com/store/apps/details?id=com.example.puzzle", started().getDataString());

        page.moveActivityToBackground();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        // Both the chooser and the SEND intent it wraps are checked; EXTRA_TEXT carries the store
        // link with its referrer URL-encoded, so '=' appears as %3D.
        menu().shareText();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Air Hockey", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.pelmevex.android&referrer=utm_source%3Dshare",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheMarketOrElseTheStorePage() {
        MenuInterface menu = menu();
        // The same market-first, then web order as goToMarket, for this app's own package.
        menu.rateUs();
        assertEquals("market://details?id=com.pelmevex.android", started().getDataString());
        onlyBrowserFor("http://play.google.com/store/apps/details?id=com.pelmevex.android");
        menu.rateUs();
        assertEquals("http://play.google.com/store/apps/details?id=com.pelmevex.android", started().getDataString());
    }

    @Test
    public void closeMovesTheTaskToTheBack() {
        MenuActivity screen = start(MenuActivity.class);
        ((MenuInterface) bridge(screen, "MenuInterface")).closeActivity();
        // closeActivity moves the whole task to the back, and the activity stays alive rather than
        // finishing.
        assertTrue(shadowOf(screen).isTaskMovedToBack());
        assertFalse(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void everyBridgeShowsALongToastAtTheTopAndTellsTheLanguage() throws Exception {
        // The German locale set by the Config qualifiers makes getDeviceLanguage answer de on
        // every bridge.
        Object[][] screens = {
            {MenuActivity.class, "MenuInterface"}, {BallTypeActivity.class, "BallTypeInterface"},
            {DifficultyLevelActivity.class, "DifficultyLevelInterface"}, {SoundActivity.class, "SoundInterface"},
            {UsersAlsoInstalledActivity.class, "UsersAlsoInstalledInterface"}};
        for (Object[] screen : screens) {
            // Called by reflection, so one loop can cover all five bridge classes.
            Object page = bridge(start((Class<? extends Activity>) screen[0]), (String) screen[1]);
            page.getClass().getMethod("showToast", String.class).invoke(page, "from " + screen[1]);
            // ShadowToast records the last toast shown, with its text, duration and gravity.
            assertEquals("from " + screen[1], ShadowToast.getTextOfLatestToast());
            Toast toast = ShadowToast.getLatestToast();
            assertEquals(Toast.LENGTH_LONG, toast.getDuration());
            assertEquals(Gravity.TOP, toast.getGravity());
            assertEquals("de", page.getClass().getMethod("getDeviceLanguage").invoke(page));
        }
    }

    @Test
    public void bannerHidesItsSpinnerWhenTheRequestEndsAndGoesWithTheScreen() {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The banner's listener reports by printing to standard error, so that stream is captured
        // here and restored in finally for later tests.
        System.setErr(new PrintStream(printed, true));
        try {
            // Only create runs, so the spinner is checked before the main looper runs any posted
            // work.
            ActivityController<DifficultyLevelActivity> controller =
                    Robolectric.buildActivity(DifficultyLevelActivity.class).create();
            View spinner = controller.get().findViewById(R.id.progressBarAdmob);
            assertEquals(View.VISIBLE, spinner.getVisibility());
            LinearLayout layout = controller.get().findViewById(R.id.linearLayout);
            // The banner is the layout's last child.
            AdView banner = (AdView) layout.getChildAt(layout.getChildCount() - 1);
            // Running the main looper delivers the no-fill failure that the AdView shown here
            // posts from loadAd, and the listener then hides the spinner.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, spinner.getVisibility());
            assertTrue(printed.toString().contains("BannerAdListener: onAdFailedToLoad: No fill"));
            // Once the screen is taken through destroy, it has removed its banner from the layout,
            // so the banner's index is -1.
            controller.start().resume().pause().stop().destroy();
            assertEquals(-1, layout.indexOfChild(banner));
        } finally {
            System.setErr(err);
        }
    }

    @Test
    public void puckTypeScreenAsksForAnInterstitialThatNeverLoads() {
        BallTypeActivity screen = start(BallTypeActivity.class);
        // The interstitial is created and requested, but the InterstitialAd shown here never
        // reports that it loaded.
        assertNotNull(screen.interstitial);
        assertFalse(screen.interstitial.isLoaded());
        LinearLayout layout = screen.findViewById(R.id.linearLayout);
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void withNoNetworkThePageStillLoadsAndNoAdIsAskedFor() {
        // Offline from the start, the page still loads, no interstitial is made, the menu's layout
        // keeps its two children with no banner added, and the spinner is hidden.
        noNetwork();
        BallTypeActivity screen = start(BallTypeActivity.class);
        assertEquals("file:///android_asset/ball_type.html", shadowOf(webView(screen)).getLastLoadedUrl());
        assertNull(screen.interstitial);
        MenuActivity menu = start(MenuActivity.class);
        LinearLayout layout = menu.findViewById(R.id.linearLayout);
        assertEquals(2, layout.getChildCount());
        assertEquals(View.GONE, menu.findViewById(R.id.progressBarAdmob).getVisibility());
    }

    @Test
    public void linksOpenOutsideAndBackWithHistoryAsksThePage() {
        for (Activity screen : new Activity[] {start(MenuActivity.class), start(BallTypeActivity.class)}) {
            WebView webView = webView(screen);
            WebViewClient client = shadowOf(webView).getWebViewClient();
            // Drops any intent left over from starting the screens, such as the menu's splash.
            started();
            // http and market links return true and leave the app through a VIEW intent with that
            // URI; a file link returns false, so the WebView loads it itself and nothing starts.
            assertTrue(client.shouldOverrideUrlLoading(webView, "http://example.com/"));
            assertEquals("http://example.com/", started().getDataString());
            assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.puzzle"));
            assertEquals("market://details?id=com.example.puzzle", started().getDataString());
            assertFalse(client.shouldOverrideUrlLoading(webView, "file:///android_asset/sound.html"));
            assertNull(started());

            // With history, back runs hideBgBox in the page and the screen stays open.
            shadowOf(webView).setCanGoBack(true);
            screen.onBackPressed();
            assertEquals("javascript:hideBgBox()", shadowOf(webView).getLastLoadedUrl());
            assertFalse(screen.isFinishing());
            // With no history, back finishes the screen.
            shadowOf(webView).setCanGoBack(false);
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }
}
