/*
 * Tests of the CRM screens against the stub server: each starts TestServer, signs in through
 * CrmSteps.crmHome and walks from the CRM home through lists, detail and edit screens. Outcomes
 * are checked both on screen and in the StubServer store tables. Results between screens are
 * delivered by hand with CrmSteps.finishInto and the request code each caller reads: 500 for a
 * customer pick, 501 for a business pick, 257, 258 or 999 for the rest. Where the location
 * matters, a fixed position is put in system properties before any screen opens.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLngBounds;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmBackSectionActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmContractDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmContractEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmRelateFileAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmRelateFileListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmBusinessListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmInvoiceInfoEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmInvoiceInfoListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmVisitDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmVisitEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmVisitActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmBusinessDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContractActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmRelateSearchActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmRoutePlanActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmRelateSingleSearchActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCusDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCusEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCusInfoListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCustomerLocationActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmSelectCusActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.dorlevik.mobilefieldwork.view.EmsEditTextLayout;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;
import unnamed.CrmVisitRecordListFragment;
import unnamed.StorageUtils;

import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmHomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * CRM: the home figures, customers, a customer's detail, contacts, contracts, business, visits,
 * invoices and files, relate search, route planning.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void homeShowsTargetsAgainstSignedContracts() throws Exception {
        WorkCrmHomePageActivity home = CrmSteps.crmHome();
        // The figures load asynchronously, so the first is awaited before all three are compared.
        TestServer.waitFor(() -> !CrmSteps.text(home, R.id.e2_year_target).isEmpty());
        assertEquals("600000", CrmSteps.text(home, R.id.e2_year_target));
        assertEquals("50000", CrmSteps.text(home, R.id.e2_target_money));
        // Returned money stays "0" while the year and target figures come from the seed.
        assertEquals("0", CrmSteps.text(home, R.id.e2_back_money));
    }

    @Test
    public void customersListedFilteredByTypeAndAdded() throws Exception {
        // The test's fixed position, set as system properties before the list opens.
        System.setProperty("location.lat", "30.2870");
        System.setProperty("location.lng", "120.1290");
        WorkCrmCusInfoListActivity list = CrmSteps.click(CrmSteps.crmHome(), R.id.e2_customers);
        ListView rows = CrmSteps.list(list, R.id.gl);
        TestServer.waitFor(() -> CrmSteps.rows(rows).size() == 1);
        assertTrue(CrmSteps.rows(rows).get(0).contains("杭州东方机电有限公司"));

        Spinner types = (Spinner) list.findViewById(R.id.e2_customer_type);
        // The type spinner fills from the server; only after its four entries arrive can position
        // 2 be selected, which empties the list.
        TestServer.waitFor(() -> types.getCount() == 4);
        types.setSelection(2);
        TestServer.waitFor(() -> CrmSteps.rows(rows).isEmpty());
        // the nearby page names the customer's manager
        list.findViewById(R.id.e2_customer_nearby).performClick();
        TestServer.waitFor(() -> CrmSteps.rows(CrmSteps.list(list, R.id.gl)).size() == 1);
        assertTrue(CrmSteps.rows(CrmSteps.list(list, R.id.gl)).get(0).contains("王强"));

        WorkCrmCusEditActivity add = CrmSteps.click(list, R.id.e2_customer_add);
        add.findViewById(R.id.e2_save).performClick();
        // Saving with no name is refused before anything is sent.
        assertEquals(add.getString(R.string.e2_customer_name_empty), ShadowToast.getTextOfLatestToast());
        CrmSteps.type(add, R.id.e2_customer_name, "宁波海港物流有限公司");
        CrmSteps.type(add, R.id.e2_customer_tel, "0574-1234567");
        add.findViewById(R.id.e2_save).performClick();
        TestServer.waitFor(add::isFinishing);
        JsonObject saved = StubServer.store().table("crmCustomer").find("customerName", "宁波海港物流有限公司");
        assertEquals("0574-1234567", saved.get("customerTel").getAsString());
        // The stored manager is "3" even though the form never set one.
        assertEquals("3", saved.get("customerManager").getAsString());
    }

    @Test
    public void customerDetailEditedLocatedAndDeleted() throws Exception {
        System.setProperty("location.lat", "30.2870");
        System.setProperty("location.lng", "120.1290");
        WorkCrmCusDetailActivity detail = CrmSteps.customerDetail(CrmSteps.crmHome());

        // The detail's aao view opens the edit form for this customer.
        WorkCrmCusEditActivity edit = CrmSteps.click(detail, R.id.aao);
        CrmSteps.type(edit, R.id.e2_customer_address, "杭州市滨江区江南大道 1 号");
        edit.findViewById(R.id.e2_save).performClick();
        TestServer.waitFor(edit::isFinishing);
        assertEquals("杭州市滨江区江南大道 1 号", StubServer.store().table("crmCustomer").get("1").get("customerAddr").getAsString());
        // Editing also writes one crmDynamic row of type "2" with one cooperation entry, which the
        // pulled list below shows.
        assertEquals(1, StubServer.store().table("crmDynamic").find("dynamicType", "2").getAsJsonArray("cooperationContent").size());
        // the customer's dynamics, pulled again, tell of the change
        PullToRefreshListView dynamics = (PullToRefreshListView) detail.findViewById(R.id.a4k);
        // The first load must finish before setRefreshing, or the new pull would merge with the
        // running one.
        TestServer.waitFor(() -> !dynamics.isRefreshing());
        dynamics.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_START);
        TestServer.waitFor(() -> CrmSteps.rows(dynamics.getRefreshableView()).stream().anyMatch(row -> row.contains("Changed a customer")));

        // Menu item v opens the customer's location screen.
        Shadows.shadowOf(detail).clickMenuItem(R.id.v);
        WorkCrmCustomerLocationActivity location = CrmSteps.next(detail);
        // The distance is shown as "1.1千米" from the fixed position set above.
        TestServer.waitFor(() -> CrmSteps.text(location, R.id.e2_customer_distance).equals("1.1千米"));
        MapView map = (MapView) location.findViewById(R.id.e2_map);
        // Exactly one marker lies in the box from 30,120 to 31,121.
        assertEquals(1, map.getMap().getMarkersInBounds(new LatLngBounds.Builder().include(new com.baidu.mapapi.model.LatLng(30, 120))
                .include(new com.baidu.mapapi.model.LatLng(31, 121)).build()).size());

        // The aap menu's first popup item asks to delete; only the dialog's positive button does
        // it.
        detail.findViewById(R.id.aap).performClick();
        CrmSteps.clickPopupItem(0);
        CrmSteps.clickDialog(R.id.s_confirm_positive);
        TestServer.waitFor(detail::isFinishing);
        assertNull(StubServer.store().table("crmCustomer").get("1"));
    }

    @Test
    public void contactsListedAddedWithPickedCustomerEditedAndDeleted() throws Exception {
        WorkCrmContactListActivity list = CrmSteps.click(CrmSteps.crmHome(), R.id.e2_contacts);
        // This screen uses a plain ListView, so its positions below carry no header offset.
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        TestServer.waitFor(() -> String.join("|", CrmSteps.rows(rows)).contains("周明"));

        Shadows.shadowOf(list).clickMenuItem(R.id.r);
        WorkCrmContactEditActivity add = CrmSteps.next(list);
        CrmSteps.type(add, R.id.e2_contact_name, "刘洋");
        add.findViewById(R.id.e2_save).performClick();
        // A contact with a name but no customer is refused with en first.
        assertEquals(add.getString(R.string.en), ShadowToast.getTextOfLatestToast());
        WorkCrmSelectCusActivity pick = CrmSteps.click(add, R.id.e2_contact_customer);
        // wr takes the search key and wq runs the search, so only the matching customer is listed.
        CrmSteps.type(pick, R.id.wr, "东方");
        pick.findViewById(R.id.wq).performClick();
        ListView customers = CrmSteps.list(pick, R.id.gl);
        TestServer.waitFor(() -> CrmSteps.rows(customers).size() == 1);
        CrmSteps.clickRow(customers, 0);
        CrmSteps.finishInto(pick, add, 500);
        // The name is cleared after the customer is set, so the next save reaches the name check
        // and gives its own message.
        CrmSteps.type(add, R.id.e2_contact_name, "");
        add.findViewById(R.id.e2_save).performClick();
        assertEquals(add.getString(R.string.e2_contact_name_empty), ShadowToast.getTextOfLatestToast());
        CrmSteps.type(add, R.id.e2_contact_name, "刘洋");
        CrmSteps.type(add, R.id.e2_contact_mobile, "13900000009");
        add.findViewById(R.id.e2_save).performClick();
        TestServer.waitFor(add::isFinishing);
        JsonObject saved = StubServer.store().table("crmContacter").find("contacterName", "刘洋");
        // The picked seed customer's id "1" is stored with the contact.
        assertEquals("1", saved.get("customerId").getAsString());
        assertEquals("13900000009", saved.get("contacterMobilephone").getAsString());

        // Position 1 of the plain list is the seed contact whose mobile is 13900000001.
        rows.performItemClick(null, 1, 0);
        WorkCrmContactDetailActivity detail = CrmSteps.next(list);
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains("13900000001"));
        detail.findViewById(R.id.a7t).performClick();
        // a7t dials with a tel: URI and a7u below texts with smsto:, both with the shown mobile.
        assertEquals("tel:13900000001", TestServer.nextStarted(detail).getDataString());
        detail.findViewById(R.id.a7u).performClick();
        assertEquals("smsto:13900000001", TestServer.nextStarted(detail).getDataString());
        WorkCrmContactEditActivity edit = CrmSteps.click(detail, R.id.e2_contact_edit);
        CrmSteps.type(edit, R.id.e2_contact_mobile, "13900000002");
        edit.findViewById(R.id.e2_save).performClick();
        TestServer.waitFor(edit::isFinishing);
        // Returning the edit on 258 refreshes the detail with the new mobile.
        CrmSteps.finishInto(edit, detail, 258);
        assertTrue(TestServer.texts(detail.getWindow().getDecorView()).contains("13900000002"));
        // A second result on 258 with RESULT_OK and an empty intent; after it, dialing uses
        // 13900000002.
        Shadows.shadowOf(detail).callOnActivityResult(258, Activity.RESULT_OK, new android.content.Intent());
        detail.findViewById(R.id.a7t).performClick();
        assertEquals("tel:13900000002", TestServer.nextStarted(detail).getDataString());

        edit = CrmSteps.click(detail, R.id.e2_contact_edit);
        // Deleting from the edit form finishes it; handed back on 258, that result also closes the
        // detail.
        edit.findViewById(R.id.e2_delete).performClick();
        WorkCrmContactEditActivity deleting = edit;
        TestServer.waitFor(deleting::isFinishing);
        CrmSteps.finishInto(edit, detail, 258);
        assertTrue(detail.isFinishing());
        assertNull(StubServer.store().table("crmContacter").get("1"));
    }

    @Test
    public void contractShownWithBackSectionAddedThenDeleted() throws Exception {
        WorkCrmContractActivity list = CrmSteps.click(CrmSteps.crmHome(), R.id.e2_contracts);
        ListView rows = CrmSteps.list(list, R.id.gl);
        TestServer.waitFor(() -> CrmSteps.rows(rows).size() == 1);
        CrmSteps.clickRow(rows, 0);
        CrmContractDetailActivity detail = CrmSteps.next(list);
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains("HT-2024-001"));
        detail.findViewById(R.id.e2_execute_add).performClick();
        // The execute-add view starts its screen with the contract id "1" in EXTRA.data.
        assertEquals("1", TestServer.nextStarted(detail).getStringExtra(EXTRA.data));

        CrmBackSectionActivity back = CrmSteps.click(detail, R.id.e2_back_add);
        // An empty back section is refused with a3a; aag and aah then take the two required
        // values.
        Shadows.shadowOf(back).clickMenuItem(R.id.y);
        assertEquals(back.getString(R.string.a3a), ShadowToast.getTextOfLatestToast());
        ((EmsEditTextLayout) back.findViewById(R.id.aag)).setContent("1");
        ((EmsEditTextLayout) back.findViewById(R.id.aah)).setContent("59000");
        Shadows.shadowOf(back).clickMenuItem(R.id.y);
        TestServer.waitFor(back::isFinishing);
        JsonObject saved = StubServer.store().table("crmBack").find("contractId", "1");
        assertEquals("59000", saved.get("backMoney").getAsString());
        // Handed back on 257, the result makes the back-section fragment's hb list reload with the
        // new amount.
        CrmSteps.finishInto(back, detail, 257);
        android.support.v4.app.Fragment backPage = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof unnamed.CrmCusBackFragment).findFirst().get();
        ListView sections = (ListView) ((com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView)
                backPage.getView().findViewById(R.id.hb)).getRefreshableView();
        TestServer.waitFor(() -> String.join("|", CrmSteps.rows(sections)).contains("59000"));
        // A second detail built from the same intent is recreated as on a configuration change
        // once its fragments exist.
        ActivityController<CrmContractDetailActivity> turning = Robolectric.buildActivity(CrmContractDetailActivity.class, detail.getIntent()).setup();
        TestServer.waitFor(() -> !turning.get().getSupportFragmentManager().getFragments().isEmpty());
        CrmContractDetailActivity turned = turning.recreate().get();
        // The latest dialog is taken as the recreated screen's loading dialog; the edit button is
        // tried only after it closes.
        android.app.Dialog reloading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> !reloading.isShowing());
        turned.findViewById(R.id.e2_contract_edit).performClick();
        assertEquals(CrmContractEditActivity.class.getName(), TestServer.nextStarted(turned).getComponent().getClassName());

        // The more view opens a dialog whose q5 view deletes the contract.
        detail.findViewById(R.id.e2_contract_more).performClick();
        CrmSteps.clickDialog(R.id.q5);
        TestServer.waitFor(detail::isFinishing);
        assertNull(StubServer.store().table("crmContract").get("1"));
    }

    @Test
    public void businessShownAndDeleted() throws Exception {
        WorkCrmHomePageActivity home = CrmSteps.crmHome();
        // Opens the business detail of id "1" straight from the home, with null for the second
        // argument.
        Navigator.startCrmBusinessDetail(home, null, "1");
        WorkCrmBusinessDetailActivity detail = CrmSteps.next(home);
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains("三条产线的年度维保"));
        assertTrue(TestServer.texts(detail.getWindow().getDecorView()).contains("产线设备年度维保"));

        detail.findViewById(R.id.e2_business_delete).performClick();
        TestServer.waitFor(detail::isFinishing);
        assertNull(StubServer.store().table("crmBusiness").get("1"));
    }

    @Test
    public void customerBusinessesListedShownAndPickedForAVisit() throws Exception {
        WorkCrmCusDetailActivity detail = CrmSteps.customerDetail(CrmSteps.crmHome());
        // Relate row 0 opens the customer's business list.
        CrmSteps.clickRow(CrmSteps.relates(detail), 0);
        WorkCrmBusinessListActivity list = CrmSteps.next(detail);
        ListView rows = (ListView) list.findViewById(R.id.e2_business_list);
        TestServer.waitFor(() -> CrmSteps.rows(rows).equals(java.util.Arrays.asList("产线设备年度维保")));
        // This business list is a plain ListView, so position 0 is the first business.
        rows.performItemClick(null, 0, 0);
        WorkCrmBusinessDetailActivity shown = CrmSteps.next(list);
        TestServer.waitFor(() -> TestServer.texts(shown.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("三条产线的年度维保", "老客户")));

        detail.findViewById(R.id.aap).performClick();
        // Popup item 2 of the aap menu opens the visit form for this customer.
        CrmSteps.clickPopupItem(2);
        CrmVisitEditActivity visit = CrmSteps.next(detail);
        // The or view picks a business; its result goes back on request code 501.
        WorkCrmBusinessListActivity pick = CrmSteps.click(visit, R.id.or);
        ListView picks = (ListView) pick.findViewById(R.id.e2_business_list);
        TestServer.waitFor(() -> CrmSteps.rows(picks).size() == 1);
        picks.performItemClick(null, 0, 0);
        CrmSteps.finishInto(pick, visit, 501);
        // The picked field shows the business name and its phase.
        assertTrue(TestServer.texts(visit.findViewById(R.id.or)).containsAll(java.util.Arrays.asList("产线设备年度维保", "需求确定")));
        CrmSteps.type(visit, R.id.ol, "维保方案沟通");
        Shadows.shadowOf(visit).clickMenuItem(R.id.y);
        TestServer.waitFor(visit::isFinishing);
        JsonObject saved = StubServer.store().table("crmSchedule").find("title", "维保方案沟通");
        // the business is related to the visit
        assertTrue(saved.getAsJsonArray("relateList").asList().stream().anyMatch(r -> "3".equals(r.getAsJsonObject().get("relateType").getAsString())
                && "1".equals(r.getAsJsonObject().get("relateDataId").getAsString())));

        // the business's visits name the phase that the visit was saved at
        rows.performItemClick(null, 0, 0);
        // The business list opened earlier is still the caller, so the detail comes from it.
        WorkCrmBusinessDetailActivity business = CrmSteps.next(list);
        ((android.support.v4.view.ViewPager) business.findViewById(R.id.defg_crm_detail_pager)).setCurrentItem(1);
        // Pager page 1 holds the business's visit records.
        ListView visits = ((PullToRefreshListView) business.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CrmVisitRecordListFragment).findFirst().get().getView().findViewById(R.id.gl)).getRefreshableView();
        TestServer.waitFor(() -> CrmSteps.rows(visits).size() == 1);
        assertTrue(CrmSteps.rows(visits).get(0).contains("需求确定"));
    }

    @Test
    public void fileAddedFromCustomerRelatesThenListedAndDeleted() throws Exception {
        WorkCrmCusDetailActivity detail = CrmSteps.customerDetail(CrmSteps.crmHome());
        // Two files are written into the download directory before the add screen opens, so it
        // lists exactly these two.
        java.nio.file.Files.write(new java.io.File(StorageUtils.getDownloadDir(detail), "baojia.txt").toPath(), "报价".getBytes("UTF-8"));
        java.nio.file.Files.write(new java.io.File(StorageUtils.getDownloadDir(detail), "hetong.pdf").toPath(), "合同".getBytes("UTF-8"));
        ListView relates = CrmSteps.relates(detail);
        List<String> hints = CrmSteps.rows(relates);
        // Rows 2, 4, 5 and 6 of the relate tab are empty hints, since the seed customer has no
        // files, returns, visits or invoices.
        assertEquals(java.util.Arrays.asList("暂无相关文件", "暂无回款", "暂无拜访记录", "暂无开票信息"),
                java.util.Arrays.asList(hints.get(2), hints.get(4), hints.get(5), hints.get(6)));

        detail.findViewById(R.id.aap).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> items = CrmSteps.rows((ListView) popup.getContentView());
        // Items 1 and 3 of the aap popup add a contact and a file; item 3 is clicked next.
        assertEquals(java.util.Arrays.asList("添加联系人", "添加文件"), java.util.Arrays.asList(items.get(1), items.get(3)));
        CrmSteps.clickPopupItem(3);
        CrmRelateFileAddActivity add = CrmSteps.next(detail);
        ListView files = CrmSteps.list(add, R.id.gl);
        TestServer.waitFor(() -> CrmSteps.rows(files).size() == 2);
        Shadows.shadowOf(add).clickMenuItem(R.id.y);
        // Saving with no file selected is refused and the screen stays open.
        assertEquals(add.getString(R.string.e2_file_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        CrmSteps.clickRow(files, 0);
        CrmSteps.clickRow(files, 1);
        Shadows.shadowOf(add).clickMenuItem(R.id.y);
        TestServer.waitFor(add::isFinishing);
        // One oaRelate row is stored per selected file, each naming its file; they are sorted
        // since their order is not fixed.
        assertEquals(java.util.Arrays.asList("baojia.txt", "hetong.pdf"), StubServer.store().table("oaRelate").where("customerId", "1").stream()
                .map(o -> o.get("fileNames").getAsString()).sorted().collect(java.util.stream.Collectors.toList()));

        CrmSteps.finishInto(add, detail, 257);
        // Once reloaded, the file row starts with either file name followed by a space.
        TestServer.waitFor(() -> CrmSteps.rows(relates).get(2).matches("(baojia.txt|hetong.pdf) .*"));
        CrmSteps.clickRow(relates, 2);
        CrmRelateFileListActivity listed = CrmSteps.next(detail);
        ListView fileRows = (ListView) listed.findViewById(R.id.e2_file_list);
        TestServer.waitFor(() -> CrmSteps.rows(fileRows).stream().sorted().collect(java.util.stream.Collectors.toList())
                .equals(java.util.Arrays.asList("baojia.txt", "hetong.pdf")));
        // A long press on the first file removes it with no confirm, leaving one row in the list
        // and one in the store.
        fileRows.getOnItemLongClickListener().onItemLongClick(fileRows, null, 0, 0);
        TestServer.waitFor(() -> CrmSteps.rows(fileRows).size() == 1);
        assertEquals(1, StubServer.store().table("oaRelate").where("customerId", "1").size());
    }

    @Test
    public void visitAddedFromCustomerThenListedAndShown() throws Exception {
        WorkCrmHomePageActivity home = CrmSteps.crmHome();
        WorkCrmCusDetailActivity detail = CrmSteps.customerDetail(home);
        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.defg_crm_detail_pager)).setCurrentItem(2);
        detail.findViewById(R.id.aap).performClick();
        CrmSteps.clickPopupItem(2);
        CrmVisitEditActivity edit = CrmSteps.next(detail);
        Shadows.shadowOf(edit).clickMenuItem(R.id.y);
        // A visit with no title is refused with ek.
        assertEquals(edit.getString(R.string.ek), ShadowToast.getTextOfLatestToast());
        CrmSteps.type(edit, R.id.ol, "季度维保回访");
        Shadows.shadowOf(edit).clickMenuItem(R.id.y);
        TestServer.waitFor(edit::isFinishing);
        JsonObject saved = StubServer.store().table("crmSchedule").find("title", "季度维保回访");
        // A visit saved from the customer is stored with scheduleType "5".
        assertEquals("5", saved.get("scheduleType").getAsString());

        WorkCrmVisitActivity visits = CrmSteps.click(home, R.id.e2_visits);
        ListView visitRows = CrmSteps.list(visits, R.id.gl);
        TestServer.waitFor(() -> String.join("|", CrmSteps.rows(visitRows)).contains("杭州东方机电有限公司"));
        CrmSteps.clickRow(visitRows, 0);
        CrmVisitDetailActivity shown = CrmSteps.next(visits);
        TestServer.waitFor(() -> TestServer.texts(shown.getWindow().getDecorView()).contains("季度维保回访"));
    }

    @Test
    public void relateSearchFindsCustomersAndContacts() throws Exception {
        WorkCrmRelateSearchActivity search = CrmSteps.click(CrmSteps.crmHome(), R.id.e2_search);
        CrmSteps.type(search, R.id.e2_search_key, "周");
        search.findViewById(R.id.e2_search).performClick();
        android.view.ViewGroup results = (android.view.ViewGroup) search.findViewById(R.id.e2_search_results);
        TestServer.waitFor(() -> TestServer.texts(results).contains("周明"));
        // The results hold a customer heading, a contact heading and the one match, in that order.
        assertEquals(java.util.Arrays.asList("客户", "联系人", "周明"), TestServer.texts(results));

        // Child 2, the match, opens the contact's detail.
        results.getChildAt(2).performClick();
        WorkCrmContactDetailActivity contact = CrmSteps.next(search);
        TestServer.waitFor(() -> TestServer.texts(contact.getWindow().getDecorView()).contains("13900000001"));

        // Child 1, the contact heading, opens a single-kind search that lists the same match.
        results.getChildAt(1).performClick();
        WorkCrmRelateSingleSearchActivity single = CrmSteps.next(search);
        ListView rows = CrmSteps.list(single, R.id.gl);
        TestServer.waitFor(() -> String.join("|", CrmSteps.rows(rows)).contains("周明"));
    }

    @Test
    public void routesPlannedFromHereToTheCustomer() throws Exception {
        System.setProperty("location.lat", "30.2870");
        System.setProperty("location.lng", "120.1290");
        System.setProperty("location.city", "杭州市");
        WorkCrmCusDetailActivity detail = CrmSteps.customerDetail(CrmSteps.crmHome());
        Shadows.shadowOf(detail).clickMenuItem(R.id.v);
        WorkCrmCustomerLocationActivity location = CrmSteps.next(detail);
        WorkCrmRoutePlanActivity route = CrmSteps.click(location, R.id.e2_route);
        MapView map = (MapView) route.findViewById(R.id.ag8);
        // A box around the fixed position in which the route markers are expected.
        LatLngBounds around = new LatLngBounds.Builder().include(new com.baidu.mapapi.model.LatLng(30.27, 120.12))
                .include(new com.baidu.mapapi.model.LatLng(30.29, 120.14)).build();
        // Each of the three travel modes is checked in turn; each must put at least two markers in
        // the box.
        for (int mode : new int[] {R.id.ag6, R.id.ag5, R.id.ag7}) {
            ((android.widget.RadioGroup) route.findViewById(R.id.ag4)).check(mode);
            TestServer.waitFor(() -> map.getMap().getMarkersInBounds(around).size() >= 2);
        }
        // None of the three searches showed the not-found toast.
        assertFalse(ShadowToast.showedToast("抱歉，未找到结果"));
    }

    @Test
    public void invoiceAppliedFromCustomerRelatesThenListed() throws Exception {
        WorkCrmCusDetailActivity detail = CrmSteps.customerDetail(CrmSteps.crmHome());
        ListView relates = CrmSteps.relates(detail);

        // Relate row 6 opens the invoice form while the customer has no invoice.
        CrmSteps.clickRow(relates, 6);
        CrmInvoiceInfoEditActivity apply = CrmSteps.next(detail);
        apply.findViewById(R.id.e2_save).performClick();
        // An empty title is refused before anything is sent.
        assertEquals(apply.getString(R.string.e2_invoice_title_empty), ShadowToast.getTextOfLatestToast());
        CrmSteps.type(apply, R.id.e2_invoice_title, "杭州东方机电有限公司");
        CrmSteps.type(apply, R.id.e2_invoice_taxpayer, "91330100MA2B000001");
        apply.findViewById(R.id.e2_save).performClick();
        TestServer.waitFor(apply::isFinishing);
        JsonObject saved = StubServer.store().table("crmInvoice").find("taxpayerId", "91330100MA2B000001");
        // The invoice is stored under the seed customer's id "1".
        assertEquals("1", saved.get("customerId").getAsString());

        // Handed back on 999, the result reloads the relate tab so row 6 names the invoice.
        CrmSteps.finishInto(apply, detail, 999);
        TestServer.waitFor(() -> String.join("|", CrmSteps.rows(relates)).contains("杭州东方机电有限公司"));
        CrmSteps.clickRow(relates, 6);
        CrmInvoiceInfoListActivity invoices = CrmSteps.next(detail);
        ListView invoiceRows = (ListView) invoices.findViewById(R.id.e2_invoice_list);
        // The adapter is checked directly since the list may not have one until its reply arrives.
        TestServer.waitFor(() -> invoiceRows.getAdapter() != null && invoiceRows.getAdapter().getCount() == 1);
    }
}
