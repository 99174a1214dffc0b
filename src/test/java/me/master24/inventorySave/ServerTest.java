package me.master24.inventorySave;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plugin on the stand-in server in a new folder, as a server would, and keeps what it prints
 */
public abstract class ServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The real System.out, put back after each test.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    protected Server server;

    @Before
    public void capture() {
        // Autoflush makes each println reach the buffer before printed() reads it.
        System.setOut(new PrintStream(printed, true));
        // The field is static and would otherwise carry over from one test to the next.
        InventorySave.permissionHandler = null; // as in a new server's JVM
    }

    @After
    public void release() {
        System.setOut(console);
    }

    /**
     * Writes config.yml before the start, as a user would
     */
    protected void config(String yaml) throws IOException {
        // The folder is created first, since writing into a missing folder fails.
        Files.createDirectories(configFile().getParentFile().toPath());
        Files.writeString(configFile().toPath(), yaml);
    }

    protected File configFile() {
        return new File(folder.getRoot(), "plugins/InventorySave/config.yml");
    }

    /**
     * Starts the server without the plugins named
     */
    protected void start(String... without) throws Exception {
        // Each start makes a new server rooted in this test's temporary folder.
        server = new Server(folder.getRoot());
        server.start(Arrays.asList(without));
    }

    /**
     * What was printed since the last call
     */
    protected String printed() {
        String text = printed.toString();
        printed.reset();
        return text;
    }
}
