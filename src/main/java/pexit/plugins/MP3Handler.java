/*
 * Plays .mp3, .m3u and .pls files in one shared Player window. Each public handle method reduces
 * its input to a local path and length. The private handle then sets the thread's context class
 * loader, creates the Player on first use, and loads and starts the file. When a file is done the
 * Player calls finished, which forwards to the callback saved by the latest handle call. After
 * shutdown, requests go to Main's default handler instead.
 */
package pexit.plugins;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import javazoom.jlGui.Player;

import pexit.Action;
import pexit.Actionable;
import pexit.Copier;
import pexit.DefaultHandler;
import pexit.DefaultPlugin;
import pexit.Handler;
import pexit.HandlerCallback;
import pexit.Main;
import pexit.Zone;

public class MP3Handler extends DefaultPlugin implements Handler, Actionable
{
	protected static final String TITLE = "MP3 Player";
	protected static final String MENU_TITLE = "Show MP3 Player";
	protected String skin;

	/**
	 * Shared with ShowPlayerAction and null until first use; it is reset to null when starting
	 * playback throws, so the next request builds a new one.
	 */
	Player player;
	private HandlerCallback callback;
	private boolean dissabled = false;
	/**
	 * Set by load() and read when choosing the Player's parent frame, so load() must run before
	 * any file is handled.
	 */
	private static String version;

	Action[] actions = new Action[]
	{
		new ShowPlayerAction(this, MENU_TITLE, "View")
	};

	/**
	 * Load the plugin.  Fails on Java versions older than 1.2.
	 */
	public boolean load()
	{
		version = System.getProperty("java.version");
		// The comparison is on strings, so "1.1.8" sorts before "1.2" and the plugin refuses to
		// load.
		if(version.compareTo("1.2")<0)
			return false;
		return true;
	}
	
	/**
	 * No copier is provided; always returns null.
	 */
	public Copier getCopier(int direction, String host, String filename,
			int port, long lastModified, long filelen, InputStream in, OutputStream out)
	{
		return null;
	}

	public Object handle(String action, Object[] args, boolean prompt, HandlerCallback callback)
	{
		// args[0] names the zone; playlist-oriented zones carry the file path at index 3, others
		// at index 8.
		if(Main.db.isPlaylistOriented(((Zone)args[0]).intValue()))
		{
			return handle((String) args[3], prompt, callback);
		}
		else
		{
			return handle((String) args[8], prompt, callback);
		}
	}


	public void handle(Copier copier, long len, boolean prompt, HandlerCallback callback)
	{
		if(dissabled)
		{
			Main.getHandler().handle(copier, len, prompt, null);
			return;
		}

		// A length of -1 means the size is not known yet, so DefaultHandler waits for the transfer
		// and gets this handler back; otherwise playback starts only once progress reaches 1,
		// using the copier's file and size.
		if(len != -1)
		{
			if(copier.getProgress() >= 1)
				handle(copier.getFile(), copier.getSize(), prompt, callback);
		}
		else
		{
			DefaultHandler.waitForTransfer(copier, 0, 1, prompt, callback, this);
		}
	}

	/**
	 * Handles just a local file.
	 */
	public Object handle(String file, boolean prompt, HandlerCallback callback)
	{
		if(dissabled)
		{
			Main.getHandler().handle(file, prompt, null);
			return null;
		}

		return handle(file, new File(file).length(), prompt, callback);
	}

	private Object handle(String file, long len, boolean prompt, HandlerCallback callback)
	{
		// A negative length is replaced by the file's size on disk; a zero result, such as from a
		// missing file, is reported and nothing plays.
		if( len < 0)   // error trapping
			len = (new File(file)).length();

		if( len == 0)   // error trapping
		{
			Main.status(2, "Could not load mp3 " + file + ": file length of 0");
			Main.log(7, "Could not load mp3 " + file + ": file length of 0");
			return null;
		}


		setClassloader();

		this.callback = callback;
		if(player == null)
		{
			// Versions sorting before "1.4" get a Player with no parent frame; the rest get Main's
			// frame.
			if(version.compareTo("1.4")<0)
				player = new Player(null, skin, false, file, this);
			else
				player = new Player(Main.getFrame(), skin, false, file, this);
		}

		player.loadFile(file, len, prompt);
		try {
			player.show();
			player.playNextSong();
		}
		catch(Exception e)
		{
			Main.status(2, "Could not load mp3 " + file);
			player = null;
		}

		return null;
	}

	final void setClassloader()
	{
		Object thread = null;
		// Reflection reaches the context class loader methods by name; 1.1 runtimes are skipped
		// and any failure is ignored.
		if (!System.getProperty("java.version").startsWith("1.1"))
		{
			try
			{
				thread = Thread.currentThread();
				Class threadClass = thread.getClass();
				threadClass.getMethod("getContextClassLoader").invoke(thread);
				threadClass.getMethod("setContextClassLoader", ClassLoader.class).invoke(thread, getClass().getClassLoader());
			}
			catch(Exception e)
			{
				// do nothing about this exception
			}
		}
	}

	public String getSuffixes()
	{
		return ".mp3,.m3u,.pls";
	}

	public String getTitle()
	{
		return TITLE;
	}

	public void initialize()
	{
		int old = -1;
		if (Main.onOS("mac"))
			old = 0;

	}
	
	public void stop(Object state)
	{
		if(player != null)
			player.stopPlaying();
	}

	public void shutdown()
	{
		// Later handle calls pass work to Main's handler with no callback.
		dissabled = true;
	}

	public void finished(String name)
	{
		// Expects player to exist; the name and the player's getDoNext value go to the callback
		// from the latest handle call.
		player.setVisible(false);
		if(callback != null)
			callback.handled(name, player.getDoNext());
	}

	public Action[] getActions()
	{
		return actions;
	}

	public boolean isEnabled(int i)
	{
		return true;
	}

	public int getVersion() {
		return 33554432;
	}
}
