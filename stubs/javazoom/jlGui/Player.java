// Stand-in for jlGui's player: a plain window, playing through JLayer.
package javazoom.jlGui;

import java.awt.Frame;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import pexit.plugins.MP3Handler;

public class Player extends Frame
{
	private final MP3Handler handler;
	private String file;
	private volatile javazoom.jl.player.Player playing;
	private volatile boolean doNext;

	public Player(Frame owner, String skin, boolean b, String file, MP3Handler handler)
	{
		super(handler.getTitle());
		this.handler = handler;
		setSize(300, 80);
	}

	public void loadFile(String file, long len, boolean prompt)
	{
		this.file = file;
	}

	public void playNextSong() throws Exception
	{
		final ArrayList<String> songs = new ArrayList<>();
		Path list = Paths.get(file);
		boolean pls = file.toLowerCase().endsWith(".pls");
		if(!pls && !file.toLowerCase().endsWith(".m3u"))
			songs.add(file);
		else
			for(String line : Files.readAllLines(list))
			{
				line = line.trim();
				if(line.matches(pls ? "File\\d+=.+" : "[^#].*"))
					songs.add(list.resolveSibling(line.substring(pls ? line.indexOf('=') + 1 : 0)).toString());
			}
		open(songs.remove(0));
		new Thread()
		{
			public void run()
			{
				try
				{
					while(play() && !songs.isEmpty())
						open(songs.remove(0));
				}
				catch(Exception e)
				{
					doNext = false;
				}
				handler.finished(file);
			}
		}.start();
	}

	private void open(String song) throws Exception
	{
		setTitle(song);
		playing = new javazoom.jl.player.Player(new FileInputStream(song));
	}

	private boolean play() throws Exception
	{
		playing.play();
		return doNext = playing.isComplete();
	}

	public void activate()
	{
		setVisible(true);
		toFront();
	}

	public void stopPlaying()
	{
		if(playing != null)
			playing.close();
	}

	public boolean getDoNext()
	{
		return doNext;
	}
}
