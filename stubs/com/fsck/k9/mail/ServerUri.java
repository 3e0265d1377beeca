// Stand-in part of the mail library: reads the server URIs of the IMAP store and SMTP transport.
package com.fsck.k9.mail;

import java.net.URI;
import java.net.URISyntaxException;

import com.mail.gs.encrypt.helper.UrlEncodingHelper;

/**
 * Host, port, user and password of a server URI {@code scheme://user:password@host:port} (user
 * and password URL-encoded; null when absent).
 */
public class ServerUri {
    public final String host;
    public final int port;
    public final String user;
    public final String password;

    /** {@code kind} names the URI in error messages ("store", "transport"). */
    public ServerUri(String serverUri, String scheme, int defaultPort, String kind) throws MessagingException {
        URI uri;
        try {
            uri = new URI(serverUri);
        } catch (URISyntaxException e) {
            throw new MessagingException("Invalid " + kind + " URI", e);
        }
        if (!scheme.equals(uri.getScheme()) || uri.getHost() == null) {
            throw new MessagingException("Unsupported " + kind + " URI: " + uri.getScheme() + "://" + uri.getHost());
        }
        host = uri.getHost();
        port = uri.getPort() == -1 ? defaultPort : uri.getPort();
        String userInfo = uri.getRawUserInfo();
        if (userInfo == null || userInfo.isEmpty()) {
            user = null;
            password = null;
        } else {
            int colon = userInfo.indexOf(':');
            user = UrlEncodingHelper.decodeUtf8(colon < 0 ? userInfo : userInfo.substring(0, colon));
            password = colon < 0 ? null : UrlEncodingHelper.decodeUtf8(userInfo.substring(colon + 1));
        }
    }
}
