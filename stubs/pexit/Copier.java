// Stand-in for Pexit's file transfer; callers set its progress.
package pexit;

import java.io.File;

public class Copier
{
	public volatile double progress;
	private final String file;

	public Copier(String file)
	{
		this.file = file;
	}

	public double getProgress()
	{
		return progress;
	}

	public String getFile()
	{
		return file;
	}

	public long getSize()
	{
		return new File(file).length();
	}
}
