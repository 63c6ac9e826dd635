/*
 * Lets the user pick subcategories under one top-level category and returns them to the caller.
 * initView reads the preselected ids, builds both lists, then fetches the category tree, which is
 * trimmed and marked with the preselection. Tapping a left item clears every flag and shows that
 * item's children on the right. The right adapter's check listener enforces the limit. Confirm
 * collects the flagged left id and the flagged right beans, then finishes with RESULT_OK.
 */
package com.lanrenia.medicine.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.ClassifyLeftAdapter
import com.lanrenia.medicine.adapter.ClassifyRightCheckedAdapter
import com.lanrenia.medicine.bean.ClassifyBean
import com.lanrenia.medicine.bean.ClassifyData
import com.lanrenia.medicine.utils.ToastUtils

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_product_classify.*

class ProductSelectClassifyActivity : BaseNewActivity() {

    // Holds the top-level ClassifyData entries; the flagged entry's children feed the right list.
    private var leftAdapter: ClassifyLeftAdapter? = null
    // Holds the ClassifyBean children of the selected top category; their selected flags are what
    // confirm returns.
    private var rightAdapter: ClassifyRightCheckedAdapter? = null
    // Id of the selected top category. Null or empty means nothing was preselected, and confirm
    // overwrites it.
    private var parentId: String? = ""
    //已经选择的分类,可能只有一个
    private var classid: String? = ""

    override fun initView() {
        super.initView()
        // getStringExtra may return null, so both values are nullable. TextUtils.isEmpty later
        // treats null and "" alike.
        intent?.let {
            classid=it.getStringExtra("classid")
            parentId=it.getStringExtra("parentId")
        }
        // The adapters must exist before the request, since the response handler calls setNewData
        // on them.
        initAdapter()
        requestData()
        tv_right.setOnClickListener {
            // getCheckedNum counts only the right list, so confirm needs at least one checked
            // subcategory.
            if (getCheckedNum() == 0) {
                ToastUtils.showToast(GlobalApplication.getContext(),"请至少选择一个类别",true)
                return@setOnClickListener
            }
            //获取左边大分类的id
            this.leftAdapter?.let { adapter ->
                adapter.data?.let { classifyData ->
                    classifyData.forEach { bean ->
                        if (bean.selected == true) {
                            // If several entries are flagged, the last one in list order wins. The
                            // left click handler normally leaves just one flagged.
                            parentId = bean.id
                        }
                    }
                }
            }
            //获取右边选择的分类
            val list = ArrayList<ClassifyBean>()
            this.rightAdapter?.let { adapter ->
                adapter.data?.let { datas ->
                    datas.forEach { classifyData ->
                        if (classifyData.selected == true) {
                            list.add(classifyData)
                        }
                    }
                }
            }

            val intent=Intent()
            // The ArrayList goes through the Serializable overload of putExtra.
            intent.putExtra("selectClassify",list)
            intent.putExtra("parentId",parentId)
            // The caller reads selectClassify and parentId from the result intent.
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }

    /**
     * 获取产品分类
     */
    private fun requestData() {
        // The dialog is hidden on both the success and the error path.
        showLoadingDialog()
        // AutoDispose ties the subscription to scopeProvider, so it is disposed when that scope
        // ends.
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getProductClassifyData()
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer { classifyList ->
                    hideLoadingDialog()
                    // A null or empty response leaves both lists empty.
                    classifyList?.let {
                        if (classifyList.isNotEmpty()) {

                            //将每一个大分类的第一个小分类去掉(如:统一分类,通用分类)
                            for (data in classifyList) {
                                data.nextClassList?.let {
                                    // The removal is in place, so the right adapter later receives
                                    // the trimmed list. A one-element child list becomes empty.
                                    if (it.isNotEmpty()) it.removeAt(0)
                                }
                            }

                            // With no preselected parent, the first top category is flagged and
                            // its children are shown.
                            if (TextUtils.isEmpty(parentId)) {
                                classifyList[0].selected = true
                                leftAdapter?.setNewData(classifyList)
                                rightAdapter?.setNewData(classifyList[0].nextClassList)
                            } else {
                                //如果没有选择分类，则默认第一个被选中，如果有选择的分类，则默认此分类被选中
                                var secondClass: ArrayList<ClassifyBean>? = null
                                // For example, parentId "12" flags the entry whose id is "12" and
                                // takes its children. If nothing matches, secondClass stays null
                                // and the right list gets null.
                                for (data in classifyList) {
                                    //判断是否有这个分类
                                    if (data.id == parentId) {
                                        data.selected = true
                                        secondClass = data.nextClassList
                                    }
                                }
                                leftAdapter?.setNewData(classifyList)
                                if (!TextUtils.isEmpty(classid)) {
                                    // Kotlin's split(String) splits on the literal "|". So "5|9"
                                    // flags the children with ids "5" and "9"; ids with no match
                                    // are skipped.
                                    val classIdArray = classid!!.split("|")
                                    secondClass?.let {
                                        for (data in it) {
                                            for (cid in classIdArray) {
                                                if (cid == data.id) {
                                                    data.selected = true
                                                }
                                            }
                                        }
                                    }
                                }

                                rightAdapter?.setNewData(secondClass)
                            }
                        }
                    }
                }, Consumer {
                    // On failure the dialog is hidden and the error shown; both lists stay empty.
                    hideLoadingDialog()
                    // The message may be null.
                    ToastUtils.showToast(GlobalApplication.getContext(), it.message, false)

                })
    }

    private fun initAdapter() {
        rl_left.layoutManager = LinearLayoutManager(mContext)
        leftAdapter = ClassifyLeftAdapter()
        rl_left.adapter = leftAdapter
        leftAdapter?.setOnItemClickListener { adapter, view, position ->

            val leftList = adapter.data as ArrayList<ClassifyData>
            val leftData = leftList[position]
            //先将所以左边的都设置为false,然后选中的设置为true
            leftList.forEach { classifyData ->
                classifyData.selected = false
                classifyData.nextClassList?.let {
                    for (data in it) {
                        data.selected = false
                    }
                }
            }
            // Only the tapped entry stays flagged, which is the entry confirm later reads.
            leftData.selected = true
            //刷新左边数据
            adapter.notifyDataSetChanged()
            //刷新右边数据
            rightAdapter?.setNewData(leftData.nextClassList)
        }

        rl_right.layoutManager = LinearLayoutManager(mContext)
        rightAdapter = ClassifyRightCheckedAdapter()
        rl_right.adapter = rightAdapter
        rightAdapter?.setCheckedChangListener { position, isChecked, bean ->
            //先判断右边如果有3个了，就不让点了，最多选三个（每个大类中）
            if (isChecked && getCheckedNum() > 3) {
                bean.selected = false
                rightAdapter?.notifyItemChanged(position)
                ToastUtils.showToast(GlobalApplication.getContext(),"最多选择三个分类",true)
            }
        }
    }

    /**
     * 获取已经选中的数量
     */
    private fun getCheckedNum(): Int {
        // Returns 0 when the right adapter or its data is null.
        var num = 0
        rightAdapter?.data?.let {
            for (data in it) {
                if (data.selected == true) {
                    num++
                }
            }
        }
        return num
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = "产品分类"
        // The confirm button is hidden by default in the base layout logic and shown here; its
        // click is set in initView.
        tv_right.visibility=View.VISIBLE
        tv_right.text="确定"
    }

    override fun getLayoutId(): Int {
        // This layout supplies rl_left, rl_right, tv_title and tv_right through the synthetic
        // import.
        return R.layout.activity_product_classify
    }
}
