/*
 * Tests the delivery address list and form against the test server's store. Each test logs in and
 * opens AddressManagerActivity. It then builds AddAddressActivity from the intent the list started
 * for a result, and after a save it hands the form's result back with receiveResult so the list
 * reloads. save taps the form's title bar button and expects exactly one toast; pick waits for a
 * region wheel dialog with the given title and confirms it. Some assertions read rows fetched
 * before the actions ran, so they rely on the store handing out its live rows.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorrerio.kernel.parents.JobTestBase;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.shop.ShopUi;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static com.dorrerio.kernel.parents.uis.activities.shop.ShopUi.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Delivery addresses: add one (each field checked), make one the default, edit one and delete one. */
public class AddressManagerActivityTest extends JobTestBase {

    /**
     * The form checks its fields in a fixed order and stops at the first failure, so each call
     * names the next missing field's message.
     */
    private void save(AddAddressActivity add, String expectedToast) {
        ShopUi.tap(add.findViewById(R.id.pre_v_right));
        assertEquals(expectedToast, toast());
    }

    private void pick(String title) {
        // The wheel dialog opens after the previous one closes, so the title is polled for rather
        // than expected at once.
        waitFor(title, () -> ShopUi.dialog() != null && ShopUi.dialog().isShowing()
                && ShopUi.find(ShopUi.dialog().getWindow().getDecorView(), title) != null);
        tapInDialog("确定");
    }

    @Test
    public void addAnAddressCheckingEachField() throws Exception {
        loginAs("13800000002");
        AddressManagerActivity manager = start(AddressManagerActivity.class);
        waitFor("the empty list", () -> screenText(manager).contains("暂无收货地址"));
        ShopUi.tap(manager.findViewById(R.id.ll_add));
        Intent form = Shadows.shadowOf(manager).getNextStartedActivityForResult().intent;
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, form).setup().get();
        assertTrue(screenText(add).contains("新增收货地址"));

        // The order of checks is consignee, phone, region, detail, then detail length; each step
        // fills one field and expects the next message.
        save(add, "请输入收货人");
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        save(add, "请输入手机号码");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13912345678");
        save(add, "请选择所在区域");
        ShopUi.tap(add.findViewById(R.id.tv_address));
        ShopUi.later(200);
        // Confirming each level without scrolling accepts the wheel's preselected entry, which
        // yields the codes 110000, 110100 and 110101 checked below.
        pick("请选择省份");
        pick("请选择城市");
        pick("请选择区县");
        assertTrue(screenText(add).contains("北京市北京城区东城区"));
        save(add, "请输入详细地址");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("1号楼");
        // Three characters of detail are still refused as too short, and nothing reaches the
        // store, as the next line checks.
        save(add, "详细地址内容过短");
        assertTrue(server.store().all("addresses", "_userId", 2L).isEmpty());

        ((EditText) add.findViewById(R.id.et_address_detail)).setText("东直门南大街1号");
        ShopUi.tap(add.findViewById(R.id.pre_v_right));
        waitFor("the save", () -> "操作成功".equals(toast()) && add.isFinishing());
        JsonObject stored = server.store().all("addresses", "_userId", 2L).get(0);
        assertEquals("张三", stored.get("consignee").getAsString());
        assertEquals("13912345678", stored.get("mobile").getAsString());
        assertEquals("110000,110100,110101", stored.get("provinceAD").getAsString() + "," + stored.get("cityAD").getAsString()
                + "," + stored.get("countyAD").getAsString());
        assertEquals("北京市北京城区东城区", stored.get("regionName").getAsString());
        // A user's first address is stored as the default.
        assertTrue(stored.get("beDefault").getAsBoolean());

