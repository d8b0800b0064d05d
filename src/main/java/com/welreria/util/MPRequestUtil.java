/*
 * Builds OTA requests and posts them over HTTP or HTTPS. encodeRequest assembles an OTARequest
 * from a fixed dispatcher header, a dispatcher body filled from the caller's identifiers, and the
 * optional payload encoded as application data. It packs the request through AdapterServiceImpl
 * and returns the packed bytes as a String. That String becomes the source for sendRequest (HTTPS)
 * or sendRequests (plain HTTP), which POST it and pass the response bytes to
 * AdapterServiceImpl.receive to get an OTARequest back. decoder then wraps a received request's
 * application data in an OTADecoder.
 */
package com.welreria.util;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.coder.OTAEncoder;
import com.welreria.telematics.adapter.entity.mp.DataEncodingType;
import com.welreria.telematics.adapter.entity.mp.DispatcherBodyMP;
import com.welreria.telematics.adapter.entity.mp.DispatcherHeader;
import com.welreria.telematics.adapter.entity.mp.MessageCounter;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.telematics.adapter.service.AdapterServiceImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MPRequestUtil {

    protected static final String TAG = MPRequestUtil.class.getSimpleName();
    /**
     * Server certificate checks are delegated to the platform's default X509TrustManager, which is
     * looked up again on every check.
     */
    private static X509TrustManager trustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Each check builds a fresh TrustManagerFactory, so a failure to find the default
            // manager surfaces as a CertificateException and fails the TLS handshake.
            defaultTrustManager().checkServerTrusted(chain, authType);

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    };

    /**
     * SSLContext.init in sendRequest takes an array, so the shared manager is wrapped once here
     * and reused by every connection.
     */
    private static X509TrustManager[] trustManagers = new X509TrustManager[]{trustManager};

    /**
     * Passing a null KeyStore to init makes the factory use the system's default trust anchors,
     * and the first X509TrustManager it offers is returned. Factory errors are wrapped, and a
     * factory with no X509 manager also ends in CertificateException, so checkServerTrusted only
     * ever throws that one type.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    /**
     * Both send methods use a 30000 ms read timeout; REQUEST_TIMEOUT (15000 ms) bounds only the
     * connect phase.
     */
    public static final int SO_TIMEOUT = 30 * 1000;
    public static final int REQUEST_TIMEOUT = 15 * 1000;

    /**
     * Returns a new header on every call, with fixed body encoding, protocol version and security
     * context values that never vary by request.
     */
    public static DispatcherHeader getDispatcherHeader() {
        DispatcherHeader dispatcherHeader = new DispatcherHeader();
        dispatcherHeader.setDispatcherBodyEncoding(0);
        dispatcherHeader.setProtocolVersion(17);
        dispatcherHeader.setSecurityContext(0);
        return dispatcherHeader;
    }

    /**
     * uid, vin, eventId and token are set only when non-null, leaving the body's own defaults
     * otherwise, while applicationId is always set, even to null. Every other field is fixed:
     * message ID 1, uplink counter 1, downlink counter 0, PER-unaligned application data encoding,
     * and constant protocol version, test flag, SIM info and ICC ID values.
     */
    public static DispatcherBodyMP getDispatcherBody(String applicationId, String uid, String vin, Long eventId, String token) {
        DispatcherBodyMP dispatcherBodyMP = new DispatcherBodyMP();
        if (null != uid) {
            dispatcherBodyMP.setUid(uid);
        }
        dispatcherBodyMP.setApplicationID(applicationId);
        if (null != vin) {
            dispatcherBodyMP.setVin(vin);
        }
        if (null != eventId) {
            dispatcherBodyMP.setEventID(eventId);
        }
        if (null != token) {
            dispatcherBodyMP.setToken(token);
        }
        // Creation time is in whole seconds, truncated from milliseconds; for example 5999 ms
        // becomes 5.
        dispatcherBodyMP.setEventCreationTime(System.currentTimeMillis()/1000);
        dispatcherBodyMP.setMessageID(1);
        dispatcherBodyMP.setSimInfo("1234567891234567890");
        MessageCounter messageCounter = new MessageCounter();
        messageCounter.setDownlinkCounter(0);
        messageCounter.setUplinkCounter(1);
        dispatcherBodyMP.setMessageCounter(messageCounter);
        DataEncodingType dataEncodingType = new DataEncodingType();
        dataEncodingType.setValue(DataEncodingType.EnumType.perUnaligned);
        dispatcherBodyMP.setApplicationDataEncoding(dataEncodingType);
        dispatcherBodyMP.setApplicationDataProtocolVersion(513);
        dispatcherBodyMP.setTestFlag(2);
        dispatcherBodyMP.setIccID("12345678901234567890");
        return dispatcherBodyMP;
    }

    /**
     * obj is the application payload. When it is null, the request carries an empty byte array, so
     * the packer always gets non-null application data. The packed bytes are turned into a String
     * with the platform default charset, and that String is what sendRequest or sendRequests take
     * as source.
     */
    public static String encodeRequest(Object obj, String applicationId, String uid, String vin, Long eventId, String token) {
        OTARequest request = new OTARequest();
        // 添加dispatcherHeader
        request.setDispatcherHeader(getDispatcherHeader());
        // 添加dispatcherBodyMP
        request.setDispatcherBody(getDispatcherBody(applicationId, uid, vin, eventId, token));
        if (obj != null) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The encoder writes into os, so os holds the full encoded payload once encode
            // returns.
            OTAEncoder<Object> asnEncoder = new OTAEncoder<Object>(os);
            asnEncoder.encode(obj);
            byte[] bytes = os.toByteArray();
            request.setApplicationData(bytes);
        } else {
            request.setApplicationData(new byte[0]);
        }
        // 整体打包
        byte[] sendData = new AdapterServiceImpl().getBytesData(request, "1");
        String str = new String(sendData);

        return str;
    }

    /**
     * POSTs source over HTTPS and returns the OTARequest parsed from the response. It returns null
     * when the URL is malformed or when I/O or TLS setup fails, logging or printing these errors
     * rather than throwing them. urlAddress must open an HttpsURLConnection, because the result of
     * openConnection is cast to one.
     */
    public static OTARequest sendRequest(final Context context, final String source, final String urlAddress) {
        String result = null;
        URL url = null;
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        try {
            KeyManager[] keyManagers = new KeyManager[0];
            url = new URL(urlAddress);
            connection = (HttpsURLConnection) url.openConnection();

            // Each call builds a new TLS context with no client keys and the shared trustManagers,
            // so server certificates are checked against the default trust store and hostnames
            // against the default verifier.
            if (connection instanceof HttpsURLConnection) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(keyManagers, trustManagers, new SecureRandom());
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                connection.setSSLSocketFactory(sslSocketFactory);
                connection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            }
            // The body is declared as ISO-8859-1, and the response is decoded with the same
            // charset, so each byte maps to exactly one char.
            connection.setRequestProperty("Content-Type", "text/html;charset=iso-8859-1");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setReadTimeout(SO_TIMEOUT);
            connection.setUseCaches(false);
            connection.setConnectTimeout(REQUEST_TIMEOUT);
            connection.connect();
            // writeBytes keeps only the low eight bits of each char of source. The stream is
            // closed before getInputStream, which then waits for the reply.
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            dos.writeBytes(source);
            dos.flush();
            dos.close();
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int getLen;
            // Reads in 1024-byte chunks until end of stream, so a response of any length is
            // collected whole before parsing.
            while ((getLen = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, getLen);
            }
            result = new String(bos.toByteArray(), "iso-8859-1");
            AdapterServiceImpl adapterService = new AdapterServiceImpl();
            // Returning from inside try still runs the finally block, so the connection is
            // disconnected and the stream closed on success too.
            return adapterService.receive(result.getBytes());
        } catch (MalformedURLException e) {
            Log.e(TAG, "URL error:" + urlAddress);
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(TAG, "Open https connection error.");
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Close InputStreamReader error.");
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a caught exception; result is still null unless the response had
        // already been read.
        Log.d(TAG, "Https response:" + result);
        return null;
    }

    /**
     * Plain HTTP counterpart of sendRequest, with the same request body, timeouts and response
     * handling. It also catches AdapterException from receive, logs it and returns null, and it
     * logs the raw response at error level before parsing.
     */
    public static OTARequest sendRequests(final Context context, final String source, final String urlAddress) {
        String result = null;
        URL url = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            url = new URL(urlAddress);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-Type", "text/html;charset=iso-8859-1");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // setDefaultUseCaches changes the default for URLConnections created later, not only
            // for this one.
            connection.setDefaultUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setReadTimeout(SO_TIMEOUT);
            connection.setConnectTimeout(REQUEST_TIMEOUT);
            connection.connect();
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            dos.writeBytes(source);
            dos.flush();
            dos.close();
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int getLen;
            while ((getLen = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, getLen);
            }
            result = new String(bos.toByteArray(), "iso-8859-1");
            Log.e("result", result );
            AdapterServiceImpl adapterService = new AdapterServiceImpl();
            // As in sendRequest, the finally block still runs after this return.
            return adapterService.receive(result.getBytes());
        } catch (AdapterException e) {
            Log.e(TAG, "AdapterException", e);
        } catch (MalformedURLException e) {
            Log.e(TAG, "URL error:" + urlAddress);
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "connect https error");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Close InputStreamReader error.");
                    e.printStackTrace();
                }
            }
        }
        // Reached only when an exception was caught, so the method returns null.
        Log.d(TAG, "Https response:" + result);
        return null;
    }

    /**
     * Null application data is treated as empty, so the decoder always gets a stream. Nothing is
     * read until the caller uses the returned decoder.
     */
    public static OTADecoder decoder(OTARequest request) throws AdapterException {
        InputStream in;
        if (request.getApplicationData() != null) {
            in = new ByteArrayInputStream(request.getApplicationData());
        } else {
            in = new ByteArrayInputStream(new byte[0]);
        }
        OTADecoder<Object> asnDecoder = new OTADecoder<Object>(in);
        return asnDecoder;
    }
}
