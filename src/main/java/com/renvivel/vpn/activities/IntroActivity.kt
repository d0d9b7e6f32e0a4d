/*
 * Decides on a stored flag whether to leave at once. Otherwise it hosts the intro screens in one
 * container and swaps them with fragment transactions.
 */
package com.renvivel.vpn.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.intro.IntroFragment
import app.sdk.AppPrefs
import com.renvivel.vpn.R

/**
 * The launcher: the intro on the first launch, the home screen once the intro was passed.
 */
class IntroActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key reads as true, so a fresh install stays here; the return keeps the intro
        // layout from being set up after finish.
        if (!AppPrefs.getPreferences().getBoolean(AppPrefs.KEY_FIRST_LAUNCH, true)) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_intro)
        // After a recreation the fragment manager restores the shown screen itself, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) showFragment(IntroFragment())
    }

    /** Shows the screen; one that covers another goes back to it on back. */
    fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.intro_container, fragment)
        if (supportFragmentManager.findFragmentById(R.id.intro_container) != null) transaction.addToBackStack(null)
        transaction.commit()
    }
}
