/*
 * Exercises MP3Handler against the stub host and checks each result through the lines it prints.
 * Every test loads and initializes the handler, then sends System.out into a buffer. printed waits
 * for a finished line, asserts that the whole buffer equals it, and then clears the buffer, so
 * each expected line must be the only output since the previous check.
 */
package pexit.plugins;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.junit.*;

import pexit.*;

public class MP3HandlerTest
{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final MP3Handler handler = new MP3Handler();
	private final Main host = new Main();
	private final String dir = "target/test-classes/";
	private final String song = dir + "tone.mp3";
	private final String played = "Handled " + song + " true";

	@Before
	public void setUp()
	{
		assertTrue(handler.load());
		handler.initialize();
		System.setOut(new PrintStream(out, true));
	}

	private void printed(String line) throws Exception
	{
		// Polls up to 400 times at 50 ms each, so a line has 20 seconds to appear.
		for(int i = 0; i < 400 && !out.toString().endsWith("\n"); i++)
			Thread.sleep(50);
		assertEquals(line + "\n", out.toString());
		out.reset();
	}

	@Test
	public void playsFilesZonesTransferAndPlaylistsThenStops() throws Exception
	{
		handler.handle(song, false, host);
		printed(played);
		assertFalse(handler.player.isVisible());
		Main.db.add(1);
		// Zone 1 is in db, so it counts as playlist oriented; zone 2 below is not, and its call
		// carries the song in the last position instead.
		handler.handle("play", new Object[] {new Zone(1), 0, 0, song, 0, 0, 0, 0, 0}, false, host);
		printed(played);
		handler.handle("play", new Object[] {new Zone(2), 0, 0, 0, 0, 0, 0, 0, song}, false, host);
		printed(played);
		Copier copier = new Copier(song);
		handler.handle(copier, -1, false, host);
		Thread.sleep(500);
		// Progress is still 0 at this point, so no line may have appeared yet.
		assertEquals(0, out.size());
		copier.progress = 1;
		printed(played);
		for(String list : new String[] {dir + "list.m3u", dir + "list.pls"})
		{
			handler.handle(list, false, host);
			printed("Handled " + list + " true");
		}
		byte[] tone = Files.readAllBytes(Paths.get(song));
		OutputStream file = new FileOutputStream("target/long.mp3");
		for(int i = 0; i < 5000; i++)
			file.write(tone);
		file.close();
		// Five thousand copies of the tone keep playback running when stop(null) comes, so the
		// callback reports false.
		handler.handle("target/long.mp3", false, host);
		handler.stop(null);
		printed("Handled target/long.mp3 false");
	}

	@Test
	public void emptyFileShowPlayerAndShutdown() throws Exception
	{
		handler.handle(dir + "empty.mp3", false, host);
		printed("Could not load mp3 " + dir + "empty.mp3: file length of 0");
		assertNull(handler.player);
		handler.getActions()[0].actionPerformed(null);
		assertTrue(handler.player.isShowing());
		handler.shutdown();
		handler.handle(song, false, host);
		printed("Pexit took " + song);
	}
}
