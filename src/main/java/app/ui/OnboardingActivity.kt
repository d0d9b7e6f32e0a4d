/*
 * Shows four intro pages in a swipeable pager above a single button. The button's label follows
 * the selected page. Every tap goes to ConnectClickListener with this activity and 0, on any page.
 */
package app.ui

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.intro.IntroSlider1Fragment
import app.intro.IntroSlider2Fragment
import app.intro.IntroSlider3Fragment
import app.intro.IntroSlider4Fragment
import app.sdk.AppPrefs
import com.renvivel.vpn.R
import com.renvivel.vpn.databinding.ActivityOnboardingBinding

/** The onboarding pages; the last one's button goes on to the app. */
class OnboardingActivity : AppCompatActivity() {
    @JvmField
    val preferences: SharedPreferences = AppPrefs.getPreferences()

    @JvmField
    val firstRunKey = AppPrefs.KEY_FIRST_LAUNCH

    private lateinit var binding: ActivityOnboardingBinding

    fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.bind(layoutInflater.inflate(R.layout.activity_onboarding, null))
        setContentView(binding.root)
        val pages = listOf(IntroSlider1Fragment(), IntroSlider2Fragment(), IntroSlider3Fragment(), IntroSlider4Fragment())
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed and the
        // neighbouring pages stay started.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // With four pages the last index is 3, so page 3 shows continue_to_app and pages 0
                // to 2 show next.
                binding.btnNext.setText(if (position == pages.size - 1) R.string.continue_to_app else R.string.next)
            }
        })
        binding.btnNext.setOnClickListener(ConnectClickListener(this, 0))
    }
}
