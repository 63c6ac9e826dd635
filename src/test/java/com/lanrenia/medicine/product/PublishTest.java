/*
 * Drives the seller's product screens under Robolectric against the ServerRule tables, and checks
 * both what each screen shows and the rows the server keeps. Each test seeds a user with seller
 * and rows with mine or ProductTest.product, then taps through screens with the Ui helpers. Server
 * calls finish asynchronously, so started and ServerRule.await poll until a screen has moved on or
 * a value has arrived, and the assertions come after those waits. The rows returned by the seeding
 * helpers are the live server rows, so a test can add fields to them and read back what a screen
 * saved.
 */
package com.lanrenia.medicine.product;

import static com.lanrenia.medicine.product.ProductTest.open;
import static com.lanrenia.medicine.product.ProductTest.rows;
import static com.lanrenia.medicine.Ui.click;
import static com.lanrenia.medicine.Ui.pick;
import static com.lanrenia.medicine.Ui.text;
import static com.lanrenia.medicine.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.ServerRule;
import com.lanrenia.medicine.Ui;
import com.lanrenia.medicine.activity.CertificationListActivity;
import com.lanrenia.medicine.activity.CityMultActivity;
import com.lanrenia.medicine.activity.CompanyProductActivity;
import com.lanrenia.medicine.activity.MyProductListActivity;
import com.lanrenia.medicine.activity.ProductAreaActivity;
import com.lanrenia.medicine.activity.ProductDetailNewActivity;
import com.lanrenia.medicine.activity.ProductImgsActivity;
import com.lanrenia.medicine.activity.ProductPolicyActivity;
import com.lanrenia.medicine.activity.ProductSelectClassifyActivity;
import com.lanrenia.medicine.activity.ProductSettingActivity;
import com.lanrenia.medicine.activity.ProductTypeActivity;
import com.lanrenia.medicine.activity.PublishProductActivity;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.bean.ClassifyBean;
import com.lanrenia.medicine.utils.NoFastClickUtils;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Publishing, editing and managing my products, from their screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PublishTest {

    /**
     * A new server rule for each test; every helper below reads and writes its tables through
     * server.get().
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** A logged-in main account of 华康制药 (and, certified, with an approved certificate). */
    private JsonObject seller(boolean certified) {
        // The Company set on the logged-in user's row is what publishing copies into a new
        // product's danwei, as the first test checks.
        JsonObject user = server.logIn("seller");
        user.addProperty("Company", "华康制药");
        // commit rather than apply, so the flag is written before any activity opened afterwards
        // reads user_info.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putBoolean("IsPrimary", true).commit();
        if (certified) {
            // An approved certificate row for this user (shenghe 1). Without it, publishing leads
            // to the certificate list and approved products show the upload-certificate button, as
            // the uncertified tests check.
            Ui.row(server.get(), "certificates", "userid", App.userId, "shenghe", 1);
        }
        return user;
    }

    /**
     * Adds a product in class 12 owned by App.userId with review state shenhe. The returned object
     * is the row the server serves and updates, so later addProperty calls change what screens
     * load, and saves show up in it.
     */
    private JsonObject mine(int id, String subject, int shenhe) {
        JsonObject product = ProductTest.product(server, "seller", id, subject, "12");
        product.addProperty("userid", App.userId);
        product.addProperty("shenhe", shenhe);
        return product;
    }

    /**
     * Polls until the activity has started another one and returns that intent.
     * getNextStartedActivity takes the intent off Robolectric's queue, so each started activity
     * can be fetched only once. The one-element array carries the value out of the lambda.
     */
    private static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        ServerRule.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Writes "填" plus the view id into each field, so an assertion can tell which field reached
     * which column; for example, name_edit's text must come back as Subject.
     */
    private static void fill(Activity activity, int... ids) {
        for (int id : ids) {
            ((EditText) activity.findViewById(id)).setText("填" + id);
        }
    }

    /** Ticks a row of a class picker as a finger does (the box takes only pressed changes). */
    private static void press(RecyclerView list, int row) {
        CheckBox box = list.getChildAt(row).findViewById(R.id.checkBox1);
        // Pressed before the click: a plain setChecked would not count as a selection for the
        // picker.
        box.setPressed(true);
        box.performClick();
    }

    /** "发布" on my products; it takes no tap within a second of the last, so that one is forgotten first. */
    private static void publishTap(MyProductListActivity list) throws ReflectiveOperationException {
        // NoFastClickUtils keeps the last click time in a static field. Zeroing it by reflection
        // stops a tap made earlier in the test, within the same second, from swallowing this one.
        java.lang.reflect.Field last = NoFastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        click(list, R.id.tv_right);
    }

    /**
     * Returns the list of the My Products page whose fragment argument "shenhe" matches. An
     * unknown state fails the test with that number.
     */
    private static RecyclerView tab(MyProductListActivity list, int shenhe) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("shenhe") == shenhe) {
                return fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError(shenhe);
    }

    @Test
    public void publishingFromMyProductsOpensItsSettings() throws Exception {
        seller(true);
        MyProductListActivity list = open(MyProductListActivity.class, new Intent());
        // Needs a certificate (seller(true)), otherwise the tap leads to the certificate list
        // instead, as the next test shows.
        publishTap(list);
        // Built from the intent the list itself started, so the form gets exactly the extras that
        // My Products passed.
        PublishProductActivity publish = Robolectric.buildActivity(PublishProductActivity.class, started(list)).setup().get();
        assertEquals("产品发布", text(publish, R.id.tv_title));

        click(publish, R.id.product_type_rl);
        // Under the default parent, the picker lists two classes. Pressing row 1 (心血管) and
        // confirming sends that choice back to the form.
        pick(publish, ProductSelectClassifyActivity.class, classes -> {
            RecyclerView right = classes.findViewById(R.id.rl_right);
            assertEquals("抗感染;心血管;", rows(right, 2, R.id.tv_device_name));
            press(right, 1);
            click(classes, R.id.tv_right);
        });
        assertEquals("心血管", text(publish, R.id.product_type_tv));

        // sale_edit is filled here. The second test leaves it empty to reach the retail-price
        // check.
        fill(publish, R.id.name_edit, R.id.spec_edit, R.id.vender_edit, R.id.agent_edit, R.id.approve_edit, R.id.yongtu_edit, R.id.sale_edit);
        ((CheckBox) publish.findViewById(R.id.istype_cb)).setChecked(true);
        // Next saves the product, opens its settings with the new id and isShare true, and
        // finishes the form.
        click(publish, R.id.next_btn);
        Intent toSettings = started(publish);
        // Index 0 is safe because the table held no product before this save.
        JsonObject product = server.get().table("products").get(0);
        assertEquals(ProductSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        assertEquals(product.get("id").getAsInt(), toSettings.getIntExtra("proid", 0));
        assertTrue(toSettings.getBooleanExtra("isShare", false));
        assertTrue(publish.isFinishing());
        assertTrue(ShadowToast.showedToast("发布成功，请等待审核"));
        assertEquals("填" + R.id.name_edit, product.get("Subject").getAsString());
        // Row 1 of the picker is class 12. The id goes to classid and the name to mode.
        assertEquals("12", product.get("classid").getAsString());
        assertEquals("心血管", product.get("mode").getAsString());
        assertEquals("填" + R.id.agent_edit, product.get("x_bz").getAsString());
        assertEquals("华康制药", product.get("danwei").getAsString());
        // isjbyw is 1 because istype_cb was ticked above.
        assertEquals(1, product.get("isjbyw").getAsInt());
        // the list's "审核中" tab took AnyEventMyPdtList
        assertEquals("填" + R.id.name_edit + ";", rows(tab(list, 0), 1, R.id.item_medicine_name));
        // Hidden because seller(true) stored an approved certificate.
        assertEquals(View.GONE, tab(list, 0).getChildAt(0).findViewById(R.id.item_up_certificate).getVisibility());
    }

    @Test
    public void anUncertifiedUserIsSentToCertificatesAndAMissingFieldStopsPublishing() throws Exception {
        seller(false);
        MyProductListActivity list = open(MyProductListActivity.class, new Intent());
        publishTap(list);
        // With no approved certificate, the tap opens the certificate list, passing remake "-1"
        // and the message that screen shows.
        Intent toCertificates = started(list);
        assertEquals(CertificationListActivity.class.getName(), toCertificates.getComponent().getClassName());
        assertEquals("-1", toCertificates.getStringExtra("remake"));
        assertEquals("发布产品前请先上传资质，审核通过后即可发布", toCertificates.getStringExtra("message"));

        // Opened directly with set_type add, because the list would not open the form for this
        // user.
        PublishProductActivity publish = open(PublishProductActivity.class, new Intent().putExtra("set_type", "add"));
        click(publish, R.id.next_btn);
        // The type is checked before any text field, so an untouched form stops at it.
        assertTrue(ShadowToast.showedToast("请选择产品类型"));
        ((TextView) publish.findViewById(R.id.product_type_tv)).setText("心血管");
        fill(publish, R.id.name_edit, R.id.spec_edit, R.id.vender_edit, R.id.agent_edit, R.id.approve_edit, R.id.yongtu_edit);
        click(publish, R.id.next_btn);
        assertTrue(ShadowToast.showedToast("零售价不能为空"));
        // Nothing is written while any check fails.
        assertEquals(0, server.get().table("products").size());
    }

    @Test
    public void settingsSavePolicyAreasAndPhotos() throws Exception {
        seller(true);
        JsonObject product = mine(1, "阿莫西林", 1);
        // Built through a controller so the test can pause and resume it at the end.
        ActivityController<ProductSettingActivity> controller = Robolectric.buildActivity(ProductSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductSettingActivity.class).putExtra("proid", 1)).setup();
        ProductSettingActivity settings = controller.get();
        // "未设置" on the policy row also shows that the first load has finished.
        ServerRule.await(() -> text(settings, R.id.product_zc_tv).equals("未设置"));

        click(settings, R.id.product_zc_rl);
        ProductPolicyActivity policy = Ui.open(settings, ProductPolicyActivity.class).get();
        type(policy, R.id.zhengce_edit, "省级代理，首批30件");
        click(policy, R.id.right_tv);
        // Saving the policy finishes its screen only after the server has replied, so zc is set on
        // the row by now.
        ServerRule.await(policy::isFinishing);
        assertEquals("省级代理，首批30件", product.get("zc").getAsString());

        click(settings, R.id.product_quyu_rl);
        ProductAreaActivity areas = Ui.open(settings, ProductAreaActivity.class).get();
        RecyclerView provinces = areas.findViewById(R.id.recyclerview);
        // Waits for province rows to exist and for the refresh to end, so row 0 is a loaded
        // province and not a placeholder.
        ServerRule.await(() -> provinces.getChildCount() > 0 && !((com.scwang.smartrefresh.layout.SmartRefreshLayout) areas.findViewById(R.id.refreshLayout)).isRefreshing());
        // Row 0 opens the city picker; the first city is ticked and confirmed, and a price dialog
        // follows.
        provinces.getChildAt(0).performClick();
        pick(areas, CityMultActivity.class, cities -> {
            Ui.clickRow(cities, R.id.rv_content, 0);
            click(cities, R.id.tv_right);
        });
        AlertDialog price = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(price).getView()).setText("12.5");
        // Confirming 12.5 sends the area list. The row keeps it as JSON, with jiage as a number,
        // for example {"province":"北京市","city":"北京市","jiage":12.5}.
        price.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.await(() -> product.has("ProAreaList"));
        assertEquals("[{\"province\":\"北京市\",\"city\":\"北京市\",\"jiage\":12.5}]", product.get("ProAreaList").toString());
        // The province row then shows the city and its price.
        ServerRule.await(() -> ((TextView) provinces.getChildAt(0).findViewById(android.R.id.text2)).getText().toString().equals("北京市  ￥12.5"));

        click(settings, R.id.product_photo_rl);
        keepNewPhoto(Ui.open(settings, ProductImgsActivity.class).get());
        // The kept photo is saved as a JPEG data URI of its bytes; bytes 1, 2, 3 encode to AQID.
        assertEquals("data:image/jpeg;base64," + Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}), product.get("image").getAsString());

        // A pause and resume makes the settings screen show the saved values: 1 photo, policy set,
        // 1 province.
        controller.pause().resume();
        ServerRule.await(() -> text(settings, R.id.product_photo_tv).equals("1张"));
        assertEquals("已设置", text(settings, R.id.product_zc_tv));
        assertEquals("1个省份", text(settings, R.id.product_quyu_tv));
    }

    /** Picks a new photo (the bytes 1, 2, 3) on the photos screen and keeps them all. */
    private static void keepNewPhoto(ProductImgsActivity photos) throws Exception {
        // Writes a three-byte file into the public pictures folder and grants storage reading, so
        // the image picker lists it as item 0.
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "box.jpg");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(photos, R.id.add_photo);
        // Tapping item 0 of the picker's grid returns that file to the photos screen.
        pick(photos, ImageGridActivity.class, picker -> picker.getListView().performItemClick(null, 0, 0));
        click(photos, R.id.keep_btn);
        // Keeping uploads the photos, and the screen finishes after the reply.
        ServerRule.await(photos::isFinishing);
    }

    @Test
    public void anotherPhotoKeepsTheUploadedOnes() throws Exception {
        seller(true);
        // The product already holds one uploaded photo.
        mine(1, "阿莫西林", 1).addProperty("image", "data:image/jpeg;base64,BAU=");
        ProductSettingActivity settings = open(ProductSettingActivity.class, new Intent().putExtra("proid", 1));
        ServerRule.await(() -> text(settings, R.id.product_photo_tv).equals("1张"));
        click(settings, R.id.product_photo_rl);
        keepNewPhoto(Ui.open(settings, ProductImgsActivity.class).get());
        // The new photo is appended after the existing one, and the two data URIs are joined by
        // "|".
        assertEquals("data:image/jpeg;base64,BAU=|data:image/jpeg;base64,AQID", server.get().table("products").get(0).get("image").getAsString());
    }

    @Test
    public void myProductsAskForACertificateUntilOneIsApproved() {
        seller(false);
        mine(1, "阿莫西林", 1);
        RecyclerView approved = tab(open(MyProductListActivity.class, new Intent()), 1);
        // Waits for exactly one row in the approved tab before that row is inspected.
        rows(approved, 1, R.id.item_medicine_name);
        // Even an approved product shows the upload-certificate button while the user has no
        // approved certificate.
        assertEquals(View.VISIBLE, approved.getChildAt(0).findViewById(R.id.item_up_certificate).getVisibility());
    }

    @Test
    public void settingsEditTheDetailsPreviewAndShare() {
        seller(true);
        JsonObject product = mine(1, "阿莫西林", 1);
        // These fields must come back into the edit form when it opens.
        product.addProperty("mode", "心血管");
        product.addProperty("x_bz", "盒装");
        product.addProperty("x_yfyl", "一日三次");
        product.addProperty("isjbyw", 1);
        ProductSettingActivity settings = open(ProductSettingActivity.class, new Intent().putExtra("proid", 1).putExtra("isShare", true));
        // "未上传" means no photo yet, and shows that the first load has finished.
        ServerRule.await(() -> text(settings, R.id.product_photo_tv).equals("未上传"));

        click(settings, R.id.product_set_rl);
        PublishProductActivity edit = Ui.open(settings, PublishProductActivity.class).get();
        // Opened from settings, the same form is titled 产品设置 and filled from the row.
        assertEquals("产品设置", text(edit, R.id.tv_title));
        assertEquals("心血管", text(edit, R.id.product_type_tv));
        assertEquals("盒装", text(edit, R.id.agent_edit));
        assertEquals("一日三次", text(edit, R.id.yongfa_edit));
        assertTrue(((CheckBox) edit.findViewById(R.id.istype_cb)).isChecked());
        // agent_edit and yongfa_edit keep their loaded text, so x_bz stays 盒装 after the save.
        fill(edit, R.id.name_edit, R.id.spec_edit, R.id.vender_edit, R.id.approve_edit, R.id.yongtu_edit, R.id.sale_edit);
        click(edit, R.id.next_btn);
        ServerRule.await(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("更新成功"));
        // The edit form reports RESULT_OK to settings when it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("填" + R.id.name_edit, product.get("Subject").getAsString());
        assertEquals("盒装", product.get("x_bz").getAsString());
        // classid 12 survives the edit even though no class was picked again.
        assertEquals("12", product.get("classid").getAsString());

        click(settings, R.id.preview_tv);
        // Preview opens the product detail page with proid 1.
        assertEquals(1, Ui.started(settings, ProductDetailNewActivity.class).getIntExtra("proid", 0));
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // The first toolbar menu item shows a popup window; isShare true was passed to this
        // screen.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void classPickersKeepToTheirLimitsAndReturnTheChoice() {
        server.logIn("seller");
        JsonArray classes = server.get().data("pro_class").getAsJsonArray();
        // Gives the first parent two more children, four in all (ids 11 to 14), and adds a top
        // class 器械 that has none.
        classes.get(0).getAsJsonObject().getAsJsonArray("nextClassList").addAll(new JsonParser().parse("[{\"className\":\"抗肿瘤\",\"id\":\"13\"},{\"className\":\"消化\",\"id\":\"14\"}]").getAsJsonArray());
        classes.add(new JsonParser().parse("{\"className\":\"器械\",\"id\":\"4\",\"nextClassList\":[]}"));
        // Opened with class 12 already chosen, so row 1 starts ticked.
        ProductSelectClassifyActivity select = open(ProductSelectClassifyActivity.class, new Intent().putExtra("classid", "12").putExtra("parentId", "1"));
        RecyclerView right = select.findViewById(R.id.rl_right);
        rows(right, 4, R.id.tv_device_name);
        assertTrue(((CheckBox) right.getChildAt(1).findViewById(R.id.checkBox1)).isChecked());
        // Row 0 makes two and row 2 makes three. Row 3 would make four, so it is refused with a
        // toast.
        press(right, 0);
        press(right, 2);
        press(right, 3);
        assertTrue(ShadowToast.showedToast("最多选择三个分类"));
        click(select, R.id.tv_right);
        List<String> chosen = new ArrayList<>();
        for (ClassifyBean bean : (ArrayList<ClassifyBean>) shadowOf(select).getResultIntent().getSerializableExtra("selectClassify")) {
            chosen.add(bean.getId());
        }
        // Ids come back in row order; 14 is missing because it was refused.
        assertEquals(List.of("11", "12", "13"), chosen);

        // type holds the parent and child names separated by a comma. The child list starts with
        // 全部, so 心血管 sits at row 2 and is ticked.
        ProductTypeActivity type = open(ProductTypeActivity.class, new Intent().putExtra("type", "西药,心血管"));
        RecyclerView names = type.findViewById(R.id.recyclerView2);
        assertEquals("全部;抗感染;心血管;抗肿瘤;消化;", rows(names, 5, R.id.tv_device_name));
        assertTrue(((CheckBox) names.getChildAt(2).findViewById(R.id.checkBox1)).isChecked());
        ((RecyclerView) type.findViewById(R.id.recyclerView1)).getChildAt(2).performClick();
        assertEquals("全部;营养补充;", rows(names, 2, R.id.tv_device_name));
        names.getChildAt(1).performClick();
        click(type, R.id.tv_right);
        // The result code is 1, not RESULT_OK, and the type is rebuilt as "parent,child".
        assertEquals(1, shadowOf(type).getResultCode());
        assertEquals("保健品,营养补充", shadowOf(type).getResultIntent().getStringExtra("type"));

        // names that fail to come for the tapped class leave confirm off: no names of the class before go back
        ProductTypeActivity other = open(ProductTypeActivity.class, new Intent().putExtra("type", "西药,心血管"));
        rows(other.findViewById(R.id.recyclerView2), 5, R.id.tv_device_name);
        // Nothing listens on port 1, so the next request for child names fails.
        HQYYRest.BASE_URL = "http://127.0.0.1:1/";
        ((RecyclerView) other.findViewById(R.id.recyclerView1)).getChildAt(3).performClick();
        Ui.toast("网络连接失败");
        assertFalse(other.findViewById(R.id.tv_right).isEnabled());
    }

    @Test
    public void myProductsByStateWithRedPacketDeleteRefreshAndEdit() throws Exception {
        seller(true);
        // Another user's product, id 9: it stays out of every tab, and the refresh below moves it
        // behind mine.
        ProductTest.product(server, "other", 9, "别家药", "12");
        mine(1, "阿莫西林", 1);
        mine(2, "感冒灵", 0);
        // Rejected state 5. Its reason is shown on the row after the 不合格原因 prefix.
        mine(3, "滋补丸", 5).addProperty("shenchainfo", "批准文号不符");
        MyProductListActivity list = open(MyProductListActivity.class, new Intent());
        RecyclerView approved = tab(list, 1), reviewing = tab(list, 0);
        assertEquals("阿莫西林;", rows(approved, 1, R.id.item_medicine_name));
        assertEquals("感冒灵;", rows(reviewing, 1, R.id.item_medicine_name));
        rows(tab(list, 5), 1, R.id.item_medicine_name);
        assertEquals("不合格原因：批准文号不符", ((TextView) tab(list, 5).getChildAt(0).findViewById(R.id.tv_rejected)).getText().toString());

        // A red packet of amount 10 and count 5 is sent from the approved row's dialog.
        approved.getChildAt(0).findViewById(R.id.item_red_packet).performClick();
        AlertDialog packet = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) packet.findViewById(R.id.et_money)).setText("10");
        ((EditText) packet.findViewById(R.id.et_count)).setText("5");
        packet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the packet is sent, the product is listed in tab -1, where the delete action is
        // hidden.
        assertEquals("阿莫西林;", rows(tab(list, -1), 1, R.id.item_medicine_name));
        JsonObject sent = server.get().table("redpackets").get(0);
        // The packet row starts with its full amount and count as surplus.
        assertEquals(10.0, sent.get("Surplus").getAsDouble(), 0);
        assertEquals(5, sent.get("SurplusCount").getAsInt());
        assertEquals(View.GONE, tab(list, -1).getChildAt(0).findViewById(R.id.item_del_tv).getVisibility());

        // Deleting the product under review removes its row; the table goes from four products to
        // three.
        reviewing.getChildAt(0).findViewById(R.id.item_del).performClick();
        ServerRule.await(() -> reviewing.getAdapter().getItemCount() == 0);
        assertEquals(3, server.get().table("products").size());

        // Refresh moves my two remaining products (1 and 3) ahead of the other seller's, so
        // product 9 ends last at index 2.
        click(list, R.id.btn_refresh);
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("刷新成功，您的2个产品已排到最前", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(9, server.get().table("products").get(2).get("id").getAsInt());

        approved.getChildAt(0).findViewById(R.id.item_edit).performClick();
        // Edit opens settings for that product's id.
        assertEquals(1, Ui.started(list, ProductSettingActivity.class).getIntExtra("proid", 0));
    }

    @Test
    public void aChatPicksOneOfMyApprovedProducts() {
        seller(true);
        mine(1, "阿莫西林", 1).addProperty("image", "a.jpg|b.jpg");
        mine(2, "感冒灵", 0);
        ProductTest.product(server, "other", 3, "感冒片", "21");
        // Only my approved products are listed: 感冒灵 is still in review and 感冒片 belongs to another
        // user.
        CompanyProductActivity pick = open(CompanyProductActivity.class, new Intent());
        RecyclerView list = pick.findViewById(R.id.recyclerView);
        assertEquals("阿莫西林;", rows(list, 1, R.id.proName));
        // Tapping the content sends back proid, the owner's login name and the image string
        // unchanged, then closes the picker.
        list.getChildAt(0).findViewById(R.id.content).performClick();
        Intent picked = shadowOf(pick).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(1, picked.getIntExtra("proid", 0));
        assertEquals("seller", picked.getStringExtra("muser"));
        assertEquals("a.jpg|b.jpg", picked.getStringExtra("image"));
    }
}
