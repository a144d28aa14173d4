/*
 * Presenter that starts each picture operation on a new thread and supplies the static plumbing
 * those tasks use to call the cloud API. A task sets the per-thread host, then calls sendRequest.
 * sendRequest builds a POST through buildRequest, which signs it in sign with the TC3-HMAC-SHA256
 * scheme, and runs the call synchronously on a shared client. Signing chains sha256Hex, hmacSha256
 * and toHex. The tasks deliver results through the inherited view field.
 */
package com.health.module_picture.cloud;

import com.ralrobex.lib_base.base.BasePresenter;
import com.health.module_picture.contract.PictureContract;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Description 腾讯云图片处理接口（TC3-HMAC-SHA256 签名）
 **/
public class TencentPictureProcessor extends BasePresenter<PictureContract.PictureView> implements PictureContract.PicturePresenter {

    /**
     * Read by buildRequest on every call, so each task assigns it right before sending. Each task
     * has its own thread, so overlapping tasks keep their own host.
     */
    static final ThreadLocal<String> host = new ThreadLocal<>();
    static final String TIIA_HOST = "tiia.tencentcloudapi.com";
    static final String FT_HOST = "ft.tencentcloudapi.com";
    static final String BDA_HOST = "bda.tencentcloudapi.com";
    /**
     * Shared by every sendRequest call; execute blocks, which is why the presenter methods run
     * each task on a new thread.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static String sendRequest(String secretId, String secretKey, String service,
                                     String version, String action, String payload,
                                     String region, String token)
            throws IOException, NoSuchAlgorithmException, InvalidKeyException {
        Request request = buildRequest(secretId, secretKey, service, version, action, payload, region, token);
        System.out.println(request.method() + " " + request.url());
        System.out.println(request.headers());
        System.out.println(payload);
        Response response = client.newCall(request).execute();
        // The body is read whole as a string whatever the HTTP status, so error replies still
        // reach the task's JSON parsing.
        return response.body().string();
    }

    public static Request buildRequest(String secretId, String secretKey,
                                       String service, String version,
                                       String action, String payload,
                                       String region, String token)
            throws NoSuchAlgorithmException, InvalidKeyException {
        // Each caller must set host on its own thread first, since the value is read from the
        // current thread only.
        String host = TencentPictureProcessor.host.get();
        String endpoint = "https://" + host;
        String contentType = "application/json; charset=utf-8";
        // Seconds since the epoch as a decimal string; the same value goes into the header and
        // into the signature, so the two agree.
        String timestamp = "" + (System.currentTimeMillis() / 1000);

        String authorization = sign(secretId, secretKey, host, contentType, timestamp, payload);
        return new Request.Builder()
                .header("Host", host)
                .header("X-TC-Timestamp", timestamp)
                .header("X-TC-Version", version)
                .header("X-TC-Action", action)
                .header("X-TC-Region", region)
                .header("X-TC-Token", token)
                .header("X-TC-RequestClient", "SDK_JAVA_BAREBONE")
                .header("Authorization", authorization)
                .url(endpoint)
                .post(RequestBody.create(MediaType.parse(contentType), payload))
                .build();
    }

    private static String sign(String secretId, String secretKey,
                               String host, String contentType,
                               String timestamp, String payload)
            throws NoSuchAlgorithmException, InvalidKeyException {
        String algorithm = "TC3-HMAC-SHA256";
        // The credential scope's service is the host's first label; for example,
        // tiia.tencentcloudapi.com gives tiia.
        String service = host.split("\\.")[0];
        String canonicalHeader = "content-type:" + contentType + "\nhost:" + host + "\n";
        // Holds the method, path /, an empty query, the two signed headers in sorted lowercase
        // form, their names, and the hex SHA-256 of the body; these header values must match the
        // ones sent or the signatures differ.
        String canonicalRequest = "POST\n/\n\n" + canonicalHeader + "\ncontent-type;host\n" + sha256Hex(payload.getBytes(StandardCharsets.UTF_8));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Appending 000 turns seconds into milliseconds, and formatting in UTC makes the scope
        // date agree with the timestamp's day on the server.
        String date = sdf.format(new Date(Long.valueOf(timestamp + "000")));

        String credentialScope = date + "/" + service + "/" + "tc3_request";
        String stringToSign = algorithm
                + "\n" + timestamp
                + "\n" + credentialScope
                + "\n" + sha256Hex(canonicalRequest.getBytes(StandardCharsets.UTF_8));
        // The key is derived by HMAC with TC3 plus the secret key over the date, then over the
        // service, then over tc3_request; that last key signs stringToSign.
        String signatureKey = toHex(hmacSha256(
                hmacSha256(
                        hmacSha256(
                                hmacSha256(("TC3" + secretKey).getBytes(StandardCharsets.UTF_8), date), service), "tc3_request"),
                stringToSign));
        return algorithm + " "
                + "Credential=" + secretId + "/" + credentialScope + ", "
                + "SignedHeaders=content-type;host, " + "Signature=" + signatureKey.toLowerCase();
    }

    public static String sha256Hex(byte[] payload) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        byte[] hash = messageDigest.digest(payload);
        // Lowercased because toHex emits uppercase digits while the canonical forms use lowercase
        // hex.
        return toHex(hash).toLowerCase();
    }

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first: byte 0x3A gives DIGITS[3] then DIGITS[10], so 3A; the mask drops
            // the sign bits that >> carries for negative bytes, so 0xFF gives FF.
            sb.append(DIGITS[(b >> 4) & 0x0F]);
            sb.append(DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    public static byte[] hmacSha256(byte[] key, String msg) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, mac.getAlgorithm());
        mac.init(secretKeySpec);
        return mac.doFinal(msg.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void toCartoon(String image) {
        // A fresh thread per request keeps the ThreadLocal host set by each task apart from tasks
        // running at the same time.
        new Thread(new CartoonTask(TencentPictureProcessor.this, image)).start();
    }

    @Override
    public void extractPortrait(String image) {
        new Thread(new PortraitSegmentTask(TencentPictureProcessor.this, image)).start();
    }

    @Override
    public void enhanceImage(String image) {
        new Thread(new ImageEnhanceTask(TencentPictureProcessor.this, image)).start();
    }

    @Override
    public void changeAge(String image, int age) {
        new Thread(new AgeChangeTask(TencentPictureProcessor.this, image, age)).start();
    }
}
