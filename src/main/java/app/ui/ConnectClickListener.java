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

import androidx.viewpager.widget.ViewPager;

import app.intro.MainFragment;
import app.intro.ReviewCallback;

import binding.MainBinding;

import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.MainActivity;
import com.renvivel.vpn.helpers.AdsManager;

import i9.l_2;

import java.util.Objects;
import java.util.concurrent.Executor;

import k1.x_2;

import app.sdk.AppPrefs;
import app.sdk.BillingManager;

import text.StringDecoder;

import yd.k_2;

public final class ConnectClickListener implements View.OnClickListener {

    public final int action;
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
                if(activity.getBinding().btnNext.getText().equals(activity.getString(R.string.continue_to_app))) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("first_run",true);
                    activity.startActivity(intent);
                    activity.finish();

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
                Log.e(StringDecoder.decode(-50128522646919L),StringDecoder.decode(-50145702516103L)+mm.getMainPrefs().getInt(StringDecoder.decode(-50192947156359L), mm.savedInt));
                if(!mm.savedBoolean) {
                    if(mm.savedInt == 3) {
                        Handler handler = new Handler();
                        handler.postDelayed(new x_2(mm,1),2000);
                    }
                }
                // make sure a country is selected
                if (Objects.equals(((MainBinding) mm.getBinding()).tvCountry.getText(), mm.D(R.string.select_country))) {
                    if (!((MainBinding) mm.getBinding()).btnConnect.getText().toString().equalsIgnoreCase(mm.D(R.string.disconnect))) {
                        Toast.makeText(mm.h0(), mm.D(R.string.please_select_country), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                nh.a_2.a.a(StringDecoder.decode(-45236554896775L)+k_2.g+' '+(mm.vpnService != null ? mm.vpnService.retrying : null));
                // check if already connected
                if (!(k_2.g == yd.b_2.LEVEL_AUTH_FAILED || k_2.g == yd.b_2.LEVEL_DISCONNECTED) || (mm.vpnService != null && mm.vpnService.retrying)) {
                    // disconnect
                    nh.a_2.a.a(StringDecoder.decode(-45318159275399L));
                    mm.disconnect();
                    ((MainBinding) mm.getBinding()).tvCountry.setText(mm.D(R.string.select_country));
                    ((MainBinding) mm.getBinding()).ivCountryFlag.setImageDrawable(mm.loadDrawable(R.drawable.iv_worldwide));
                    l_2 task = ((f9.a_2) mm.billingClient.getValue()).b();
                    ReviewCallback callback = new ReviewCallback(mm);
                    Executor executor = i9.d_2.a;
                    // queue the callback on the task and dispatch it
                    task.b.a(new i9.e_2(executor, callback));
                    task.f();
                    mm.savedInt += 1;
                    mm.getMainPrefs().edit().putInt(StringDecoder.decode(-45511432803719L), mm.savedInt).apply();
                } else {
                    if (!BillingManager.Companion.getInstance().premium) {
                        if (!AppPrefs.getPreferences().getBoolean(AppPrefs.premiumKey,false)) {
                            throw new RuntimeException();
                        }
                    }

                    // check network connectivity
                    Context networkContext = mm.i0();
                    boolean connected;
                    try {
                        ConnectivityManager manager = f0.a_2.c(networkContext, ConnectivityManager.class);
                        NetworkInfo activeNetworkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
                        connected = activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
                    } catch (Exception e) {
                        connected = false;
                    }
                    if (!connected) {
                        nh.a_2.a.a(StringDecoder.decode(-45627396920711L));
                        Toast.makeText(mm.i0(), R.string.log_no_internet, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (AppPrefs.getPreferences().getBoolean(AppPrefs.firstConnectKey, true)) {
                        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.firstConnectKey, false).apply();
                    } else {
                        MainActivity local2 = (MainActivity) mm.hostActivity;
                        if (local2 != null) {
                            AdsManager.Companion.showAd(local2);
                        }
                    }
                    mm.setConnectionState(0);

                    Context context = mm.i0();
                    androidx.activity.result.c_2<Intent> request = mm.vpnPermissionLauncher;
                    Boolean bool = null;
                    final Intent prepare = VpnService.prepare(context);
                    if (prepare != null) {
                        request.a(prepare, null);
                        bool = true;
                    }
                    if (bool == null) {
                        mm.onVpnPermissionResult(-1);
                        return;
                    }
                    k_2.d(StringDecoder.decode(-45739066070407L), StringDecoder.decode(-45824965416327L), R.string.state_user_vpn_permission, yd.b_2.LEVEL_WAITING_FOR_USER_INPUT);
                }
                break;
        }
    }
}
