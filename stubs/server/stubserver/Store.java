package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Stands in for the app server's database: named in-memory tables of JSON rows, the files it
 * serves for download, and the sign-in tokens it has issued. Filled from {@code seed.json}.
 */
public class Store {

    /** One table: rows kept in insertion order under their id, which lives in the row under {@link #key}. */
    public static class Table {
        public final String name;
        public final String key;
        private final Map<String, JsonObject> rows = new LinkedHashMap<>();
        private long next = 1;

        Table(String name, String key) {
            this.name = name;
            this.key = key;
        }

        /** Stores a copy of the row; a row without an id gets the next free number as its id. Returns the stored copy. */
        public synchronized JsonObject insert(JsonObject row) {
            JsonObject copy = row.deepCopy();
            String id = Store.str(copy, key);
            if (id.isEmpty()) {
                do {
                    id = String.valueOf(next++);
                } while (rows.containsKey(id));
                copy.addProperty(key, id);
            }
            rows.put(id, copy);
            return copy.deepCopy();
        }

        /** A copy of the row with this id, or null. */
        public synchronized JsonObject get(String id) {
            JsonObject row = id == null ? null : rows.get(id);
            return row == null ? null : row.deepCopy();
        }

        /** Copies of the rows that pass the filter (all rows for null), in insertion order. */
        public synchronized List<JsonObject> list(Predicate<JsonObject> filter) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : rows.values()) {
                if (filter == null || filter.test(row)) {
                    out.add(row.deepCopy());
                }
            }
            return out;
        }

        /** Rows whose field equals the value. */
        public List<JsonObject> where(String field, String value) {
            return list(r -> Store.str(r, field).equals(value));
        }

        /** The first row whose field equals the value, or null. */
        public JsonObject find(String field, String value) {
            List<JsonObject> found = where(field, value);
            return found.isEmpty() ? null : found.get(0);
        }

        /** Merges the changes into the row (the id stays); returns the changed copy, or null when there is no such row. */
        public synchronized JsonObject update(String id, JsonObject changes) {
            JsonObject row = id == null ? null : rows.get(id);
            if (row == null) {
                return null;
            }
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                if (!e.getKey().equals(key)) {
                    row.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            return row.deepCopy();
        }

        /** Removes the row; false when there was none. */
        public synchronized boolean delete(String id) {
            return id != null && rows.remove(id) != null;
        }

        public synchronized int size() {
            return rows.size();
        }

        synchronized void clear() {
            rows.clear();
            next = 1;
        }
    }

    private final Map<String, Table> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private JsonObject seed;

    /** The table of that name; made empty with id key "id" when it does not exist yet. */
    public Table table(String name) {
        return table(name, "id");
    }

    /** The table of that name; made empty with the given id key when it does not exist yet. */
    public Table table(String name, String key) {
        return tables.computeIfAbsent(name, n -> new Table(n, key));
    }

    /** The company record of the seed. */
    public synchronized JsonObject company() {
        return seed.has("company") ? seed.getAsJsonObject("company").deepCopy() : new JsonObject();
    }

    /** The bytes served at this path (path only, no host or query), or null. */
    public byte[] file(String path) {
        return files.get(path);
    }

    public void putFile(String path, byte[] data) {
        files.put(path, data);
    }

    /** Issues a new sign-in token for the user. */
    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user a token was issued to, or null. */
    public String userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Reads the seed file: the path of system property {@code stub.seed}, else {@code stubs/server/seed.json} under the working dir. */
    public static Store fromSeedFile() {
        Path path = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
        try {
            Store store = new Store();
            store.seed = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
            store.reset();
            return store;
        } catch (IOException e) {
            throw new IllegalStateException("seed not readable: " + path.toAbsolutePath(), e);
        }
    }

    /**
     * Drops every row, file and token and loads the seed again. The seed holds "company", "tables"
     * (name to {"key": idField, "rows": [...]}) and "files" (path to {"png": "RRGGBB", "w", "h"}
     * for a solid image, or {"text": ...}).
     */
    public synchronized void reset() {
        for (Table t : tables.values()) {
            t.clear();
        }
        files.clear();
        tokens.clear();
        JsonObject seedTables = seed.getAsJsonObject("tables");
        for (Map.Entry<String, JsonElement> e : seedTables.entrySet()) {
            JsonObject def = e.getValue().getAsJsonObject();
            Table t = table(e.getKey(), def.has("key") ? def.get("key").getAsString() : "id");
            for (Iterator<JsonElement> it = def.getAsJsonArray("rows").iterator(); it.hasNext(); ) {
                t.insert(it.next().getAsJsonObject());
            }
        }
        if (seed.has("files")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
                JsonObject f = e.getValue().getAsJsonObject();
                files.put(e.getKey(), f.has("png") ? png(str(f, "png"), f.get("w").getAsInt(), f.get("h").getAsInt())
                        : str(f, "text").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** A solid PNG of the given colour and size. */
    private static byte[] png(String rgb, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The field as a string; "" when missing or null. */
    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
