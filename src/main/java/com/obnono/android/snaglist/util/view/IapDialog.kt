/*
 * Shows a subscription picker dialog that inflates its layout, binds click handlers, and labels
 * three buttons with prices taken from the SKU map. Each purchase button passes its choice to the
 * optional listener and then closes the dialog. Cancel and back only close it.
 */
package com.obnono.android.snaglist.util.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button

import butterknife.ButterKnife
import butterknife.OnClick

import com.anjlab.android.iab.v3.SkuDetails
import com.obnono.android.snaglist.R

class IapDialog(context: Context, private val skuDetails: Map<String, SkuDetails>?, private val billingListener: BillingListener?) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_iap)
        ButterKnife.bind(this)

        // Runs after setContentView and binding, because the lookups below need the inflated
        // layout.
        setPrices()
    }

    private fun setPrices() {
        // With a null map the buttons keep their layout text. A key missing from the map gives a
        // null price, which is still passed into the string format.
        skuDetails?.let{
            val montly: String? = it["com.obnono.android.snaglist.monthly"]?.priceText
            val biannual: String? = it["com.obnono.android.snaglist.biannual"]?.priceText
            val annual: String? = it["com.obnono.android.snaglist.annual"]?.priceText

            findViewById<Button>(R.id.monthlySubButton).text = context.getString(R.string.subscription_monthly, montly)
            findViewById<Button>(R.id.biannualSubButton).text = context.getString(R.string.subscription_six_months, biannual)
            findViewById<Button>(R.id.annualSubButton).text = context.getString(R.string.subscription_annual, annual)
        }
    }

    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing. With a
     * null listener the tap only closes the dialog.
     */
    @OnClick(R.id.monthlySubButton)
    fun onMonthlyClick() {
        billingListener?.onMonthlySubscriptionClicked()

        dismiss()
    }

    @OnClick(R.id.biannualSubButton)
    fun onSixMontsSubscriptionClick() {
        billingListener?.onSixMonthsSubscriptionClicked()

        dismiss()
    }

    @OnClick(R.id.annualSubButton)
    fun onAnnualSubscriptionClick() {
        billingListener?.onAnnualSubscriptionClicked()

        dismiss()
    }

    @OnClick(R.id.cancelSubButton)
    fun onCancelClick() {
        dismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        dismiss()
    }

    interface BillingListener {
        fun onMonthlySubscriptionClicked()
        fun onSixMonthsSubscriptionClicked()
        fun onAnnualSubscriptionClicked()
    }
}
