/*
 * A full-screen, cancelable dialog that asks for a WeChat ID and passes the trimmed text to the
 * caller's callback.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.utils.ToastUtils
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R

class InputWxDialog(private val mContext: Context):AlertDialog(mContext){

    fun showDialog(listener:((code:String)->Unit)?){
        val rootView = View.inflate(mContext, R.layout.dialog_wx_input, null)
        setView(rootView)
        this.setCancelable(true)

        val window = window
        // The window is transparent and fills the screen, so only the inflated layout is visible.
        window?.setBackgroundDrawable(ColorDrawable(UIUtils.getColor(com.lanrenia.common.R.color.color_00000000)))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        show()
        val etCode = rootView.findViewById<EditText>(R.id.et_code)
        val tvCancel = rootView.findViewById<TextView>(R.id.tv_cancel)
        val tvSure = rootView.findViewById<TextView>(R.id.tv_sure)

        // Cancel just closes the dialog without calling the listener.
        tvCancel.setOnClickListener{ dismiss() }
        tvSure.setOnClickListener{
            val input = etCode.text.toString().trim()
            // Empty or whitespace-only input keeps the dialog open with a toast, and the callback
            // is not called.
            if (TextUtils.isEmpty(input)){
                ToastUtils.showToast(GlobalApplication.getContext(),"请输入微信号")
                return@setOnClickListener
            }
            // The dialog closes before the callback runs; with a null listener, confirming only
            // closes it.
            dismiss()
            listener?.invoke(input)
        }
    }
}
