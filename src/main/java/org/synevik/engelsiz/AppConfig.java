/*
 * Main screen that shows a themed tab pager, a navigation drawer with a custom action-bar header,
 * and a banner ad, and that closes only after two back presses in quick succession. onCreate
 * applies the theme before inflating the layout. It then colours the tabs, builds the drawer,
 * shows the first drawer entry on a fresh start, and loads the ad. Static fields such as
 * menuState, pendingAction and the colour values are shared with other classes; onResume uses
 * pendingAction to switch theme once. Drawer clicks end in selectDrawerItem, which either swaps
 * the content fragment or launches another screen or intent.
 */
package org.synevik.engelsiz;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AppConfig extends android.support.v7.app.AppCompatActivity {

    //Drawer items - Menü öğeleri
    private ArrayList drawerItems;
    
    //Drawer adapter
    private DrawerListAdapter drawerAdapter;  
    
    //Toast for printing exit message - Uygulamadan çıkılırken 2 kere back basılması uyarısını yazmak için
    private Toast exitToast;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 puts the first press
     * far outside the 2000 ms window, so it only shows the toast.
     */
    private long lastBackPressTime = 0;
    
    //Theme color - Temanın Ana rengi
    public static int primaryColor;
    
    /**
     * Resolved in onCreate from ThemeManager.primaryDarkColorRes, after the theme has been
     * applied.
     */
    public static int primaryColorDark;

    /**
     * Resolved in onCreate from ThemeManager.accentColorRes.
     */
    public static int accentColor;

    //Options menu is shown while the drawer is closed only when 1
    public static int menuState = 0;

    //Pending theme index applied in onResume, -1 = none
    public static int pendingAction = -1;
    
    public static boolean isStartup = false;

    public static boolean adsAllowed;

    public static boolean isMenuOpenFlag = false;

    /**
     * Passed to the ProDialog that showProDialog builds.
     */
    public static ProDialogCallback proDialogCallback = new DefaultProDialogCallback();

    //App version name and code - Uygulamanın versiyonu
    public static String appVersionName;
    /**
     * Filled by checkAppVersion, and stays 0 until that lookup succeeds.
     */
    public static int appVersionCode;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    private String[] menuTitles;
    private TypedArray menuIcons;
    /**
     * Both start as the activity title in setupDrawer; setTitle later replaces only title.
     */
    CharSequence drawerTitle;
    CharSequence title;

    // --- ADMOB AD ---
    public static AdRequest adRequest;
    /**
     * Created in onCreate, and paused, resumed and destroyed together with the activity lifecycle.
     */
    private AdView adView;
    private DrawerLayout drawerLayout;

    /**
     * Reads this package's version name and code. VersionCheckTask starts only when the name is
     * non-null and the code is non-zero. A failed package lookup prints the stack trace and starts
     * nothing.
     */
    public void checkAppVersion() {
        try {
            appVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (appVersionName != null) {
                appVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                if (appVersionCode != 0) {
                    new VersionCheckTask(this, appVersionName).execute();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView because it looks up the drawer views. The list header takes
     * position 0, so drawer entry i appears at list position i+1, which matches cases 1 to 7 in
     * selectDrawerItem. Both resource arrays need at least seven entries, or indexing them throws.
     */
    private void setupDrawer() {
        title = drawerTitle = getTitle();

        // load slide menu items
        menuTitles = getResources().getStringArray(R.array.sol_menu_veri);

        // nav drawer icons from resources
        menuIcons = getResources().obtainTypedArray(R.array.sol_menu_ikon);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.list_slidermenu);

        LayoutInflater inflater = getLayoutInflater();
        // The header is added before setAdapter, which older list views require, and it shifts
        // every item position by one.
        View header = inflater.inflate(R.layout.tepe, null);

        // Add header view to the list
        drawerList.addHeaderView(header);

        // Entries 3, 5 and 6 use the three-argument DrawerItem constructor with true. A missing
        // icon resource gives -1.
        drawerItems = new ArrayList();

        //Adding nav drawer items to array
        //Görüntülenecek ve tıklanacak menü içerikleri dizisine eleman ekleme bölgesi
        drawerItems.add(new DrawerItem(menuTitles[0], menuIcons.getResourceId(0, -1)));
        drawerItems.add(new DrawerItem(menuTitles[1], menuIcons.getResourceId(1, -1)));
        drawerItems.add(new DrawerItem(menuTitles[2], menuIcons.getResourceId(2, -1)));
        drawerItems.add(new DrawerItem(menuTitles[3], menuIcons.getResourceId(3, -1), true));
        drawerItems.add(new DrawerItem(menuTitles[4], menuIcons.getResourceId(4, -1)));
        drawerItems.add(new DrawerItem(menuTitles[5], menuIcons.getResourceId(5, -1), true));
        drawerItems.add(new DrawerItem(menuTitles[6], menuIcons.getResourceId(6, -1), true));

        // Recycle the typed array
        menuIcons.recycle();

        // setting the nav drawer list item click listener
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

        // Setting the adapter for drawer list view
        drawerAdapter = new DrawerListAdapter(getApplicationContext(),
                drawerItems);
        drawerList.setAdapter(drawerAdapter);

        // The toggle also needs syncState in onPostCreate and the configuration changes forwarded
        // to it, or the home indicator goes out of step with the drawer.
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, R.drawable.ic_navigation_drawer, R.string.menu);

        // Setting DrawerToggle on DrawerLayout
        drawerLayout.setDrawerListener(drawerToggle);

        // Custom action bar view
        final ActionBar actionBar = getSupportActionBar();
        // Combines the home, up and custom-view flags so the inflated header view replaces the
        // plain title.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.abar_tepe, null);
        actionBar.setCustomView(view);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Looked up through the activity only after setCustomView has put the header into the
        // window.
        ImageView aBarImage = findViewById(R.id.icon1);

        // Below API 14 the header icon is handled once by a runnable posted after layout. From API
        // 14 a listener runs on every layout change of the header view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            view.post(new ActionBarIconRunnable(this, view, aBarImage));
        } else {
            view.addOnLayoutChangeListener(new ActionBarIconLayoutListener(this, view, aBarImage));
        }
    }

    /**
     * A cihazSurum of 0 reads the width through Display.getSize into a Point; any other value uses
     * the older Display.getWidth. Both return the width in pixels.
     */
    int getScreenWidth(int cihazSurum) {
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth;
        if (cihazSurum == 0) {
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        } else {
            screenWidth = display.getWidth();
        }
        return screenWidth;
    }

    /**
     * The dialog is not cancelable, so back or an outside touch cannot close it and only its
     * buttons dismiss it. All texts come from string resources.
     */
    private void showProDialog() {
        ProDialog dialog = new ProDialog(AppConfig.this, new ProDialogFirstAction(this, null, AppConfig.this), new ProDialogSecondAction(this, null, AppConfig.this), proDialogCallback);
        dialog.setCancelable(false);
        dialog.setTitleText(getString(R.string.proal));
        dialog.setMessageText(getString(R.string.yan5));
        dialog.setCancelText(getString(R.string.bosver));
        dialog.setSupportMessageText(getString(R.string.destekstr));
        dialog.setSupportButtonText(getString(R.string.destekbas));
        dialog.show();
    }

    /**
     * Sets WifiStaticIpFragment.vpnSupported from the OS level. It is true on API 16 to 18 and
     * above 19. On API 19 it is false for releases 4.4, 4.4.0, 4.4.1 and 4.4.2, and true
     * otherwise, so "4.4.4" gives true. Below 16 it is false.
     */
    public void updateVpnSupport() {

        // Cleared first so the flag is never left over from an earlier call.
        WifiStaticIpFragment.vpnSupported = false;

        // The local is true only for 16 <= SDK_INT < 19, which the first branch accepts.
        boolean vpnSupported = true;
        vpnSupported &= Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
        vpnSupported &= Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;

        if (vpnSupported) {

            WifiStaticIpFragment.vpnSupported = true;

        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

            WifiStaticIpFragment.vpnSupported = true;

        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {

            // Exact string comparison on the release name, so for example "4.4.3" falls to the
            // else branch and sets true.
            if (Build.VERSION.RELEASE.equals("4.4.2") || Build.VERSION.RELEASE.equals("4.4.1") ||
                    Build.VERSION.RELEASE.equals("4.4.0") || Build.VERSION.RELEASE.equals("4.4")) {

                WifiStaticIpFragment.vpnSupported = false;

            } else {

                WifiStaticIpFragment.vpnSupported = true;
            }

        } else {

            WifiStaticIpFragment.vpnSupported = false;
        }
    }

    /**
     * An open drawer is closed first. Otherwise a press within 2000 ms of the last toast press
     * finishes the activity. Example: presses at 10000 and 11500 ms differ by 1500, so the
     * activity finishes; a press at 12500 after 10000 differs by 2500, so the toast shows again
     * and the timer restarts. exitToast must already exist from onCreate.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(drawerList)) {
            drawerLayout.closeDrawer(drawerList);
        } else {
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                exitToast.cancel();
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                exitToast.setText(getString(R.string.cikis));
                exitToast.show();
            }
        }
    }

    /**
     * Forwarding lets the toggle refresh its indicator after rotation or a similar change.
     */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * ThemeManager.applyTheme runs before setContentView so the layout inflates with the chosen
     * theme.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.applyTheme(this);

        setContentView(R.layout.w);

        // A themeArrayRes of -1 means no theme array is set, so the tema1 colours are used.
        if (ThemeManager.themeArrayRes == -1) {
            setupTabs(R.array.tema1);
        }
        else
            setupTabs(ThemeManager.themeArrayRes);

        primaryColorDark = getResources().getColor(ThemeManager.primaryDarkColorRes);
        accentColor = getResources().getColor(ThemeManager.accentColorRes);

        setupDrawer();

        // Skipped on recreation so that the fragment the system restores is not replaced.
        if (savedInstanceState == null) {
            //on first time display view for first nav item
            // Position 0 is the list header, so the first item is 1.
            selectDrawerItem(1);
        }

        // Show the pro dialog once when the support count reaches 3
        if (SplashActivity.supportCount == 3) {

            // The count is then set to 4, so the dialog does not show again while that static
            // value lasts.
            showProDialog();
            SplashActivity.supportCount = 4;

        }

        // Created with empty text once; onBackPressed sets the text and reuses this one toast so
        // repeated presses do not stack toasts.
        exitToast = Toast.makeText(this, "", Toast.LENGTH_LONG);

        updateVpnSupport();
        checkAppVersion();

        // Admob ad banner
        adView = new AdView(this);
        // The banner view is built in code and added to the R.id.reklam container, and loadAd runs
        // only after it is attached.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setBackgroundResource(R.color.dene);

        adRequest = new AdRequest.Builder().build();

        ViewGroup container = findViewById(R.id.reklam);
        container.addView(adView);

        adView.loadAd(adRequest);

    }

    /**
     * Adds two items, with ids 2 and 3 in that order, after the menu resource. Whether the menu is
     * visible is decided in onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        menu.add(Menu.NONE, 2, 2, getString(R.string.s30));
        menu.add(Menu.NONE, 3, 3, getString(R.string.s31));
        return true;
    }

    /**
     * Resetting menuState to 0 keeps the next instance's menu hidden until something sets it to 1
     * again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adView != null) {
            adView.destroy();
        }

        menuState = 0;

    }

    /**
     * The toggle gets the first chance, so the home icon opens or closes the drawer.
     * action_settings is consumed without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Handle action bar actions click
        switch (item.getItemId()) {

            case R.id.action_settings:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The ad is paused before super.onPause and resumed in onResume.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    /**
     * Runs after state restoration so the indicator matches whether the drawer was restored open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * Returning false hides the menu. The result is false whenever the drawer is open, and true
     * only when it is closed and menuState is 1.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //Drawer açıkken bazı menü öğelerini gizle
        boolean isDrawerOpen = drawerLayout.isDrawerOpen(drawerList);
        boolean isVisible = false;

        if (isDrawerOpen) {
            isVisible = !isDrawerOpen;
        } else if (menuState == 1) {
            isVisible = true;
        }

        return isVisible;
    }

    /**
     * A pendingAction from 0 to 5 switches to that theme index and is reset to -1 so it is applied
     * only once. Any other value, including -1, leaves the theme unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The ad paused in onPause runs again.
        if (adView != null) {
            adView.resume();
        }

        // Bekleyen tema değişikliğini uygula
        switch (pendingAction) {
            case 0:
                ThemeManager.changeTheme(this, 0, false);
                pendingAction = -1;
                break;

            case 1:
                ThemeManager.changeTheme(this, 1, false);
                pendingAction = -1;
                break;

            case 2:
                ThemeManager.changeTheme(this, 2, false);
                pendingAction = -1;
                break;

            case 3:
                ThemeManager.changeTheme(this, 3, false);
                pendingAction = -1;
                break;

            case 4:
                ThemeManager.changeTheme(this, 4, false);
                pendingAction = -1;
                break;

            case 5:
                ThemeManager.changeTheme(this, 5, false);
                pendingAction = -1;
                break;

            default:
                break;
        }

    }

    /**
     * Keeps the value in title and writes it to the support action bar without calling the
     * superclass.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        getSupportActionBar().setTitle(this.title);
    }

    /**
     * theme is a string-array resource of colour strings. Entry 0 sets primaryColor, the indicator
     * and the underline; entry 1 sets the background; entry 2 sets the text and the dividers.
     * Color.parseColor throws IllegalArgumentException on a malformed entry. setViewPager comes
     * after the pager has its adapter, which the tab strip needs.
     */
    private void setupTabs(int theme) {
        ViewPager pager = findViewById(R.id.tabspager);
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(), getString(R.string.oto), getString(R.string.manu));
        pager.setAdapter(adapter);

        // Tema renklerini dahili dizinden al

        final String[] renkler = getResources().getStringArray(theme);

        primaryColor = Color.parseColor(renkler[0]);

        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);

        tabs.setShouldExpand(true);
        tabs.setTextColor(Color.parseColor(renkler[2]));
        tabs.setIndicatorColor(Color.parseColor(renkler[0]));
        tabs.setUnderlineColor(Color.parseColor(renkler[0]));
        tabs.setDividerColor(Color.parseColor(renkler[2]));
        tabs.setBackgroundColor(Color.parseColor(renkler[1]));

        tabs.setViewPager(pager);

        tabs.setOnPageChangeListener(new TabPageChangeListener(this));

    }

    /**
     * Returns false only for ActivityNotFoundException; any other exception propagates to the
     * caller.
     */
    private boolean startActivitySafely(Intent intent) {
        boolean isStartSuccesful = true;

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            isStartSuccesful = false;
        }

        return isStartSuccesful;
    }

    /**
     * The intent argument is replaced at once by a new ACTION_VIEW intent. The market URL is tried
     * first, then the fallback URL on the same intent, and a toast appears only if both fail.
     */
    void openMarketOrFallback(Intent intent, String marketUrl, String fallbackUrl) {
        intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(marketUrl);
        intent.setData(uri);

        boolean result = startActivitySafely(intent);
        if (result == false) {
            uri = Uri.parse(fallbackUrl);
            intent.setData(uri);
            result = startActivitySafely(intent);

            if (result == false) {
                Toast.makeText(this, getString(R.string.market_hata), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * position counts the list header as 0. Case 1 swaps the content fragment, cases 2 and 3 open
     * screens without animation, case 4 opens a share chooser, cases 5 and 7 open store links, and
     * case 6 views a URI. Only the fragment case marks the row as checked, but the drawer closes
     * in every case.
     */
    void selectDrawerItem(int position) {
        Fragment newFragment = null;
        Intent intent = null;
        FragmentManager fragmentManager;


        switch (position) {
            case 1:
                newFragment = new ContentFragment();
                break;

            case 2:
                intent = new Intent(AppConfig.this, InfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                break;

            case 3:
                // tema değiştir
                intent = new Intent(AppConfig.this, ThemePickerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                break;

            case 4:
                // paylaş
                intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String paylas1 = getString(R.string.paylas1);
                String paylas2 = getString(R.string.paylas2);
                String paylas3 = getString(R.string.paylas3);
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        paylas2);
                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                        paylas1);
                startActivity(Intent.createChooser(
                        intent, paylas3));
                break;

            case 5:
                String marketUrl = getString(R.string.market1);
                String fallbackUrl = getString(R.string.market2);
                openMarketOrFallback(intent, marketUrl, fallbackUrl);
                break;

            case 6:
                // bize ulaşın
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.banaulas)));
                startActivity(intent);
                break;


            case 7:
                marketUrl = getString(R.string.marketpro1);
                fallbackUrl = getString(R.string.marketpro2);
                openMarketOrFallback(intent, marketUrl, fallbackUrl);
                break;


            default:
                break;
        }

        if (newFragment != null) {
            // update the main content by replacing fragments
            fragmentManager = getFragmentManager();
            // Uses the framework fragment manager, because ContentFragment is placed into
            // R.id.frame_container as an android.app.Fragment.
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, newFragment).commit();

            // update selected item, then close the drawer
            drawerList.setItemChecked(position, true);
            drawerList.setSelection(position);
            drawerLayout.closeDrawer(drawerList);
        } else {
            drawerLayout.closeDrawer(drawerList);
        }

    }


}
