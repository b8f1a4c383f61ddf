/*
 * Stand-in for the OpenWeatherMap current-weather server (api.openweathermap.org), which cannot be
 * reached from these machines. It answers GET /data/2.5/weather?q=CITY&appid=... for the cities
 * in stubs/weather/cities.tsv (the city matched without regard to case, the appid ignored) with
 * the JSON fields that WeatherActivity reads, and 404 for any other city. Plain JDK only.
 *
 * Run it from the project root, which is where it looks for stubs/weather/cities.tsv:
 *     java stubs/weather/WeatherServer.java 8089
 * and start the app with -Dopenweathermap.url=http://127.0.0.1:8089 to send its requests here.
 * Tests start it in-process with WeatherServer.start(0) and read the port from getAddress().
 */
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {
    /** The data file, relative to the working directory (Maven runs tests in the project root). */
    public static final Path CITIES = Paths.get("stubs", "weather", "cities.tsv");

    private WeatherServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port);
        System.out.println("Weather stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. Stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        Map<String, String> cities = readCities(CITIES);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data/2.5/weather", exchange -> answer(exchange, cities));
        server.start();
        return server;
    }

    /**
     * Reads one city a line: name, weather main, description, temperature (Kelvin), humidity (%)
     * and wind speed (m/s), separated by tabs. Lines starting with # are comments. Returns the
     * reply for each city, keyed by its lower-case name.
     */
    static Map<String, String> readCities(Path file) throws IOException {
        Map<String, String> cities = new HashMap<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            if (f.length != 6) {
                throw new IOException(file + ": expected 6 tab-separated columns: " + line);
            }
            // The numbers go into the JSON as written, so a typo fails here and not in the app.
            for (int i = 3; i < 6; i++) Double.parseDouble(f[i]);
            String json = "{\"weather\":[{\"main\":" + quote(f[1]) + ",\"description\":" + quote(f[2]) + "}],"
                    + "\"main\":{\"temp\":" + f[3] + ",\"humidity\":" + f[4] + "},"
                    + "\"wind\":{\"speed\":" + f[5] + "},"
                    + "\"name\":" + quote(f[0]) + ",\"cod\":200}";
            cities.put(f[0].toLowerCase(Locale.ROOT), json);
        }
        return cities;
    }

    private static void answer(HttpExchange exchange, Map<String, String> cities) throws IOException {
        String city = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("q=")) city = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
            }
        }
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"cod\":\"405\",\"message\":\"method not allowed\"}");
        } else if (!exchange.getRequestURI().getPath().equals("/data/2.5/weather")) {
            send(exchange, 404, "{\"cod\":\"404\",\"message\":\"not found\"}");
        } else if (city == null || city.isBlank()) {
            send(exchange, 400, "{\"cod\":\"400\",\"message\":\"Nothing to geocode\"}");
        } else if (cities.containsKey(city.trim().toLowerCase(Locale.ROOT))) {
            send(exchange, 200, cities.get(city.trim().toLowerCase(Locale.ROOT)));
        } else {
            send(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
