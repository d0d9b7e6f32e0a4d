/*
 * Shows the subscription plans and fills in their prices from the billing library. createBinding
 * inflates layout_subscription_plan and checks every child view in order, throwing with the first
 * missing ID. onViewCreated opens two SharedPreferences files, sets the selected-plan text,
 * registers an init callback on the object from PlanNames.instance() and asks it for products. The
 * product callback fills the price labels and reveals the plan rows. An init failure or a
 * product-query error both go through onBillingFailed, which shows a toast and leaves the screen
 * while the fragment is attached.
 */
package app.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.vpn.internal.PlanNames
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.renvivel.vpn.R
import com.renvivel.vpn.activities.MainActivity
import databinding.SubscriptionBinding
import logging.ErrorLogger
import ui.clicks.ClickHandler
import ui.clicks.PagerClickHandler

class SubscriptionFragment : BaseFragment() {
    private val name = "SubscriptionFragment"
    private val subscribedKey = "is_subscribed"

    private lateinit var subscribedPrefs: SharedPreferences
    /**
     * Holds the billing file, whose isBilling flag the init callback in onViewCreated sets to true
     * or false.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * This field and sixMonthProduct are filled by the product callback when a product with the
     * matching ID is returned. While one is null, that callback neither sets nor shows the
     * matching plan row.
     */
    private var threeMonthProduct: ProductDetails? = null
    private var sixMonthProduct: ProductDetails? = null
    /**
     * Keeps the whole list from the latest successful product query.
     */
    private var productDetails: List<ProductDetails>? = null
    /**
     * Set to PlanNames.YearlyName once the six_month_sub product has been found.
     */
    private var yearlyProductId: String? = null

    override val titleResId: Int = R.string.subscribe

