/*
 * Stand-in for the app's backend, which can't be had: the /interface/inf_*.php scripts, /activity/* (the share code's
 * app info, link type and points), the user-info calls of the Sina Weibo and Tencent Weibo sign-ins
 * and the share pages, under the host names of stubs/hosts, plus the images, stream files and danmaku files
 * whose addresses it hands out. Written from what the app sends and reads. Its data is kept in memory,
 * loaded at start from stubs/server/store.txt (relative to the working directory); every reply is computed
 * from the request and that store. http on 127.0.0.1:80, https on 127.0.0.1:443 with the key store named by
 * -Dstub.keystore (password changeit); the login, registration and account-edit scripts answer https alone.
 * Where port 80 is taken it says so and leaves: another instance serves.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One handler serves both listeners. handle() reads the query and form body, picks a route by path
 * prefix and, holding the server's lock, builds a reply from the in-memory store and from the side
 * tables of favourites, comment likes, shares, earned points and installs. A reply is null (404),
 * an Object[] holding a content type, bytes and an optional duration, or a tree of maps, lists and
 * scalars that json() writes out. Scripts wrap their data in one of two envelopes,
 * Code/Result/Data or status/info/result, and build each picture, stream and danmaku address from
 * the request's own scheme and host. load() must fill the store before the listeners start, since
 * the lookups expect a list for each kind.
 */
public class StubServer implements HttpHandler {
	/**
	 * Items per page for slice(); page 2 covers indices 15 to 29 of the full list.
	 */
	static final int PAGE_SIZE = 15;
	/**
	 * Column names for each record kind, in the order of the tab-separated fields that follow the
	 * kind in the store file; load() also uses these keys to create an empty list for each kind.
	 */
	static final Map<String, String[]> FIELDS = Map.of(
			"category", new String[] { "id", "group", "cateName", "cType" },
			"banner", new String[] { "id", "relatCid", "title" },
			"series", new String[] { "id", "title" },
			"video", new String[] { "id", "cateId", "seriesId", "title", "secTime", "goodNums", "q_size", "q_type", "summary" },
			"user", new String[] { "uId", "userName", "userPass", "uNick", "qq", "email" },
			"comment", new String[] { "id", "vId", "uId", "time", "cDate", "cTime", "praiseNum", "content" },
			"platform", new String[] { "index", "points" },
			"link", new String[] { "statisticsType", "linkUrl" },
			"weibo", new String[] { "uid", "screen_name", "name", "gender" },
			"tencentwb", new String[] { "openid", "nick", "sex" });
	/**
	 * A quality's index here is the number that stream() and file() use; a video's q_size says how
	 * many of these, counted from the first, it has.
	 */
	static final String[] QUALITIES = { "normal", "high", "super" };
	/**
	 * Matches a whole posted comment shaped like one danmaku element, with group 1 the p attribute
	 * and group 2 the inner text; DOTALL lets the text span several lines.
	 */
	static final Pattern DANMAKU = Pattern.compile("\\s*<d\\s+p=\"([^\"]*)\"\\s*>(.*)</d>\\s*", Pattern.DOTALL);

	/**
	 * kind -> records, each a LinkedHashMap in column order; the edit, praise and comment scripts
	 * change records in place, and nothing is written back to the file.
	 */
	final Map<String, List<Map<String, String>>> store = new HashMap<>();
	/**
	 * Text of the about line, which inf_aboutus.php returns; it stays empty when the store has no
	 * such line.
	 */
	String about = "";
	final Map<String, Set<String>> favourites = new HashMap<>(); // uId -> vIds, in the order added
	/**
	 * Keys are uId + "/" + comment id, so through inf_comment_dopraise.php a signed-in user can
	 * like a given comment once.
	 */
	final Set<String> commentLikes = new HashSet<>(); // uId/comment id
	/**
	 * vId -> number of inf_video_doshare.php calls made for it.
	 */
	final Map<String, Integer> shares = new HashMap<>();
	final Map<String, Integer> earned = new HashMap<>(); // imei -> points earned by shares
	/**
	 * Each install report's parameters without appAuth; installId is this list's size after the
	 * add, so ids start at 1.
	 */
	final List<Map<String, String>> installs = new ArrayList<>();
	/**
	 * Picks the video for inf_rand_video_detail.php.
	 */
	final Random random = new Random();

