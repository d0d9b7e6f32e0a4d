/*
 * Updates the main VPN screen for a connection state, packaged as a Runnable so the work can be
 * posted; only kind 0 does anything. It either resets the connect UI, or maps the last connection
 * level through MainFragment's STATE_CODES table and picks one of four branches: a full connected
 * layout, a plain reset, a toast then reset, or a reset plus an update dialog. It touches views
 * through the fragment's binding, so it must run on the main thread.
 */
package app.intro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvivel.vpn.R;
import com.renvivel.vpn.data.models.Server;
import com.renvivel.vpn.helpers.AdsManager;
import com.renvivel.vpn.services.VPNService;

import java.util.Objects;

import databinding.FragmentMainBinding;
import app.sdk.BillingManager;
import helpers.UpdateAppClickListener;
import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;
import vpn.ConnectionLevel;
import vpn.VpnStatus;

/**
 * Kind 0 updates the main screen for the current VPN status; first is the state and second the
 * MainFragment.
 */
public final class ConnectionStateRunnable implements Runnable {
    /**
     * Only kind 0 is handled; any other value returns at once.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ConnectionStateRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kind 0 needs first to be a String and second a MainFragment. The wrong types fail with
        // ClassCastException.
        switch (kind) {
            case 0:
                {
                    String state = (String) this.first;
                    MainFragment fragment = (MainFragment) this.second;
                    int defaultInt = MainFragment.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(-51021875844487L));
                    // A state equal to this one decoded constant short-circuits to a reset without
                    // reading the connection level.
                    if (Intrinsics.areEqual(state, StringDecoder.decode(-51051940615559L))) {
                        fragment.resetConnectionUi();
                    } else {
                        // Past the check above, the state string is unused; the branch depends
                        // only on VpnStatus.getLastLevel() at the moment run executes.
                        ConnectionLevel status = VpnStatus.getLastLevel();
                        int mapped;
                        if (status == null) {
                            // A value of -1 for a null level matches none of the codes 1 to 5, so
                            // the screen is left unchanged.
                            mapped = -1;
                        } else {
                            // The ordinal indexes STATE_CODES; any code outside 1 to 5 also leaves
                            // the screen unchanged.
                            mapped = MainFragment.VpnStateOrdinals.STATE_CODES[status.ordinal()];
                        }
                        Drawable flag = null;
                        int hideTimer = 1;
                        // Code 1 builds the connected layout; 2 and 3 only reset; 4 shows a toast
                        // and resets; 5 resets and shows a dialog.
                        if (mapped != 1) {
                            if (mapped != 2) {
                                if (mapped != 3) {
                                    if (mapped != 4) {
                                        if (mapped == 5) {
                                            fragment.resetConnectionUi();
                                            Context context = fragment.requireContext();
                                            StringDecoder.decode(-51094890288519L);
                                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                            builder.setTitle(R.string.disconnect_alert_title);
                                            builder.setMessage(R.string.certificate_outdated_update_prompt);
                                            // The dialog cannot be cancelled, so it closes only
                                            // through OK, which hands the context to
                                            // UpdateAppClickListener, or through Cancel, which has
                                            // no listener and just closes it.
                                            builder.setCancelable(false);
                                            builder.setPositiveButton(android.R.string.ok, new UpdateAppClickListener(context));
                                            builder.setNegativeButton(android.R.string.cancel, null);
                                            builder.show();
                                        }
                                    } else {
                                        // A duration of 0 is Toast.LENGTH_SHORT.
                                        Toast.makeText(fragment.requireContext(), R.string.wrong_credentials, 0).show();
                                        fragment.resetConnectionUi();
                                    }
                                } else {
                                    fragment.resetConnectionUi();
                                }
                            } else {
                                fragment.resetConnectionUi();
                            }
                        } else if (fragment.isAdded()) {
                            fragment.animator.end();
                            TextView locationView = ((FragmentMainBinding) fragment.getBinding()).tvLocation;
                            VPNService service = fragment.vpnService;
                            Server server;
                            String locationName;
                            // The location text comes from the service's active server; with no
                            // service or no active server, the text is set to null.
                            if (service != null && (server = service.activeServer) != null) {
                                Context context = fragment.requireContext();
                                StringDecoder.decode(-48041168541063L);
                                locationName = server.getLocationName(context);
                            } else {
                                locationName = null;
                            }
                            locationView.setText(locationName);
                            ImageView flagView = ((FragmentMainBinding) fragment.getBinding()).ivFlag;
                            // The flag is taken from selectedServer rather than the service's
                            // active server, with iv_worldwide as the fallback. If that drawable
                            // fails to load, flag stays null and the image is cleared.
                            Drawable fallback = fragment.loadDrawable(R.drawable.iv_worldwide);
                            if (fallback != null) {
                                Server selected = fragment.selectedServer;
                                Context context = fragment.requireContext();
                                StringDecoder.decode(-48114182985095L);
                                flag = selected.getFlagDrawable(context, fallback);
                            }
                            flagView.setImageDrawable(flag);
                            // The timer views stay visible only for free users on a timed server.
                            timerVisibility: {
                                // Trace: a premium user skips this block and gets GONE. A free
                                // user whose active server has a duration of 0 also gets GONE. A
                                // free user with a non-zero duration, or with no service or no
                                // active server, gets VISIBLE (0).
                                if (!BillingManager.Companion.getInstance().getPremium()) {
                                    VPNService activeService = fragment.vpnService;
                                    Server activeServer;
                                    if (activeService == null || (activeServer = activeService.activeServer) == null
                                            || activeServer.getFreeConnectDuration() != 0) {
                                        // hideTimer starts at 1 and drops to 0 here; the labelled
                                        // break then skips the shared GONE (8) code below.
                                        hideTimer = 0;
                                    }
                                    if (hideTimer == 0) {
                                        View timerLayout = ((FragmentMainBinding) fragment.getBinding()).timerLayout;
                                        Intrinsics.checkNotNullExpressionValue(timerLayout, StringDecoder.decode(-48337521284487L));
                                        timerLayout.setVisibility(0);
                                        View timerInfo = ((FragmentMainBinding) fragment.getBinding()).timerInfo;
                                        Intrinsics.checkNotNullExpressionValue(timerInfo, StringDecoder.decode(-48410535728519L));
                                        timerInfo.setVisibility(0);
                                        break timerVisibility;
                                    }
                                }
                                // This is reached for premium users and for free users whose
                                // active server has a free duration of 0.
                                View timerLayout = ((FragmentMainBinding) fragment.getBinding()).timerLayout;
                                Intrinsics.checkNotNullExpressionValue(timerLayout, StringDecoder.decode(-48187197429127L));
                                timerLayout.setVisibility(8);
                                View timerInfo = ((FragmentMainBinding) fragment.getBinding()).timerInfo;
                                Intrinsics.checkNotNullExpressionValue(timerInfo, StringDecoder.decode(-48260211873159L));
                                timerInfo.setVisibility(8);
                            }
                            // requireNonNull on the companion throws only if it is null; the
                            // active flag is read through the static getActive.
                            Objects.requireNonNull(AdsManager.Companion);
                            boolean active = AdsManager.getActive();
                            ((FragmentMainBinding) fragment.getBinding()).connectedBadge.setVisibility(0);
                            ((FragmentMainBinding) fragment.getBinding()).connectedDetails.setVisibility(0);
                            // This code makes the ad container visible when AdsManager.getActive()
                            // is true and never hides it.
                            if (AdsManager.getActive()) {
                                ((FragmentMainBinding) fragment.getBinding()).adContainer.setVisibility(0);
                            }
                            ((FragmentMainBinding) fragment.getBinding()).connectProgress.setVisibility(8);
                            ((FragmentMainBinding) fragment.getBinding()).tvConnectButton.setText(fragment.getString(R.string.disconnect));
                            ((FragmentMainBinding) fragment.getBinding()).tvConnectButton.setTextColor(fragment.loadColor(R.color.btn_green));
                            ((FragmentMainBinding) fragment.getBinding()).tvStatus.setText(StringDecoder.decode(-48487845139847L));
                            Intrinsics.checkNotNullExpressionValue(fragment.getString(R.string.connected), StringDecoder.decode(-48586629387655L));
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }
}
