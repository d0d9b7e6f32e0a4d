/*
 * Shows a feedback screen: its spinner lists the strings of R.array.feedback and stores the chosen
 * one in topic, and its continue button is wired to MultiActionClickListener with code 0. onCreate
 * reaches these views through getBinding() cast to FeedbackActivityBinding. That is the type
 * inflateBinding builds by hand from R.layout.activity_feedback after checking each required child
 * view.
 */
package com.renvivel.vpn.activities

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.renvivel.vpn.R

import androidx.viewbinding.ViewBindings

import base.BaseActivity

import app.ui.MultiActionClickListener

import databinding.FeedbackActivityBinding

class FeedbackActivity : BaseActivity() {
    /** The chosen topic, the subject of the mail. */
    @JvmField
    var topic: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same array backs the adapter and the selection lookup, so position i in
        // onItemSelected maps to the string shown in that row.
        val languages = resources.getStringArray(R.array.feedback)
        val spinnerAdapter: ArrayAdapter<String?> =
            ArrayAdapter<String?>(this, R.layout.row_feedback, languages)
        (getBinding() as FeedbackActivityBinding).spinner.setAdapter(spinnerAdapter)
        (getBinding() as FeedbackActivityBinding).spinner.getBackground().setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
        (getBinding() as FeedbackActivityBinding).spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                // For example, picking the second row stores languages[1], and every later
                // selection overwrites it.
                this@FeedbackActivity.topic = languages.get(i)
            }

            // Clearing the selection keeps whatever topic was stored before.
            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        })

        (getBinding() as FeedbackActivityBinding).tvContinue.setOnClickListener(MultiActionClickListener(this, 0))
    }

    /**
     * Looks up seven required children in a fixed order and returns the binding only when every
     * one is found. The nesting stops at the first null, so a layout lacking R.id.spinner fails
     * there and never looks up tv_continue.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        // id of the view looked up last, reported when it is missing
        var id = R.id.et_message
        val etMessage = ViewBindings.findChildViewById<View>(view, R.id.et_message) as EditText?
        if (etMessage != null) {
            id = R.id.iv_image
            val ivImage = ViewBindings.findChildViewById<View>(view, R.id.iv_image) as ImageView?
            if (ivImage != null) {
                id = R.id.ll_toolbar
                val llToolbar = ViewBindings.findChildViewById<View>(view, R.id.ll_toolbar) as LinearLayout?
                if (llToolbar != null) {
                    id = R.id.spinner
                    val spinner = ViewBindings.findChildViewById<View>(view, R.id.spinner) as Spinner?
                    if (spinner != null) {
                        id = R.id.tv_continue
                        val tvContinue = ViewBindings.findChildViewById<View>(view, R.id.tv_continue) as TextView?
                        if (tvContinue != null) {
                            id = R.id.tv_main
                            val tvMain = ViewBindings.findChildViewById<View>(view, R.id.tv_main) as TextView?
                            if (tvMain != null) {
                                id = R.id.tv_title
                                val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
                                if (tvTitle != null) {
                                    // The root is cast to LinearLayout, so the layout's top-level
                                    // view must be one.
                                    return FeedbackActivityBinding(view as LinearLayout, etMessage, ivImage, llToolbar,
                                        spinner, tvContinue, tvMain, tvTitle)
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form, which makes the message readable
        // instead of a bare integer id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
