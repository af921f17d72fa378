/*
 * Drives the account screens end to end against the test API server set up by the base class,
 * checking both what each screen shows and what is stored afterwards. Tests that change a password
 * do so inside try/finally and set the seed password back through the API, so later tests that log
 * in with it still work. loginScreensStarted drains the started-activity queue, which lets a test
 * discard earlier starts and then count only those caused by one tap. Direct API calls confirm
 * effects on the server, such as a token or a password being refused.
 */
package com.torvazo.cloudtostudy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvazo.cloudtostudy.dialog.ChooseSchoolDialog;
import com.torvazo.cloudtostudy.ui.activity.MainActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.SettingActivity;
import com.torvazo.cloudtostudy.ui.activity.welcome.ChangePwdActivity;
import com.torvazo.cloudtostudy.ui.activity.welcome.ForgetPwdActivity;
import com.torvazo.cloudtostudy.ui.activity.welcome.LoginActivity;
import com.torvazo.cloudtostudy.ui.activity.welcome.RegisterActivity;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, choose school, forgot / change password, register, log out, the login gate. */
public class AccountTest extends AppTestBase {

    /**
     * Reads a stored preference as a String; the cast fails if the key holds another type.
     */
    private static String sp(String key) {
        return (String) SPUtils.getSpValues(key, 1);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Login screens started since the last call, from any screen. */
    private static int loginScreensStarted(Activity any) {
        // Every queued intent is consumed, not only the login ones, so the queue is empty
        // afterwards. Tests call it once and ignore the result to discard earlier starts before
        // the step they count.
        int n = 0;
        while (nextIntent(any, LoginActivity.class) != null) {
            n++;
        }
        return n;
    }

    /** The SMS code that the stand-in sent for the record the screen holds. */
    @SuppressWarnings("unchecked")
    private static String smsCode(ForgetPwdActivity forget) {
        // smsRecordId is set on the screen only after the get-code reply arrives, so the read
        // waits for it. The code is element 1 of the array the server keeps under that id.
        waitUntil(() -> ReflectionHelpers.getField(forget, "smsRecordId") != null);
        return ((Map<String, String[]>) ReflectionHelpers.getField(server, "smsRecords")).get(ReflectionHelpers.getField(forget, "smsRecordId"))[1];
    }

    private static String apiLogin(String phone, String pwd, int enterprise) throws Exception {
        JsonObject r = api("/app/login", "{\"phone\":\"" + phone + "\",\"stuPassword\":\"" + pwd + "\",\"enterpriseId\":\"" + enterprise + "\"}", "");
        // Returns the token only on a 200 reply and null otherwise, so null means the server
        // refused that phone, password and school.
        return r.get("code").getAsInt() == 200 ? r.getAsJsonObject("data").getAsJsonObject("token").get("token").getAsString() : null;
    }

    /** Puts the seed password back so other tests can log in. */
    private static void restorePassword(String phone, String pwd, int enterprise) throws Exception {
        // Logs in with the password the test set and changes it back to 123456; if that login
        // fails, nothing is changed.
        String token = apiLogin(phone, pwd, enterprise);
        if (token != null) {
            api("/app/pwd", "{\"oldpwd\":\"" + pwd + "\",\"newpwd\":\"123456\",\"eqpwd\":\"123456\"}", token);
        }
    }

    @Test
    public void loginScreenFillsTheSavedPhoneAndEndsTheSession() {
        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_USER_PHONE, "13800000001");
        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_TOKEN, "old-token");
        // Opening the login screen must clear the stored token, fill in the saved phone and show
        // the school row.
        LoginActivity login = start(LoginActivity.class);
        assertEquals("13800000001", text(login, R.id.edit_user_phone));
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_enterprise).getVisibility());
        assertEquals("", token());
    }

    @Test
    public void chooseSchoolSelectsTheOnlyOneOrSaysThereIsNone() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_user_phone, "13800000001");
        // For a phone with a single school, the school is chosen without a dialog.
        login.findViewById(R.id.btn_tv_choose_school).performClick();
        waitUntil(() -> text(login, R.id.btn_tv_choose_school).length() > 0);
        assertEquals("云之学示范职业培训学校", text(login, R.id.btn_tv_choose_school));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ChooseSchoolDialog);

        // A ten-digit phone clears the chosen school and hides the school row. A phone with no
        // school gets a toast instead of a dialog.
        type(login, R.id.edit_user_phone, "1380000000");
        assertEquals("", text(login, R.id.btn_tv_choose_school));
        assertEquals(View.GONE, login.findViewById(R.id.layout_enterprise).getVisibility());
        type(login, R.id.edit_user_phone, "13900000000");
        clickForToast(login, R.id.btn_tv_choose_school, "您暂时还没有加入任何机构");
    }

    @Test
    public void chooseSchoolFromSeveralLogsIntoThePickedOne() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_user_phone, "13800000002");
        login.findViewById(R.id.btn_tv_choose_school).performClick();
        // A phone with two schools opens the choice dialog, which lists them in the order the
        // server returns.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChooseSchoolDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_recyclerView);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("云之学示范职业培训学校", "城南建工培训中心"), texts(list));
        list.getChildAt(1).findViewById(R.id.tv_content).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("城南建工培训中心", text(login, R.id.btn_tv_choose_school));

        type(login, R.id.edit_user_pwd, "123456");
        click(login, R.id.btn_tv_login);
        next(login, MainActivity.class);
        // The stored enterprise id and organization name follow the school that was picked, not
        // the first one listed.
        assertEquals("2", sp(SPKeyValuesUtils.SP_ENTERPRISE_ID));
        assertEquals("安全员周末班", sp(SPKeyValuesUtils.organizationName));
    }

    @Test
    public void loginStoresTokenAndUserAndOpensMain() throws Exception {
        MainActivity main = login("13800000001", "123456");
        assertFalse(main.isFinishing());
        // A call to an endpoint that needs a token succeeds with the stored one, so that token is
        // the live session token.
        assertEquals(200, api("/app/chapterVideoRecord/page", "{}", token()).get("code").getAsInt());
        assertEquals("101", sp(SPKeyValuesUtils.SP_USER_ID));
        assertEquals("1", sp(SPKeyValuesUtils.SP_ENTERPRISE_ID));
        assertEquals("云之学示范职业培训学校", sp(SPKeyValuesUtils.SP_ENTERPRISE_NAME));
        assertEquals("13800000001", sp(SPKeyValuesUtils.SP_USER_PHONE));
        assertEquals("2024级建造师一班", sp(SPKeyValuesUtils.organizationName));
        assertEquals("1", sp(SPKeyValuesUtils.isShiKan));
        assertTrue(sp(SPKeyValuesUtils.SP_USER_INFO).contains("张晓明"));
    }

    @Test
    public void loginRefusesMissingFieldsAndAWrongPassword() {
        LoginActivity login = start(LoginActivity.class);
        // The checks are reported in this order: phone, password, school. Each must pass before
        // the next one is reported.
        clickForToast(login, R.id.btn_tv_login, "请输入手机号");
        type(login, R.id.edit_user_phone, "13800000001");
        clickForToast(login, R.id.btn_tv_login, "请输入密码");
        type(login, R.id.edit_user_pwd, "123456");
        clickForToast(login, R.id.btn_tv_login, "请选择校区");

        login.findViewById(R.id.btn_tv_choose_school).performClick();
        waitUntil(() -> text(login, R.id.btn_tv_choose_school).length() > 0);
        type(login, R.id.edit_user_pwd, "1234567");
        // Discards earlier starts, so the null check below sees only what the refused login
        // started.
        loginScreensStarted(login);
        clickForToast(login, R.id.btn_tv_login, "密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", token());
    }

    @Test
    public void forgotPasswordSetsANewPasswordWithTheSmsCode() throws Exception {
        String phone = "13800000003";
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // The try/finally sets the seed password back even when an assertion fails midway.
        try {
            type(forget, R.id.edit_user_phone, phone);
            click(forget, R.id.btn_tv_get_code);
            TextView getCode = forget.findViewById(R.id.btn_tv_get_code);
            // Asking for a code starts a countdown on the button and disables it.
            assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("\\d+秒后重新获取"));
            assertFalse(getCode.isEnabled());
            String code = smsCode(forget);

            type(forget, R.id.edit_code, code);
            type(forget, R.id.edit_new_pwd, "abc123");
            type(forget, R.id.edit_new_pwd_two, "abc123");
            clickForToast(forget, R.id.btn_ok, "修改密码成功,请重新登陆");
            next(forget, LoginActivity.class);
            assertTrue(forget.isFinishing());

            login(phone, "abc123");
            assertTrue(token().length() > 0);
            // The old password no longer logs in with school 1.
            assertNull(apiLogin(phone, "123456", 1));
        } finally {
            restorePassword(phone, "abc123", 1);
        }
    }

    @Test
    public void forgotPasswordRefusesEachBadInputAndAWrongSmsCode() throws Exception {
        String phone = "13800000003";
        ForgetPwdActivity forget = start(ForgetPwdActivity.class);
        type(forget, R.id.edit_user_phone, "1380000000");
        clickForToast(forget, R.id.btn_tv_get_code, "请输入正确的手机号");
        clickForToast(forget, R.id.btn_ok, "请输入正确的手机号");
        type(forget, R.id.edit_user_phone, phone);
        click(forget, R.id.btn_tv_get_code);
        String code = smsCode(forget);
        type(forget, R.id.edit_code, "12345");
        clickForToast(forget, R.id.btn_ok, "请输入正确的验证码");
        // Uses a six-digit code certain to differ from the one sent: 000001 when the real code is
        // 000000, and 000000 otherwise.
        type(forget, R.id.edit_code, code.equals("000000") ? "000001" : "000000");
        // Five-character passwords are refused for each field, then a mismatch is refused, and the
        // wrong code is reported last.
        type(forget, R.id.edit_new_pwd, "abc12");
        clickForToast(forget, R.id.btn_ok, "请输入密码");
        type(forget, R.id.edit_new_pwd, "abc123");
        type(forget, R.id.edit_new_pwd_two, "abc12");
        clickForToast(forget, R.id.btn_ok, "请输入确认密码");
        type(forget, R.id.edit_new_pwd_two, "abc124");
        clickForToast(forget, R.id.btn_ok, "两次密码不一致");
        type(forget, R.id.edit_new_pwd_two, "abc123");
        clickForToast(forget, R.id.btn_ok, "验证码错误");
        assertFalse(forget.isFinishing());
        // Nothing was changed, so no restore is needed.
        assertTrue(apiLogin(phone, "123456", 1) != null);
    }

    @Test
    public void changePasswordGoesThroughAppPwd() throws Exception {
        String phone = "13800000004";
        login(phone, "123456");
        // This account logs into school 2, as the API checks below show. The screen masks the
        // middle four digits of the phone.
        ChangePwdActivity change = start(ChangePwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class));
        try {
            List<String> shown = texts(change);
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("修改密码", "138****0004")));
            type(change, R.id.edit_old_pwd, "1234567");
            type(change, R.id.edit_new_pwd, "xyz789");
            type(change, R.id.edit_new_pwd_two, "xyz789");
            clickForToast(change, R.id.btn_ok, "原密码错误");
            // No dialog is left showing after the refused change.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            type(change, R.id.edit_old_pwd, "123456");
            // Discards earlier starts, so the login screen that next() finds is the one this
            // change opens.
            loginScreensStarted(change);
            clickForToast(change, R.id.btn_ok, "修改成功");
            next(change, LoginActivity.class);
            assertTrue(change.isFinishing());
            // A successful change ends the session: the token is cleared and the old password
            // stops working.
            assertEquals("", token());
            assertNull(apiLogin(phone, "123456", 2));
            assertTrue(apiLogin(phone, "xyz789", 2) != null);
        } finally {
            restorePassword(phone, "xyz789", 2);
        }
    }

    @Test
    public void registerSaysAccountsAreNotRegisteredInTheApp() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        // Registration is not offered; the screen only shows a notice.
        List<String> shown = texts(next(login, RegisterActivity.class));
        assertTrue(shown.toString(), shown.contains("注册"));
        assertTrue(shown.toString(), shown.toString().contains("本app属于内部使用，无需注册账号"));
    }

    @Test
    public void logoutFromSettingsOpensLoginAndDropsTheToken() {
        MainActivity main = login("13800000001", "123456");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.btn_quit);
        // Quitting asks for confirmation first. Confirming clears the token and finishes both the
        // settings screen and the main screen under it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认退出？"));
        confirm.findViewById(R.id.dialog_btn_confirm).performClick();
        next(settings, LoginActivity.class);
        assertEquals("", token());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void tappingATabWithoutTokenOpensTheLoginScreenOnce() {
        MainActivity main = login("13800000001", "123456");
        // Discards the starts from logging in, so the count below covers only the tap.
        loginScreensStarted(main);
        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_TOKEN, "");
        main.findViewById(R.id.btn_layout_me).performClick();
        // With an empty token, a tab tap finishes the main screen, starts exactly one login screen
        // and never adds the Me fragment.
        waitUntil(main::isFinishing);
        assertEquals(1, loginScreensStarted(main));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ME_FRAGMENT"));
    }

    @Test
    public void aServer401OpensTheLoginScreenOnce() throws Exception {
        MainActivity main = login("13800000001", "123456");
        loginScreensStarted(main);
        // The server does not accept this token, as the final 401 assertion confirms.
        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_TOKEN, "0123456789abcdef0123456789abcdef");
        main.findViewById(R.id.btn_layout_me).performClick();
        waitUntil(main::isFinishing);
        // Runs one more pass of the main looper, so late replies can start further screens before
        // the count.
        waitUntil(() -> true);
        // The refused session must start exactly one login screen.
        assertEquals(1, loginScreensStarted(main));
        assertEquals(401, api("/app/chapterVideoRecord/page", "{\"pageNumber\":1}", token()).get("code").getAsInt());
    }
}
