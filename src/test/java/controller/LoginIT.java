/*
 * Integration tests that drive the running web app over HTTP. They check that mypage redirects to
 * the login form without a session, that a login shows the user's name and id, that bad
 * credentials show the error text, and that login issues a new session id. Every request goes
 * through one HttpClient whose CookieManager keeps JSESSIONID between calls.
 */
package controller;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/*
    mvn verifyで起動したWebアプリ(localhost:8080)にHTTPでログインし、画面遷移を確認する。
 */
class LoginIT {

    private static final String BASE = "http://localhost:8080/";

    /**
     * JUnit makes a new instance for each test by default, so each test starts with an empty
     * cookie store and no session.
     */
    private final CookieManager cookies = new CookieManager();

    /**
     * Redirects are followed, so a response's uri() is the final page, which the redirect tests
     * check.
     */
    private final HttpClient client = HttpClient.newBuilder()
            .cookieHandler(cookies)
            .followRedirects(HttpClient.Redirect.NORMAL)
            .build();

    private HttpResponse<String> get(String path) throws IOException, InterruptedException {
        HttpRequest request = HttpRequest.newBuilder(URI.create(BASE + path)).build();
        return client.send(request, HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Values are joined without URL encoding, so only plain ASCII ids and passwords like those
     * used here arrive intact.
     */
    private HttpResponse<String> post(String path, String userId, String password) throws IOException, InterruptedException {
        HttpRequest request = HttpRequest.newBuilder(URI.create(BASE + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("userId=" + userId + "&password=" + password))
                .build();
        return client.send(request, HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Returns the stored JSESSIONID value; orElseThrow fails the test if no such cookie exists.
     */
    private String sessionId() {
        return cookies.getCookieStore().getCookies().stream()
                .filter(cookie -> cookie.getName().equals("JSESSIONID"))
                .map(HttpCookie::getValue).findFirst().orElseThrow();
    }

    @Test
    void mypageWithoutLoginRedirectsToLoginForm() throws Exception {
        assertTrue(get("mypage").uri().getPath().endsWith("/login-form.html"));
    }

    @Test
    void loginThenMypageShowsUserName() throws Exception {
        post("login", "1002", "java");
        String body = get("mypage").body();
        assertTrue(body.contains("山田太郎") && body.contains("1002"), body);
    }

    @Test
    void mypageAnsWithoutLoginRedirectsToLoginFormAns() throws Exception {
        assertTrue(get("mypage-ans").uri().getPath().endsWith("/login-form-ans.html"));
    }

    @Test
    void loginAnsThenMypageAnsShowsUserName() throws Exception {
        post("login-ans", "1003", "web");
        String body = get("mypage-ans").body();
        assertTrue(body.contains("佐藤花子") && body.contains("1003"), body);
    }

    @Test
    void wrongPasswordAndNonNumericIdShowErrorMessage() throws Exception {
        assertTrue(post("login", "1002", "wrong").body().contains("IDまたはパスワードが違います。"));
        assertTrue(post("login", "abc", "java").body().contains("IDまたはパスワードが違います。"));
    }

    @Test
    void loginRenewsSessionIdHeldBeforeLogin() throws Exception {
        for (String path : new String[] {"login", "login-ans"}) {
            // The failed attempt leaves a pre-login session id to compare against; the cookie
            // store is shared across both loop passes.
            post(path, "1001", "wrong");
            String before = sessionId();
            post(path, "1001", "pass");
            assertNotEquals(before, sessionId(), path);
        }
    }
}
