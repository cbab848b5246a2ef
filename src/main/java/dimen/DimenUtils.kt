package dimen

import android.content.Context

class DimenUtils {
    companion object {

        /**
         * 将dp转化为px
         *
         * @param dpValue 传入相应的dp尺寸
         * @return 转化后的px尺寸
         */
        fun dpToPx(context: Context, dpValue: Float): Int {
            //获取当前手机的像素密度（1个dp对应几个px）
            val scale: Float = context.getResources().getDisplayMetrics().density
            // Adding 0.5 rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5, so 28px.
            return (dpValue * scale + 0.5f).toInt()
        }

        /**
         * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
         *
         * @param pxValue 传入相应的px尺寸
         * @return 转化后的dp尺寸
         */
        fun pxToDp(context: Context, pxValue: Float): Int {
            // 获取当前手机的像素密度（1个dp对应几个px）
            val scale: Float = context.getResources().getDisplayMetrics().density
            // 100px at density 3 gives 33.33 + 0.5, truncated to 33dp.
            return (pxValue / scale + 0.5f).toInt()
        }
    }
}