    /**
     * The lookups are nested and id is updated before each, so the first null result falls through
     * to the throw with id naming that view; all fifteen lookups here are required.
     */
    override fun createBinding(): ViewBinding {
        val view = requireActivity().layoutInflater.inflate(R.layout.layout_subscription_plan, null, false)
        // ID of the view being looked up, reported if it is missing
        var id = R.id.btn_login
        val btnLogin = ViewBindings.findChildViewById<TextView>(view, R.id.btn_login)
        if (btnLogin != null) {
            id = R.id.iv_monthly
            val ivMonthly = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_monthly)
            if (ivMonthly != null) {
                id = R.id.iv_subscription_close
                val ivSubscriptionClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_subscription_close)
                if (ivSubscriptionClose != null) {
                    id = R.id.iv_yearly
                    val ivYearly = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_yearly)
                    if (ivYearly != null) {
                        id = R.id.ll_monthly
                        val llMonthly = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.ll_monthly)
                        if (llMonthly != null) {
                            id = R.id.ll_premium
                            val llPremium = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_premium)
                            if (llPremium != null) {
                                id = R.id.ll_purchase
                                val llPurchase = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_purchase)
                                if (llPurchase != null) {
                                    id = R.id.ll_yearly
                                    val llYearly =
                                        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.ll_yearly)
                                    if (llYearly != null) {
                                        id = R.id.tv_free_trial
                                        val tvFreeTrial =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.tv_free_trial)
                                        if (tvFreeTrial != null) {
                                            id = R.id.tv_monthly_price
                                            val tvMonthlyPrice =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_monthly_price)
                                            if (tvMonthlyPrice != null) {
                                                id = R.id.tv_purchase_price
                                                val tvPurchasePrice =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_purchase_price)
                                                if (tvPurchasePrice != null) {
                                                    id = R.id.tv_selected_plan
                                                    val tvSelectedPlan =
                                                        ViewBindings.findChildViewById<TextView>(view, R.id.tv_selected_plan)
                                                    if (tvSelectedPlan != null) {
                                                        id = R.id.tv_title
                                                        val tvTitle =
                                                            ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                                        if (tvTitle != null) {
                                                            id = R.id.tv_yearly_price
                                                            val tvYearlyPrice =
                                                                ViewBindings.findChildViewById<TextView>(
                                                                    view, R.id.tv_yearly_price
                                                                )
                                                            if (tvYearlyPrice != null) {
                                                                id = R.id.view
                                                                // R.id.view is looked up as a plain View and passed
                                                                // to the binding as its last field.
                                                                val divider =
                                                                    ViewBindings.findChildViewById<View>(view, R.id.view)
                                                                if (divider != null) {
                                                                    // The layout's root must be a LinearLayout; any
                                                                    // other root type throws ClassCastException on this
                                                                    // cast.
                                                                    return SubscriptionBinding(
                                                                        view as LinearLayout, btnLogin, ivMonthly,
                                                                        ivSubscriptionClose, ivYearly, llMonthly,
                                                                        llPremium, llPurchase, llYearly, tvFreeTrial,
                                                                        tvMonthlyPrice, tvPurchasePrice,
                                                                        tvSelectedPlan, tvTitle, tvYearlyPrice,
                                                                        divider
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_title is absent, every earlier lookup succeeded, id is R.id.tv_title
        // and the exception message carries that resource's full name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getFragmentName(): String {
        return name
    }

    /**
     * Relies on binding already being the SubscriptionBinding from createBinding. The click
     * listeners are attached after the product query is started, so they are set whether or not
     * the product callback has run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both preference files are private to the app. Both fields are lateinit and first
        // assigned here, so nothing may read them before onViewCreated.
        subscribedPrefs =
            requireActivity().getSharedPreferences("subscribed", Context.MODE_PRIVATE)
        sharedPreferences = requireActivity().getSharedPreferences("billing", Context.MODE_PRIVATE)

        // init view
        (binding as SubscriptionBinding).tvSelectedPlan.text = getString(R.string.selected_plan_yearly)

        // init billing service
        val instance: PlanNames = PlanNames.instance()
        // The listener is assigned on the object returned by PlanNames.instance() before
        // queryProducts is called on it.
        instance.listener = object : PlanNames.InitCallback() {
            // Calls the base handler first, then stores isBilling as false and reports the failure
            // through onBillingFailed.
            override fun onInitFail(result: BillingResult) {
                super.onInitFail(result)
                sharedPreferences.edit().putBoolean("isBilling", false).apply()
                Log.d("TAG", "onInitFail==")
                onBillingFailed()
            }

            override fun onInitSuccess() {
                // Only stores isBilling as true; the prices are filled by the product callback,
                // not here.
                sharedPreferences.edit().putBoolean("isBilling", true).apply()
                Log.d("TAG", "onInitSuccess==")
            }
        }

        // query product list
        instance.queryProducts(object :
            PlanNames.SkuCallback() {
            override fun onError(result: BillingResult) {
                // The billing result's debug message goes to ErrorLogger before the user is sent
                // back.
                ErrorLogger.instance.log(result.debugMessage)
                onBillingFailed()
                Log.d("TAG", "onSkuResultsError")
            }

            override fun onSuccess(prodDetailsList: List<ProductDetails>) {
                // check fragment status
                if (!isAdded) return
                Log.d("TAG", "querySkuDetails==")

                // Only the IDs three_month_sub and six_month_sub are recognised and any other
                // product is ignored; if an ID repeats, the later entry wins.
                for (skuDetails in prodDetailsList) {
                    when (skuDetails.productId) {
                        "three_month_sub" -> {
                            threeMonthProduct = skuDetails
                        }

                        "six_month_sub" -> {
                            sixMonthProduct = skuDetails
                        }
                    }
                }

                productDetails = prodDetailsList

                // The monthly row is shown only when three_month_sub was among the results;
                // otherwise it keeps whatever visibility the layout gave it.
                if (threeMonthProduct != null) {
                    (binding as SubscriptionBinding).tvMonthlyPrice.text = getString(
                        R.string.monthly_sub_price,
                        prodDetailsList[1].subscriptionOfferDetails?.get(1)?.pricingPhases!!.pricingPhaseList[0]?.formattedPrice.toString()
                    )
                    (binding as SubscriptionBinding).llMonthly.visibility = View.VISIBLE
                }
                // six_month_sub drives the yearly row. It sets both the yearly price label and the
                // purchase price label from the same price, records the yearly ID and shows the
                // row.
                if (sixMonthProduct != null) {
                    (binding as SubscriptionBinding).tvYearlyPrice.text = getString(
                        R.string.yearly_sub_price,
                        prodDetailsList[0].subscriptionOfferDetails?.get(1)?.pricingPhases!!.pricingPhaseList[0]?.formattedPrice.toString()
                    )
                    (binding as SubscriptionBinding).tvPurchasePrice.text = getString(
                        R.string.selected_year_price,
                        prodDetailsList[0].subscriptionOfferDetails?.get(1)?.pricingPhases!!.pricingPhaseList[0]?.formattedPrice.toString()
                    )
                    yearlyProductId = PlanNames.YearlyName
                    (binding as SubscriptionBinding).llYearly.visibility = View.VISIBLE
                }
            }
        })

        // click listeners
        (binding as SubscriptionBinding).llMonthly.setOnClickListener(PrivacyPlanClickListener(this, 1))
        (binding as SubscriptionBinding).llYearly.setOnClickListener(TermsYearlyClickListener(this, 1))
        (binding as SubscriptionBinding).llPurchase.setOnClickListener(ClickHandler(this, 2))
        (binding as SubscriptionBinding).ivSubscriptionClose.setOnClickListener(PagerClickHandler(this, 1))
    }

    /**
     * Does nothing once the fragment is detached, since requireActivity would throw. Otherwise it
     * shows a short unknown_error toast and calls goBack on the host when hostActivity is not
     * null.
     */
    private fun onBillingFailed() {
        if (isAdded) {
            Toast.makeText(requireActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show()
            (hostActivity as MainActivity?)?.goBack()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