	public static void main(String[] args) throws Exception {
		// Headless mode lets image() draw with AWT when no display is present.
		System.setProperty("java.awt.headless", "true");
		StubServer handler = new StubServer();
		// The path is relative, so the server must run from the directory that holds stubs/; a
		// missing file makes main throw before anything listens.
		handler.load(Paths.get("stubs/server/store.txt").toFile());
		HttpServer http;
		try {
			// The http listener is bound first, so a busy port 80 ends the process before any
			// https setup is tried.
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException e) {
			System.out.println("stub server: port 80 is taken, another instance serves");
			System.exit(0);
			return;
		}
		http.createContext("/", handler);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		String keys = System.getProperty("stub.keystore", "");
		// When the property is unset or names no regular file, https stays off and only port 80
		// serves.
		boolean tls = new File(keys).isFile();
		if (tls) {
			// The same password opens the key store and the keys in it.
			char[] pass = "changeit".toCharArray();
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			// This overload of KeyStore.getInstance works out the store type from the file itself
			// and loads it.
			kmf.init(KeyStore.getInstance(new File(keys), pass), pass);
			SSLContext ssl = SSLContext.getInstance("TLS");
			// Null trust managers and a null random source take the provider's defaults.
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			// Both listeners share this one handler, and with it the store and the lock.
			https.createContext("/", handler);
			https.setExecutor(Executors.newCachedThreadPool());
			https.start();
		} else {
			System.out.println("stub server: no key store (-Dstub.keystore), https is off");
		}
		System.out.println("stub server: serving on 127.0.0.1:80" + (tls ? " and :443" : ""));
	}

