// Stand-in for the Bukkit API's Configuration, written for this project: a YAML file of top-level keys.
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A plugin's settings, loaded from and saved to a YAML file
 */
public class Configuration {

    private final File file;
    private Map<String, Object> root = new LinkedHashMap<>();

    public Configuration(File file) {
        this.file = file;
    }

    /**
     * Reads the file, when there is one
     */
    public void load() {
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                Map<String, Object> data = new Yaml().load(reader);
                if (data != null) {
                    root = data;
                }
            } catch (IOException e) {
                // Bukkit empties the settings on a read error rather than throwing.
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Writes every key to the file; false when it cannot be written
     */
    public boolean save() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            new Yaml(options).dump(root, writer);
            return true;
        } catch (IOException e) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not save " + file, e);
            return false;
        }
    }

    /**
     * Sets a key
     */
    public void setProperty(String path, Object value) {
        // The path is one key here; Bukkit nests it at each dot.
        root.put(path, value);
    }

    /**
     * The key's whole number; when the key is absent the default is put in and given
     */
    public int getInt(String path, int def) {
        Object value = root.putIfAbsent(path, def);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return def;
    }

    /**
     * The key's truth value; when the key is absent the default is put in and given
     */
    public boolean getBoolean(String path, boolean def) {
        Object value = root.putIfAbsent(path, def);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return def;
    }
}
