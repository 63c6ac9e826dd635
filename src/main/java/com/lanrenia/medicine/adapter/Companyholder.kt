/*
 * Binds a HomeCompanyBean into a half-screen-wide grid cell. It sizes the cell and a square image
 * from the screen width, then loads the image or a local default. It also fills in the company
 * name, plus product and advantage lines taken from LinkText. Views are reached through synthetic
 * accessors cached in a sparse array on containerView.
 */
package com.lanrenia.medicine.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrenia.common.base.BaseHolder
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.HomeCompanyBean
import com.lanrenia.medicine.utils.ScreenUtils
import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_home_company.*

@ContainerOptions(cache = CacheImplementation.SPARSE_ARRAY)
class Companyholder(view: View, override val containerView: View? = view) :
        BaseHolder<HomeCompanyBean>(view), LayoutContainer {

   override fun refreshView(companyBean: HomeCompanyBean) {

      super.refreshView(getData())


      // Two columns share the screen width minus dip2px(18). For example, if that is 54px on a
      // 1080px screen, each cell is (1080 - 54) / 2 = 513px.
      val width = (ScreenUtils.getScreenWidth(mContext) - UIUtils.dip2px(18)) / 2


      itemView.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

      // The image is square, width by width, so its height follows the cell width.
      company_img.layoutParams = LinearLayout.LayoutParams(width, width)

      // A literal "null" string counts as an empty URL, so the local default is shown without a
      // request.
      if (TextUtils.isEmpty(companyBean.ImageUrl) || companyBean.ImageUrl == "null") {
         company_img.setImageResource(R.mipmap.medicin_defult)
      } else {

         // The placeholder shows while loading, and the error drawable differs from the empty-URL
         // default.
         val options = RequestOptions()
                 .error(R.drawable.global_img_default)
                 .placeholder(R.mipmap.medicin_defult)
         Glide.with(mContext).load(companyBean.ImageUrl).apply(options).into(company_img)
      }


      // When Information is null the name text becomes null, which shows as empty.
      company_name.text = companyBean.Information?.company

      if (companyBean.LinkText != null) {
         // linkText holds "product|advantage"
         val split = companyBean.LinkText!!.split("|")
         // split always returns at least one element, so split[0] exists. For example, "|cheap"
         // leaves the product label bare and puts "cheap" in the advantage line.
         company_product.text = if (TextUtils.isEmpty(split[0])) "产品：" else {
            split[0]
         }


         // With no "|" in linkText, company_youshi shows the bare label.
         if (split.size>1){
            company_youshi.text = if (TextUtils.isEmpty(split[1])) "优势：" else {
               split[1]
            }
         } else company_youshi.text = "优势："

      } else {
         // Resetting both lines here also clears text left over from a recycled row.
         company_product.text = "产品："
         company_youshi.text = "优势："
      }
   }

}
