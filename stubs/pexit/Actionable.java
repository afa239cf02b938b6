// Stand-in for Pexit's plugin with menu actions.
package pexit;

public interface Actionable
{
	Action[] getActions();
}
