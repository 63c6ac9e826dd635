/*
 * Binds one published product row from two inputs. The first is a review-state code set through
 * setShenhe before the bind, which picks the action views. The second is the item, which fills the
 * image, tags, spec lines or rejection reason, red-packet icons and VIP badge. A section is shown
 * only when the "IsPrimary" flag in the "user_info" preferences is true. Because rows are
 * recycled, each data-driven view is set to visible or gone on every non-null bind, so no state
 * carries over from an earlier item.
 */
package com.lanrenia.medicine.adapter

import android.content.Context
import android.content.SharedPreferences
import android.text.Html
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrenia.common.base.BaseHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.MyProductBean

import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.mymedicine_listview_item.*

@ContainerOptions(cache = CacheImplementation.SPARSE_ARRAY) // generate code to use SparseArray
class MyProductHolder(view: View, override val containerView: View? = view) : BaseHolder<MyProductBean.JsonData>(view),LayoutContainer{
    // Review-state code, 0 until setShenhe is called. Only 1 and -1 change what the row shows.
    private var shenhe = 0
    private var mSharedPreferences: SharedPreferences? = null
    override fun refreshView(data: MyProductBean.JsonData?) {
        super.refreshView(data)
            addOnClickListener(R.id.item_t)
            addOnClickListener(R.id.item_share)
            addOnClickListener(R.id.item_edit)
            addOnClickListener(R.id.item_del)
            addOnClickListener(R.id.item_red_packet)

        // Fetched again on each bind, and read at the end of this call by the "IsPrimary" check.
        mSharedPreferences = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE)

        // Example: with 1 the send button, delete and update show and the record is hidden. With
        // -1 the send button and record show and delete and update are hidden. With 0 only delete
        // and update show.
        item_send_red_packet.visibility = if (shenhe == 1||shenhe==-1) View.VISIBLE else View.GONE
        if (shenhe == -1) {
            item_del_tv.visibility = View.GONE
            item_update_tv.visibility = View.GONE
            item_red_packet_record.visibility = View.VISIBLE
        } else {
            item_del_tv.visibility = View.VISIBLE
            item_update_tv.visibility = View.VISIBLE
            item_red_packet_record.visibility = View.GONE
        }

        data?.let {
            item_up_certificate.visibility = if (it.showUpload == 1) View.VISIBLE else View.GONE


            if (TextUtils.isEmpty(it.image)) {
                item_medicine_logo.setImageResource(R.mipmap.medicin_defult)
            } else {
                // The image field can hold several "|"-separated URLs, and only the first is
                // loaded, e.g. "a.jpg|b.jpg" loads a.jpg. The emptiness check above means split
                // yields at least one element.
                val split = it.image.split("|").toTypedArray()
                // Uses the same default picture as the empty-image case, both while loading and
                // when the load fails.
                val options = RequestOptions().error(R.mipmap.medicin_defult).placeholder(R.mipmap.medicin_defult)
                Glide.with(mContext).load(split[0]).apply(options).into(item_medicine_logo)
            }
            item_medicine_name.text = Html.fromHtml(it.subject)
            item_medicine_type.text = it.mode
            tv_yibao.text = it.yibaoTag
            tv_jbyw.text = it.jbywTag
            tv_yibao.visibility = if (TextUtils.isEmpty(it.yibaoTag)) View.GONE else View.VISIBLE
            tv_jbyw.visibility = if (TextUtils.isEmpty(it.jbywTag)) View.GONE else View.VISIBLE
            item_browsenum_tv.text = "${it.newhit}浏览"
            // A literal "null" string counts as no rejection info. Any other non-empty value swaps
            // the spec, company and advantage lines for the rejection reason.
            if (it.shenchainfo.isNullOrEmpty()||"null"==it.shenchainfo){
                item_medicine_spec.visibility = View.VISIBLE
                item_medicine_vender.visibility= View.VISIBLE
                item_medicine_advantage.visibility= View.VISIBLE
                tv_rejected.visibility= View.GONE
                // An empty value still shows its label with nothing after it.
                item_medicine_spec.text = if (TextUtils.isEmpty(it.x_gg)) "规格：" else "规格：${it.x_gg}"
                item_medicine_vender.text = if (TextUtils.isEmpty(it.danwei)) "公司：" else "公司：${Html.fromHtml(it.danwei)}"
                item_medicine_advantage.text = if (TextUtils.isEmpty(it.maidian)) "优势：" else "优势：${it.maidian}"
            }else{
                item_medicine_spec.visibility = View.GONE
                item_medicine_vender.visibility= View.GONE
                item_medicine_advantage.visibility= View.GONE
                tv_rejected.visibility= View.VISIBLE
                tv_rejected.text = "不合格原因：${it.shenchainfo}"
            }


            if (it.isRedpacket) {
                iv_red_bg.visibility = View.VISIBLE
                iv_icon_red.visibility = View.VISIBLE
                // Checked only when the item has a red packet; finished and active packets use
                // different image pairs.
                if (it.isRedpacketFinish) {
                    iv_red_bg.setImageResource(R.mipmap.icon_red_packet_8)
                    iv_icon_red.setImageResource(R.mipmap.icon_red_packet_7)
                } else {
                    iv_red_bg.setImageResource(R.mipmap.icon_red_package_4)
                    iv_icon_red.setImageResource(R.mipmap.icon_red_package_5)
                }
            }else {
                iv_red_bg.visibility = View.GONE
                iv_icon_red.visibility = View.GONE

            }
            rl_vip.visibility = if(it.flag==1)View.VISIBLE else View.GONE
            // The !! depends on the preferences having been assigned earlier in this same call.
            llvis.visibility=if(!mSharedPreferences!!.getBoolean("IsPrimary", false)) View.GONE else View.VISIBLE
        }
    }

    // Takes effect only for binds made after it is called.
    fun setShenhe(shenhe: Int) {
        this.shenhe = shenhe
    }
}
