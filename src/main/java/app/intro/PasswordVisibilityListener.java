/*
 * Switches a password field between shown and masked text as the bound compound button is checked
 * or unchecked.
 */
package app.intro;

import android.widget.CompoundButton;
import android.widget.EditText;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final EditText passwordInput;

    public PasswordVisibilityListener(EditText passwordInput) {
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        EditText passwordInput = this.passwordInput;
        int defaultInt = MainFragment.DEFAULT_INT;
        // 145: visible password text, 129: hidden password text
        if (z) {
            // 145 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (144). 129 is 1
            // plus TYPE_TEXT_VARIATION_PASSWORD (128).
            passwordInput.setInputType(145);
        } else {
            passwordInput.setInputType(129);
        }
    }
}
