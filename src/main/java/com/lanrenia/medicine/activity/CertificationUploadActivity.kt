/*
 * Screen that lets the user enter a certificate's validity period, pick one image of it, and
 * upload both as a multipart form. On open it reads a CertificationInfoBean, a type flag and
 * optional cid/pid from the intent, fills the form from an existing record and configures the
 * single-image picker. The text "请选择" marks an unset date: the date dialogs, the long-term
 * checkbox, the validation and the JSON builder all compare against or write that placeholder.
 * onActivityResult stores the compressed picked image in file. checkInfo then attaches it next to
 * the encrypted JSON from getJsonString and, on success, closes the screen in one of two ways
 * depending on type.
 */
package com.lanrenia.medicine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.view.datepicker.CustomDatePicker
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.CertificationInfoBean
import com.lanrenia.medicine.customview.MyGlideLoader
import com.lanrenia.medicine.eventbus.EventRefreshCertification
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.FileUtils
import com.lanrenia.medicine.utils.ImageUtils
import com.lanrenia.medicine.utils.ToastUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class CertificationUploadActivity : BaseNewActivity() {
    /**
     * A value of 1 makes a successful upload post EventRefreshCertification. Any other value sets
     * RESULT_OK for the calling screen instead.
     */
    private var type: Int = 0
    /**
     * Compressed image from the picker. If nothing was picked it stays null and the upload has no
     * zhengshu part.
     */
    private var file: File? = null
    /**
     * Day-only format used when showing dates converted from the record's timestamps in refreshUI.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * Format exchanged with CustomDatePicker. Only the part before the first space of its result
     * is kept.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    private val REQUEST_CODE = 1001

    private var cid: String? = null
    private var pid: String? = null
    private var bean: CertificationInfoBean? = null


    override fun initTitle() {
        super.initTitle()
        (findViewById<TextView>(R.id.tv_title)).text = "资质认证"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zizhi
    }

    override fun initView() {
        super.initView()
        initListener()

        intent?.run a@{
            bean = intent.getSerializableExtra("info") as CertificationInfoBean?
            this@CertificationUploadActivity.type= intent.getIntExtra("type",0)
            bean?.run b@{
                // An id of 0 is treated as "no existing record", so the fields are not prefilled
                // and the image hint stays visible. The company name is filled in both cases.
                if (bean!!.id==0) {
                    findViewById<TextView>(R.id.txtzhizhao).setVisibility(View.VISIBLE)
                }else{
                    findViewById<TextView>(R.id.txtzhizhao).setVisibility(View.GONE)
                    refreshUI(bean!!)
                }
                findViewById<TextView>(R.id.company).setText(bean!!.zsname)
            }
            cid=intent.getStringExtra("cid")
            pid=intent.getStringExtra("pid")
        }


        // Single selection with camera and no cropping, which is why onActivityResult reads only
        // images[0].
        val imagePicker = ImagePicker.getInstance()
        imagePicker.isShowCamera = true
        imagePicker.isMultiMode = false
        imagePicker.isCrop = false
        imagePicker.imageLoader = MyGlideLoader()// 图片加载
    }


    private fun initListener() {
        findViewById<TextView>(R.id.mTvStart).setOnClickListener {
            showStartTimeDialog(findViewById<TextView>(R.id.mTvStart),findViewById<TextView>(R.id.mTvEnd))
        }
        findViewById<TextView>(R.id.mTvEnd).setOnClickListener {
            // While long-term is checked, tapping the end date does nothing, so no end date can be
            // picked.
            if (!findViewById<CheckBox>(R.id.cb_long).isChecked)
                showEndTimeDialog(findViewById<TextView>(R.id.mTvStart),findViewById<TextView>(R.id.mTvEnd))
        }
        findViewById<CheckBox>(R.id.cb_long).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Checking long-term resets the end text to the placeholder. getJsonString sends
                // 9999-12-31 in its place.
                findViewById<TextView>(R.id.mTvEnd)?.setText("请选择")
            }
        }
        findViewById<RelativeLayout>(R.id.rlPost).setOnClickListener {
            val intent1 = Intent(this@CertificationUploadActivity,
                    ImageGridActivity::class.java)
            startActivityForResult(intent1, REQUEST_CODE)
        }
        findViewById<Button>(R.id.submit_btn).setOnClickListener {
            checkInfo()
        }
    }

    private fun checkInfo(){
        if(findViewById<TextView>(R.id.mTvStart).text.toString()=="请选择"){
            ToastUtils.showToast(this, "证书开始日期不能为空", true)
            return
        }
        // An end date is needed only when the certificate is not marked long-term.
        if(!findViewById<CheckBox>(R.id.cb_long).isChecked&&findViewById<TextView>(R.id.mTvEnd).text.toString()=="请选择"){
            ToastUtils.showToast(this, "证书结束日期不能为空", true)
            return
        }
        // The form always carries the encrypted jsonstr part. The image part is added only when a
        // file was picked.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("jsonstr",getJsonString())
        file?.run {
            val image = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            body.addFormDataPart("zhengshu",file!!.name,image)
        }
        val requestBody = body.build().parts()
        showLoadingDialog()
        val updateImg = HQYYRest.getInstance().create(HQYYApi::class.java)
                .updateImg(requestBody)
        // RxSchedulers.compose sets the threads. AutoDispose ties the subscription to this
        // screen's scope so it ends with the screen.
        updateImg.compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(
                        {
                            hideLoadingDialog()
                            // In both branches the screen finishes before the success toast, which
                            // therefore uses the application context.
                            if(type==1){
                                EventBus.getDefault().post(EventRefreshCertification())
                                finish()
                            }else{
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            ToastUtils.showToast(GlobalApplication.getContext(), "上传成功",true)
                        }
                ) {
                    hideLoadingDialog()
                    ToastUtils.showToast(GlobalApplication.getContext(), it.message,true)
                }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUI(bean:CertificationInfoBean){
        try {
            // Keeps the digits between a 6-character prefix and a 2-character suffix. For example,
            // "/Date(1577808000000)/" yields 1577808000000 ms, shown as a local-time day. Any
            // parse failure is swallowed, leaving the date fields as they were.
            findViewById<TextView>(R.id.mTvStart).setText(
                    sdf.format(Date( bean!!.zsstart.substring(6,bean!!.zsstart.length-2).toLong()))
            )
            val end = sdf.format(Date( bean!!.zsend.substring(6,bean!!.zsend.length-2).toLong()))
            findViewById<TextView>(R.id.mTvEnd).setText(end)
            // An end of 9999-12-31 is how a long-term certificate is stored, so the checkbox is
            // restored from it.
            if("9999-12-31".equals(end)){
                findViewById<CheckBox>(R.id.cb_long).setChecked(true)
            }
        }catch (e:Exception) {

        }
        // Review state 0, 1 or 2 sets the remark, and state 2 appends the rejection reason. Other
        // values leave the remark unchanged.
        when(bean?.shenghe){
            0->findViewById<TextView>(R.id.mTvRemake).text="审核中  "
            1->findViewById<TextView>(R.id.mTvRemake).text="已审核  "
            2->findViewById<TextView>(R.id.mTvRemake).text="不合格  "+bean?.shengheinfo
        }
        findViewById<CheckBox>(R.id.checkbox).setChecked(bean?.isShow==1)
        // With no stored image the hint is shown. Otherwise Glide loads the stored image into the
        // preview.
        if (TextUtils.isEmpty(bean?.zsimage)) {
            findViewById<TextView>(R.id.txtzhizhao).setVisibility(View.VISIBLE)
        } else {
            Glide.with(this)
                    .load(bean?.zsimage)
                    .into(findViewById<ImageView>(R.id.imgZhizhao))
        }
    }

    private fun showStartTimeDialog(tv_start: TextView?,tv_end :TextView) {
        val now = Calendar.getInstance()
        now.time = Date()
        // Start dates can range from 20 years ago up to now, and the picker opens at now.
        now.add(Calendar.YEAR,-20)
        val mDatePicker = CustomDatePicker(mContext, object : CustomDatePicker.Callback {
            override fun onTimeSelected(time: String) {
                val dayStr = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                tv_start?.text = dayStr
                // Choosing a new start clears the end, so an end picked against an older start
                // cannot remain.
                tv_end?.setText("请选择")
            }
        }, simpleDateFormat.format(now.time), simpleDateFormat.format(Date()))
        mDatePicker.setCanShowPreciseTime(false)
        mDatePicker.show(simpleDateFormat.format(Date()))
    }


    /**
     * 截止时间
     */
    private fun showEndTimeDialog(tv_start: TextView,tv_end :TextView) {
        val now = Calendar.getInstance()
        now.time = Date()
        // Upper bound for end dates is 50 years from now. The lower bound is the chosen start at
        // 00:00.
        now.add(Calendar.YEAR,50)
        // An end date can only be picked after a start date exists.
        if (tv_start.text.toString().trim() == "请选择") {
            ToastUtils.showToast(GlobalApplication.getContext(), "请选择开始时间", false)
            return
        }
        val startTime: String = tv_start.text.toString().trim() + " 00:00"
        val mDatePicker = CustomDatePicker(mContext, object : CustomDatePicker.Callback{
            override fun onTimeSelected(time: String) {
                val dayStr = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                tv_end.text = dayStr
            }
        }, startTime, simpleDateFormat.format(now.time))
        //不显示精确时间
        mDatePicker.setCanShowPreciseTime(false)
        mDatePicker.show(startTime)
    }

    /**
     * Passing -1 for any part uses today's value. Month is 0-based in and out, so it is written
     * plus one and unpadded, for example 2024-3-5.
     */
    protected fun showDatePickDlg(textView: TextView, mYear: Int, mMonth: Int, mDay: Int) {
        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(this,
                DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth -> textView.setText("" + year + "-" + (month + 1) + "-" + dayOfMonth) },
                if (mYear == -1) calendar.get(Calendar.YEAR) else mYear,
                if (mMonth == -1) calendar.get(Calendar.MONTH) else mMonth,
                if (mDay == -1) calendar.get(Calendar.DAY_OF_MONTH) else mDay)
        datePickerDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == ImagePicker.RESULT_CODE_ITEMS -> {
                if (data != null && requestCode == REQUEST_CODE) {
                    // Only the first selected item is used. The upload file is a compressed copy,
                    // while the preview decodes the same path again.
                    val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                    file = FileUtils.compressImage(ImageUtils.getimage(images[0].path))
                    findViewById<ImageView>(R.id.imgZhizhao).setImageBitmap(ImageUtils.getimage(images[0].path))
                    findViewById<TextView>(R.id.txtzhizhao).setVisibility(View.GONE)
                }
            }
        }
    }
    /**
     * Builds the form fields as JSON and returns them AES-encrypted for the jsonstr part. JSON
     * errors are only printed, so a partly filled object may still be sent.
     */
    fun getJsonString(): String? {

        val jsonObject = JSONObject()
        try {
            val isCheck = findViewById<CheckBox>(R.id.checkbox).isChecked
            jsonObject.put("zsstart", findViewById<TextView>(R.id.mTvStart).text.toString())
            jsonObject.put("zsend", findViewById<TextView>(R.id.mTvEnd).text.toString())
            // This second put replaces the zsend value from the line above, sending 9999-12-31
            // when long-term is checked.
            jsonObject.put("zsend",if(findViewById<CheckBox>(R.id.cb_long).isChecked) "9999-12-31" else findViewById<TextView>(R.id.mTvEnd).text.toString())
            jsonObject.put("zsname",findViewById<TextView>(R.id.company).getText().toString().trim())
            // Visibility is sent as the string "1" or "0", not as a number.
            jsonObject.put("isshow",if(isCheck) "1" else "0")
            // cid and pid are included only when the intent supplied non-empty values.
            if(!TextUtils.isEmpty(cid)){
                jsonObject.put("cid",cid)
            }
            if(!TextUtils.isEmpty(pid)){
                jsonObject.put("pid",pid)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        return AesUtils.AesString(jsonObject.toString())
    }

}
