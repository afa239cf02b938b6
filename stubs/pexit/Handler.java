// Stand-in for Pexit's file handler.
package pexit;

public interface Handler
{
	Object handle(String file, boolean prompt, HandlerCallback callback);

	void handle(Copier copier, long len, boolean prompt, HandlerCallback callback);
}
