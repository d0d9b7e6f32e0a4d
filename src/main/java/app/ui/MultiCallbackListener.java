package app.ui;

import a4.l_2;

import android.os.Bundle;

import bf.m_2;
import bf.n_2;
import bf.v_2;

import cf.k_2;

import com.renvivel.vpn.activities.MainActivity;

import java.util.Objects;

import k1.i0_2;

import mg.o_2;

import model.Server;

import n5.p_2;

import servers.RefreshModel;
import servers.ServerRepository;

public final class MultiCallbackListener implements i9.c_2, o5.a_2.a_3, ga.a_2, ue.c_2, o_2.b_2 {

    public final Object source;

    public MultiCallbackListener(final Object source){
        this.source = source;
    }

    @Override
    public void a(final String name, final Bundle params) {
        ((ea.a_2) source).b.a(name, params);
    }

    @Override
    public void b(final Object o) {
        final MainActivity activity = (MainActivity) source;
        final x8.a_2 result = (x8.a_2) o;
        if (result.a == 2) {
            if (result.a(x8.c_2.c(1)) != null) {
                try {
                    activity.getBillingClient().a(result, 1, activity, 63);
                } catch (Exception ignored) { }
            }
        }
    }

    @Override
    public Object h() {
        return ((n5.d_2) source).q();
    }

    @Override
    public Object apply(final Object obj) {
        final RefreshModel model = (RefreshModel) source;
        final Server server = (Server) obj;
        qe.h result;
        if (server.isVerified()) {
            result = new m_2<>(server);
        } else {
            ServerRepository repository = model.repository;
            String address;
            if (v.f_2.c(server.getProtocol(), 1)) {
                address = server.getAltEndpoint().getAddress();
            } else {
                address = server.getEndpoint().getAddress();
            }
            // look the server's address up among the repository's servers
            qe.h servers = repository.fetchServers();
            l_2 listMapper = l_2.y;
            n_2 mapped = new n_2<>(servers, listMapper);
            p_2 itemsMapper = p_2.y;
            qe.l_2 observable = (Object) mapped instanceof xe.d_2 ? ((xe.d_2) (Object) mapped).a() : new v_2<>(mapped);
            int bufferSize = qe.d_2.v_3;
            n4.a_2.K(Integer.MAX_VALUE, "maxConcurrency");
            n4.a_2.K(bufferSize, "bufferSize");
            qe.l_2 items;
            if (observable instanceof xe.h) {
                Object value = ((xe.h) observable).call();
                items = value == null ? cf.d_2.v : new cf.m_2<>(value, itemsMapper);
            } else {
                items = new cf.f_2<>(observable, itemsMapper, false, Integer.MAX_VALUE, bufferSize);
            }
            k1.d_2 addressMapper = k1.d_2.y;
            k_2 addresses = new k_2<>(items, addressMapper);
            Objects.requireNonNull(address, "element is null");
            we.a_2.e_2 addressPredicate = new we.a_2.e_2<>(address);
            cf.c_2 matches = new cf.c_2<>(addresses, addressPredicate);
            androidx.activity.result.d_2 resultMapper = androidx.activity.result.d_2.v;
            df.a_2 mappedResult = new df.a_2<>(matches, resultMapper);
            Boolean fallback = Boolean.FALSE;
            Objects.requireNonNull(fallback, "value is null");
            df.c_2 fallbackSingle = new df.c_2<>(fallback);
            we.a_2.g_2 fallbackSupplier = new we.a_2.g_2<>(fallbackSingle);
            df.d_2 withFallback = new df.d_2<>(mappedResult, fallbackSupplier);
            lb.g_2 resultHandler = new lb.g_2(server, 1);
            df.b_2 handled = new df.b_2<>(withFallback, resultHandler);
            p_2 resultFilter = p_2.z;
            bf.f_2 filtered = new bf.f_2<>(handled, resultFilter);
            i0_2 serverMapper = new i0_2(server, 3);
            result = new n_2<>(filtered, serverMapper);
        }
        return result;
    }
}
