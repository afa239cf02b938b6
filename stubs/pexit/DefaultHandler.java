// Stand-in for Pexit's own handler and its wait for a transfer.
package pexit;

public class DefaultHandler implements Handler
{
	public static void waitForTransfer(final Copier copier, double from, final double to,
			final boolean prompt, final HandlerCallback callback, final Handler handler)
	{
		new Thread()
		{
			public void run()
			{
				try
				{
					while(copier.getProgress() < to)
						Thread.sleep(50);
					handler.handle(copier, copier.getSize(), prompt, callback);
				}
				catch(InterruptedException e)
				{
				}
			}
		}.start();
	}

	public Object handle(String file, boolean prompt, HandlerCallback callback)
	{
		Main.status(1, "Pexit took " + file);
		return null;
	}

	public void handle(Copier copier, long len, boolean prompt, HandlerCallback callback)
	{
		handle(copier.getFile(), prompt, callback);
	}
}
