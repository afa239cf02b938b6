// Stand-in for Pexit's zone number.
package pexit;

public class Zone
{
	private final int zone;

	public Zone(int zone)
	{
		this.zone = zone;
	}

	public int intValue()
	{
		return zone;
	}
}
