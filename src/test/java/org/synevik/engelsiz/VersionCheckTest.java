/*
 * Serves a version name over HTTP at the port and path of the surum_adresi string, then starts the
 * main screen and reads the latest toast. A newer name such as "9.9\n" must give the yeni_surum
 * text plus " 9.9", with the newline dropped. No server, the running version "1.0" or an empty
 * reply must give no toast. The server is stopped after each test.
 */
package org.synevik.engelsiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.AsyncTask;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VersionCheckTest extends AppTest {

	private HttpServer server;

	// Serves the version name at the version address, which points at this machine.
	private void serve(String version) throws Exception {
		URL address = new URL(string(R.string.surum_adresi));
		// Binds only the loopback address. A URL without a port gives -1, which InetSocketAddress
		// rejects.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), address.getPort()), 0);
		server.createContext(address.getPath(), exchange -> {
			byte[] body = version.getBytes(StandardCharsets.UTF_8);
			// For an empty body the length is 0, which HttpServer treats as chunked. Closing
			// without writing still sends an empty reply.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	// Starts the main screen and waits until its version check has run on the main thread.
	private static String toastAfterStart() throws InterruptedException {
		startMain();
		ThreadPoolExecutor executor = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Polls for at most 100 × 50 ms = 5 s until every submitted AsyncTask has completed. The
		// executor's counts are approximate, so the loop is capped.
		for (int i = 0; i < 100 && executor.getCompletedTaskCount() < executor.getTaskCount(); i++) {
			Thread.sleep(50);
		}
		// Runs the result callback that the task posted to the main looper, which is where the
		// toast is shown.
		idle(0);
		// Null when no toast was shown.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void newVersionOnTheServerIsTold() throws Exception {
		serve("9.9\n");
		assertEquals(string(R.string.yeni_surum) + " 9.9", toastAfterStart());
	}

	@Test
	public void runningVersionEmptyReplyOrNoServerTellNothing() throws Exception {
		assertNull(toastAfterStart());
		serve("1.0");
		assertNull(toastAfterStart());
		// Stopped first because binding the same port again would fail. @After stops only the last
		// server.
		server.stop(0);
		serve("");
		assertNull(toastAfterStart());
	}
}
