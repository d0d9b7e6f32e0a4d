/*
 * Dispatches on an action code. Action 0 builds and shows a translucent add-time dialog for a
 * MainFragment, wiring its close icon and its more-time row to further listeners. Action 1
 * dismisses a given AlertDialog, and any other code is ignored.
 */
package app.intro;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renvivel.vpn.R;

import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

/**
 * The action selects the target type: 0 a MainFragment, 1 an AlertDialog. A mismatch throws
 * ClassCastException.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The target comes first and the action second, and the target's runtime type has to match the
     * action.
     */
    public DialogClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainFragment mainFragment = (MainFragment) this.target;
                int defaultInt = MainFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(mainFragment, StringDecoder.decode(-50338976044423L));
                AlertDialog addTimeDialog = new AlertDialog.Builder(mainFragment.requireContext(),
                        android.R.style.Theme_Translucent_NoTitleBar).create();
                StringDecoder.decode(-46971721684359L);
                View inflate = mainFragment.getLayoutInflater().inflate(R.layout.dialog_add_time, null);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_time_left);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_more_time);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
                // The width comes from the text the layout holds at this point, before statusText
                // replaces it. The height is the text size. For example, width 120 and size 40
                // give a gradient from (0,0) to (120,40) that repeats beyond that.
                float measureText = textView.getPaint().measureText(textView.getText().toString());
                LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, measureText, textView.getTextSize(),
                        new int[]{Color.parseColor(StringDecoder.decode(-47190765016455L)),
                        Color.parseColor(StringDecoder.decode(-47225124754823L))}, null, Shader.TileMode.REPEAT);
                textView.getPaint().setShader(linearGradient);
                String statusText = mainFragment.statusText;
                // statusText is a late-initialised property. If it was never set, tapping throws
                // here instead of opening the dialog.
                if (statusText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-44214352680327L));
                    throw null;
                }
                textView.setText(statusText);
                // use the inflated layout as the dialog's custom view
                addTimeDialog.setView(inflate);
                imageView.setOnClickListener(new IntroClickListener(addTimeDialog, 1));
                // The row's AddTimeClickListener holds this same dialog and dismisses it after
                // handling the tap.
                linearLayout.setOnClickListener(new AddTimeClickListener(mainFragment, addTimeDialog));
                addTimeDialog.show();
                return;
            case 1:
                AlertDialog alertDialog = (AlertDialog) this.target;
                int defaultInt2 = MainFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(alertDialog, StringDecoder.decode(-50399105586567L));
                alertDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
