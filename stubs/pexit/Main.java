// Stand-in for the Pexit host: loads and runs the plugin.
package pexit;

import java.awt.Frame;
import java.util.HashSet;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import pexit.plugins.MP3Handler;

public class Main implements HandlerCallback
{
	public static class Db extends HashSet<Integer>
	{
		public boolean isPlaylistOriented(int zone)
		{
			return contains(zone);
		}
	}

	public static final Db db = new Db();
	private static final Handler handler = new DefaultHandler();
	private static JFrame frame;

	public static void main(String[] args)
	{
		MP3Handler plugin = new MP3Handler();
		if(!plugin.load())
			return;
		plugin.initialize();
		frame = new JFrame("Pexit");
		frame.setJMenuBar(new JMenuBar());
		Action[] actions = plugin.getActions();
		for(int i = 0; i < actions.length; i++)
			frame.getJMenuBar().add(new JMenu((String) actions[i].getValue("label"))).add(actions[i]);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(300, 200);
		frame.setVisible(true);
		if(args.length > 0)
			plugin.handle(args[0], false, new Main());
	}

	public void handled(String name, boolean doNext)
	{
		System.out.println("Handled " + name + " " + doNext);
	}

	public static Handler getHandler()
	{
		return handler;
	}

	public static Frame getFrame()
	{
		return frame;
	}

	public static void status(int level, String message)
	{
		System.out.println(message);
	}

	public static void log(int level, String message)
	{
		System.err.println(message);
	}

	public static boolean onOS(String name)
	{
		return System.getProperty("os.name").toLowerCase().startsWith(name.toLowerCase());
	}
}