        // The form was started for a result, so returning RESULT_OK makes the list reload and show
        // the new row.
        Shadows.shadowOf(manager).receiveResult(form, Activity.RESULT_OK, null);
        waitFor("the new address listed", () -> screenText(manager).contains("北京市北京城区东城区东直门南大街1号"));
        // The list masks the phone's middle four digits: 13912345678 shows as 139****5678.
        assertTrue(screenText(manager).contains("张三\n139****5678"));
    }

    @Test
    public void makeDefaultEditAndDelete() throws Exception {
        String token = loginAs("13800000001").getToken();
        ShopUi.call(server, token, "user/addressAdd", "consignee", "王先生", "mobile", "13900000009", "provinceAD", "330000",
                "cityAD", "330100", "countyAD", "330106", "address", "浙江省杭州市西湖区", "detailAddress", "文三路88号2单元");
        // Address 401 is user 1's seeded address; both rows are held so later default and name
        // changes can be checked on them.
        JsonObject first = server.store().find("addresses", "addressId", 401L);
        JsonObject second = server.store().find("addresses", "consignee", "王先生");
        AddressManagerActivity manager = start(AddressManagerActivity.class);
        waitFor("both addresses", () -> screenText(manager).contains("王先生"));

        // Tapping the selector makes this address the default and clears the flag on the seeded
        // one.
        ShopUi.tap(row(manager, "王先生").findViewById(R.id.img_selector));
        waitFor("the default set", () -> "设置成功".equals(toast()));
        assertTrue(second.get("beDefault").getAsBoolean());
        assertFalse(first.get("beDefault").getAsBoolean());
        // The list puts the default address first, so the new default's row moves above the other.
        waitFor("the default listed first", () -> screenText(manager).indexOf("王先生") < screenText(manager).indexOf("李女士"));
        settle(300);

        // The edit icon opens the same form in edit mode, filled with that row's fields.
        ShopUi.tap(row(manager, "李女士").findViewById(R.id.img_edit));
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class,
                Shadows.shadowOf(manager).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(screenText(edit).contains("编辑收货地址\n"));
        EditText name = edit.findViewById(R.id.et_name);
        assertEquals("李女士", name.getText().toString());
        name.setText("李华");
        ShopUi.tap(edit.findViewById(R.id.pre_v_right));
        waitFor("the edit saved", () -> "操作成功".equals(toast()));
        assertEquals("李华", first.get("consignee").getAsString());
        // Editing updates the row in place, so user 1 still has two addresses.
        assertEquals(2, server.store().all("addresses", "_userId", 1L).size());

        ShopUi.tap(row(manager, "王先生").findViewById(R.id.img_delete));
        assertTrue(ShopUi.find(ShopUi.dialog().getWindow().getDecorView(), "确定删除该地址吗？") != null);
        tapInDialog("确认");
        waitFor("the delete", () -> "删除成功".equals(toast()));
        assertNull(server.store().find("addresses", "consignee", "王先生"));
        // Deleting the default hands the default flag back to the remaining address.
        assertTrue(first.get("beDefault").getAsBoolean());
        waitFor("the row gone", () -> !screenText(manager).contains("王先生"));
    }

    @Test
    public void tappingAnAddressEditsItAndTheListShowsTheChange() throws Exception {
        loginAs("13800000001");
        AddressManagerActivity manager = start(AddressManagerActivity.class);
        waitFor("the address", () -> screenText(manager).contains("李女士"));
        ShopUi.tap(row(manager, "李女士"));
        ShadowActivity.IntentForResult form = Shadows.shadowOf(manager).getNextStartedActivityForResult();
        // Android hands a result back only to a screen that started the form for one.
        assertTrue(form.requestCode >= 0);
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, form.intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("李华");
        ShopUi.tap(edit.findViewById(R.id.pre_v_right));
        waitFor("the edit saved", () -> "操作成功".equals(toast()) && edit.isFinishing());
        // The form's own result code is passed back, so the list reloads exactly as it would on
        // device.
        Shadows.shadowOf(manager).receiveResult(form.intent, Shadows.shadowOf(edit).getResultCode(), null);
        waitFor("the new name listed", () -> screenText(manager).contains("李华"));
    }

    /**
     * Finds the list row holding the given text inside the activity's whole view tree.
     */
    private static View row(Activity activity, String name) {
        return ShopUi.row(activity.getWindow().getDecorView(), name);
    }
}
