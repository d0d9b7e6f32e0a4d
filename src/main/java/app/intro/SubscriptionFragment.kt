/*
 * Shows the subscription plan screen. On view creation it opens two private preference stores,
 * sets a billing init listener that records whether billing started, and queries product details
 * to price the three-month and six-month rows. The query success handler and the billing error
 * path check isAdded before touching the UI; billing errors show a toast and return home.
 */
package app.intro

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.sdk.BillingManager
import base.BaseFragment
import app.ui.MultiActionClickListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.renvivel.vpn.R
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.databinding.SubscriptionPlanBinding

class SubscriptionFragment : BaseFragment() {


    companion object {
        const val NO_FLAGS = 0

    }

    lateinit var subscribedPrefs: SharedPreferences
    @JvmField
    val subscribedKey = "is_subscribed"
    private lateinit var sharedPreferences: SharedPreferences

    override fun getScreenName() = "SubscriptionFragment"

    override fun getTitleRes() = R.string.subscribe

    /**
     * The cast holds because inflateBinding builds a SubscriptionPlanBinding.
     */
    private inline val viewBinding get() = binding as SubscriptionPlanBinding

    /**
     * Full product list from the latest successful query, in the order returned; null before that.
     */
    @JvmField
    var productDetailsList: List<@JvmSuppressWildcards ProductDetails>? = null

    /** The name of the chosen plan. */
    @JvmField
    var selectedPurchase: String? = null
    /**
     * Chosen by productId in the query callback; stays null when no product with that id came
     * back.
     */
    private var threeMonthDetails: ProductDetails? = null
    private var sixMonthDetails: ProductDetails? = null


    /**
     * Nothing runs once the fragment is detached, and navigation is skipped when activity is null.
     */
    private fun showBillingError() {
        if (isAdded) {
            Toast.makeText(requireActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show()
            (activity as MainActivity?)?.showHomeFragment()
        }
    }

    override fun inflateBinding(): ViewBinding {
        return SubscriptionPlanBinding.bind(
            requireActivity().layoutInflater.inflate(
                R.layout.layout_subscription_plan,
                null,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        subscribedPrefs = requireActivity().getSharedPreferences("subscribed", Context.MODE_PRIVATE)
        // isBilling in this store records the outcome of the most recent billing init callback.
        sharedPreferences = requireActivity().getSharedPreferences("billing", Context.MODE_PRIVATE)

        viewBinding.tvSelectedPlan.text = getString(R.string.selected_plan_yearly)

        val billingManager = BillingManager.getInstance()

        billingManager.billingInitListener = object : BillingManager.BillingInitListener() {

            override fun onInitSuccess() {
                sharedPreferences.edit().putBoolean("isBilling", true).apply()

                Log.d("TAG", "onInitSuccess==")
            }

            override fun onInitFail(result: BillingResult) {
                super.onInitFail(result)
                sharedPreferences.edit().putBoolean("isBilling", false).apply()
                Log.d("TAG", "onInitFail==")

                showBillingError()
            }
        }
        billingManager.querySkuDetails(object : BillingManager.SkuDetailsListener() {
            override fun onSuccess(prodDetailsList: List<ProductDetails>) {
                // The query may return after the user has left; without this check, getString and
                // view access would fail on a detached fragment.
                if (!isAdded) return
                Log.d("TAG", "querySkuDetails==")
                for (productDetails in prodDetailsList) {
                    // Other ids are ignored; if an id appears twice, the later entry wins.
                    when (productDetails.productId) {
                        "three_month_sub" -> threeMonthDetails = productDetails

                        "six_month_sub" -> sixMonthDetails = productDetails
                    }
                }
                productDetailsList = prodDetailsList

                if (threeMonthDetails != null) {
                    // The price is read from list index 1, its offer at index 1 and that offer's
                    // first pricing phase; threeMonthDetails only decides whether this row is
                    // filled and shown.
                    viewBinding.tvMonthlyPrice.text = getString(
                        R.string.monthly_sub_price,
                        prodDetailsList[1].subscriptionOfferDetails?.get(1)?.pricingPhases!!.pricingPhaseList[0]?.formattedPrice.toString()
                    )
                    viewBinding.llMonthly.visibility = View.VISIBLE
                }
                if (sixMonthDetails != null) {
                    // Both yearly labels use list index 0, offer index 1 and the first phase, so
                    // the row and the purchase button show the same price.
                    viewBinding.tvYearlyPrice.text = getString(
                        R.string.yearly_sub_price,
                        prodDetailsList[0].subscriptionOfferDetails?.get(1)?.pricingPhases!!.pricingPhaseList[0]?.formattedPrice.toString()
                    )

                    viewBinding.tvPurchasePrice.text = getString(
                        R.string.selected_year_price,
                        prodDetailsList[0].subscriptionOfferDetails?.get(1)?.pricingPhases!!.pricingPhaseList[0]?.formattedPrice.toString()
                    )
                    // Marks the yearly plan as chosen by default, matching the label set on
                    // tvSelectedPlan above.
                    selectedPurchase = BillingManager.YearlyName

                    viewBinding.llYearly.visibility = View.VISIBLE
                }
            }

            override fun onError(result: BillingResult) {
                Log.e("TAG", result.debugMessage)
                showBillingError()
                Log.d("TAG", "onSkuResultsError")
            }
        })


        // Each handler gets this fragment and a code: 1 for the two rows and the purchase button,
        // 2 for the close icon.
        viewBinding.llMonthly.setOnClickListener(PlanSelectionClickListener(this, 1))
        viewBinding.llYearly.setOnClickListener(PrivacyClickListener(this, 1))
        viewBinding.llPurchase.setOnClickListener(TermsClickListener(this, 1))
        viewBinding.ivSubscriptionClose.setOnClickListener(
            MultiActionClickListener(
                this,
                2
            )
        )


    }
}
