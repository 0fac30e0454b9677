/*
 * Robolectric tests of the network side. A faked connected Wi-Fi with DHCP data checks the static
 * configuration that the two buttons write and remove. Other tests cover mobile data sending VPN
 * requests, no network with polling giving up, the su path check, and the VPN service under a
 * shadowed VpnService.Builder. Results are read from WifiStaticIpFragment's static log view as
 * text.
 */
package org.synevik.engelsiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.IpConfiguration;
import android.net.NetworkInfo;
import android.net.StaticIpConfiguration;
import android.net.VpnService;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

public class NetworkTest extends AppTest {

	// 192.0.2.0/24 is the documentation range; Formatter reads these ints low byte first.
	private static final int deviceIp = 192 | 2 << 16 | 23 << 24, gatewayIp = 192 | 2 << 16 | 1 << 24;

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private static WifiManager wifi() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	private static int connectWifi() {
		// The connected Wi-Fi info is set both as the Wi-Fi type entry and as the active network,
		// so the fragment sees Wi-Fi.
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
		shadowOf(connectivity()).setActiveNetworkInfo(info);
		wifi().setWifiEnabled(true);
		WifiConfiguration saved = new WifiConfiguration();
		saved.SSID = "\"ev\"";
		// The saved network's id links the connection info to the stored configuration that apply
		// rewrites.
		int id = wifi().addNetwork(saved);
		WifiInfo connection = ShadowWifiInfo.newInstance();
		shadowOf(connection).setNetworkId(id);
		shadowOf(connection).setSSID("ev");
		shadowOf(wifi()).setConnectionInfo(connection);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.ipAddress = deviceIp;
		dhcp.gateway = gatewayIp;
		dhcp.netmask = 0x00FCFFFF; // 255.255.252.0, low byte first
		dhcp.serverAddress = gatewayIp;
		dhcp.leaseDuration = 3600;
		shadowOf(wifi()).setDhcpInfo(dhcp);
		return id;
	}

	private static WifiConfiguration savedNetwork(int id) {
		for (WifiConfiguration config : wifi().getConfiguredNetworks()) {
			if (config.networkId == id) {
				return config;
			}
		}
		throw new AssertionError("network " + id + " is not saved");
	}

	private static String log() {
		return WifiStaticIpFragment.logView.getText().toString();
	}

	@Test
	public void onWifiApplyMakesTheSavedNetworkStaticAndResetMakesItDhcpAgain() {
		int id = connectWifi();
		AppConfig app = startMain();
		assertTrue(log().contains(string(R.string.s0)));
		assertTrue(log().contains(string(R.string.s12) + "\"ev\""));
		assertTrue(log().contains(string(R.string.s2) + "35"));
		assertTrue(log().contains(string(R.string.s5)));

		app.findViewById(R.id.button1).performClick();
		assertTrue(log().contains(string(R.string.s10) + "8.8.8.8"));
		WifiConfiguration config = savedNetwork(id);
		assertEquals(IpConfiguration.IpAssignment.STATIC, config.getIpAssignment());
		StaticIpConfiguration staticIp = config.getStaticIpConfiguration();
		assertEquals("192.0.2.23/22", staticIp.ipAddress.toString());
		assertEquals("192.0.2.1", staticIp.gateway.getHostAddress());
		assertEquals("[/8.8.8.8, /8.8.8.8]", staticIp.dnsServers.toString());
		assertEquals(id, (int) shadowOf(wifi()).getLastEnabledNetwork().first);
		// The poll finds the network back and refreshes the log.
		idle(0);
		assertTrue(log().contains(string(R.string.s0)));
		assertFalse(log().contains(string(R.string.s10)));

		app.findViewById(R.id.button2).performClick();
		// Reset turns the same saved network back to DHCP.
		assertEquals(IpConfiguration.IpAssignment.DHCP, savedNetwork(id).getIpAssignment());
	}

