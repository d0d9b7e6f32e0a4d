/*
 * Handles two click actions chosen by the action code: code 0 steps through the onboarding pager
 * or leaves onboarding, and any other code toggles the VPN from the main fragment. The target is
 * cast to OnboardingActivity or MainFragment according to that code, so the constructor arguments
 * must match. On the main screen, VpnStatus's last level decides between disconnecting and
 * connecting. Disconnecting also counts disconnects for a rating prompt. Connecting checks premium
 * status, the network, ads and VPN permission in that order before handing control back to the
 * fragment.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.intro.MainFragment;
import app.intro.ReviewCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.Task;
import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.MainActivity;
import com.renvivel.vpn.helpers.AdsManager;

import java.util.Objects;

import app.sdk.AppPrefs;
import app.sdk.BillingManager;
import databinding.FragmentMainBinding;
import logging.Logger;
import text.StringDecoder;
import vpn.ConnectionLevel;
import vpn.VpnStatus;

public final class ConnectClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 means the onboarding activity, and every other value means
     * the main fragment.
     */
    public final int action;
    /**
     * Cast without a check in onClick, so a target whose type doesn't match the action throws
     * ClassCastException on the first click.
     */
    public final Object target;

    public ConnectClickListener(final Object target, final int action){
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (action){
            case 0:
                OnboardingActivity activity = (OnboardingActivity) target;
                // The button label is the only marker of the last onboarding page: when it reads
                // continue_to_app, onboarding ends; otherwise the pager advances one page.
                if(activity.getBinding().btnNext.getText().equals(activity.getString(R.string.continue_to_app))) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("first_run",true);
                    activity.startActivity(intent);
                    activity.finish();

                    // The first-run flag is cleared only on this exit path, so leaving onboarding
                    // any other way shows it again next launch; finish() only schedules teardown,
                    // so the activity's preferences are still usable here.
                    SharedPreferences.Editor editor = activity.preferences.edit();
                    editor.putBoolean(activity.firstRunKey,false);
                    editor.apply();
                } else {
                    ViewPager pager = activity.getBinding().viewPager;
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
                break;

            default:
                final MainFragment mm = (MainFragment) target;
                Log.e(StringDecoder.decode(-50128522646919L),StringDecoder.decode(-50145702516103L)+mm.getMainPrefs().getInt(StringDecoder.decode(-50192947156359L), mm.disconnectCount));
                if(!mm.rated) {
                    // The prompt fires only when the count is exactly 3 and rated is false, and
                    // the count is checked before this click's disconnect adds to it. For example,
                    // after three earlier disconnects the fourth toggle schedules showRatingDialog
                    // 2000 ms later on this thread's looper.
                    if(mm.disconnectCount == 3) {
                        Handler handler = new Handler();
                        handler.postDelayed(mm::showRatingDialog,2000);
                    }
                }
                // make sure a country is selected
                if (Objects.equals(((FragmentMainBinding) mm.getBinding()).tvLocation.getText(), mm.getString(R.string.select_country))) {
                    // An unselected country blocks only a connect attempt; when the button already
                    // says disconnect, the click falls through so the user can always disconnect.
                    if (!((FragmentMainBinding) mm.getBinding()).tvConnectButton.getText().toString().equalsIgnoreCase(mm.getString(R.string.disconnect))) {
                        Toast.makeText(mm.requireActivity(), mm.getString(R.string.please_select_country), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Logger.getInstance().debug(StringDecoder.decode(-45236554896775L)+VpnStatus.getLastLevel()+' '+(mm.vpnService != null ? mm.vpnService.retrying : null));
                // check if already connected
                if (!(VpnStatus.getLastLevel() == ConnectionLevel.LEVEL_AUTH_FAILED || VpnStatus.getLastLevel() == ConnectionLevel.LEVEL_DISCONNECTED) || (mm.vpnService != null && mm.vpnService.retrying)) {
                    // disconnect
                    Logger.getInstance().debug(StringDecoder.decode(-45318159275399L));
                    // After disconnecting, the location and flag go back to the "select country"
                    // placeholder, so the next connect is blocked by the country check above until
                    // a server is chosen again.
                    mm.disconnect();
                    ((FragmentMainBinding) mm.getBinding()).tvLocation.setText(mm.getString(R.string.select_country));
                    ((FragmentMainBinding) mm.getBinding()).ivFlag.setImageDrawable(mm.loadDrawable(R.drawable.iv_worldwide));
                    // A review flow is requested on every disconnect, and ReviewCallback(mm)
                    // receives the completed task.
                    Task<ReviewInfo> task = mm.reviewManager.getValue().requestReviewFlow();
                    ReviewCallback callback = new ReviewCallback(mm);
                    task.addOnCompleteListener(callback);
                    // The counter is raised in memory and saved to the fragment's preferences, and
                    // the rating check at the top of the next click reads it.
                    mm.disconnectCount += 1;
                    mm.getMainPrefs().edit().putInt(StringDecoder.decode(-45511432803719L), mm.disconnectCount).apply();
                } else {
                    // Connecting goes on only if the billing manager or the stored premium flag
                    // reports premium; when both report false, a RuntimeException is thrown here.
                    if (!BillingManager.Companion.getInstance().getPremium()) {
                        if (!AppPrefs.getPreferences().getBoolean(AppPrefs.premiumKey,false)) {
                            throw new RuntimeException();
                        }
                    }

                    // check network connectivity
                    Context networkContext = mm.requireContext();
                    boolean connected;
                    try {
                        // Any exception while querying ConnectivityManager counts as offline. A
                        // missing manager or missing active network also leaves connected false.
                        ConnectivityManager manager = ContextCompat.getSystemService(networkContext, ConnectivityManager.class);
                        NetworkInfo activeNetworkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
                        connected = activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
                    } catch (Exception e) {
                        connected = false;
                    }
                    if (!connected) {
                        Logger.getInstance().debug(StringDecoder.decode(-45627396920711L));
                        Toast.makeText(mm.requireContext(), R.string.log_no_internet, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The very first connect only clears the first-connect flag; every later
                    // connect shows an interstitial, if the host activity is still attached.
                    if (AppPrefs.getPreferences().getBoolean(AppPrefs.firstConnectKey, true)) {
                        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.firstConnectKey, false).apply();
                    } else {
                        MainActivity local2 = (MainActivity) mm.hostActivity;
                        if (local2 != null) {
                            AdsManager.showInterstitialAd(local2);
                        }
                    }
                    mm.setConnectionState(0);

                    Context context = mm.requireContext();
                    ActivityResultLauncher<Intent> request = mm.vpnPermissionLauncher;
                    Boolean bool = null;
                    // VpnService.prepare returns null when permission is already granted. In that
                    // case the fragment is told the result directly, with -1 (Activity.RESULT_OK),
                    // and the method returns.
                    final Intent prepare = VpnService.prepare(context);
                    if (prepare != null) {
                        request.launch(prepare, null);
                        bool = true;
                    }
                    if (bool == null) {
                        mm.onVpnPermissionResult(-1);
                        return;
                    }
                    // Reached only after the system permission dialog is launched; the fragment's
                    // vpnPermissionLauncher receives the answer, while the status shows that the
                    // connection waits for user input.
                    VpnStatus.updateStateString(StringDecoder.decode(-45739066070407L), StringDecoder.decode(-45824965416327L), R.string.state_user_vpn_permission, ConnectionLevel.LEVEL_WAITING_FOR_USER_INPUT);
                }
                break;
        }
    }
}
