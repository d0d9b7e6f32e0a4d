/*
 * Single callback object whose host field is cast to a different type by each interface method, so
 * the caller must pass the host that matches the callback it registers: a VpnMainFragment for a(),
 * an event-name String for b(), a MainActivity for c(), an e5.f_2 for d(), an n_2 for f() and a
 * CountDownLatch for g(). A mismatched host fails with ClassCastException at the first cast.
 * ConnectClickHandler builds one with its fragment and registers it on a review-flow task, which
 * reaches a().
 */
package ui.clicks;

import com.renvivel.vpn.activities.MainActivity;
import com.google.android.play.core.review.ReviewInfo;

import h5.q;
import h5.s;

import i9.m_2;

import ia.k0_2;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import lb.l0_2;

import o5.n_2;

import app.fragments.VpnMainFragment;
import app.strings.StringDecryptor;

public final class CallbackAdapter implements i9.c_2, i9.a_2, q5.a_2.a_3, u7.a_2, te.d_2, l0_2.b_2 {
  public final Object host;

  public CallbackAdapter(Object host) {
    this.host = host;
  }

  @Override
  public void a(m_2 task) {
    VpnMainFragment fragment = (VpnMainFragment) host;
    int i = VpnMainFragment.INITIAL_INDEX;
    r8.e_2.n(fragment, StringDecryptor.decrypt(7706735996367026044L));
    r8.e_2.n(task, StringDecryptor.decrypt(7706735966302254972L));
    // The review flow is launched only when both checks pass; the task's result is cast to
    // ReviewInfo and passed on together with the fragment's h0() value.
    if (fragment.H() && task.c()) {
      ((f9.a_2) fragment.reviewManagerLazy.getValue()).a(fragment.h0(), (ReviewInfo) task.b());
    }
  }

  @Override
  public boolean b(Object obj) {
    String eventName = (String) host;
    yc.c_2 campaign = (yc.c_2) obj;

    // A foreground event matches at once only when campaign.I() is true; otherwise, ON_FOREGROUND
    // included, the triggers are scanned, and an empty trigger list yields false.
    boolean x = eventName.equals("ON_FOREGROUND") && campaign.I();
    if (!x) {

      List<ab.h> triggers = campaign.L();
      boolean isTriggered = false;

      for (ab.h trigger : triggers) {

        if (trigger.G().toString().equals(eventName) ||
                trigger.F().G().equals(eventName)) {

          String message = String.format(
                  "The event %s is contained in the list of triggers",
                  eventName
          );
          m2.a_2.h(message);

          isTriggered = true;
          break; // stop at first match
        }
      }

      x = isTriggered;
    }

    return x;
  }

  @Override
  public void c(Object obj) {
    MainActivity activity = (MainActivity) host;
    x8.a_2 billingResult = (x8.a_2) obj;
    int i = MainActivity.NO_ARG;
    r8.e_2.n(activity, StringDecryptor.decrypt(7706780024076777340L));

    // Only a result whose a field is 3 launches the billing call; any exception from it is
    // discarded so the callback still returns normally.
    if (billingResult.a == 3) {
      try {
        activity.getBillingClient().a(billingResult, 1, activity, 63);
      } catch (Exception unused) {
      }
    }
  }

  public void d(byte[] bytes) {
    e5.f_2 transport = (e5.f_2) host;
    e5.c_2 parsed = e5.c_2.d(bytes);
    ((s) transport).a(parsed, k1.c_2.z);
  }

  @Override
  public Object f() {
    n_2 store = (n_2) host;
    for (q event : com.renvivel.vpn.R()) {
      store.c.b(event, 1);
    }
    return null;
  }

  @Override
  public Object g(u7.g_2 task) {
    CountDownLatch latch = (CountDownLatch) host;
    ExecutorService executorService = k0_2.a;
    // Releases one count of the latch held as host; the task argument is not read.
    latch.countDown();
    return null;
  }
}