	@Test
	public void onMobileDataApplyAndResetSendRequestsOneAndTwoToTheVpnService() {
		// With no Wi-Fi set up, Robolectric's default active network is mobile, so the mobile path
		// runs.
		AppConfig app = startMain();
		assertTrue(log().contains(string(R.string.s7)));
		assertTrue(log().contains(string(R.string.s53) + string(R.string.s54)));
		assertTrue(log().contains(string(R.string.s71)));

		String[] requests = { "1", "2" };
		int[] buttons = { R.id.button1, R.id.button2 };
		for (int i = 0; i < buttons.length; i++) {
			app.findViewById(buttons[i]).performClick();
			// The user grants the VPN permission that the app asks for.
			Intent ask = shadowOf(app).getNextStartedActivityForResult().intent;
			shadowOf(app).receiveResult(ask, Activity.RESULT_OK, null);
			Intent service = shadowOf(app).getNextStartedService();
			assertEquals(s.class.getName(), service.getComponent().getClassName());
			assertEquals(requests[i], service.getStringExtra("a"));
		}
	}

	@Test
	public void withNoNetworkTheLogSaysSoAndPollingGivesUp() {
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		AppConfig app = startMain();
		// With no active network the log holds only the no-network line.
		assertEquals("\n-> " + string(R.string.s8), log());
		app.findViewById(R.id.button1).performClick();
		// Apply with no network only adds the same line again.
		assertTrue(log().endsWith(string(R.string.s8) + "\n-> " + string(R.string.s8)));

		app.findViewById(R.id.button2).performClick();
		// Reset does poll; 10 seconds of looper time lets all maxTries runs fail, the last writes
		// the give-up line, and retryCount stops at 10.
		idle(PollRunnable.maxTries * 1000);
		assertTrue(log().endsWith(string(R.string.s9)));
		assertEquals(PollRunnable.maxTries, WifiStaticIpFragment.retryCount);
	}

	@Test
	public void rootCheckFindsSuInTheSystemPaths() throws IOException {
		String[] usualPaths = RootChecker.suPaths;
		File su = File.createTempFile("suBinary", null);
		su.deleteOnExit();
		try {
			// The temporary file exists and its .missing sibling does not, so the first start logs
			// root3 and the second, which lists the file, logs root2.
			RootChecker.suPaths = new String[] { su.getPath() + ".missing" };
			startMain();
			assertTrue(log().contains(string(R.string.root3)));
			RootChecker.suPaths = new String[] { su.getPath() + ".missing", su.getPath() };
			startMain();
			assertTrue(log().contains(string(R.string.root2)));
		} finally {
			// Restored in finally, because suPaths is static and would otherwise affect later
			// tests.
			RootChecker.suPaths = usualPaths;
		}
	}

	/** Records what s hands to establish(), and gives it an open descriptor in place of a tun. */
	@Implements(VpnService.Builder.class)
	public static class ShadowVpnBuilder {
		@RealObject
		VpnService.Builder builder;
		static String dnsServers;
		static ParcelFileDescriptor established;

		@Implementation
		protected ParcelFileDescriptor establish() throws IOException {
			// Reads the builder's private config by reflection to capture the DNS list that s
			// added.
			dnsServers = String.valueOf((Object) ReflectionHelpers.getField(ReflectionHelpers.getField(builder, "mConfig"), "dnsServers"));
			File tun = File.createTempFile("tun", null);
			tun.deleteOnExit();
			// An open read-only descriptor lets the test see s close it later.
			established = ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_ONLY);
			return established;
		}
	}

	@Test
	@Config(shadows = ShadowVpnBuilder.class)
	public void vpnServiceEstablishesItsInterfaceWithTheDnsServerAndClosesItOnTwo() {
		// A distinct address shows that the service reads dnsServer when the request arrives.
		WifiStaticIpFragment.dnsServer = "9.9.9.9";
		ServiceController<s> service = Robolectric.buildService(s.class, new Intent().putExtra("a", "1")).create().startCommand(0, 1);
		assertEquals("[9.9.9.9]", ShadowVpnBuilder.dnsServers);
		assertTrue(ShadowVpnBuilder.established.getFileDescriptor().valid());

		service.withIntent(new Intent().putExtra("a", "2")).startCommand(0, 2);
		// Request 2 must close the descriptor, making it invalid, and stop the service.
		assertFalse(ShadowVpnBuilder.established.getFileDescriptor().valid());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}
}
