// Stand-in for Pexit's callback of a handled file.
package pexit;

public interface HandlerCallback
{
	void handled(String name, boolean doNext);
}
