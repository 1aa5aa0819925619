package com.ixnobex.kunleencaipiao.model.game.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.security.core.codec.Base64;
import org.springframework.security.core.codec.Hex;

public class DigestAuthUtils {

	public static HttpHeaders createAuthHeaders(String requestURI, String nonceKey, String username, String realm, String method, String secretKey) {
		
		HttpHeaders requestHeaders = new HttpHeaders();
		String authorizationHeader = createDigestAuthorization(requestURI, username, realm, method, secretKey, nonceKey);
		requestHeaders.set("Authorization", authorizationHeader);
		
		List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
		acceptableMediaTypes.add(MediaType.APPLICATION_XML);
		acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
		
		requestHeaders.setAccept(acceptableMediaTypes);
		requestHeaders.set("Accept-Charset", "UTF-8");
		return requestHeaders;
	}
	
	/**
	 * 使用DigestAuth规则加密用户名和密码，并返回加密结果.
	 */
	public static String createDigestAuthorization(String uri, String username, String realm, String method, String secretKey, String nonceKey)
			throws IllegalArgumentException {
		long expiryTime = System.currentTimeMillis() + (60 * 60 * 1000); // 1小时后过期
		String signatureValue = md5Hex(expiryTime + ":" + secretKey);
		String nonceValueSource = expiryTime + ":" + signatureValue;
		String nonceValue = new String((Base64.encode(nonceValueSource.getBytes())));
		String responseValue = generateDigest(false, username, realm, method, nonceKey, uri, null, nonceValue, null, null);
		return "Digest username=\"" + username + "\", realm=\"" + realm + "\", response=\"" + responseValue + "\", uri=\"" + uri + "\", nonce=\"" + nonceValue + "\"";
	}
	
	
    /**
     * Computes the <code>passwordToken</code> that should be used in the
     * digest calculation, generate it in the A1 format.
     *
     * @param username the username that will be used
     * @param realm the realm
     * @param password the password that this username uses in this realm
     * @return the MD5 hex of "username:realm:password"
     */
    public static String encodePasswordInA1Format(String username, String realm, String password) {
        String a1 = username + ":" + realm + ":" + password;

        return md5Hex(a1);
    }


    /**
     * Computes the Digest request header value. This must be sent with
     * the <code>Authorization</code> header, preceded by the
     * prefix "Digest ".
     *
     * @param passwordAlreadyEncoded whether the password is sent as
     *        pre-encoded, otherwise the plain password will be used
     *        to generate such pre-encoded value
     * @param username as presented in the <code>Authorization</code> header
     * @param realm that was presented in the <code>WWW-Authenticate</code> header
     * @param password that is valid for presented username
     * @param httpMethod that was part of the original request
     * @param uri the full URI of the request being made
     * @param qop value presented by the <code>WWW-Authenticate</code> HTTP response header,
     *        currently only "auth" is supported
     * @param nonce that was presented in the <code>WWW-Authenticate</code> HTTP response header
     * @param nc nonce-count, used only if qop is "auth"
     * @param cnonce client side generated nonce, used only if qop is "auth"
     *
     * @return a digest matching the given parameters
     *
     */
    public static String generateDigest(boolean passwordAlreadyEncoded,
        String username, String realm, String password, String httpMethod,
        String uri, String qop, String nonce, String nc, String cnonce)
        throws IllegalArgumentException {

        // Compute the digest of the HTTP request
    	String    a2              = httpMethod + ":"+ uri;
    	String    a2Digest        = md5Hex(a2);
    	
        // Compute the expected response
        String a1 = password;
        if (!passwordAlreadyEncoded) {
            a1 = encodePasswordInA1Format(username, realm, password);
        }
        
        String a1Md5 = a1;
        
        String serverDigestValue;
        if (qop == null) {
            serverDigestValue = a1Md5 + ":" + nonce + ":" + a2Digest;
        } else if ("auth".equals(qop)) {
            serverDigestValue = a1Md5 + ":" + nonce + ":" + nc + ":" + cnonce + ":" + qop
                    + ":" + a2Digest;
        } else {
            throw new IllegalArgumentException(
                    "This method does not support a qop: '" + qop + "'");
        }

        String serverDigest = md5Hex(serverDigestValue);

        return new String(serverDigest);
    }

	/**
	 * 对信息进行md5加密,并返回加密结果.
	 * 
	 * @param src 待加密的字符串
	 * @return 十六进制的MD5摘要
	 */
	public static String md5Hex(String src) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("No MD5 algorithm available!");
		}
		return new String(Hex.encode(messageDigest.digest(src.getBytes())));
	}
}
