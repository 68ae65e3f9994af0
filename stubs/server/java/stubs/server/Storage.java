package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}); stands in for the OSS
 * bucket the app uploads to and loads images from. With an endpoint whose host is an IP address
 * the OSS SDK addresses objects path-style, PUT /&lt;bucket&gt;/&lt;key&gt;; this keeps the bytes of each
 * PUT under its path and serves them back on GET. A path nothing was stored under is answered
 * with a small placeholder PNG (seed images, avatars, ads).
 */
final class Storage {

    private static final class StoredObject {
        final byte[] bytes;
        final String contentType;

        StoredObject(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private final byte[] placeholder = solidPng(64, 64, 0xD8DDE3);

    /** Keeps an object under the key (an upload that came through the API). */
    void put(String key, byte[] bytes, String contentType) {
        objects.put(key, new StoredObject(bytes, contentType));
        StandInServer.LOG.info("stored " + key + " (" + bytes.length + " bytes)");
    }

    void serve(HttpExchange exchange, String key) throws IOException {
        switch (exchange.getRequestMethod()) {
            case "PUT": {
                byte[] bytes = exchange.getRequestBody().readAllBytes();
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                objects.put(key, new StoredObject(bytes, type == null ? "application/octet-stream" : type));
                StandInServer.LOG.info("stored " + key + " (" + bytes.length + " bytes)");
                exchange.getResponseHeaders().set("ETag", "\"" + md5Upper(bytes) + "\"");
                exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
                StandInServer.send(exchange, 200, "application/xml", new byte[0]);
                break;
            }
            case "GET":
            case "HEAD": {
                StoredObject o = objects.get(key);
                byte[] bytes = o != null ? o.bytes : placeholder;
                String type = o != null ? o.contentType : "image/png";
                if (exchange.getRequestMethod().equals("HEAD")) {
                    exchange.getResponseHeaders().set("Content-Type", type);
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    StandInServer.send(exchange, 200, type, bytes);
                }
                break;
            }
            case "DELETE":
                objects.remove(key);
                StandInServer.send(exchange, 204, "application/xml", new byte[0]);
                break;
            default:
                StandInServer.send(exchange, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String md5Upper(byte[] bytes) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) s.append(String.format("%02X", b));
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PNG of one colour (RGB): signature, IHDR, one zlib IDAT of the rows, IEND. */
    private static byte[] solidPng(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    raw.write(rgb >> 16 & 0xFF);
                    raw.write(rgb >> 8 & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) zipped.write(buf, 0, deflater.deflate(buf));
            deflater.end();

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