	/**
	 * Each non-comment line becomes a record of the kind in its first field; trailing fields that
	 * are missing become "" and extra ones are dropped, e.g. "series\t7" gives {id=7, title=""}. A
	 * kind not in FIELDS leaves names null, so the loop throws and the load stops.
	 */
	void load(File file) throws IOException {
		for (String kind : FIELDS.keySet())
			store.put(kind, new ArrayList<>());
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			// Lines that start with # and lines with no tab, the empty line included, are skipped.
			if (line.startsWith("#") || f.length < 2)
				continue;
			if (f[0].equals("about")) {
				about = f[1];
				continue;
			}
			String[] names = FIELDS.get(f[0]);
			Map<String, String> rec = new LinkedHashMap<>();
			for (int i = 0; i < names.length; i++)
				rec.put(names[i], i + 1 < f.length ? f[i + 1] : "");
			store.get(f[0]).add(rec);
		}
	}

	// ---- the exchange

	public void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			Map<String, String> q = params(x);
			String host = x.getRequestHeaders().getFirst("Host");
			// base is the scheme plus the Host header without its port, so a Host ending in :8080
			// loses that suffix and each address built from base points at the scheme's default
			// port.
			String base = (x instanceof HttpsExchange ? "https://" : "http://")
					+ (host == null ? "inf.video.example" : host.replaceAll(":\\d+$", ""));
			// The regex covers inf_user_login, inf_user_reg, inf_userpass_edit and
			// inf_userinfo_edit, which are refused before any data is touched.
			if (!(x instanceof HttpsExchange) && path.matches("/interface/inf_user(_login|_reg|pass_edit|info_edit)\\.php")) {
				send(x, 403, "text/plain", "https only".getBytes()); // passwords and tokens come over https alone
				return;
			}
			Object reply;
			// One lock serializes all routing, so the plain HashMaps and ArrayLists are touched by
			// one request at a time despite the cached thread pools. The 11- and 10-character
			// prefixes are cut so that script() and activity() switch on the bare name.
			synchronized (this) {
				reply = path.startsWith("/interface/") ? script(path.substring(11), q, base)
						: path.startsWith("/activity/") ? activity(path.substring(10), q, base)
						: path.equals("/2/users/show.json") || path.equals("/api/user/info") ? platformUser(path, q, base)
						: file(path, q, base);
			}
			// Null from any route stands for an unknown name or record.
			if (reply == null) {
				send(x, 404, "text/plain", "not found".getBytes());
			} else if (reply instanceof Object[]) {
				// Object[] replies are {content type, bytes} or {content type, bytes, duration}.
				Object[] r = (Object[]) reply;
				if (r.length > 2) // a stream's length, which the player stand-in reads
					x.getResponseHeaders().set("X-Content-Duration", (String) r[2]);
				send(x, 200, (String) r[0], (byte[]) r[1]);
			} else {
				StringBuilder b = new StringBuilder();
				json(b, reply);
				send(x, 200, "application/json; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			// Any failure, such as a field that isn't a number, becomes a 500 carrying the
			// exception text.
			e.printStackTrace();
			send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	// The share code's calls (AppInfoFetcher, YtCoreDao): {"object":…}. Points per platform come from the store.
	Object activity(String name, Map<String, String> q, String base) {
		// Eleven zeros indexed by platform number, each platform record setting its entry; this
		// list is rebuilt on every call, so a record with an index of 11 or more makes every
		// activity call answer 500.
		List<Integer> points = new ArrayList<>(Collections.nCopies(11, 0));
		for (Map<String, String> p : store.get("platform"))
			points.set(Integer.parseInt(p.get("index")), Integer.parseInt(p.get("points")));
		switch (name) {
		case "getAppInfo":
			return Map.of("object", Map.of("downloadURLAD", base + "/download/" + q.getOrDefault("appId", "app") + ".apk"));
		case "getLinkType": {
			// Only the first link record is used; with none, get(0) throws and the call answers
			// 500.
			Map<String, String> link = store.get("link").get(0);
			return Map.of("object", Map.of("statisticsType", Integer.parseInt(link.get("statisticsType")),
					"linkUrl", base + link.get("linkUrl")));
		}
		case "getPoints":
			return Map.of("object", Map.of("points", points));
		case "sharePoint": {
			// The platform parameter (default 0) indexes the points; e.g. with the store line
			// platform\t3\t5, platform=3 returns point 5 and adds 5 to earned under that imei.
			int point = points.get(Integer.parseInt(q.getOrDefault("platform", "0")));
			earned.merge(q.getOrDefault("imei", ""), point, Integer::sum);
			return Map.of("object", Map.of("point", point));
		}
		default:
			return null;
		}
	}

	// The sign-in platforms' user-info calls, which the share code makes itself after a sign-in: Sina Weibo's
	// users/show (api.weibo.com) and Tencent Weibo's user/info (open.t.qq.com), with the fields it reads.
	Object platformUser(String path, Map<String, String> q, String base) {
		String token = q.getOrDefault("access_token", "");
		// A token counts only when it is non-empty and not the text "null".
		boolean signedIn = !token.isEmpty() && !token.equals("null");
		if (path.equals("/2/users/show.json")) {
			Map<String, String> u = find("weibo", "uid", q.getOrDefault("uid", ""));
			// A missing token gives the auth error even for a known uid; a token with an unknown
			// uid gives the not-found error.
			if (!signedIn || u == null)
				return obj("error", signedIn ? "User does not exists!" : "auth faild!", "error_code", signedIn ? 20003 : 21301,
						"request", path);
			return obj("id", Long.parseLong(u.get("uid")), "screen_name", u.get("screen_name"), "name", u.get("name"),
					"profile_image_url", pic(base, "face", u.get("uid")), "gender", u.get("gender"));
		}
		// The other routed path, /api/user/info, looks the user up by openid; ret 3 means no
		// token, 1 an unknown openid and 0 success.
		Map<String, String> u = find("tencentwb", "openid", q.getOrDefault("openid", ""));
		if (!signedIn || u == null)
			return obj("ret", signedIn ? 1 : 3, "msg", signedIn ? "user not exist" : "access_token error");
		return obj("ret", 0, "data", obj("head", pic(base, "face", u.get("openid")), "nick", u.get("nick"),
				"sex", Integer.parseInt(u.get("sex"))));
	}

	static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		// A length of -1 tells HttpExchange there is no body, while 0 would ask for chunked
		// encoding.
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(body);
		}
	}

	/** The query string and the url-encoded form body, as one map. */
	static Map<String, String> params(HttpExchange x) throws IOException {
		Map<String, String> q = new HashMap<>();
		// The body is read whatever the method; a request without one just adds an empty part that
		// is dropped.
		String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = x.getRequestURI().getRawQuery();
		// Query and body are joined with &, so a key present in both takes the body's value, which
		// comes later; parts without = or with an empty name are dropped, and URLDecoder turns +
		// into a space.
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0)
				q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	// ---- the scripts

	@SuppressWarnings("unchecked")
	Object script(String name, Map<String, String> q, String base) {
		// Shared parameters are resolved once for every case: video and user are null for a
		// missing or unknown id, and page() turns a missing or bad page into 1.
		String uId = q.getOrDefault("uId", ""), vId = q.getOrDefault("vId", "");
		Map<String, String> video = find("video", "id", vId), user = find("user", "uId", uId);
		int page = page(q.get("page"));
		switch (name) {
		case "inf_app_install.php": {
			Map<String, String> rec = new LinkedHashMap<>(q);
			rec.remove("appAuth");
			// The install id is the count of reports so far, e.g. the third report gets installId
			// 3.
			installs.add(rec);
			return code("1000", "ok", Map.of("installId", installs.size()));
		}
		case "inf_focuspic.php": {
			List<Object> list = new ArrayList<>();
			for (Map<String, String> b : store.get("banner"))
				list.add(obj("id", b.get("id"), "relatCid", b.get("relatCid"), "title", b.get("title"),
						"picPath", base + "/pic/banner/" + b.get("id") + ".png"));
			return list.isEmpty() ? code("1010", "暂无数据", list) : code("1000", "ok", list);
		}
		case "inf_category_2.php": {
			// A category's group must be data0 or data1: with any other value get returns null and
			// add throws, so the call answers 500.
			Map<String, Object> groups = obj("data0", new ArrayList<>(), "data1", new ArrayList<>());
			for (Map<String, String> c : store.get("category"))
				((List<Object>) groups.get(c.get("group"))).add(obj("id", c.get("id"), "cateName", c.get("cateName"),
						"cType", c.get("cType"), "picPath", base + "/pic/cate/" + c.get("id") + ".png"));
			return code("1000", "ok", groups);
		}
		case "inf_video_list.php": {
			String cateId = q.getOrDefault("cateId", "0");
			List<Map<String, String>> all = new ArrayList<>();
			for (Map<String, String> v : store.get("video"))
				if (cateId.equals("0") || cateId.isEmpty() || v.get("cateId").equals(cateId))
					all.add(v);
			return videoPage(all, page, base);
		}
		case "inf_search.php": {
			// A case-insensitive substring search on the title; an empty word matches nothing and
			// so gets the not-found code, while a page beyond the results gets 1010 from
			// videoPage.
			String word = q.getOrDefault("videoName", "").trim().toLowerCase();
			List<Map<String, String>> all = new ArrayList<>();
			for (Map<String, String> v : store.get("video"))
				if (!word.isEmpty() && v.get("title").toLowerCase().contains(word))
					all.add(v);
			return all.isEmpty() ? code("1024", "没有找到要搜索的视频", List.of()) : videoPage(all, page, base);
		}
		case "inf_user_praise.php": {
			if (user == null)
				return code("1005", "请先登录", List.of());
			List<Map<String, String>> all = new ArrayList<>();
			// Favourites are kept in the order added and each is inserted at the front, so the
			// newest comes first: saving 4, then 9 lists 9, 4.
			for (String id : favourites.getOrDefault(uId, Set.of()))
				all.add(0, find("video", "id", id));
			return all.isEmpty() ? code("1034", "您还未收藏影片", List.of()) : videoPage(all, page, base);
		}
		case "inf_user_reg.php": {
			String userName = q.getOrDefault("userName", "").trim(), pass = q.getOrDefault("userPass", "");
			if (userName.isEmpty() || pass.isEmpty())
				return code("1001", "注册信息不完整", List.of());
			if (find("user", "userName", userName) != null)
				return code("1002", "该用户名已被注册", List.of());
			// The new uId is one above the highest uId in the store, e.g. 1, 2 and 5 give 6; the
			// name and nick are trimmed, the password is kept as sent.
			int max = 0;
			for (Map<String, String> u : store.get("user"))
				max = Math.max(max, Integer.parseInt(u.get("uId")));
			String nick = q.getOrDefault("userNick", "").trim();
			Map<String, String> u = new LinkedHashMap<>();
			u.put("uId", String.valueOf(max + 1));
			u.put("userName", userName);
			u.put("userPass", pass);
			u.put("uNick", nick.isEmpty() ? userName : nick);
			u.put("qq", "");
			u.put("email", "");
			store.get("user").add(u);
			return code("1000", "注册成功", List.of(userInfo(u, base)));
		}
		case "inf_user_login.php": {
			Map<String, String> u = find("user", "userName", q.getOrDefault("userName", "").trim());
			if (u == null)
				return code("1003", "用户不存在", List.of());
			// The password check ignores letter case, so "Abc" matches a stored "abc".
			if (!u.get("userPass").equalsIgnoreCase(q.getOrDefault("userPass", "")))
				return code("1004", "密码错误", List.of());
			return code("1000", "登录成功", List.of(userInfo(u, base)));
		}
		case "inf_userpass_edit.php":
		case "inf_userinfo_edit.php": {
			String userName = q.getOrDefault("userName", "");
			// userName is optional: when it is empty, the text "null" or the user's own name the
			// edit goes ahead; any other name, or an unknown uId, gives 1005.
			if (user == null || !(userName.isEmpty() || userName.equals("null") || userName.equals(user.get("userName"))))
				return code("1005", "用户不存在", List.of());
			if (name.equals("inf_userpass_edit.php")) {
				if (q.getOrDefault("userPass", "").isEmpty())
					return code("1001", "新密码不能为空", List.of());
				user.put("userPass", q.get("userPass"));
				return code("1000", "密码修改成功", List.of());
			}
			// Only the fields present are changed, and an empty value clears one; userNick is
			// stored in the uNick column.
			for (String key : new String[] { "userNick", "qq", "email" })
				if (q.containsKey(key))
					user.put(key.equals("userNick") ? "uNick" : key, q.get(key));
			return code("1000", "资料修改成功", List.of(userInfo(user, base)));
		}
		case "inf_aboutus.php":
			return code("1000", "ok", about);
		case "inf_video_detail.php": {
			if (video == null)
				return status("0", "视频不存在", "");
			// Uses the index-0 stream, which is "" when q_size is 0; isPraise reads the caller's
			// favourites, and tieba holds the first page of the same series, which is empty when
			// seriesId is 0.
			Map<String, Object> d = obj("vId", vId, "Title", video.get("title"), "SmallImg", pic(base, "small", vId),
					"BigImg", pic(base, "big", vId), "ImgUrl", pic(base, "big", vId), "videoTime", videoTime(video),
					"goodNums", goodNums(video), "cNums", cNums(vId), "summary", video.get("summary"),
					"seriesId", Integer.parseInt(video.get("seriesId")), "videoUrl", stream(base, video, 0),
					"detailContent", video.get("title") + "：" + video.get("summary"),
					"source_url", base + "/video/view/" + vId + ".html",
					"isPraise", favourites.getOrDefault(uId, Set.of()).contains(vId) ? "1" : "0");
			d.put("tieba", episodes(video.get("seriesId"), 1, base));
			return status("1", "ok", d);
		}
		case "inf_series_video2.php": {
			if (find("series", "id", q.getOrDefault("seriesId", "")) == null)
				return status("0", "剧集不存在", List.of());
			// The page is wrapped in a second list, so result is [[...]]; an empty page, including
			// one beyond the end, answers status 0.
			List<Object> list = episodes(q.get("seriesId"), page, base);
			return list.isEmpty() ? status("0", "已经到底了", List.of()) : status("1", "ok", List.of(list));
		}
		case "inf_comment_list.php": {
			if (video == null)
				return status("0", "视频不存在", List.of());
			List<Object> all = new ArrayList<>();
			// Comments are inserted at the front, so the list runs from the most recently added
			// before it is paged.
			for (Map<String, String> c : store.get("comment"))
				if (c.get("vId").equals(vId))
					all.add(0, comment(c, base));
			List<Object> list = slice(all, page);
			return list.isEmpty() ? status("0", "没有更多评论", List.of()) : status("1", "ok", list);
		}
		case "inf_comment_praise.php": {
			Map<String, String> c = find("comment", "id", q.getOrDefault("id", ""));
			if (c == null)
				return code("1031", "评论不存在", List.of());
			// Each call adds one like, e.g. praiseNum 4 becomes 5.
			c.put("praiseNum", String.valueOf(Integer.parseInt(c.get("praiseNum")) + 1));
			return code("1000", "点赞成功", List.of(obj("id", c.get("id"), "praiseNum", c.get("praiseNum"))));
		}
		case "inf_comment_dopraise.php": {
			// Here the comment id arrives in the vId parameter. With a uId, a like counts once per
			// user and comment through commentLikes; without one, every call adds a like. count
			// carries the total either way.
			Map<String, String> c = find("comment", "id", vId);
			if (c == null)
				return status("0", "评论不存在", "");
			Map<String, Object> r;
			if (!uId.isEmpty() && !commentLikes.add(uId + "/" + vId)) {
				r = status("0", "您已经赞过了", "");
			} else {
				c.put("praiseNum", String.valueOf(Integer.parseInt(c.get("praiseNum")) + 1));
				r = status("1", "点赞成功", "");
			}
			r.put("count", c.get("praiseNum"));
			return r;
		}
		case "inf_video_praise.php": {
			if (video == null)
				return code("1030", "视频不存在", List.of());
			if (user == null)
				return code("1005", "请先登录", List.of());
			// The favourites set is created on first use, so even a cancel leaves an empty entry;
			// add and remove report whether the set changed, and that picks the code.
			Set<String> favs = favourites.computeIfAbsent(uId, k -> new LinkedHashSet<>());
			if (q.getOrDefault("action", "").equals("cancel"))
				return favs.remove(vId) ? code("1032", "取消收藏成功", List.of()) : code("1033", "您还没有收藏该视频", List.of());
			return favs.add(vId) ? code("1000", "收藏成功", List.of()) : code("1020", "您已经收藏过了", List.of());
		}
		case "inf_video_doshare.php": {
			if (video == null)
				return status("0", "视频不存在", "");
			shares.merge(vId, 1, Integer::sum);
			return status("1", "分享成功", obj("vId", vId, "shareNums", shares.get(vId)));
		}
		case "inf_rand_video_detail.php": {
			List<Map<String, String>> all = store.get("video");
			if (all.isEmpty())
				return status("1", "ok", "");
			// Picks uniformly among all videos; an empty store still answers success, with an
			// empty result.
			Map<String, String> v = all.get(random.nextInt(all.size()));
			String id = v.get("id");
			return status("1", "ok", List.of(obj("vId", id, "Title", v.get("title"), "BigImg", pic(base, "big", id),
					"SmallImg", pic(base, "small", id), "videoTime", videoTime(v), "videoUrl", stream(base, v, 0),
					"goodNums", goodNums(v), "cNums", cNums(id), "seriesId", Integer.parseInt(v.get("seriesId")))));
		}
		case "inf_video_parse.php": {
			if (video == null)
				return code("1035", "视频源已失效", List.of());
			// Streams for qualities at or beyond q_size are "", e.g. q_size 2 leaves q_super
			// empty.
			return code("1000", "ok", List.of(obj("q_size", Integer.parseInt(video.get("q_size")), "q_type",
					video.get("q_type"), "q_normal", stream(base, video, 0), "q_high", stream(base, video, 1),
					"q_super", stream(base, video, 2), "secTime", Integer.parseInt(video.get("secTime")))));
		}
		case "inf_danmu_list.php": {
			if (video == null)
				return status("0", "视频不存在", "");
			// danmuCount counts every comment on the video, as cNums does elsewhere.
			return status("1", "ok", List.of(obj("danmuUrl", base + "/danmu/" + vId + ".xml", "danmuCount", cNums(vId))));
		}
		case "inf_add_comment.php": {
			if (video == null)
				return code("1030", "视频不存在", List.of());
			String content = q.getOrDefault("content", ""), text = content, p = null;
			Matcher m = DANMAKU.matcher(content);
			if (m.matches()) {
				// Only a body matching DANMAKU keeps a p, cut to its first four fields; e.g. p
				// "12.5,1,25,16777215,999" is stored as "12.5,1,25,16777215". A p with fewer
				// fields is kept whole, and any other body is stored as text.
				p = m.group(1).replaceAll("^((?:[^,]*,){3}[^,]*).*", "$1"); // time,type,size,colour
				// &amp; is replaced last, so text such as &amp;lt; becomes &lt; rather than <.
				text = m.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
			}
			// The check runs after unescaping, so an element holding only spaces is refused as
			// well.
			if (text.trim().isEmpty())
				return code("1001", "弹幕内容为空", List.of());
			int max = 0;
			// The new comment id is one above the highest id in the store.
			for (Map<String, String> c : store.get("comment"))
				max = Math.max(max, Integer.parseInt(c.get("id")));
			Date now = new Date();
			Map<String, String> c = new LinkedHashMap<>();
			c.put("id", String.valueOf(max + 1));
			c.put("vId", vId);
			c.put("uId", uId);
			// time is the playback position as sent (default 0); file() later sorts the danmaku by
			// it as a decimal number.
			c.put("time", q.getOrDefault("time", "0"));
			// Date and time come from the server clock in its default time zone, and stamp() reads
			// them back into epoch seconds.
			c.put("cDate", new SimpleDateFormat("yyyy-MM-dd").format(now));
			c.put("cTime", new SimpleDateFormat("HH:mm:ss").format(now));
			c.put("praiseNum", "0");
			c.put("content", text);
			// p exists only for posted danmaku elements, and file() writes it back in place of the
			// default attributes.
			if (p != null)
				c.put("p", p);
			store.get("comment").add(c);
			return code("1000", "发送成功", List.of(obj("id", c.get("id"))));
		}
		default:
			return null;
		}
	}

	// ---- the files it hands out

	Object file(String path, Map<String, String> q, String base) throws IOException {
		// Splitting keeps an empty first part, so /pic/big/3.png gives 4 parts: "", pic, big and
		// 3.png.
		String[] p = path.split("/");
		if (path.equals("/share.php") || path.startsWith("/video/view/")) {
			// The id comes from vid on /share.php, or from the last path part without .html under
			// /video/view/.
			String vId = path.equals("/share.php") ? q.getOrDefault("vid", "") : p[p.length - 1].replace(".html", "");
			Map<String, String> v = find("video", "id", vId);
			if (v == null)
				return null;
			String html = "<html><head><meta charset=\"utf-8\"><title>" + xml(v.get("title")) + "</title></head><body><h3>"
					+ xml(v.get("title")) + "</h3><img src=\"" + pic(base, "big", vId) + "\"><p>" + xml(v.get("summary"))
					+ "</p><p>" + videoTime(v) + " · " + goodNums(v) + "赞 · " + cNums(vId) + "弹幕</p></body></html>";
			return new Object[] { "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8) };
		}
		if (p.length == 4 && p[1].equals("pic") && p[3].endsWith(".png"))
			return image(p[2], p[3].substring(0, p[3].length() - 4));
		if (p.length == 4 && p[1].equals("stream") && p[3].endsWith(".mp4")) {
			Map<String, String> v = find("video", "id", p[2]);
			// The file name must be a quality below the video's q_size, otherwise the answer is
			// 404; the third element, secTime, becomes the X-Content-Duration header.
			int qi = Arrays.asList(QUALITIES).indexOf(p[3].substring(0, p[3].length() - 4));
			if (v == null || qi < 0 || qi >= Integer.parseInt(v.get("q_size")))
				return null;
			// The body is 64 copies of one text line.
			return new Object[] { "video/mp4", ("stub stream of video " + p[2] + ", " + QUALITIES[qi] + ", "
					+ v.get("secTime") + " s\n").repeat(64).getBytes(StandardCharsets.UTF_8), v.get("secTime") };
		}
		if (p.length == 3 && p[1].equals("danmu") && p[2].endsWith(".xml")) {
			String vId = p[2].substring(0, p[2].length() - 4);
			if (find("video", "id", vId) == null)
				return null;
			List<Map<String, String>> list = new ArrayList<>();
			for (Map<String, String> c : store.get("comment"))
				if (c.get("vId").equals(vId))
					list.add(c);
			// Sorted by time as a double; List.sort is stable, so equal times keep store order.
			list.sort((a, b) -> Double.compare(Double.parseDouble(a.get("time")), Double.parseDouble(b.get("time"))));
			StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<i>\n");
			for (Map<String, String> c : list) {
				// time,type,size,colour as posted (or the defaults), then timestamp,pool,user,row
				String attrs = (c.containsKey("p") ? c.get("p") : c.get("time") + ",1,25,16777215") + "," + stamp(c)
						+ ",0," + c.get("uId") + "," + c.get("id");
				// The attribute and the text are both escaped, so quotes and angle brackets in a
				// comment stay inside the element.
				b.append("<d p=\"").append(xml(attrs)).append("\">").append(xml(c.get("content"))).append("</d>\n");
			}
			return new Object[] { "text/xml; charset=utf-8", b.append("</i>\n").toString().getBytes(StandardCharsets.UTF_8) };
		}
		if (p.length == 3 && p[1].equals("download") && p[2].endsWith(".apk"))
			return new Object[] { "application/vnd.android.package-archive", ("stub package " + p[2]).getBytes() };
		return null;
	}

	/** A placeholder picture: a plain coloured field with a lighter disc; kind sets the size, id the hue. */
	static Object image(String kind, String id) throws IOException {
		// An unknown kind gives null and so a 404; the hue comes from the hash of kind+id, so a
		// given address is drawn the same way on every request.
		int[] size = Map.of("big", new int[] { 320, 180 }, "small", new int[] { 160, 90 }, "face", new int[] { 64, 64 },
				"cate", new int[] { 120, 120 }, "banner", new int[] { 480, 200 }).get(kind);
		if (size == null)
			return null;
		float hue = (Math.abs((kind + id).hashCode()) % 360) / 360f;
		BufferedImage img = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor(hue, 0.6f, 0.7f));
		g.fillRect(0, 0, size[0], size[1]);
		g.setColor(Color.getHSBColor(hue, 0.3f, 0.95f));
		// The centred disc's diameter is half the shorter side: 320x180 gives r 90 and a disc at
		// (115, 45).
		int r = Math.min(size[0], size[1]) / 2;
		g.fillOval(size[0] / 2 - r / 2, size[1] / 2 - r / 2, r, r);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return new Object[] { "image/png", out.toByteArray() };
	}

	// ---- records as the callers read them

	Map<String, String> find(String kind, String key, String value) {
		// Returns the first record in store order whose column equals value, or null.
		for (Map<String, String> rec : store.get(kind))
			if (rec.get(key).equals(value))
				return rec;
		return null;
	}

	Object videoPage(List<Map<String, String>> all, int page, String base) {
		List<Object> list = new ArrayList<>();
		for (Map<String, String> v : slice(all, page)) {
			String id = v.get("id");
			list.add(obj("id", id, "vId", id, "seriesId", Integer.parseInt(v.get("seriesId")),
					"title", v.get("title"), "bigPic", pic(base, "big", id), "smallPic", pic(base, "small", id),
					"videoTime", videoTime(v), "goodNums", goodNums(v), "cNums", cNums(id), "summary", v.get("summary")));
		}
		// An empty page, such as one beyond the end, gives 1010 with an empty list.
		return list.isEmpty() ? code("1010", "没有更多数据了", list) : code("1000", "ok", list);
	}

	List<Object> episodes(String seriesId, int page, String base) {
		List<Object> all = new ArrayList<>();
		// Series 0 stands for no series, so it has no episodes.
		if (!"0".equals(seriesId))
			for (Map<String, String> v : store.get("video"))
				if (v.get("seriesId").equals(seriesId)) {
					String id = v.get("id");
					all.add(obj("vId", id, "seriesId", Integer.parseInt(seriesId), "title", v.get("title"),
							"bigPic", pic(base, "big", id), "videoTime", videoTime(v), "goodNums", goodNums(v),
							"cNums", cNums(id), "isJuji", "0", "source_url", base + "/video/view/" + id + ".html"));
				}
		return slice(all, page);
	}

	Map<String, Object> comment(Map<String, String> c, String base) {
		Map<String, String> u = find("user", "uId", c.get("uId"));
		// A comment from an unknown user shows the text "null" as its nick and face id 0; isZan is
		// always "0".
		return obj("id", c.get("id"), "uNick", u == null ? "null" : u.get("uNick"),
				"uFace", pic(base, "face", u == null ? "0" : u.get("uId")), "content", c.get("content"),
				"time", c.get("time"), "cDate", c.get("cDate"), "cTime", c.get("cTime"), "praiseNum", c.get("praiseNum"),
				"isZan", "0");
	}

	static Map<String, Object> userInfo(Map<String, String> u, String base) {
		return obj("uId", u.get("uId"), "uNick", u.get("uNick"),
				"uFace", pic(base, "face", u.get("uId")), "qq", u.get("qq"), "email", u.get("email"));
	}

	String goodNums(Map<String, String> v) {
		// Stored likes plus one for each user whose favourites hold the video: goodNums 10 and two
		// saving users give "12".
		int n = Integer.parseInt(v.get("goodNums"));
		for (Set<String> favs : favourites.values())
			if (favs.contains(v.get("id")))
				n++;
		return String.valueOf(n);
	}

	String cNums(String vId) {
		int n = 0;
		for (Map<String, String> c : store.get("comment"))
			if (c.get("vId").equals(vId))
				n++;
		return String.valueOf(n);
	}

	static String videoTime(Map<String, String> v) {
		int s = Integer.parseInt(v.get("secTime"));
		// Turns seconds into mm:ss, e.g. 125 gives "02:05"; minutes are not capped, so 3725 gives
		// "62:05".
		return String.format("%02d:%02d", s / 60, s % 60);
	}

	static String pic(String base, String kind, String id) {
		return base + "/pic/" + kind + "/" + id + ".png";
	}

	/** The stream address of quality qi (0 normal, 1 high, 2 super), "" where the video lacks it. */
	static String stream(String base, Map<String, String> v, int qi) {
		return qi < Integer.parseInt(v.get("q_size")) ? base + "/stream/" + v.get("id") + "/" + QUALITIES[qi] + ".mp4" : "";
	}

	static long stamp(Map<String, String> c) {
		try {
			// Reads the comment's date and time in the default time zone as epoch seconds; a
			// missing or malformed value gives 0.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(c.get("cDate") + " " + c.get("cTime")).getTime() / 1000;
		} catch (Exception e) {
			return 0;
		}
	}

	static int page(String page) {
		try {
			// Pages count from 1; 0, negative numbers, null and non-numbers all become 1.
			return Math.max(1, Integer.parseInt(page.trim()));
		} catch (Exception e) {
			return 1;
		}
	}

	static <T> List<T> slice(List<T> all, int page) {
		// Copies one page, e.g. with 20 items page 2 gives items 15 to 19 and page 3 an empty
		// list.
		int from = (page - 1) * PAGE_SIZE;
		return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
	}

	// ---- envelopes and JSON

	static Map<String, Object> code(String code, String result, Object data) {
		return obj("Code", code, "Result", result, "Data", data);
	}

	static Map<String, Object> status(String status, String info, Object result) {
		return obj("status", status, "info", info, "result", result);
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		// Builds an ordered map from alternating keys and values, so the JSON keys come out in
		// call order; an odd count of arguments throws.
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** Writes o as JSON; characters beyond ASCII go out as \\uXXXX escapes, as the callers' decodeUnicode expects. */
	static void json(StringBuilder b, Object o) {
		if (o instanceof Map) {
			b.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				b.append(sep);
				json(b, e.getKey());
				b.append(':');
				json(b, e.getValue());
				sep = ",";
			}
			b.append('}');
		} else if (o instanceof List) {
			b.append('[');
			String sep = "";
			for (Object e : (List<?>) o) {
				b.append(sep);
				json(b, e);
				sep = ",";
			}
			b.append(']');
		} else if (o instanceof Number || o instanceof Boolean || o == null) {
			b.append(o);
		} else {
			b.append('"');
			for (char c : o.toString().toCharArray())
				if (c == '"' || c == '\\')
					b.append('\\').append(c);
				else if (c == '\n')
					b.append("\\n");
				else if (c < 0x20 || c > 0x7e)
					b.append(String.format("\\u%04x", (int) c));
				else
					b.append(c);
			b.append('"');
		}
	}

	static String xml(String s) {
		// & is replaced first so that the entities added after it are not escaped a second time.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
