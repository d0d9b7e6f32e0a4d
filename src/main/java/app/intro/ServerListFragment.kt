/*
 * Shows the stored servers in a list. The view is bound to the fragment_servers layout, the list
 * gets a vertical layout manager and the lazily built adapter, and the back button gets a click
 * listener. The servers are read from the app database on the IO dispatcher and then handed, with
 * this fragment, to SetServersListCoroutine on the launching scope's thread.
 */
package app.intro

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapters.ServersAdapter
import com.renvivel.vpn.R
import com.renvivel.vpn.data.db.AppDB
import com.renvivel.vpn.databinding.ServersFragmentBinding
import fragments.SecondaryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.StringDecoder

/** The server list: "Auto" and the stored servers; picking one goes home with it. */
class ServerListFragment : SecondaryFragment() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Built on first use, here in onViewCreated, because requireContext throws before the fragment
     * is attached.
     */
    val serversAdapter by lazy { ServersAdapter(requireContext(), ServerSelectLambda(this)) }

    override fun getTitleRes() = R.string.servers_list

    override fun getScreenName() = StringDecoder.decode(-3283314349447L)

    override fun inflateBinding(): ViewBinding =
        ServersFragmentBinding.bind(requireActivity().layoutInflater.inflate(R.layout.fragment_servers, null, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding as ServersFragmentBinding
        binding.serversList.layoutManager = LinearLayoutManager(requireContext())
        binding.serversList.adapter = serversAdapter
        binding.ivBack.setOnClickListener(MainScreenClickListener(this, 0))
        // Tied to the view's lifecycle, so the load is cancelled if the view is destroyed before
        // it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            val servers = withContext(Dispatchers.IO) { AppDB.getInstance(requireContext()).serverDao().getAllServers() }
            SetServersListCoroutine(this@ServerListFragment, servers).invoke()
        }
    }
}
