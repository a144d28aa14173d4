/*
 * Stand-in for the cloud image API (tiia / ft / bda .tencentcloudapi.com: EnhanceImage,
 * ChangeAgePic, FaceCartoonPic, SegmentPortraitPic) and the selfie-anime service
 * (api.photo-service.example/ai/selfieAnime.do), which cannot be reached here. One small HTTPS
 * server on 127.0.0.1:443: it checks the TC3-HMAC-SHA256 signature against the placeholder key
 * pair the app sends, decodes the image, applies a plain filter per action and answers in the
 * field the caller reads. The hostnames reach it through the JVM hosts file stubs/server/hosts and
 * its self-signed certificate through the trust store stubs/server/truststore.p12 (surefire's
 * argLine); the tests and the start bring it up.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CloudImageServer {
    static final String SECRET_ID = "YOUR_SECRET_ID";
    static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private final HttpsServer server;

    private CloudImageServer(HttpsServer server) {
        this.server = server;
    }

    /**
     * Starts the server with the key store named by the system property cloud.keystore.
     */
    public static CloudImageServer start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("cloud.keystore", "stubs/server/server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", CloudImageServer::handle);
        server.start();
        return new CloudImageServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if (exchange.getRequestURI().getPath().equals("/ai/selfieAnime.do")) {
                answer = selfie(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                answer = cloud(exchange, new String(body, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            answer = null;
        }
        byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Any exception, such as unparsable JSON or a ChangeAgePic body without AgeInfos, gets
        // HTTP 500 with an empty body here. The cloud API reports errors as a Response.Error JSON
        // body instead.
        exchange.sendResponseHeaders(answer == null ? 500 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String cloud(HttpExchange exchange, String payload) throws Exception {
        String action = exchange.getRequestHeaders().getFirst("X-TC-Action");
        String authError = checkSignature(exchange, payload);
        if (authError != null) {
            return cloudError("AuthFailure." + authError, "The request could not be authenticated.");
        }
        JsonObject json = JsonParser.parseString(payload).getAsJsonObject();
        boolean enhance = "EnhanceImage".equals(action);
        String field = enhance ? "ImageBase64" : "Image";
        String image = json.has(field) ? json.get(field).getAsString() : "";
        if (image.isEmpty()) {
            return cloudError("InvalidParameterValue.ImageEmpty", "The image is empty.");
        }
        BufferedImage source = decode(image);
        if (source == null) {
            return cloudError("FailedOperation.ImageDecodeFailed", "The image could not be decoded.");
        }
        BufferedImage result;
        switch (action) {
            case "EnhanceImage":
                result = Filters.enhance(source);
                break;
            case "ChangeAgePic":
                int age = json.getAsJsonArray("AgeInfos").get(0).getAsJsonObject().get("Age").getAsInt();
                result = Filters.age(source, age);
                break;
            case "FaceCartoonPic":
                result = Filters.posterize(source);
                break;
            case "SegmentPortraitPic":
                result = Filters.cutOut(source);
                break;
            default:
                return cloudError("InvalidAction", "No such action: " + action);
        }
        JsonObject response = new JsonObject();
        response.addProperty(enhance ? "EnhancedImage" : "ResultImage", encode(result));
        response.addProperty("RequestId", UUID.randomUUID().toString());
        JsonObject root = new JsonObject();
        root.add("Response", response);
        return root.toString();
    }

    private static String cloudError(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("Code", code);
        error.addProperty("Message", message);
        JsonObject response = new JsonObject();
        response.add("Error", error);
        response.addProperty("RequestId", UUID.randomUUID().toString());
        JsonObject root = new JsonObject();
        root.add("Response", response);
        return root.toString();
    }

    /**
     * Recomputes the TC3-HMAC-SHA256 Authorization from the request as received; null when it
     * matches, else the AuthFailure sub-code.
     */
    static String checkSignature(HttpExchange exchange, String payload) throws Exception {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String timestamp = exchange.getRequestHeaders().getFirst("X-TC-Timestamp");
        if (authorization == null || timestamp == null) {
            return "MFAFailure";
        }
        if (!authorization.contains("Credential=" + SECRET_ID + "/")) {
            return "SecretIdNotFound";
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String service = host.split("\\.")[0];
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The timestamp is used only to build the scope date and is never compared with the clock,
        // so an old timestamp with a matching signature passes. The cloud API rejects a timestamp
        // too far from its own time.
        String date = format.format(new Date(Long.parseLong(timestamp) * 1000));
        String scope = date + "/" + service + "/tc3_request";
        // The canonical request is fixed to POST on path "/" with no query, signing only
        // content-type and host. A signature over any other method or SignedHeaders set fails
        // here, although TC3-HMAC-SHA256 lets the caller choose them.
        String canonical = "POST\n/\n\ncontent-type:" + contentType + "\nhost:" + host
                + "\n\ncontent-type;host\n" + sha256(payload);
        String toSign = "TC3-HMAC-SHA256\n" + timestamp + "\n" + scope + "\n" + sha256(canonical);
        byte[] key = hmac(("TC3" + SECRET_KEY).getBytes(StandardCharsets.UTF_8), date);
        key = hmac(hmac(key, service), "tc3_request");
        String expected = "TC3-HMAC-SHA256 Credential=" + SECRET_ID + "/" + scope
                + ", SignedHeaders=content-type;host, Signature=" + hex(hmac(key, toSign));
        return expected.equals(authorization) ? null : "SignatureFailure";
    }

    private static String selfie(String contentType, byte[] body) throws IOException {
        String image = Multipart.field(contentType, body, "image");
        BufferedImage source = image == null || image.isEmpty() ? null : decode(image);
        JsonObject root = new JsonObject();
        if (source == null) {
            root.addProperty("code", 0);
            root.addProperty("msg", "图片无法识别");
            return root.toString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("image", encode(Filters.posterize(source)));
        root.addProperty("code", 1);
        root.add("data", data);
        return root.toString();
    }

    private static BufferedImage decode(String base64) {
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String encode(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String sha256(String text) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] hmac(byte[] key, String message) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
