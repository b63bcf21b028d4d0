/*
 * Part of the stand-in school server: the answer to one request (status, headers, body).
 */
package com.sylevo.mobileschool.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Holds a status, headers and body bytes; the factories build JSON with Gson, plain text or a
 * one-colour PNG, and send writes the headers and then the body to an HttpExchange, giving -1 as
 * the length when the body is empty.
 */
public class Reply {

    private static final Gson GSON = new Gson();

    public final int status;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.body = body;
        headers.put("Content-Type", contentType);
    }

    /** 200 with the object as JSON (maps, lists and plain objects alike). */
    public static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply status(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A PNG of this size in one colour, the colour chosen by the name: placeholder art for a picture. */
    public static Reply placeholder(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, width, height);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    void send(HttpExchange exchange) throws IOException {
        for (Map.Entry<String, String> h : headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
