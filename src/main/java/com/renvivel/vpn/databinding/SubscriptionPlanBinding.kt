/*
 * Binds the subscription screen's ten views by id: three LinearLayout rows, three images including
 * the close button, and four text views for the chosen plan and the prices. The root is kept as
 * given, whatever its type.
 */
package com.renvivel.vpn.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.renvivel.vpn.R

class SubscriptionPlanBinding(
    private val rootView: View,
    @JvmField val llMonthly: LinearLayout,
    @JvmField val llYearly: LinearLayout,
    @JvmField val llPurchase: LinearLayout,
    @JvmField val ivMonthly: ImageView,
    @JvmField val ivYearly: ImageView,
    @JvmField val ivSubscriptionClose: ImageView,
    @JvmField val tvSelectedPlan: TextView,
    @JvmField val tvMonthlyPrice: TextView,
    @JvmField val tvYearlyPrice: TextView,
    @JvmField val tvPurchasePrice: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Each lookup is forced non-null, so the first missing id stops bind with a
         * NullPointerException and no binding is returned. The arguments must follow the
         * constructor's parameter order, because swapping two ImageViews or two TextViews would
         * still compile.
         */
        @JvmStatic
        fun bind(view: View) = SubscriptionPlanBinding(
            view,
            ViewBindings.findChildViewById(view, R.id.ll_monthly)!!,
            ViewBindings.findChildViewById(view, R.id.ll_yearly)!!,
            ViewBindings.findChildViewById(view, R.id.ll_purchase)!!,
            ViewBindings.findChildViewById(view, R.id.iv_monthly)!!,
            ViewBindings.findChildViewById(view, R.id.iv_yearly)!!,
            ViewBindings.findChildViewById(view, R.id.iv_subscription_close)!!,
            ViewBindings.findChildViewById(view, R.id.tv_selected_plan)!!,
            ViewBindings.findChildViewById(view, R.id.tv_monthly_price)!!,
            ViewBindings.findChildViewById(view, R.id.tv_yearly_price)!!,
            ViewBindings.findChildViewById(view, R.id.tv_purchase_price)!!
        )
    }
}
