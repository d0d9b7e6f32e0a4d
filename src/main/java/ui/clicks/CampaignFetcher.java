/*
 * Builds reactive campaign streams and queues messaging requests, with each method casting the
 * shared host to its own type. apply() reads the h0_2 manager's cache, impression source, id and
 * token tasks, scheduler and test-device helper. It then returns a pipeline that either goes
 * straight to the service or tries the cache before it, and in both cases it passes the results
 * through the g0_2 evaluator for the given event. c() reacts to billing results, e() queues one
 * completion per request key and f() delegates to the host's n().
 */
package ui.clicks;

import ab.o_2;

import af.u_2;

import com.renvivel.vpn.activities.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayDeque;
import java.util.Objects;

import k1.i0_2;

import lb.c1_2;
import lb.d0;
import lb.f0_2;
import lb.g0_2;
import lb.h0_2;
import lb.p_2;
import lb.w_2;

import o5.j_2;

import pe.k_2;

import app.strings.StringDecryptor;
import app.vpn.internal.CampaignStreamFunction;

public final class CampaignFetcher implements i9.c_2, q5.a_2.a_3, te.c_2, u7.f_2 {
  public final Object host;

  public CampaignFetcher(Object host) {
    this.host = host;
  }

  @Override
  public Object apply(Object obj) {
    h0_2 manager = (h0_2) host;
    String event = (String) obj;
    lb.g_2 campaignCache = manager.c;
    Objects.requireNonNull(campaignCache);
    lb.e_2 cacheSource = new lb.e_2(campaignCache);
    pe.h cached = new af.i_2<>(cacheSource).m(campaignCache.a.a(zc.e_2.K()).e(new o_2(campaignCache, 1)))
            .f(new i0_2(campaignCache, 4)).d(new lb.f_2(campaignCache, 0)).e(d0.v)
            .d(f0_2.w).k(af.d_2.v);
    w_2 cacheFilter = new w_2(manager, 1);
    k1.h0_2 impressionConsumer = new k1.h0_2(manager, 3);
    j_2 triggerFunction = new j_2(manager, event);
    f5.b_2 comparator = f5.b_2.A;
    g0_2 evaluator = new g0_2(manager, event, impressionConsumer, triggerFunction, comparator);
    pe.h impressions = manager.g.a().d(p_2.x).c(zc.b_2.H()).k(pe.h.i(zc.b_2.H()));
    u7.g_2<String> idTask = manager.m.a();
    k1.e_2 idSource = new k1.e_2(idTask);
    af.c_2 idMaybe = new af.c_2<>(idSource);
    u7.g_2<rb.h> tokenTask = manager.m.b(false);
    k1.e_2 tokenSource = new k1.e_2(tokenTask);
    af.c_2 tokenMaybe = new af.c_2<>(tokenSource);
    a4.p_2 zipper = a4.p_2.C;
    ve.a_2.a_3 zipFunction = new ve.a_2.a_3<>(zipper);
    k_2[] sources = {idMaybe, tokenMaybe};
    // The id and token tasks are zipped into one source and observed on the manager's scheduler
    // before CampaignStreamFunction turns them into the service fetch.
    af.w_2 zipped = new af.w_2<>(sources, zipFunction);
    pe.o_2 scheduler = manager.f.a;
    Objects.requireNonNull(scheduler, "scheduler is null");
    af.o_2 observed = new af.o_2<>(zipped, scheduler);
    CampaignStreamFunction serviceFetch = new CampaignStreamFunction(manager, observed, 2);
    c1_2 testDeviceHelper = manager.k;
    pe.d_2 result;
    // Test devices and fresh installs on foreground fetch from the service; otherwise the cache is tried first.
    if (testDeviceHelper.c ? event.equals("ON_FOREGROUND") : testDeviceHelper.b) {
      m2.a_2.i(String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
              Boolean.valueOf(manager.k.b), Boolean.valueOf(manager.k.c)));
      pe.h fetched = impressions.g(serviceFetch).g(evaluator);
      // A fetched stream that is a we.b_2 is unwrapped through b(); any other is wrapped in u_2,
      // so both branches return a pe.d_2.
      result = fetched instanceof we.b_2 ? ((we.b_2) fetched).b() : new u_2<>(fetched);
    } else {
      m2.a_2.h("Attempting to fetch campaigns using cache");
      // The service chain, filtered by cacheFilter, is given to cached.m as the step behind the
      // cache.
      pe.h fetched = cached.m(impressions.g(serviceFetch).e(cacheFilter)).g(evaluator);
      result = fetched instanceof we.b_2 ? ((we.b_2) fetched).b() : new u_2<>(fetched);
    }
    return result;
  }

  @Override
  public void c(Object obj) {
    MainActivity activity = (MainActivity) host;
    x8.a_2 billingResult = (x8.a_2) obj;
    int i = MainActivity.NO_ARG;
    r8.e_2.n(activity, StringDecryptor.decrypt(7706779994012006268L));

    // Unlike CallbackAdapter.c, this launches only for code 2, and only when the lookup for
    // x8.c_2.c(1) returns non-null.
    if (billingResult.a == 2 && billingResult.a(x8.c_2.c(1)) != null) {
      try {
        activity.getBillingClient().a(billingResult, 1, activity, 63);
      } catch (Exception unused) {
      }
    }
  }

  @Override
  public u7.g_2 e(Object obj) {
    String str = (String) host;
    xb.i0_2 messagingTask = (xb.i0_2) obj;
    com.google.firebase.messaging.a_2 messagingStore = FirebaseMessaging.n;
    Objects.requireNonNull(messagingTask);

    xb.f0_2 request = new xb.f0_2("S", str);

    xb.g0_2 store = messagingTask.h;
    synchronized (store) {
      store.b.a(request.c);
    }

    u7.h completion = new u7.h<>();

    synchronized (messagingTask.e) {
      String key = request.c;
      ArrayDeque<u7.h<Void>> deque;
      // Each key keeps a FIFO deque, so repeated requests for the same key each get their own
      // completion, appended in call order.
      if (messagingTask.e.containsKey(key)) {
        deque = messagingTask.e.get(key);
      } else {
        deque = new ArrayDeque<>();
        messagingTask.e.put(key, deque);
      }

      deque.add(completion);
    }

    u7.w_2 taskResult = completion.a;
    // f() runs only after the completion is queued under the lock, and the returned task is that
    // completion's.
    messagingTask.f();
    return taskResult;
  }

  @Override
  public Object f() {
    return ((p5.d_2) host).n();
  }
}
