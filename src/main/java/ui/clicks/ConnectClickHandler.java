/*
 * Handles the onboarding next button (kind 0), the VPN connect button (kind 1) and dialog
 * dismissal (any other kind), casting owner to match. The connect branch is a sequence of gates.
 * First it needs a selected country or a live connection. A live connection is then stopped;
 * otherwise the click passes a premium or profile check, a network check, and a first-connect or
 * ad step. Last comes the VPN permission request, which either waits for user consent or calls
 * onVpnPermissionResult directly. State is shared with VpnMainFragment through savedIndex,
 * savedFlag and the fragment's prefs.
 */
package ui.clicks;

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

import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.MainActivity;
import com.renvivel.vpn.helpers.AdsManager;
import com.renvivel.vpn.services.VPNService;

import g.p_2;

import java.util.Objects;
import java.util.concurrent.Executor;

import k1.StatusTask;

import app.databinding.VpnMainFragmentBinding;

import app.fragments.VpnMainFragment;

import xd.k_2;

import app.vpn.internal.VpnPreferences;
import app.vpn.internal.PlanNames;

import y8.t0_2;

import app.strings.StringDecryptor;

public final class ConnectClickHandler implements View.OnClickListener {
  public final int kind;
  public final Object owner;

  public ConnectClickHandler(Object owner, int i) {
    this.kind = i;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    NetworkInfo activeNetworkInfo;
    switch (this.kind) {
      case 0:
        OnboardingFragment onboarding = (OnboardingFragment) owner;
        r8.e_2.n(onboarding, "this$0");
        // On the last page the button reads continue_to_app; only then is MainActivity opened with
        // first_run set, otherwise the pager moves one page forward.
        if (onboarding.getBinding().btnNext.getText().equals(onboarding.getString(R.string.continue_to_app))) {
          Intent intent = new Intent(onboarding, MainActivity.class);
          intent.putExtra("first_run", true);
          onboarding.startActivity(intent);
          onboarding.finish();
          // The first-run flag is written after startActivity and finish, so a null preferences
          // field throws only after the new activity has already been started.
          SharedPreferences sharedPreferences = onboarding.preferences;
          if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(onboarding.firstRunKey, false);
            editor.apply();
            return;
          }
          r8.e_2.K("preferences");
          throw null;
        }
        ViewPager viewPager = onboarding.getBinding().viewPager;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        return;
      case 1:
        VpnMainFragment vpnFragment = (VpnMainFragment) owner;
        int i2 = VpnMainFragment.INITIAL_INDEX;
        r8.e_2.n(vpnFragment, StringDecryptor.decrypt(7706735901877745532L));

        Log.e(StringDecryptor.decrypt(7706735871812974460L), StringDecryptor.decrypt(7706735854633105276L) + vpnFragment.getPrefs().getInt(StringDecryptor.decrypt(7706735807388465020L), vpnFragment.savedIndex));
        // Worked case: savedIndex rises by one on each disconnect below, so going from 2 to 3
        // makes the next click, with savedFlag false, post StatusTask after 2000 ms.
        if (!vpnFragment.savedFlag && vpnFragment.savedIndex == 3) {
          new Handler().postDelayed(new StatusTask(vpnFragment, 1), 2000L);
        }
        // Without a chosen country only a running connection (button shows "disconnect") may go on.
        if (r8.e_2.b(((VpnMainFragmentBinding) vpnFragment.getFragmentBinding()).tvCountry.getText(), vpnFragment.D(R.string.select_country))) {
          CharSequence text = ((VpnMainFragmentBinding) vpnFragment.getFragmentBinding()).btnConnect.getText();
          String disconnect = vpnFragment.D(R.string.disconnect);
          boolean matches;
          // The comparison ignores case, so "DISCONNECT" matches "Disconnect"; for text that is
          // not a String, the loop checks the length and then each character the same way.
          if (text instanceof String && disconnect instanceof String) {
            matches = fg.m_2.k0((String) text, disconnect, true);
          } else {
            if (text != disconnect) {
              if (text == null || disconnect == null || text.length() != disconnect.length()) {
                matches = false;
              } else {
                int length = text.length();
                int index = 0;
                while (true) {
                  if (index < length) {
                    if (t0_2.e(text.charAt(index), disconnect.charAt(index), true)) {
                      index++;
                    } else {
                      matches = false;
                      break;
                    }
                  } else {
                    matches = true;
                    break;
                  }
                }
              }
            } else {
              matches = true;
            }
          }
          if (!matches) {
            Toast.makeText(vpnFragment.h0(), vpnFragment.D(R.string.please_select_country), 0).show();
            return;
          }
        }
        mh.a_2.b_2 logger = mh.a_2.a;
        StringBuilder status = new StringBuilder().append(StringDecryptor.decrypt(7706740295629289340L)).append(k_2.g).append(' ');
        VPNService service = vpnFragment.vpnService;
        logger.a(status.append(service != null ? Boolean.valueOf(service.isRunning) : null).toString());
        xd.b_2 connectionLevel = k_2.g;
        // A connection counts as stopped only at LEVEL_AUTH_FAILED or LEVEL_DISCONNECTED; any
        // other level, LEVEL_WAITING_FOR_USER_INPUT included, is treated as live.
        boolean stopped = connectionLevel == xd.b_2.LEVEL_AUTH_FAILED || connectionLevel == xd.b_2.LEVEL_DISCONNECTED;
        VPNService currentService = vpnFragment.vpnService;
        boolean running = currentService != null && currentService.isRunning;
        // An active or still running connection is stopped; otherwise a new one is started.
        if (!stopped || running) {
          logger.a(StringDecryptor.decrypt(7706740214024910716L));
          vpnFragment.disconnectVpn();
          // After disconnecting, a review-flow task is requested and a CallbackAdapter is
          // registered on it, so its a() can launch the review once the task succeeds; savedIndex
          // is then incremented and persisted.
          i9.m_2 task = ((f9.a_2) vpnFragment.reviewManagerLazy.getValue()).b();
          CallbackAdapter callback = new CallbackAdapter(vpnFragment);
          Objects.requireNonNull(task);
          Executor executor = i9.d_2.a;
          task.b.a(new i9.e_2(executor, callback));
          task.f();
          vpnFragment.savedIndex++;
          vpnFragment.getPrefs().edit().putInt(StringDecryptor.decrypt(7706740020751382396L), vpnFragment.savedIndex).apply();
          return;
        }
        // For non-premium users the keySelectedProfile preference must be true, or the click ends
        // in a RuntimeException before any network check.
        if (!PlanNames.Companion.getInstance().isPremium) {
          VpnPreferences vpnPreferences = VpnPreferences.INSTANCE;
          if (!VpnPreferences.getPreferences().getBoolean(VpnPreferences.keySelectedProfile, false)) {
            throw new RuntimeException();
          }
        }
        Context context = vpnFragment.i0();
        StringDecryptor.decrypt(7706739977801709436L);
        boolean connected;
        // Any exception from the connectivity lookup counts as offline; only an active network
        // that is both available and connected passes.
        try {
          ConnectivityManager connectivityManager = f0.a_2.c(context, ConnectivityManager.class);
          if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
          } else {
            activeNetworkInfo = null;
          }
          if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
            connected = true;
          } else {
            connected = false;
          }
        } catch (Exception e) {
          connected = false;
        }
        if (!connected) {
          mh.a_2.a.a(StringDecryptor.decrypt(7706739904787265404L));
          Toast.makeText(vpnFragment.i0(), R.string.log_no_internet, 0).show();
          return;
        }

        VpnPreferences vpnPreferences = VpnPreferences.INSTANCE;
        SharedPreferences preferences = VpnPreferences.getPreferences();
        String key = VpnPreferences.keyEnabled;
        // keyEnabled defaults to true, so the very first connect clears it and skips the ad; each
        // later connect shows an ad through AdsManager when an activity is attached.
        boolean firstConnect = preferences.getBoolean(key, true);
        if (firstConnect) {
          VpnPreferences.getPreferences().edit().putBoolean(key, false).apply();
        } else {
          MainActivity mainActivity = (MainActivity) vpnFragment.activity;
          if (mainActivity != null) {
            AdsManager.Companion.showAd(mainActivity);
          }
        }

        vpnFragment.showConnectingState(0);
        Context permissionContext = vpnFragment.i0();
        androidx.activity.result.c_2<Intent> vpnPermissionRequest = vpnFragment.vpnPermissionLauncher;
        r8.e_2.n(vpnPermissionRequest, "request");
        // VpnService.prepare returns an Intent while user consent is still needed and returns null
        // once consent has been granted.
        Intent intent2 = VpnService.prepare(permissionContext);
        boolean needsPermission = intent2 != null;
        if (needsPermission) {
          vpnPermissionRequest.a(intent2, null);
        }
        if (needsPermission) {
          k_2.d(StringDecryptor.decrypt(7706739793118115708L), StringDecryptor.decrypt(7706739707218769788L), R.string.state_user_vpn_permission, xd.b_2.LEVEL_WAITING_FOR_USER_INPUT);
          return;
        }
        // No consent is needed, so the result handler is called directly with -1, the value of
        // Activity.RESULT_OK.
        vpnFragment.onVpnPermissionResult(-1);
        return;
      default:
        p_2 dialog = (androidx.appcompat.app.b_2) owner;
        int i4 = VpnMainFragment.INITIAL_INDEX;
        r8.e_2.n(dialog, StringDecryptor.decrypt(7706735352121931644L));
        // Any kind other than 0 or 1 treats owner as a dialog and only dismisses it.
        dialog.dismiss();
        return;
    }
  }
}
