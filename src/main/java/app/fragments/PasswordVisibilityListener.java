/*
 * Switches an EditText between showing and masking its text whenever a compound button changes its
 * checked state.
 */
package app.fragments;

import android.widget.CompoundButton;
import android.widget.EditText;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final EditText passwordField;

    public PasswordVisibilityListener(EditText editText) {
        this.passwordField = editText;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EditText passwordEditText = this.passwordField;
        int i = VpnMainFragment.INITIAL_INDEX;
        // visible password vs. hidden password input
        if (isChecked) {
            // setInputType replaces the whole type value, so each branch passes a complete value
            // instead of toggling one flag.
            passwordEditText.setInputType(145);
        } else {
            passwordEditText.setInputType(129);
        }
    }
}
