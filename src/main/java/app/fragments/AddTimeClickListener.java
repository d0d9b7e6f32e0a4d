/*
 * Serves two click actions chosen by the action code. Code 0 locks the add-time button of a
 * VpnMainFragment, posts a DelayedActionRunnable through a Handler created on the clicking
 * thread's looper, and opens a translucent dialog that shows the fragment's lastStatus in
 * gradient-painted text. That dialog's close icon gets a ConnectClickHandler and its more-time row
 * an AdCloseClickListener, both holding the same dialog. Any other code hands the target over to
 * y4.i_2.
 */
package app.fragments;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import app.databinding.MainBinding;
import app.strings.StringDecryptor;
import app.tasks.DelayedActionRunnable;
import com.renvivel.vpn.R;
import ui.clicks.ConnectClickHandler;

public final class AddTimeClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public AddTimeClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VpnMainFragment vpnMainFragment = (VpnMainFragment) this.target;
                int i = VpnMainFragment.INITIAL_INDEX;
                r8.e_2.n(vpnMainFragment, StringDecryptor.decrypt(7706735631294805884L));
                ((MainBinding) vpnMainFragment.getBinding()).btnAddTime.setEnabled(false);
                ((MainBinding) vpnMainFragment.getBinding()).btnAddTime.setBackground(vpnMainFragment.i0().getDrawable(R.drawable.time_btn_disible));
                // re-enables after 30 minutes
                new Handler().postDelayed(new DelayedActionRunnable(vpnMainFragment, 1), 1800000L);
                // The platform's translucent no-title theme is used, so only the inflated
                // dialog_add_time layout shows over the fragment.
                androidx.appcompat.app.b_2 dialog = new androidx.appcompat.app.b_2.a_2(vpnMainFragment.i0(), android.R.style.Theme_Translucent_NoTitleBar).a();
                StringDecryptor.decrypt(7706738873995114364L);
                View inflate = vpnMainFragment.x().inflate(R.layout.dialog_add_time, null);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_time_left);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_more_time);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
                String status = vpnMainFragment.lastStatus;
                // If lastStatus is null no dialog is shown and the branch ends in a throw, after
                // the button has already been disabled and the delayed task posted.
                if (status != null) {
                    textView.setText(status);
                    // The measured text width in pixels becomes the gradient's end x, so the two
                    // colours span exactly the text: a label 120 px wide at 40 px size gets a
                    // gradient from (0,0) to (120,40), tiled by REPEAT beyond those bounds.
                    float measureText = textView.getPaint().measureText(textView.getText().toString());
                    Shader linearGradient = new LinearGradient(0.0f, 0.0f, measureText, textView.getTextSize(), new int[]{Color.parseColor(StringDecryptor.decrypt(7706738654951782268L)), Color.parseColor(StringDecryptor.decrypt(7706738620592043900L))}, (float[]) null, Shader.TileMode.REPEAT);
                    // The shader is set on the TextView's own Paint, so it applies to every later
                    // draw of this view's text.
                    textView.getPaint().setShader(linearGradient);
                    AlertController alertController = dialog.x;
                    alertController.h = inflate;
                    alertController.i = 0;
                    alertController.n = false;
                    // The close icon and the more-time row each get a listener holding this same
                    // dialog; AdCloseClickListener dismisses it after asking for an ad.
                    imageView.setOnClickListener(new ConnectClickHandler(dialog, 2));
                    linearLayout.setOnClickListener(new AdCloseClickListener(vpnMainFragment, dialog));
                    dialog.show();
                    return;
                }
                r8.e_2.K(StringDecryptor.decrypt(7706741158917715836L));
                throw null;
            default:
                y4.i_2 fragment = (y4.i_2) this.target;
                y4.i_2.a_2 companion = y4.i_2.S0;
                r8.e_2.n(fragment, "this$0");
                fragment.A0();
                return;
        }
    }
}
