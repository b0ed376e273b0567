/*
 * Stand-in for the sticker server (stickers.example), which can't be had here: a small HTTP server
 * that answers GET /frame.png?frame_id=...&text=...&font_id=... with a PNG rendered from the
 * request: a plain image in a colour chosen by frame_id, with the text written on it in one of this
 * machine's fonts, chosen by font_id. The hosts file stubs/hosts points stickers.example here.
 * Start it with: java -Djava.awt.headless=true stubs/servers/stubs/StickerServer.java [port, 80]
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Builds each PNG from the query alone: an equal frame_id gives an equal background hue, and a
 * missing frame_id hashes the text "null". Pairs with no name or no '=' are dropped.
 */
public class StickerServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/frame.png", exchange -> {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] png = render(query.get("frame_id"), query.getOrDefault("text", ""),
                    Integer.parseInt(query.getOrDefault("font_id", "0")));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
        return server;
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /** The sticker: 414 x 252, the size of the app's sticker view on its 640 x 960 base. */
    static byte[] render(String frameId, String text, int fontId) throws IOException {
        BufferedImage image = new BufferedImage(414, 252, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((String.valueOf(frameId).hashCode() & 0xff) / 256f, 0.5f, 0.95f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());

        String[] families = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        // font_id wraps over this machine's font families, so with three families, 5 and -1 both
        // pick index 2. The text then shrinks from 64 points until it fits 394 pixels or reaches 8
        // points.
        String family = families[Math.floorMod(fontId, families.length)];
        int size = 64;
        g.setFont(new Font(family, Font.PLAIN, size));
        while (size > 8 && g.getFontMetrics().stringWidth(text) > image.getWidth() - 20) {
            g.setFont(new Font(family, Font.PLAIN, --size));
        }
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0x212121));
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(text, (image.getWidth() - metrics.stringWidth(text)) / 2,
                (image.getHeight() - metrics.getHeight()) / 2 + metrics.getAscent());
        g.dispose();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        start(port);
        System.out.println("sticker server stand-in on port " + port);
    }
}
