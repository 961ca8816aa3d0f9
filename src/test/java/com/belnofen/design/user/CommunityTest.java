package com.belnofen.design.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.common.constant.BusinessConstant;
import com.belnofen.design.module.user.operation.community.CreatorCommunityActivity;
import com.belnofen.design.module.user.operation.crowdfunding.CrowdfundingGuideActivity;

/**
 * The creator community and the crowdfunding guide. Nothing in the app starts the community page, and the guide's
 * Settings row shows only on channels other than this build's "yyb": each is opened by its own start().
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends AppTest {

    /** The community's QR code (the settings' WeChat group code) is saved into the pictures and handed to the media scanner. */
    @Test
    public void communityQrCodeSaved() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        assertTrue(driver.await(() -> BusinessConstant.getSettings() != null, Duration.ofSeconds(10)));
        CreatorCommunityActivity.Companion.start(home, BusinessConstant.getSettings().getWxGroupQrcode());
        Activity community = driver.followStarted(home);
        driver.click(community.findViewById(R.id.tv_save_qr_code));
        assertTrue(UserSteps.toasts().toString(), driver.await(() -> String.valueOf(UserSteps.toast()).startsWith("下载完成"), Duration.ofSeconds(10)));
        java.util.Set<String> scanned = ShadowMediaScannerConnection.getSavedPaths();
        assertEquals(1, scanned.size());
        File saved = new File(scanned.iterator().next());
        assertTrue(UserSteps.toast(), UserSteps.toast().endsWith(saved.getPath()) && saved.length() > 0);
    }

    /** The guide's copy-link button puts the crowdfunding link on the clipboard. */
    @Test
    public void crowdfundingLinkCopied() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        CrowdfundingGuideActivity.Companion.start(home);
        Activity guide = driver.followStarted(home);
        driver.click(guide.findViewById(R.id.tv_copy_link));
        ClipboardManager clipboard = (ClipboardManager) guide.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.crowdfunding.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", UserSteps.toast());
    }
}
