/*
 * Hosts the main screen: a two-page ViewPager kept in step with a bottom navigation bar, and a
 * drawer whose items open demo pages through PageOption. When neither stored consent nor base mode
 * is found, it chains dialogs: privacy consent, then an age question. An adult answer stores
 * consent and calls UMengInit.init. The under-age answer leads to guardian consent and a password
 * check, and a refusal at either step exits the app.
 */
package com.meldedex.baizaoyinzhumian.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.databinding.ActivityMainBinding;
import com.meldedex.baizaoyinzhumian.fragment.bzy.BzyDemo2Fragment;
import com.meldedex.baizaoyinzhumian.fragment.bzy.BzyDemoFragment;
import com.meldedex.baizaoyinzhumian.fragment.bzy.BzyMainFragment;
import com.meldedex.baizaoyinzhumian.fragment.profile.ProfileFragment;
import com.meldedex.baizaoyinzhumian.utils.MMKVUtils;
import com.meldedex.baizaoyinzhumian.utils.SettingUtils;
import com.meldedex.baizaoyinzhumian.utils.Utils;
import com.meldedex.baizaoyinzhumian.utils.sdkinit.UMengInit;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xutil.XUtil;

/**
 * 主界面：场景和我的两个标签页，侧边栏打开两个Demo页面
 */
public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initViews runs before the consent check, so the pager and navigation are built whether
        // or not the dialogs appear.
        initViews();
        // 既未同意隐私政策也未选择基本功能模式时，先征求同意
        if (!SettingUtils.isAgreePrivacy() && !MMKVUtils.getBoolean("isBaseMode", false)) {
            // The privacy dialog is dismissed before the age dialog opens, so the two never stack.
            Utils.showPrivacyDialog(this, (dialog, which) -> {
                dialog.dismiss();
                Utils.showMinorAgeDialog(this, (ageDialog, age) -> {
                    ageDialog.dismiss();
                    // NEGATIVE is taken as the under-age answer; any other action stores consent
                    // before starting UMengInit, so the next launch skips these dialogs.
                    if (age == DialogAction.NEGATIVE) {
                        showGuardianConsent();
                    } else {
                        SettingUtils.setIsAgreePrivacy(true);
                        UMengInit.init();
                    }
                });
            }, false);
        }
    }

    /**
     * 未满14岁：征求监护人同意，再由监护人输入验证码
     */
    private void showGuardianConsent() {
        // Only POSITIVE continues. Any other action exits without storing consent, so the same
        // dialogs return on the next launch.
        Utils.showGuardianConsentDialog(this, (dialog, which) -> {
            dialog.dismiss();
            if (which == DialogAction.POSITIVE) {
                // NEGATIVE exits; any other result stores consent and starts UMengInit, as the
                // adult path does.
                Utils.showPasswordVerifyDialog(this, (verifyDialog, result) -> {
                    if (result == DialogAction.NEGATIVE) {
                        XUtil.exitApp();
                    } else {
                        SettingUtils.setIsAgreePrivacy(true);
                        UMengInit.init();
                    }
                });
            } else {
                XUtil.exitApp();
            }
        });
    }

    private void initViews() {
        binding.includeMain.toolbar.setTitle(R.string.app_name);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.includeMain.toolbar, R.string.app_name, R.string.app_name);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        ViewPager viewPager = binding.includeMain.viewPager;
        // Both fragments are created once and returned by getItem as the same instances. Their
        // order must match the bottom menu order, because onPageSelected uses the page position as
        // a menu index.
        Fragment[] pages = {new BzyMainFragment(), new ProfileFragment()};
        // Only the visible page is resumed, which matters because BaseFragment runs lazyLoad on a
        // page's first onResume.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        binding.includeMain.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            // Any item other than navigation_scene maps to page 1, so a third menu item would also
            // land on the profile page.
            viewPager.setCurrentItem(item.getItemId() == R.id.navigation_scene ? 0 : 1);
            return true;
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.includeMain.bottomNavigation.getMenu().getItem(position).setChecked(true);
            }
        });
        binding.navView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
    }

    /**
     * An unknown item opens nothing but still closes the drawer; returning true marks the item as
     * handled.
     */
    private boolean onDrawerItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.nav_demo) {
            PageOption.to(BzyDemoFragment.class).open(this);
        } else if (item.getItemId() == R.id.nav_demo2) {
            PageOption.to(BzyDemo2Fragment.class).open(this);
        }
        binding.drawerLayout.closeDrawers();
        return true;
    }
}
