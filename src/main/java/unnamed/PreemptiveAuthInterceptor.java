/*
 * Attaches Basic authentication to a request before the server asks for it. It reads the auth
 * state, the credentials provider and the target host from the HTTP context. If a scheme is
 * already chosen, it leaves the request alone. Otherwise it looks up credentials for the target's
 * host and port, and when some exist it sets a BasicScheme and those credentials on the auth
 * state.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.HttpContext;

public final class PreemptiveAuthInterceptor implements HttpRequestInterceptor

{

    /**
     * The client argument is not kept.
     */
    public PreemptiveAuthInterceptor(AsyncHttpClient client)

    {

    }

    public final void process(HttpRequest httpResquest, HttpContext httpContext) {



        AuthState authState = (AuthState)httpContext.getAttribute("http.auth.target-scope");



        CredentialsProvider credsProvider = (CredentialsProvider)httpContext.getAttribute("http.auth.credentials-provider");



        HttpHost targetHost = (HttpHost)httpContext.getAttribute("http.target_host");



        // An existing scheme and its credentials stay unchanged.
        if (authState.getAuthScheme() != null) {
            return;

        }



        Credentials creds = credsProvider.getCredentials(new AuthScope(targetHost.getHostName(), targetHost.getPort()));



        if (creds != null) {
            authState.setAuthScheme(new BasicScheme());

            authState.setCredentials(creds);

        }

    }
}
