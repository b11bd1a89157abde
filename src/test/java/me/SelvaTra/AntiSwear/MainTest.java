/*
 * Drives the AntiSwear plug-in through the stub server by feeding it console and chat lines, then
 * checks the captured standard output and the config file on disk. Each test deletes config.yml
 * and builds a new Server, so no word added by an earlier test carries over. The helper run clears
 * the capture buffer before each line, so it returns only that line's output.
 */
package me.SelvaTra.AntiSwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private final Path config = Path.of("plugins/AntiSwear/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	@Before
	public void start() throws Exception {
		Files.deleteIfExists(this.config);
		System.setOut(new PrintStream(this.out));
		this.server = new Server();
	}
	private String run(String line) throws Exception {
		this.out.reset();
		this.server.handle(line);
		return this.out.toString();
	}
	@Test
	public void commandsAndChat() throws Exception {
		assertTrue(run("/antiswear").matches("(?s).*JaneDoe.*/antiswear \\[help.*"));
		assertTrue(run("/antiswear help").contains("remove <word>"));
		assertTrue(run("/antiswear add Heck").contains("added"));
		assertTrue(Files.readString(this.config).contains("heck"));
		// "Darn" is masked without being added in this test, and "HECK" matches the lowercase
		// "heck" stored by the add; each matched word here turns into four stars.
		assertEquals("<bob> **** oh ****\n", run("bob: Darn oh HECK"));
		assertTrue(run("/antiswear add heck").contains("already"));
		assertTrue(run("/antiswear remove heck").contains("removed"));
		assertTrue(run("/antiswear remove heck").contains("not filtered"));
	}
	@Test
	public void reloadAppliesEdit() throws Exception {
		run("bob: gosh");
		// The file is changed on disk only, so the next line still passes unfiltered until the
		// reload reads the file again.
		Files.writeString(this.config, "BannedWords: [gosh]");
		assertEquals("<bob> gosh\n", run("bob: gosh"));
		run("/antiswear reload");
		assertEquals("<bob> ****\n", run("bob: gosh"));
	}
	@Test
	public void refusals() throws Exception {
		assertTrue(run("/antiswear nope").contains("Unknown Command"));
		assertTrue(run("/antiswear add").contains("Need more args!"));
		// A player line whose text starts with "/" is run as a command with bob as sender, and the
		// stub grants no permission to players.
		assertTrue(run("bob: /antiswear reload").contains("Permission"));
	}
}
