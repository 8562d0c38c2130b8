/*
 * Each test sets the reply, and the single /update context records what arrives as "METHOD body".
 * The assertions compare the status UpdateChecker returns directly, or reports through its
 * start-then-status callbacks.
 */
package app.update;

import static org.junit.Assert.assertEquals;

import com.lordetor.base.TestSupport;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** UpdateChecker against a tiny update server that answers what each test sets (the server stand-in has no update script). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

	private HttpServer server;
	/**
	 * This is the HTTP status the handler sends; a test that changes it does so before making the
	 * request.
	 */
	private int code = 200;
	/**
	 * This must be set before any request reaches the handler, because the handler calls getBytes
	 * on it.
	 */
	private String reply;
	private String received;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; params reads the chosen port back from the
		// server.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/update", exchange -> {
			received = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(code, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Only the base address is given, so the checker has to reach /update on its own; only that
	 * context answers and records the request.
	 */
	private UpdateParams params(int versionCode) {
		return new UpdateParams("http://127.0.0.1:" + server.getAddress().getPort(), versionCode);
	}

	@Test
	public void getUpdateStatusPostsTheVersionAndReadsTheAnswer() throws Exception {
		reply = "{\"update\":true}";
		assertEquals(UpdateCheckResponse.Status.YES, new UpdateChecker().getUpdateStatus(params(7)));
		assertEquals("POST", received.split(" ", 2)[0]);
		// The request body must be JSON carrying the version code that was passed in, 7 here.
		assertEquals(7, new JSONObject(received.split(" ", 2)[1]).getInt("versionCode"));
	}

	@Test
	public void getUpdateStatusFailsOnAnHttpErrorOrAnUnreadableReply() {
		// A 500 must yield FAIL even with a well-formed body, and a 200 with a non-JSON body must
		// fail too.
		code = 500;
		reply = "{\"update\":true}";
		assertEquals(UpdateCheckResponse.Status.FAIL, new UpdateChecker().getUpdateStatus(params(7)));
		code = 200;
		reply = "<html>";
		assertEquals(UpdateCheckResponse.Status.FAIL, new UpdateChecker().getUpdateStatus(params(7)));
	}

	private List<Object> check(UpdateParams params) {
		List<Object> heard = new ArrayList<Object>();
		new UpdateChecker().checkUpdate(params, new UpdateCallback() {
			public void onUpdateStart() {
				heard.add("start");
			}

			public void onUpdateStatus(UpdateCheckResponse.Status status) {
				heard.add(status);
			}
		});
		// The callbacks may arrive on another thread, so the list is polled until both the start
		// marker and the status are in.
		TestSupport.waitFor(() -> heard.size() == 2);
		return heard;
	}

	@Test
	public void checkUpdateSignalsTheStartThenTheStatus() {
		reply = "{\"update\":false}";
		assertEquals(Arrays.asList("start", UpdateCheckResponse.Status.NO), check(params(3)));
	}

	@Test
	public void checkUpdateReportsFailWhenNothingAnswers() {
		// The port is read while the server is still running. After stop nothing answers, so the
		// check cannot succeed.
		UpdateParams params = params(3);
		server.stop(0);
		assertEquals(Arrays.asList("start", UpdateCheckResponse.Status.FAIL), check(params));
	}
}
