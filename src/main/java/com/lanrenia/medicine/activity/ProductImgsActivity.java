/*
 * Shows a product's photos as square cells, lets the user add more from the image picker, and
 * uploads the result. initView fills the shared images list from the '|'-joined "image" extra, and
 * onActivityResult appends picked file paths to that same list. keep() then splits the list:
 * entries already on the server travel as text inside an encrypted JSON, and local files travel as
 * multipart parts. A successful upload toasts the server's message and closes the screen.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 产品图片: the photos of a product ("proid", their URLs '|'-joined in "image"). add_photo adds one
 * from the image picker; keep_btn uploads the added ones and keeps them with the others.
 */
public class ProductImgsActivity extends BaseActivity {

    /**
     * Request code for the picker; onActivityResult acts only on this code together with the
     * picker's own result code.
     */
    private static final int REQUEST_IMAGE = 1;

    Toolbar toolbar;
    ImageView mAddImageView;
    Button btnKeep;
    GridView mGridView;

    /** The product's URLs, then the paths of the images added here. */
    private final List<String> images = new ArrayList<>();
    /**
     * Built over images itself, so a notifyDataSetChanged after appending to the list is enough to
     * redraw the grid.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_imgs;
    }

    @Override
    protected void initView() {
        String image = getIntent().getStringExtra("image");
        if (!TextUtils.isEmpty(image)) {
            // split takes a regex, so the pipe is escaped; "a|b" gives two entries, and a null or
            // empty extra leaves the list empty.
            images.addAll(Arrays.asList(image.split("\\|")));
        }
        // Each cell is a square one third of the screen width, by integer division; for example
        // 1080 px gives 360 px.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        // Resource id 0 is passed because getView builds its own ImageView and never inflates a
        // layout.
        adapter = new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused and only gets new layout params and a new image.
                ImageView view = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Remote URLs and local file paths sit in the same list and are loaded by the same
                // call.
                Glide.with(getContext()).load(getItem(position)).into(view);
                return view;
            }
        };
        mGridView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        mAddImageView.setOnClickListener(v -> startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_IMAGE));
        btnKeep.setOnClickListener(v -> keep());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled pick, leaves the list untouched; on a match,
        // data is read without a null check.
        if (requestCode == REQUEST_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            for (ImageItem item : (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)) {
                // Picked paths go after the existing entries, so the server's URLs keep their
                // order at the front.
                images.add(item.path);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the kept URLs (http or data: URLs) as "image" in jsonstr and each added image as a "file" part.
     */
    private void keep() {
        List<String> urls = new ArrayList<>();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String image : images) {
            // An entry that starts neither with http nor with data: is treated as a local path and
            // must name a readable file.
            if (image.startsWith("http") || image.startsWith("data:")) {
                urls.add(image);
            } else {
                File file = new File(image);
                // Every file uses the same part name "file" and sends its last path segment as the
                // file name.
                body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        JSONObject json = new JSONObject();
        // With no "proid" extra the id sent is 0.
        json.put("id", getIntent().getIntExtra("proid", 0));
        // When no URL is kept, this is an empty string.
        json.put("image", TextUtils.join("|", urls));
        // The JSON is encrypted by AesUtils before it is added, and this part comes after all file
        // parts.
        body.addFormDataPart("jsonstr", AesUtils.AesString(json.toJSONString()));
        // The built body's parts are handed over one by one rather than as a single body.
        HttpRxObservable.getObservable(ApiUtils.getUpdateProductImgApi().updateImg(body.build().parts()), this)
                .subscribe(new HttpRxObserver<HttpResponse>("ProductImgsActivity") {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // On failure the screen stays open with the added images still listed, so
                        // keep can be tapped again.
                        ToastUtils.showToast(ProductImgsActivity.this, e.getMsg(), false);
                    }

                    @Override
                    protected void onSuccess(HttpResponse response) {
                        ToastUtils.showToast(ProductImgsActivity.this, response.getMsg(), false);
                        // Closing returns to the settings screen, which re-reads the product in
                        // its onResume.
                        finish();
                    }
                });
    }
}
