/*
 * On each click, sends the exhibition's expoid to changeExhibitionFollow. On success it flips the
 * button label between its two texts and shows the reply's message; on failure it only shows the
 * error message.
 */
package com.lanrenia.medicine.activity

import android.view.View
import android.widget.Button
import com.google.gson.Gson
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.functions.Consumer

/**
 * 关注会场: follows the exhibition, or unfollows it when it is followed, and turns the button's
 * label with it.
 */
internal class FollowedClickListener(val activity: ExhibitionProductActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val map = HashMap<String, String?>()
        // expoid is read from the activity at each click, not when the listener is built.
        map["expoid"] = activity.expoid
        HQYYRest.getInstance().create(HQYYApi::class.java).changeExhibitionFollow(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                .subscribe(Consumer {
                    val button = view as Button
                    // The current label, not a stored flag, decides the new text: "已关注" turns into
                    // "关注会场", and any other label turns into "已关注".
                    button.text = if (button.text == "已关注") "关注会场" else "已关注"
                    ToastUtils.showToast(activity, it.message, false)
                }, Consumer { ToastUtils.showToast(activity, it.message, false) })
    }
}
