/*
 * Checks that the manifest's launcher entry is LoginActivity and that, once started, it shows the
 * login, forgot-password and register labels.
 */
package com.torvazo.cloudtostudy;

import android.content.Intent;

import com.torvazo.cloudtostudy.ui.activity.welcome.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    @Test
    public void launcherShowsTheLoginScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        List<String> texts = texts(start(LoginActivity.class, launch));
        // texts.toString() is the failure message, so a missing label prints every text that was
        // found.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("登录", "忘记密码", "注册")));
    }
}
